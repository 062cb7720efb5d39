package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelor.library.R;

/**
 * 下拉搜索框：输入关键字，点“搜索”或键盘搜索键时把内容交给监听者。
 */
public class SearchPopup extends FixNPopupWindow {

    public interface ISearchPopupListener {
        void onSearch(String content);
    }

    private final EditText mEtSearch;
    private ISearchPopupListener mISearchPopupListener;

    public SearchPopup(Context context, String hint) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0x66000000);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.setPadding((int) (10 * dp), (int) (6 * dp), (int) (10 * dp), (int) (6 * dp));
        mEtSearch = new EditText(context);
        mEtSearch.setHint(hint);
        mEtSearch.setSingleLine(true);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
            }
            return true;
        });
        bar.addView(mEtSearch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView btnSearch = new TextView(context);
        btnSearch.setText("搜索");
        btnSearch.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        btnSearch.setPadding((int) (10 * dp), 0, 0, 0);
        btnSearch.setOnClickListener(v -> search());
        bar.addView(btnSearch);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View shade = new View(context);
        shade.setOnClickListener(v -> dismiss());
        root.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    private void search() {
        String content = mEtSearch.getText().toString().trim();
        if (mISearchPopupListener != null) mISearchPopupListener.onSearch(content);
    }

    public void setISearchPopupListener(ISearchPopupListener listener) {
        mISearchPopupListener = listener;
    }

    public void showPopupWindow(RelativeLayout anchor) {
        showAsDropDown(anchor);
        mEtSearch.requestFocus();
    }
}
