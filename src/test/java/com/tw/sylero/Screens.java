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

    /** Waits until the screen shows all these texts; the failure names what it shows. */
    public static void waitForText(Activity activity, String... texts) {
        try {
            AppDriver.waitUntil(String.join(", ", texts), () -> {
                String shown = text(activity);
                for (String t : texts)
                    if (!shown.contains(t))
                        return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + text(activity));
        }
    }

    /** Waits until what the screen shows passes the check; the failure names what it shows. */
    public static void waitFor(Activity activity, String what, java.util.function.Predicate<String> shown) {
        try {
            AppDriver.waitUntil(what, () -> shown.test(text(activity)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + text(activity) + "\n" + tree(activity.getWindow().getDecorView(), ""));
        }
    }

    private static String tree(View v, String indent) {
        StringBuilder out = new StringBuilder(indent + v.getClass().getSimpleName() + " " + v.getVisibility() + " "
                + v.getWidth() + "x" + v.getHeight() + "\n");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.append(tree(((ViewGroup) v).getChildAt(i), indent + " "));
        return out.toString();
    }

    /** Taps a view a second time: the app's listeners ignore a tap within 800 ms of the last one. */
    public static void tapAgain(View view) {
        try {
            Thread.sleep(com.ag.common.listener.NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
    }

    /** Taps the view as a user can: only a view seen on the screen (see seen). */
    public static void tap(View view) {
        seen(view).performClick();
    }

    /**
     * The view, once a user can see it (scrolled to, as a user scrolls): it and its parents shown, a size after layout
     * (text widths are rough here, so only a zero counts), and a part of it in the window, not cut off by a parent of
     * no size. Fails naming it, its place and its parents' sizes.
     */
    public static <T extends View> T seen(T view) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the screen drawn as it stands
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect()))
            return view;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        StringBuilder out = new StringBuilder("a user can't see or tap " + name(view) + " at " + at[0] + "," + at[1]);
        for (View p = view; p.getId() != android.R.id.content && p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            out.append(", in ").append(name(p));
        }
        throw new AssertionError(view.getRootView().getParent() == null ? out.append(", in no window") : out);
    }

    private static String name(View v) {
        boolean named = v.getId() != View.NO_ID && v.getId() >>> 24 != 0; // not an ID made at run time
        String id = named ? v.getResources().getResourceEntryName(v.getId()) + " " : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return id + v.getClass().getSimpleName() + text
                + (v.getVisibility() == View.VISIBLE ? " " : v.getVisibility() == View.GONE ? " gone " : " invisible ")
                + v.getWidth() + "x" + v.getHeight();
    }

    /** The row of the list at the adapter's position as the screen shows it, the list scrolled to it as a user does. */
    public static View row(android.widget.AdapterView<?> list, int position) {
        if (list.getChildAt(position - list.getFirstVisiblePosition()) == null && position < list.getCount()) {
            list.setSelection(position);
            AppDriver.waitUntil("the list scrolled", () -> !list.isLayoutRequested());
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null)
            throw new AssertionError("the list shows no row " + position + " (it shows " + list.getChildCount()
                    + " from " + list.getFirstVisiblePosition() + ")");
        return row;
    }

    /** Taps the row of the list at the adapter's position, once a user can see the list and the row. */
    public static void tapRow(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(seen(row(seen(list), position)), position, list.getItemIdAtPosition(position));
    }

    /** Taps the tab of this title on the screen's tab bar. */
    public static void selectTab(Activity activity, String title) {
        android.support.design.widget.TabLayout tabs = find(activity.getWindow().getDecorView(), android.support.design.widget.TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (title.contentEquals(tabs.getTabAt(i).getText()))
                tapTab(tabs, i);
    }

    /** Taps the view of the tab at the index on the tab bar, and waits while its page slides in. */
    public static void tapTab(android.support.design.widget.TabLayout tabs, int index) {
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tabs.getRootView().draw(new android.graphics.Canvas()); // a frame drawn: the slide's end
    }

    /** Taps the main screen's bottom tab at the index; gives the view of its page (the fragment of the tag) once shown. */
    public static View tab(MainActivity main, int index, String tag) {
        tapTab(tabs(main), index);
        AppDriver.waitUntil("the tab " + tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Presses and releases the back key on the screen. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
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
        View mine = mine(main);
        tap(((ViewGroup) mine.findViewById(R.id.layout_navigation_menu)).getChildAt(index));
    }

    /** The main screen's bottom tabs (a tab fragment holds a "tabs" view of its own). */
    public static android.support.design.widget.TabLayout tabs(MainActivity main) {
        try {
            Field field = MainActivity.class.getDeclaredField("mTabs");
            field.setAccessible(true);
            return (android.support.design.widget.TabLayout) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The 我的 tab's view, once shown. */
    public static View mine(MainActivity main) {
        return tab(main, tabs(main).getTabCount() - 1, "MineFragment");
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
        tap(view);
    }

    static View withText(View view, String text) {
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

    /** The dialog shown last. */
    public static android.app.Dialog latestDialog() {
        AppDriver.waitUntil("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Taps the button of this text in the dialog shown last. */
    public static void tapDialog(String text) {
        java.util.concurrent.atomic.AtomicReference<View> button = new java.util.concurrent.atomic.AtomicReference<>();
        AppDriver.waitUntil("a dialog showing " + text, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null)
                    button.set(withText(d.getWindow().getDecorView(), text));
            return button.get() != null;
        });
        tap(button.get());
    }

    /** Taps the item of this text in the popup menu shown last. */
    public static void tapPopup(String text) {
        tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), text);
    }

    /** The same screen opened anew with the intent it had (what it loads comes from the server again). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T reopen(T activity) {
        return (T) org.robolectric.Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup().get();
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
