package com.tw.sylero;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ag.controls.normalview.NormalTitleView;
import com.tw.sylero.ui.index.MainActivity;

import java.lang.reflect.Field;

/** Small steps over what a screen shows: its visible texts, the 我的 tab's menu, the title bar. */
public final class Screens {

    private Screens() {
    }

    /** The texts of the visible text views under the root, one a line. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Selects the 我的 tab (the last one) and taps the entry of its record menu at the index. */
    public static void tapMineMenu(MainActivity main, int index) {
        main.setItemViewStyle(((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabCount() - 1);
        View mine = mine(main);
        ((ViewGroup) mine.findViewById(R.id.layout_navigation_menu)).getChildAt(index).performClick();
    }

    /** The 我的 tab's view, once shown. */
    public static View mine(MainActivity main) {
        java.util.concurrent.atomic.AtomicReference<View> view = new java.util.concurrent.atomic.AtomicReference<>();
        AppDriver.waitUntil("the 我的 tab", () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof com.tw.sylero.ui.index.mine.MineFragment && f.getView() != null)
                    view.set(f.getView());
            return view.get() != null;
        });
        return view.get();
    }

    /** The title bar's view of the name given (mRightImage, mRightText, ...). */
    public static View titleView(Activity activity, String name) {
        NormalTitleView title = find(activity.getWindow().getDecorView(), NormalTitleView.class);
        try {
            Field field = NormalTitleView.class.getDeclaredField(name);
            field.setAccessible(true);
            return (View) field.get(title);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the visible view showing exactly this text under the root. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null)
            throw new AssertionError("no view shows " + text + " in:\n" + text(root));
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the button of this text in the dialog shown last. */
    public static void tapDialog(String text) {
        AppDriver.waitUntil("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the item of this text in the popup menu shown last. */
    public static void tapPopup(String text) {
        tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), text);
    }

    /** The first view of the type under the root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
