/*
 * Keeps a process-wide stack of open activities, with the most recently added on top, and finishes
 * them one at a time, by class, after a given class, or all at once. Each instance is added at
 * most once; finishing one through this class also removes it from the stack, and
 * finishAllActivity and clearStack empty it entirely. Lookups by class compare the exact runtime
 * class, so subclasses do not match.
 */
package com.ag.common.helper;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈：BaseActivity 创建时入栈，结束时出栈
 */
public class ActivityHelper {
    private static ActivityHelper instance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityHelper() {
    }

    public static ActivityHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityHelper.class) {
                if (instance == null) {
                    instance = new ActivityHelper();
                }
            }
        }
        return instance;
    }

    public void clearStack() {
        mActivityStack.clear();
    }

    public void addActivity(Activity activity) {
        // Null and an instance already in the stack are ignored.
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    /**
     * 栈顶（最后打开）的 Activity，栈空时为 null
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T getLastActivity() {
        // The cast is unchecked: a caller expecting the wrong type gets a ClassCastException where
        // the result is assigned.
        return mActivityStack.isEmpty() ? null : (T) mActivityStack.lastElement();
    }

    /**
     * 栈底（最先打开）的 Activity
     */
    public Context getFirstActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.firstElement();
    }

    /**
     * 结束栈顶的 Activity
     */
    public void finishActivity() {
        if (!mActivityStack.isEmpty()) {
            finishActivity(mActivityStack.lastElement());
        }
    }

    /**
     * 结束并移出指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            // Removed from the stack even when already finishing, but finish is called only when
            // it is not.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束该类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack during the loop.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束该类最近一次打开之后打开的所有 Activity（该类本身保留）
     */
    public void finishAfterActivity(Class<?> cls) {
        finishAfterActivity(false, cls);
    }

    /**
     * 结束该类最近一次打开之后打开的所有 Activity；includeSelf 为 true 时该类本身也结束。
     * 栈中没有该类时不做任何事
     */
    public void finishAfterActivity(boolean includeSelf, Class<?> cls) {
        int index = -1;
        // Searches from the top, so the most recent instance of the class is the anchor.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            if (mActivityStack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // Copies the tail first, since removals would change the live subList; e.g. stack [A, B,
        // C, B, D] with cls B finds index 3 and finishes only D, or B and D when includeSelf is
        // true.
        List<Activity> after = new ArrayList<>(mActivityStack.subList(includeSelf ? index : index + 1, mActivityStack.size()));
        for (Activity activity : after) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so the stack ends empty even for activities that were already
        // finishing.
        mActivityStack.clear();
    }

    /**
     * 栈中该类最近打开的实例，没有时为 null
     */
    public Activity getExistActivity(Class<?> cls) {
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 栈中是否有该类且尚未结束的实例
     */
    public boolean getExistRunningActivity(Class<?> cls) {
        Activity activity = getExistActivity(cls);
        return activity != null && !activity.isFinishing();
    }
}
