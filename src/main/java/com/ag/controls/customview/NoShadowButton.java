/*
 * Button with no state list animator and zero elevation, so pressing it shows no lift or shadow;
 * both calls need API 21 or later.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 无阴影按钮：去掉系统按钮按下时的阴影与抬升动画
 */
public class NoShadowButton extends Button {

    public NoShadowButton(Context context) {
        this(context, null);
    }

    public NoShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStateListAnimator(null);
        setElevation(0);
    }
}
