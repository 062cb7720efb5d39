/*
 * Builds a vertical input bar: the primary menu row on top and the extend menu below it, hidden at
 * the start. The inner primary menu handles all input but reaches back into the outer instance for
 * listener, extendMenu, editTextClickListener and isCanSendMessage, so it only works inside this
 * class. Typing swaps the "+" and send buttons; the voice button swaps the text field and the
 * hold-to-talk button; "+" toggles the extend menu. Both send paths, the send button and the start
 * of a hold-to-talk press, pass through isCanSendMessage, which both answers and fires the notice.
 * init registers emoji codes with EaseSmileUtils so their text shows as pictures.
 */
package com.brabelor.library.modules.emchat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;

import java.util.List;

/**
 * The input bar of a chat screen: the primary menu (voice/keyboard switch, text field, hold-to-talk
 * button, "+" and send buttons) over the extend menu of extra actions. While sending is not
 * allowed (setTooltipBeforeSendMessage with false), every send is refused and the notice listener
 * is told instead.
 */
public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        /**
         * Receives the field's text exactly as typed (not trimmed); blank text never reaches it.
         */
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        /** Touches of the hold-to-talk button. */
        void onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    /** Told on each tap of the text field. */
    public interface OnEditTextClickListener {
        void onEditTextClick();
    }

    /** Told when the user tries to send while sending is not allowed. */
    public interface OnTextSendBeforeNoticeListener {
        void onNotice();
    }

    /** The primary menu: the text field and its buttons. */
    public class EaseChatPrimaryMenu extends LinearLayout {
        /**
         * All built in the constructor; editText and speakButton share one weighted slot, and only
         * one of them is visible at a time.
         */
        final EditText editText;
        final TextView speakButton;
        final Button voiceButton;
        final Button moreButton;
        final Button sendButton;

        EaseChatPrimaryMenu(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            voiceButton = new Button(context);
            voiceButton.setText("语音");
            editText = new EditText(context);
            // The field grows up to four lines, then scrolls.
            editText.setMaxLines(4);
            speakButton = new TextView(context);
            speakButton.setText("按住 说话");
            speakButton.setGravity(Gravity.CENTER);
            speakButton.setVisibility(GONE);
            moreButton = new Button(context);
            moreButton.setText("+");
            sendButton = new Button(context);
            sendButton.setText("发送");
            sendButton.setVisibility(GONE);
            addView(voiceButton);
            // Both take weight 1 in a zero-width slot; the gone one takes no space, so the visible
            // one fills the row between the buttons.
            addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            addView(speakButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            addView(moreButton);
            addView(sendButton);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any text, even spaces only, shows send in place of "+"; the send click
                    // itself drops text that is blank after trimming.
                    boolean hasText = !TextUtils.isEmpty(s);
                    sendButton.setVisibility(hasText ? VISIBLE : GONE);
                    moreButton.setVisibility(hasText ? GONE : VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            sendButton.setOnClickListener(v -> {
                String text = editText.getText().toString();
                // isCanSendMessage is checked last, so the notice fires only for non-blank text;
                // the field is cleared before the callback gets the untrimmed text.
                if (TextUtils.isEmpty(text.trim()) || !isCanSendMessage()) return;
                editText.setText("");
                if (listener != null) listener.onSendMessage(text);
            });
            voiceButton.setOnClickListener(v -> {
                // Each tap flips modes; both directions close the extend menu, and entering voice
                // mode also hides the keyboard.
                boolean toVoice = speakButton.getVisibility() != VISIBLE;
                speakButton.setVisibility(toVoice ? VISIBLE : GONE);
                editText.setVisibility(toVoice ? GONE : VISIBLE);
                voiceButton.setText(toVoice ? "键盘" : "语音");
                hideExtendMenuContainer();
                if (toVoice) hideKeyboard();
            });
            moreButton.setOnClickListener(v -> {
                // Toggles the extend menu; opening it hides the keyboard so the two don't overlap.
                boolean show = extendMenu.getVisibility() != VISIBLE;
                extendMenu.setVisibility(show ? VISIBLE : GONE);
                if (show) hideKeyboard();
            });
            editText.setOnClickListener(v -> {
                hideExtendMenuContainer();
                if (editTextClickListener != null) editTextClickListener.onEditTextClick();
            });
            speakButton.setOnTouchListener((v, event) -> {
                // Only the start of a press is checked: a refused press never reaches the
                // listener, and returning true for every other event consumes the rest of the
                // gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !isCanSendMessage()) return false;
                if (listener != null) listener.onPressToSpeakBtnTouch(v, event);
                return true;
            });
        }

        /** Inserts the text (an emoji code or a quick reply) at the cursor. */
        public void onEmojiconInputEvent(CharSequence text) {
            // Null is ignored; in voice mode the field is first brought back by clicking the voice
            // button.
            if (text == null) return;
            if (editText.getVisibility() != VISIBLE) voiceButton.performClick();
            // getSelectionStart is -1 when the field has no cursor; clamping to 0 inserts at the
            // start.
            editText.getText().insert(Math.max(0, editText.getSelectionStart()), text);
        }
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;
    /**
     * Sending is allowed until setTooltipBeforeSendMessage turns it off.
     */
    private boolean canSendMessage = true;
    private OnTextSendBeforeNoticeListener noticeListener;
    private OnEditTextClickListener editTextClickListener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        // 6 dp of padding on each side of the primary row; on a density of 3.0 that is 18 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        primaryMenu.setPadding(pad, pad, pad, pad);
        addView(primaryMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(extendMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets up the menu with the emojis that can be entered (none when null): their codes show as their pictures. */
    public void init(List<EaseEmojicon> emojiconList) {
        // A null list leaves the patterns as they are; entries without text or with icon 0 are
        // skipped.
        if (emojiconList == null) return;
        for (EaseEmojicon emojicon : emojiconList) {
            if (emojicon.getEmojiText() != null && emojicon.getIcon() != 0) EaseSmileUtils.addPattern(emojicon.getEmojiText(), emojicon.getIcon());
        }
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setOnEditTextClickListener(OnEditTextClickListener listener) {
        editTextClickListener = listener;
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    public void clearExpandMenuItem() {
        extendMenu.clear();
    }

    public void notifyDataChange() {
        extendMenu.refresh();
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(primaryMenu.editText.getWindowToken(), 0);
    }

    /** canSend false: sending is refused and noticeListener is told on each try. */
    public void setTooltipBeforeSendMessage(boolean canSend, OnTextSendBeforeNoticeListener noticeListener) {
        this.canSendMessage = canSend;
        this.noticeListener = noticeListener;
    }

    /** Whether a message may be sent now; when not, the notice listener is told. */
    public boolean isCanSendMessage() {
        // Because each call fires the notice when sending is off, call it once per real send
        // attempt; with no notice listener it just returns false.
        if (!canSendMessage && noticeListener != null) noticeListener.onNotice();
        return canSendMessage;
    }
}
