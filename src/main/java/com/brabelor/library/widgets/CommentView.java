/*
 * A comment bar with an input box and a send button. The constructors build nothing; init creates
 * the children once, on the first call. Each method that touches the input box calls init first,
 * so the methods can be used in any order. A listener set before or after init is read only when
 * send is tapped.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 评论输入栏：输入框加“发送”按钮，发送时把输入内容交给监听者。
 */
public class CommentView extends LinearLayout {

    public interface OnCommentContentListener {
        void onCommentContent(String content);
    }

    private EditText mEtComment;
    private Button mBtnSend;
    private OnCommentContentListener mListener;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // The input box doubles as the built-once flag, so repeat calls return without adding a
        // second box and button.
        if (mEtComment != null) return;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        mEtComment = new EditText(getContext());
        mEtComment.setHint("评论");
        mEtComment.setMaxLines(4);
        // A width of 0 with weight 1 lets the box take the space the button leaves.
        addView(mEtComment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnSend = new Button(getContext());
        mBtnSend.setText("发送");
        mBtnSend.setOnClickListener(v -> {
            // The listener gets the trimmed text, which may be empty, and the box is not cleared
            // here. Callers clear it through clearText when they are done with the text.
            if (mListener != null) mListener.onCommentContent(mEtComment.getText().toString().trim());
        });
        addView(mBtnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCommentContentListener(OnCommentContentListener listener) {
        mListener = listener;
    }

    public void setHintText(String hint) {
        init();
        mEtComment.setHint(hint == null ? "评论" : hint);
    }

    public void clearText() {
        init();
        mEtComment.setText("");
    }

    public void editRequestFocus() {
        init();
        mEtComment.requestFocus();
    }

    public void showKeyboard() {
        init();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(mEtComment, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        init();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), 0);
    }

    /** 触摸内容区时收起键盘并让输入框失去焦点。 */
    public void hideEditText() {
        // hideKeyboard runs init, so the input box exists before its focus is cleared.
        hideKeyboard();
        mEtComment.clearFocus();
    }
}
