/*
 * Holds one navigation entry: a title plus the two icon values for its normal and selected states.
 */
package com.ag.controls.navigationview;

/**
 * 导航栏的一项：标题、普通图标与选中图标
 */
public class NavigationInfo {
    public String title;
    public int icon;
    public int selectedIcon;

    public NavigationInfo(String title, int icon, int selectedIcon) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }
}
