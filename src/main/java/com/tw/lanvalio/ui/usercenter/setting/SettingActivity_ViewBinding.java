/*
 * Connects SettingActivity to its layout. The constructor finds eight required row views in the
 * given root and gives each one a debounced click listener that calls the matching SettingActivity
 * method. unbind removes those listeners and drops every reference, and it can run only once,
 * because a second call throws. Each view is kept in its own field only so that unbind can reach
 * it later.
 */
package com.tw.lanvalio.ui.usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tw.lanvalio.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the clicks. unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private SettingActivity target;

  /**
   * Each of these fields holds the row view found for one click method, so that unbind can remove
   * its listener later.
   */
  private View view2131296986;

  private View view2131296840;

  private View view2131296818;

  private View view2131297224;

  private View view2131296681;

  private View view2131296761;

  private View view2131296764;

  private View view2131296816;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding against the window's decor view searches the whole window, so this constructor works
    // only once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // method that needed the view and is used in that error.
    view = Utils.findRequiredView(source, R.id.layout_quick_reply, "method 'quickReply'");
    view2131296986 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled in the same frame, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickReply();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help_center, "method 'helpCenter'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'feedback'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_updatepwd, "method 'updatePwd'");
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'aboutUs'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_update, "method 'checkUpdate'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'clearCache'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit_login, "method 'exitLogin'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous listener, which holds the final target
    // reference, before the view field itself is dropped.
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
  }
}
