/*
 * An AppCompatEditText that becomes a top-aligned text box of at least five lines only after
 * initEditText is called, and reports its text with leading and trailing whitespace removed.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 多行输入框：以提示语初始化，取出去掉首尾空白的内容。
 */
public class MultiEditText extends AppCompatEditText {

    public MultiEditText(Context context) {
        this(context, null);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initEditText(String hint) {
        setHint(hint);
        setGravity(Gravity.TOP | Gravity.START);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setSingleLine(false);
        setMinLines(5);
    }

    /**
     * A null Editable yields "" instead of null, so callers can test the result with isEmpty
     * directly.
     */
    public String getEditContent() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
