/*
 * Tells a pull container whether a list or grid is scrolled to its first or last item, by checking
 * adapter positions and the pixel edges of the first or last child.
 */
package com.ag.controls.pullrefreshview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * 列表类内部视图是否已滚到顶部 / 底部
 */
final class AbsListReady {
    private AbsListReady() {
    }

    static boolean atStart(AbsListView view) {
        Adapter adapter = view.getAdapter();
        // No adapter, an empty adapter or no laid-out children count as being at the start, so an
        // empty list can still be pulled.
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        // The first item must be on screen with its top not above the list's top padding; a partly
        // scrolled first item fails this check.
        return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getListPaddingTop();
    }

    static boolean atEnd(AbsListView view) {
        Adapter adapter = view.getAdapter();
        // The same empty cases count as being at the end.
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        // The last item must be visible and its bottom must not pass the inner bottom edge, which
        // is the height minus the bottom padding.
        return view.getLastVisiblePosition() >= view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getListPaddingBottom();
    }
}
