// Stand-in for hongyangAndroid AutoLayout's AutoLayoutActivity: an AppCompatActivity whose layouts
// get AutoLinearLayout / AutoRelativeLayout in place of LinearLayout / RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AutoUtils.init(this);
        LayoutInflater inflater = getLayoutInflater();
        if (inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    // Only LinearLayout and RelativeLayout tags become Auto layouts here; the
                    // library's activity also turns FrameLayout tags into AutoFrameLayout.
                    if ("LinearLayout".equals(name)) {
                        return new AutoLinearLayout(context, attrs);
                    }
                    if ("RelativeLayout".equals(name)) {
                        return new AutoRelativeLayout(context, attrs);
                    }
                    return getDelegate().createView(parent, name, context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return onCreateView(null, name, context, attrs);
                }
            });
        }
        super.onCreate(savedInstanceState);
    }
}
