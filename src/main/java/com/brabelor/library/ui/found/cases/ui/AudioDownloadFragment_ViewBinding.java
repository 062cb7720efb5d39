/*
 * Assigns the tab strip and the pager of an AudioDownloadFragment by view id, and sets both fields
 * back to null on unbind.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.brabelor.library.R;

public class AudioDownloadFragment_ViewBinding implements Unbinder {
  private AudioDownloadFragment target;

  public AudioDownloadFragment_ViewBinding(AudioDownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or if the view is not of the
    // given class.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    AudioDownloadFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
  }
}
