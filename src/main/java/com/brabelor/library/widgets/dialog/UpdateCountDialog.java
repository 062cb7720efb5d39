/*
 * Lets the user edit a quantity with minus and plus buttons or by typing, then hands the trimmed
 * text to a result listener. mInputType selects integer or two-decimal mode: the buttons and the
 * text watcher act only when it exactly equals one of those two values. submit checks the parsed
 * value against zero and mMaxValue before calling the listener and dismissing. The public setters
 * touch mLayoutEtCount, which ButterKnife fills only in onCreate, so they are to be called after
 * the dialog is created, for example after show().
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.Locale;

/**
 * 修改数量Dialog
 */
public class UpdateCountDialog extends Dialog {

    TextView mLayoutTvTitle;
    ImageView mItemTvSub;
    EditText mLayoutEtCount;
    ImageView mItemTvAdd;
    LinearLayout mLayoutEdit;
    TextView mLayoutTvLine;
    TextView mLayoutTvCancel;
    TextView mLayoutBottomLine;
    TextView mLayoutTvOk;

    private Context mContext;

    private IUpdateCountResultListener mResultListener;

    //输入最大长度
    private int mMaxLeng = 7;

    //最大数量
    private int mMaxValue = 999;

    /**
     * Compared by exact equality, so a type with any other flags added disables both the buttons
     * and the decimal trimming.
     */
    private int mInputType = InputType.TYPE_CLASS_NUMBER;

    public UpdateCountDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_count);
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initControls();
    }

    private void initControls() {
        // Re-applies the default length through setMaxLeng so the EditText gets its length filter
        // as soon as it exists.
        setMaxLeng(mMaxLeng);

        mLayoutTvCancel.setOnClickListener(v -> dismiss());

        mLayoutTvOk.setOnClickListener(v -> submit());

        mItemTvSub.setOnClickListener(v -> sub());

        mItemTvAdd.setOnClickListener(v -> add());

        mLayoutEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming only applies in decimal mode; integer mode relies on the numeric input
                // type alone.
                if (mInputType != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
                    return;
                }
                String content = s.toString();
                //选择后两位
                if (content.contains(".")) {
                    // Keeps at most two digits after the point: for "12.345" the point is at 2,
                    // index becomes 5, length 6 exceeds it, so the text becomes "12.34". The
                    // setText fires this watcher again, but then index equals length and nothing
                    // changes, so it does not loop.
                    int index = content.indexOf(".") + 3;
                    if (index < content.length()) {
                        content = content.substring(0, index);
                        mLayoutEtCount.setText(content);
                        // Moves the cursor to the end, since setText would otherwise leave it at
                        // the start.
                        mLayoutEtCount.setSelection(content.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //-数量
    private void sub() {
        if (mInputType == InputType.TYPE_CLASS_NUMBER) {
            //去掉开始以0开始的输入
            int count = StringUtils.SafeInt(mLayoutEtCount.getText().toString().trim(), 0);
            // Empty or non-numeric text parses to 0 and also gets the minimum-quantity toast, so 1
            // is the lowest value minus can reach.
            if (count <= 1) {
                BaseApplication.getInstance().toast("最低数量需要1件");
                return;
            }
            count--;
            String sCount = String.valueOf(count);
            mLayoutEtCount.setText(sCount);
        } else if (mInputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            double count = StringUtils.SafeDouble(mLayoutEtCount.getText().toString().trim(), 0d);
            // Decimal mode stops silently at values up to 1, yet 1.5 still goes down to 0.50.
            if (count <= 1) {
                return;
            }
            count--;
            // Always two decimals, so "3" becomes "2.00" after one press.
            mLayoutEtCount.setText(String.format(Locale.CHINA, "%.2f", count));
        }
    }

    //+数量
    private void add() {
        if (mInputType == InputType.TYPE_CLASS_NUMBER) {
            //去掉开始以0开始的输入
            int count = StringUtils.SafeInt(mLayoutEtCount.getText().toString().trim(), 0);
            // Integer mode stops at mMaxValue, 999 by default; decimal mode adds without a cap,
            // and only submit rejects values over it.
            if (count >= mMaxValue) {
                BaseApplication.getInstance().toast("最高数量为" + mMaxValue + "件");
                return;
            }
            count++;
            String sCount = String.valueOf(count);
            mLayoutEtCount.setText(sCount);
        } else if (mInputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            double count = StringUtils.SafeDouble(mLayoutEtCount.getText().toString().trim(), 0d);
            count++;
            mLayoutEtCount.setText(String.format(Locale.CHINA, "%.2f", count));
        }
    }

    //======================================= 提交 =======================================

    private void submit() {
        String content = mLayoutEtCount.getText().toString().trim();
        // Empty input returns without a toast and leaves the dialog open.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        double dCount = StringUtils.SafeDouble(content, 0d);
        // Parsing uses double for both modes, so "0.5" passes this check while "0" or unparsable
        // text shows the minimum toast.
        if (dCount <= 0) {
            BaseApplication.getInstance().toast("最低数量需要1件");
            return;
        }
        if (dCount > mMaxValue) {
            BaseApplication.getInstance().toast("最高数量为" + mMaxValue + "件");
            return;
        }
        if (mResultListener != null) {
            // The listener gets the trimmed text, not the parsed number, so "05" is passed as
            // "05"; a missing listener just skips the call.
            mResultListener.onResult(content);
        }
        dismiss();
    }


    //======================================= 公共方法 =======================================

    /**
     * 设置输入类型
     */
    public void setInputType(int inputType) {
        mInputType = inputType;
        // Updates both the mode flag used by the buttons and watcher and the keyboard type of the
        // EditText.
        mLayoutEtCount.setInputType(inputType);
    }

    /**
     * 设置编辑框输入的最大字数
     */
    public void setMaxLeng(int maxLeng) {
        mMaxLeng = maxLeng;
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLeng)};
        // setFilters replaces any filters already set on the EditText, keeping only this length
        // filter.
        mLayoutEtCount.setFilters(filters);
    }

    /**
     * 设置最大数量
     */
    public void setMaxValue(int value) {
        // Only changes the checks in add and submit; the typed length is still bounded separately
        // by mMaxLeng.
        mMaxValue = value;
    }

    /**
     * 设置编辑框内容
     *
     * @param content 编辑框中的内容
     */
    public void setEditContent(String content) {
        // Setting text fires the watcher, so in decimal mode content with more than two decimals
        // is trimmed here too.
        mLayoutEtCount.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Cursor goes to the end so further typing appends; skipped for empty text, where
            // there is nothing to move past.
            mLayoutEtCount.setSelection(content.length());
        }
    }

    public void setCountTitle(String string) {
        mLayoutTvTitle.setText(string);
    }

    public void setResultListener(IUpdateCountResultListener resultListener) {
        mResultListener = resultListener;
    }

    /**
     * Callback for submit, receiving the accepted text only after the range checks pass.
     */
    public interface IUpdateCountResultListener {
        void onResult(String result);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the focused view still has its window token, which it loses
        // once the dialog is dismissed.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
