/*
 * Shows a dialog with one EditText, a length counter and OK/cancel buttons, and returns the
 * trimmed text to an IGroupResult. On OK the text must be non-empty unless empty input is allowed.
 * Input of exactly TYPE_CLASS_NUMBER must also parse above zero, and input of exactly
 * TYPE_NUMBER_FLAG_DECIMAL must fall within the configured range. A failed check shows a toast and
 * keeps the dialog open. Views are found in onCreate, so every setter that touches a view must be
 * called after show() has run onCreate, or it dereferences null.
 */
package com.brabelor.library.widgets.dialog;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

public class EditDialog extends Dialog {
    /**
     * The check on OK compares the stored type with this value by equality, so only this exact
     * flag combination triggers the decimal range check.
     */
    public static final int TYPE_NUMBER_FLAG_DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    private Context mContext;
    private IGroupResult iGroupResult;
    private RelativeLayout layout_edit;
    private TextView layout_tv_title, layout_tv_num, layout_tv_cancel, layout_tv_ok, layout_tv_tooltip;
    private EditText layout_et_group;
    private boolean mCanDismiss = true;
    /**
     * Compared on OK against the two numeric types to pick which validation runs; the default text
     * type runs only the empty check.
     */
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    private boolean mCanIsNull = false;
    /**
     * Used only as the counter's denominator; a real length limit is installed only by setMaxLeng
     * or setMoreLinesEditText.
     */
    private int maxLeng = 10;

    public EditDialog(Context context, IGroupResult iGroupResult) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
        this.iGroupResult = iGroupResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        AGViewUtil.setDialogWindow(getWindow());
        initControls();
        initEditText();
    }

    private void initControls() {
        // The cast requires an Activity context, and any other Context throws ClassCastException
        // here.
        KeyboardUtils.hideKeyboard((Activity) mContext);
        layout_edit = findViewById(R.id.layout_edit);
        layout_tv_title = findViewById(R.id.layout_tv_title);
        layout_et_group = findViewById(R.id.layout_et_group);
        layout_tv_num = findViewById(R.id.layout_tv_num);
        layout_tv_cancel = findViewById(R.id.layout_tv_cancel);
        layout_tv_ok = findViewById(R.id.layout_tv_ok);
        layout_tv_tooltip = findViewById(R.id.layout_tv_tooltip);
        layout_tv_cancel.setOnClickListener(clickListener);
        layout_tv_ok.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.layout_tv_cancel) {
                dismiss();
            } else if (i == R.id.layout_tv_ok) {
                // Trimming means text of only spaces counts as empty and is rejected unless
                // mCanIsNull is set.
                String content = layout_et_group.getText().toString().trim();
                if (TextUtils.isEmpty(content) && !mCanIsNull) {
                    BaseApplication.getInstance().toast(mNullTooltipStr);
                    return;
                }
                if (mInputType == InputType.TYPE_CLASS_NUMBER) {
                    // Unparsable text falls back to 0 and is rejected, as are negative numbers, so
                    // "abc" and "-5" both show the error toast.
                    int value = StringUtils.SafeInt(content, 0);
                    if (value <= 0) {
                        BaseApplication.getInstance().toast(TextUtils.isEmpty(mInputErrorTooltip) ? "请输入大于0的数字" : mInputErrorTooltip);
                        return;
                    }
                } else if (mInputType == TYPE_NUMBER_FLAG_DECIMAL) {
                    // Both bounds are inclusive, for example 3.5 passes a 0 to 10 range. Both
                    // bounds default to 0, so without setInputNumberRange only 0 is accepted.
                    double value = StringUtils.SafeDouble(content, 0);
                    if (value < mMinValue || value > mMaxValue) {
                        BaseApplication.getInstance().toast(TextUtils.isEmpty(mInputErrorTooltip) ? "请输入正确数字" : mInputErrorTooltip);
                        return;
                    }
                }
                // Dismiss runs before the callback, so the keyboard is already hidden when the
                // result arrives; the callback still runs when dismissing is disabled.
                if (mCanDismiss)
                    dismiss();
                if (iGroupResult != null)
                    iGroupResult.onDialogResult(content);
            }
        }
    };

    @Override
    public void dismiss() {
        // 隐藏键盘
        View focusView = getCurrentFocus();
        // The soft keyboard is hidden only when the focused view is a TextView, which includes the
        // EditText.
        if (focusView instanceof TextView) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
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
                // Shows the current length over maxLeng, for example 3 characters with a limit of
                // 10 gives "3/10". Locale.CHINA fixes how the digits are formatted.
                layout_tv_num.setText(String.format(Locale.CHINA, "%d/%d", s.length(), maxLeng));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        layout_tv_title.setText(title);
    }

    /**
     * 设置标题字号
     */
    public void setTitleSize(int size) {
        // The size is scaled by the screen-width percentage from AutoUtils and applied in pixels.
        layout_tv_title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        // Null or empty content leaves the existing text, including any hint, untouched.
        if (!TextUtils.isEmpty(content))
            layout_et_group.setText(content);
    }

    /**
     * 设置内容hint
     */
    public void setHintContext(String hint) {
        layout_et_group.setHint(hint);
    }

    /**
     * 设置输入内容字段长度
     */
    public void setMaxLeng(int Length) {
        maxLeng = Length;
        // The new array replaces every filter already on the EditText.
        InputFilter[] filters = {new InputFilter.LengthFilter(Length)};
        layout_et_group.setFilters(filters);
        layout_tv_num.setText(String.format(Locale.CHINA, "0/%d", Length));
    }

    /**
     * 设置为可换行的 EDIT，设定文字能显示的最大行数
     */
    public void setMoreLinesEditText(int maxLines, int maxLength) {
        maxLeng = maxLength;
        layout_et_group.setSingleLine(false);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        layout_et_group.setFilters(filters);
        layout_et_group.setLines(maxLines);
        // setLines fixes both the minimum and maximum line count, then the maximum is lowered by
        // one above 3. For example, 5 gives 5 minimum and 4 maximum, while 3 stays 3.
        layout_et_group.setMaxLines(maxLines > 3 ? maxLines - 1 : maxLines);
        layout_tv_num.setText(String.format(Locale.CHINA, "0/%d", maxLength));
    }

    /**
     * 隐藏右下角数字统计
     */
    public void hideNumber() {
        layout_tv_num.setVisibility(View.GONE);
    }

    /**
     * 设置输入类型
     */
    public void setInputType(int inputType) {
        mInputType = inputType;
        // The stored value also selects the validation branch on OK, so adding extra flags
        // disables the numeric checks.
        layout_et_group.setInputType(inputType);
    }
    /**
     * 设置输入类型为纯数字，且判断范围
     */
    private double mMaxValue, mMinValue;

    /**
     * Also overwrites any tooltip from setInputErrorTooltip. The range applies only when the input
     * type is exactly TYPE_NUMBER_FLAG_DECIMAL.
     */
    public void setInputNumberRange(double min, double max, String errorTooltip) {
        mMinValue = min;
        mMaxValue = max;
        mInputErrorTooltip = errorTooltip;
    }

    /**
     * Shared by both numeric checks; when it is null or empty, each check shows its own default
     * message.
     */
    private String mInputErrorTooltip;

    /**
     * 设置输入错误时提示语
     */
    public void setInputErrorTooltip(String inputErrorTooltip) {
        mInputErrorTooltip = inputErrorTooltip;
    }

    public void setCanDismiss(boolean canDismiss) {
        mCanDismiss = canDismiss;
    }

    /**
     * 设置是否可以为空
     */
    public void setCanIsNull(boolean isNull) {
        mCanIsNull = isNull;
    }

    private String mNullTooltipStr = "不能为空，请输入";

    /**
     * 设置内容为空时提示语
     */
    public void setNullTooltipStr(String nullTooltipStr) {
        mNullTooltipStr = nullTooltipStr;
    }

    /**
     * 设置确定按钮的文本
     */
    public void setOKText(String text) {
        layout_tv_ok.setText(text);
    }

    /**
     * 设置确定按钮的文本颜色
     */
    public void setOKTextColor(int id) {
        layout_tv_ok.setTextColor(id);
    }

    /**
     * 设置取消按钮的文本
     */
    public void setCancelText(String text) {
        layout_tv_cancel.setText(text);
    }

    /**
     * 设置取消按钮的文本颜色
     */
    public void setCancelTextColor(int id) {
        layout_tv_cancel.setTextColor(id);
    }

    public void setContentTooltip(String tooltip) {
        // An empty tooltip keeps the tooltip view in its layout visibility rather than showing
        // blank text.
        if (TextUtils.isEmpty(tooltip))
            return;
        layout_tv_tooltip.setVisibility(View.VISIBLE);
        layout_tv_tooltip.setText(tooltip);
    }

    /**
     * 添加 EditText changed 事件，用于控制 ok 文字
     */
    public void addTextChange(int enableColor, int disableColor) {
        // Adds a second watcher alongside the counter one. The button state changes only after the
        // first text edit, and raw length is used, so spaces enable OK even though OK then trims
        // them to empty.
        layout_et_group.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    layout_tv_ok.setEnabled(false);
                    layout_tv_ok.setTextColor(disableColor);
                } else {
                    layout_tv_ok.setEnabled(true);
                    layout_tv_ok.setTextColor(enableColor);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public interface IGroupResult {
        void onDialogResult(String content);
    }

    /**
     * The default method routes onDialogResult into updateData, so implementers only provide
     * updateData.
     */
    public interface IEditDialogNew extends IGroupResult {
        void updateData(String data);

        @Override
        default void onDialogResult(String content) {
            updateData(content);
        }
    }
}
