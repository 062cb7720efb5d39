/*
 * Wires the layout_finish view to RegSuccessFragment.nextStep and keeps that view so unbind can
 * detach the listener. No fields of the fragment are assigned. Calling unbind twice throws
 * IllegalStateException.
 */
package com.brabelor.library.ui.usercenter.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class RegSuccessFragment_ViewBinding implements Unbinder {
  private RegSuccessFragment target;

  /**
   * Held only so unbind can remove the click listener and drop the view.
   */
  private View layoutFinish;

  public RegSuccessFragment_ViewBinding(final RegSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_finish, "method 'nextStep'");
    layoutFinish = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive right after one it has
    // accepted, so a quick double tap runs nextStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutFinish.setOnClickListener(null);
    layoutFinish = null;
  }
}
