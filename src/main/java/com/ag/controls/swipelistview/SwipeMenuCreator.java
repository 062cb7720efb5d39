/*
 * Callback that fills each newly built row menu with items before its buttons are made.
 */
package com.ag.controls.swipelistview;

/**
 * 为列表每一项创建左滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
