/*
 * Manages the fragments of one container view through a FragmentManager, keeping a list of cached
 * tags whose fragments are hidden rather than popped. showFragment pops non-cached back-stack
 * entries from the top, hides every cached fragment, then either shows the fragment already added
 * under the tag or adds the given one and pushes a back-stack entry named by that tag. The cached
 * list set by setCacheFragments is shared state read by popping, hiding and isCacheFragment. A
 * null list counts as empty everywhere.
 */
package com.brabelor.library.utils.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FragmentHelper {
    private FragmentManager mFragmentManager;
    private int mReplaceLayoutID;
    /**
     * Stays null until setCacheFragments is called.
     */
    private List<String> cacheFragments;

    /**
     * The container ID is used both by replaceFragment and by the add in showFragment.
     */
    public FragmentHelper(FragmentManager fm, int replaceLayoutID) {
        this.mFragmentManager = fm;
        this.mReplaceLayoutID = replaceLayoutID;
    }

    private FragmentHelper() {
    }

    public void replaceFragment(Fragment fragment) {
        // This is not added to the back stack. It uses commit, which throws if called after the
        // activity state has been saved.
        mFragmentManager.beginTransaction().replace(mReplaceLayoutID, fragment).commit();
    }

    /**
     * 显示fragment
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment) {
        // The tag defaults to the class's simple name. A second instance of the same class will
        // therefore show the first instance if that one is still added, and the new one is
        // ignored.
        showFragment(fragment.getClass().getSimpleName(), fragment);
    }

    /**
     * 显示fragment
     *
     * @param tag
     * @param fragment
     */
    public void showFragment(String tag, Fragment fragment) {
        // If the tagged fragment is already visible, nothing is popped or hidden.
        if (getFragmentVisible(tag)) {
            return;
        }
        // Pops run synchronously before the new transaction starts. Example: with stack [A cached,
        // B, C] and tag "D", C and B are popped, A is hidden and D is added.
        popAllFragments(tag);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        //隐藏fragment
        hideAllFragments(fragmentTransaction);
        //显示fragment
        Fragment showFragment = mFragmentManager.findFragmentByTag(tag);
        // hideAllFragments may have hidden this fragment if its tag is cached. The show in the
        // same transaction undoes that hide.
        if (showFragment != null && showFragment.isAdded()) {
            fragmentTransaction.show(showFragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.add(mReplaceLayoutID, fragment, tag).addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 退出全部Fragment
     */
    public void popAllFragments(String tag) {
        if (mFragmentManager == null || mFragmentManager.getBackStackEntryCount() == 0) {
            return;
        }
        // An entry is popped only if its name is neither tag nor a cached tag. With an empty tag,
        // only cached entries are kept.
        // Entries are popped from the top down. Popping stops at the first kept entry, since
        // popping any entry below it would remove the kept one as well.
        for (int i = mFragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            // getName returns null for an unnamed entry. contains(null) and tag.equals(null) are
            // then false, so such an entry is popped.
            String backName = mFragmentManager.getBackStackEntryAt(i).getName();
            //是否需要pop.  1.必须不是tag 2.必须是不被缓存
            if ((cacheFragments == null || !cacheFragments.contains(backName)) && (TextUtils.isEmpty(tag) || !tag.equals(backName))) {
                Log.i("popBackStack", backName);
                // This pops the top entry at once, so index i keeps pointing at the new top.
                mFragmentManager.popBackStackImmediate();
            } else {
                break;
            }
        }
    }

    /**
     * Only fragments under cached tags are hidden, and only into the caller's transaction, which
     * the caller commits.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (cacheFragments == null || cacheFragments.size() == 0) {
            return;
        }
        for (String fragmentTag : cacheFragments) {
            Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
                Log.i("HideFragments", fragment.getClass().getSimpleName());
            }
        }
    }

    /**
     * This is true only if a fragment with the tag exists and is added, not hidden, and has a
     * visible attached view.
     */
    public boolean getFragmentVisible(String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null && fragment.isVisible()) {
            return true;
        }
        return false;
    }

    public Fragment getFragment(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    /**
     * 缓存fragment
     *
     * @param fragmentList
     */
    public void setCacheFragments(List<String> fragmentList) {
        // The list is created lazily and then refilled. Later changes to the caller's list do not
        // reach it.
        if (cacheFragments == null) {
            cacheFragments = new ArrayList<>();
        }
        cacheFragments.clear();
        cacheFragments.addAll(fragmentList);
    }

    /**
     * 从FragmentManager中获取栈顶的Fragment
     */
    public Fragment getLastFragment() {
        if (mFragmentManager == null || mFragmentManager.getBackStackEntryCount() == 0) {
            return null;
        }
        // This assumes the entry name equals the fragment tag, as showFragment sets it. It returns
        // null if no fragment has that tag.
        String lastFragment = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();
        return getFragment(lastFragment);
    }

    /**
     * 当前fragment是否是缓存的
     */
    public boolean isCacheFragment(Fragment fragment) {
        if (fragment == null) return false;
        // The match is by class simple name, not by the tag the fragment was added under.
        String name = fragment.getClass().getSimpleName();
        return cacheFragments != null && cacheFragments.contains(name);
    }

    /**
     * 当前fragment是缓存的
     */
    public boolean isCacheCurrentFragment() {
        return isCacheFragment(getLastFragment());
    }

    /**
     * pop掉当前Fragment
     */
    public void popCurrentFragment() {
        if (mFragmentManager == null) {
            return;
        }
        // This pops the top entry immediately, whether or not it is cached.
        mFragmentManager.popBackStackImmediate();
    }
}
