// Stand-in for hongyangAndroid AutoLayout's AutoLinearLayout: a LinearLayout whose children's
// px-valued sizes, margins, padding and text size are scaled to the screen width.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        this(context, null);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutoUtils.init(context);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp = new LayoutParams(getContext(), attrs);
        lp.info = new AutoLayoutInfo(attrs);
        lp.info.applyParams(lp);
        return lp;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Scaling happens once, when the child is added, and the info is then dropped; the
        // library's layout instead reapplies the scaling to its children on each measure.
        if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).info != null) {
            ((LayoutParams) child.getLayoutParams()).info.applyView(child);
            ((LayoutParams) child.getLayoutParams()).info = null;
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        AutoLayoutInfo info;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
