/*
 * Keeps one container showing a single fragment at a time, using the back stack as a record of
 * what was added. showFragment pops back-stack entries down to the first cached or requested key,
 * hides every cached fragment, then shows the requested fragment if it is already added, or else
 * adds it. Each added fragment uses the same key as its tag and its back-stack name.
 * getLastFragment and popAllFragments depend on that, because they turn back-stack names back into
 * fragments by tag.
 */
package com.ag.common.helper;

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

    public FragmentHelper(FragmentManager manager, int replaceLayoutID) {
        mFragmentManager = manager;
        mReplaceLayoutID = replaceLayoutID;
    }

    private FragmentHelper() {}



    public void replaceFragment(Fragment fragment) {
        mFragmentManager.beginTransaction().replace(mReplaceLayoutID, fragment).commit();
    }

    public void showFragment(Fragment fragment){
        // Uses the class simple name as the key, which is also the form isCacheFragment compares
        // against.
        showFragment(fragment.getClass().getSimpleName(), fragment);
    }

    public void showFragment(String key, Fragment fragment) {
        // A visible fragment with this key ends the call before anything is popped or hidden.
        if (getFragmentVisible(key)) return; // 如果已经在前台显示，不操作
        // Example: back stack [Home, A, B] with cache [Home] and key C pops B, then A, and stops
        // at Home; C is then added, giving [Home, C].
        popAllFragments(key);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideAllFragments(transaction);
        Fragment realFragment = mFragmentManager.findFragmentByTag(key);
        // A fragment kept below the stop point is reused with show(); otherwise the new instance
        // is added and pushed under the key so it can be popped later.
        if (realFragment != null && realFragment.isAdded()) {
            transaction.show(realFragment).commitAllowingStateLoss();
        } else {
            transaction.add(mReplaceLayoutID, fragment, key).addToBackStack(key).commitAllowingStateLoss();
        }
    }

    private List<String> cacheFragments;

    /**
     * 设置不能被移除的Fragment.
     */
    public void setCacheFragments(List<String> cacheFragments) {
        // The list is copied into a private one, so later changes to the caller's list have no
        // effect here.
        if(this.cacheFragments == null) {
            this.cacheFragments = new ArrayList<String>();
        }
        this.cacheFragments.clear();
        this.cacheFragments.addAll(cacheFragments);
    }


    /**
     *
     * 在show和hide之前把不在Cache范围内、且不是suerviveFragmentKey的Fragment都POP完.
     */
    public void popAllFragments(String suerviveFragmentKey) {
        if(mFragmentManager == null) return;
        if(mFragmentManager.getBackStackEntryCount() == 0) return;
        // Walks from the top down, and each popBackStackImmediate removes the entry at the current
        // index. The first cached or surviving key stops the loop, so entries below it stay even
        // if they are not cached.
        for(int index = mFragmentManager.getBackStackEntryCount() - 1; index >= 0; index --) {
            final String key = mFragmentManager.getBackStackEntryAt(index).getName();
            if(cacheFragments != null && cacheFragments.contains(key)) break;
            if(!TextUtils.isEmpty(suerviveFragmentKey) && suerviveFragmentKey.equals(key)) break;
            Log.i("popBackStack", key);
            mFragmentManager.popBackStackImmediate();
        }
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        List<String> cacheFragments = this.cacheFragments;
        // Only cached fragments are hidden; non-cached ones were already popped by
        // popAllFragments, except a surviving key.
        if(cacheFragments == null || cacheFragments.size() == 0) return;
        for(String key : cacheFragments) {
            final Fragment fragment = mFragmentManager.findFragmentByTag(key);
            if(fragment == null) continue;
            transaction.hide(fragment);
            Log.i("HideFragments", fragment.getClass().getSimpleName());
        }
    }

    public boolean getFragmentVisible(String key) {
        Fragment f = mFragmentManager.findFragmentByTag(key);
        return  f != null && f.isVisible();
    }

    public Fragment getFragment(String key){
        return mFragmentManager.findFragmentByTag(key);
    }

    public Fragment getLastFragment(){
        if(mFragmentManager != null && mFragmentManager.getBackStackEntryCount() != 0) {
            // The top entry's name works as a tag because showFragment adds each fragment with the
            // same string for both.
            String name = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();
            return getFragment(name);
        }else {
            return null;
        }
    }

    public boolean isCacheFragment(Fragment fragment) {
        if(fragment == null)
            return false;
        String name = fragment.getClass().getSimpleName();
        // Matches on class simple name, so this finds only cache entries that were keyed by class
        // name.
        return cacheFragments != null && cacheFragments.contains(name);
    }

    /**
     *
     * 获取当前的Fragment, 是否是可以缓存的
     */
    public boolean isCacheCurrentFragment() {
        return isCacheFragment(getLastFragment());
    }

    public void popCurrentFragment() {
        if(mFragmentManager == null) return;
        mFragmentManager.popBackStackImmediate();
    }
}
