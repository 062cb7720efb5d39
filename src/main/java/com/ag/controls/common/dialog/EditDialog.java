/*
 * A bottom-anchored, full-width dialog with a title, one edit field, a character counter and
 * cancel/OK buttons, which checks the entered text and hands it to an IGroupResult callback.
 * onCreate finds the views, so the setters that touch views (title, content, hint, length, lines,
 * input type) work only after the dialog has been created, for example after show(). Tapping OK
 * trims the text and checks it against the stored input type, number range and empty rule. Only
 * when every check passes does it dismiss the dialog and deliver the text. Failed checks show a
 * toast and leave the dialog open.
 */
package com.ag.controls.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ag.controls.R;

import java.util.Locale;

/**
 * 输入框对话框，可校验输入内容
 */

public class EditDialog extends Dialog {
    /**
     * Must be an Activity, because initControls casts it to one to hide the host's keyboard.
     */
    private Context mContext;
    private RelativeLayout layout_edit;
    private TextView layout_tv_title;
    private EditText layout_et_group;
    private TextView layout_tv_num;
    private TextView layout_tv_cancel;
    private TextView layout_tv_ok;

    private boolean mCanDismiss = true;
    private IGroupResult iGroupResult;
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Both range bounds default to 0. If setInputNumberRange is never called, a decimal input type
     * accepts only values equal to 0.
     */
    private double mMinValue;
    private double mMaxValue;
    private boolean mCanIsNull = false;
    private String mInputErrorTooltip;
    /**
     * Sets the counter's denominator. No length filter is installed until setMaxLeng or
     * setMoreLinesEditText is called, so the default 10 limits nothing.
     */
    private int maxLeng = 10;

    public interface IGroupResult {
        void onDialogResult(String txt);
    }

    public EditDialog(Context mContext, IGroupResult iGroupResult) {
        super(mContext, R.style.dialog_normal_style);
        this.mContext = mContext;
        this.iGroupResult = iGroupResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // Clearing the window background and padding, then setting MATCH_PARENT width, lets the
        // layout itself fill the screen width.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        initControls();
        initEditText();
    }

    private void initControls() {
        // Closes the host activity's keyboard before this dialog's field takes focus.
        hideKeyboard((Activity) mContext);
        layout_edit = findViewById(R.id.layout_edit);
        layout_tv_title = findViewById(R.id.layout_tv_title);
        layout_et_group = findViewById(R.id.layout_et_group);
        layout_tv_num = findViewById(R.id.layout_tv_num);
        layout_tv_cancel = findViewById(R.id.layout_tv_cancel);
        layout_tv_ok = findViewById(R.id.layout_tv_ok);

        layout_tv_cancel.setOnClickListener(clickListener);
        layout_tv_ok.setOnClickListener(clickListener);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard of the focused field while the window token is still valid, before
        // super.dismiss() tears the window down.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    private void initEditText() {
        layout_et_group.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the counter on every edit; three characters with maxLeng 10 shows
                // "3/10".
                layout_tv_num.setText(String.format(Locale.CHINA,"%d/%d", s.length(), maxLeng));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        layout_et_group.requestFocus();
    }

    public void setTitle(String title) {
        layout_tv_title.setText(title);
    }

    public void setContent(String content) {
        // Null or empty content leaves the field as is, so any hint stays visible.
        if (!TextUtils.isEmpty(content)) {
            layout_et_group.setText(content);
        }
    }

    public void setHintContext(String hint) {
        layout_et_group.setHint(hint);
    }

    public void setMaxLeng(int maxLeng) {
        this.maxLeng = maxLeng;
        InputFilter inputFilter = new InputFilter.LengthFilter(maxLeng);
        // setFilters replaces every existing filter with this one length filter.
        layout_et_group.setFilters(new InputFilter[]{inputFilter});
        layout_tv_num.setText(String.format(Locale.CHINA, "0/%d", maxLeng));
    }

    public void setMoreLinesEditText(int lines, int maxLeng) {
        this.maxLeng = maxLeng;
        layout_et_group.setSingleLine(false);
        InputFilter inputFilter = new InputFilter.LengthFilter(maxLeng);
        layout_et_group.setFilters(new InputFilter[]{inputFilter});
        layout_et_group.setLines(lines);
        // With more than three lines the max is one less than the line count; for example, 5 gives
        // setLines(5) followed by setMaxLines(4). With 3 or fewer, both stay equal.
        layout_et_group.setMaxLines(lines > 3 ? lines - 1 : lines);
        layout_tv_num.setText(String.format(Locale.CHINA, "0/%d", maxLeng));
    }

    public void setInputType(int inputType) {
        // The stored value, not the field's current type, picks the validation branch when OK is
        // tapped.
        this.mInputType = inputType;
        layout_et_group.setInputType(inputType);
    }

    /**
     * The range and tooltip are read only by the decimal branch; the tooltip also replaces the
     * integer branch's default message.
     */
    public void setInputNumberRange(double minValue, double maxValue, String inputErrorTooltip) {
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        this.mInputErrorTooltip = inputErrorTooltip;
    }

    public void setCanDismiss(boolean dismiss) {
        mCanDismiss = dismiss;
    }

    public void setCanIsNull(boolean isNull) {
        this.mCanIsNull = isNull;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_tv_cancel) {
                dismiss();
            } else if (id == R.id.layout_tv_ok) {
                final String msg = layout_et_group.getText().toString().trim();
                // Allowing empty input does not get past the integer branch, because
                // convertInt("") returns 0, which is rejected there.
                if (TextUtils.isEmpty(msg) && !mCanIsNull) {
                    toast("不能为空，请输入");
                    return;
                }
                // Exact equality: TYPE_CLASS_NUMBER combined with any flag, such as the decimal
                // flag, falls through to the next branch instead.
                if (mInputType == InputType.TYPE_CLASS_NUMBER) {
                    int input = convertInt(msg);
                    // Unparseable or overflowing text becomes 0 and is rejected like zero or
                    // negative numbers; "1,200" parses to 1200 and passes.
                    if (input <= 0) {
                        toast(TextUtils.isEmpty(mInputErrorTooltip) ? "请输入大于0的数字" : mInputErrorTooltip);
                        return;
                    }
                } else if ((mInputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0
                        && ((mInputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                        || (mInputType & InputType.TYPE_MASK_CLASS) == 0)) {
                    // Unparseable text becomes 0, so it passes only when the range includes 0.
                    double input = convertDouble(msg);
                    if (input < mMinValue || input > mMaxValue) {
                        toast(TextUtils.isEmpty(mInputErrorTooltip) ? "请输入正确数字" : mInputErrorTooltip);
                        return;
                    }
                }
                // Dismissal runs before the callback, so the keyboard is already gone when the
                // caller gets the trimmed text.
                dismiss();
                if (iGroupResult != null) {
                    iGroupResult.onDialogResult(msg);
                }
            }
        }
    };

    private void toast(String message) {
        // Uses the application context so the toast does not depend on the dialog's own context.
        Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private int convertInt(String valueStr) {
        try {
            String v = valueStr;
            // Strips grouping commas, so "1,000" parses as 1000. A value outside int range throws
            // and yields 0.
            if (valueStr.contains(",")) {
                v = v.replaceAll(",", "");
            }
            return Integer.parseInt(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private double convertDouble(String valueStr) {
        try {
            String v = valueStr;
            if (valueStr.contains(",")) {
                v = v.replaceAll(",", "");
            }
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the activity's soft-input state is set to hidden or when no view has
        // focus, because hideSoftInputFromWindow needs a focused view's window token.
        if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && mContext.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
