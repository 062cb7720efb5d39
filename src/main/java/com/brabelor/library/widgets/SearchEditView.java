/*
 * A padded single-line search box that passes its trimmed text to one listener on every text
 * change, and again when the keyboard's search action is pressed. Nothing is buffered, so changes
 * made before setISearchListener is called are never delivered. Clearing the box reports "".
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 列表头部的搜索框：内容每次变化（以及点键盘搜索）都把关键字交给监听者。
 */
public class SearchEditView extends LinearLayout {

    public interface ISearchListener {
        void onSearch(String content);
    }

    private final EditText mEtSearch;
    private ISearchListener mISearchListener;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setPadding((int) (10 * dp), (int) (6 * dp), (int) (10 * dp), (int) (6 * dp));
        mEtSearch = new EditText(context);
        mEtSearch.setHint("搜索");
        mEtSearch.setSingleLine(true);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(mEtSearch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after each edit, so typing "abc" reports "a", then "ab", then "abc".
                notifySearch();
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Soft-keyboard actions arrive with a null event. For a hardware Enter only the
            // key-down passes, so one press reports once instead of twice.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                notifySearch();
            }
            // Returning true consumes every action id, so the keyboard's default handling does not
            // run.
            return true;
        });
    }

    private void notifySearch() {
        if (mISearchListener != null) mISearchListener.onSearch(mEtSearch.getText().toString().trim());
    }

    public void setISearchListener(ISearchListener listener) {
        mISearchListener = listener;
    }
}
