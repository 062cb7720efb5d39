package com.brabelor.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height is forced to a per-page value recorded in map.
 */
public class MyViewPager extends ViewPager{

    private int currentPage;
    private Map<Integer, Integer> map = new HashMap<>(3);

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // A position with no recorded height (including an empty map) measures at height 0.
        if (map.containsKey(currentPage))
            height = map.get(currentPage);
        // EXACTLY overrides whatever height the parent offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetHeight(int current) {
        // Ignored for a position with no recorded height.
        if (map != null && map.size() != 0 && map.get(current) != null) {
            currentPage = current;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (map.containsKey(currentPage)) {
                int height = map.get(current);
                // Without existing params, new MATCH_PARENT-width params are created.
                if (params == null)
                    params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                else
                    params.height = height;
                setLayoutParams(params);
            }
        }
    }

    public void addHeight(int position, int height) {
        // The first call seeds every current child with this height, ignoring position. Example: 3
        // children and addHeight(1, 300) gives {0:300, 1:300, 2:300}. The given position is always
        // stored, even with no children.
        if (map.size() == 0) {
            for (int i = 0; i < this.getChildCount(); i++) {
                map.put(i, height);
            }
            map.put(position, height);
        } else {
            map.put(position, height);
        }

    }

}
