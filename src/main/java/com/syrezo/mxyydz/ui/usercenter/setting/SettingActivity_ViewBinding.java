/*
 * Connects the settings screen's eight clickable rows to their handler methods and can later
 * disconnect them. The constructor looks up each row under the given root view and keeps it in its
 * own field. It then installs a debouncing click listener that forwards to the matching method on
 * the target. unbind may run at most once: it drops the target and removes every listener, so the
 * views stop referring to the activity.
 */
package com.syrezo.mxyydz.ui.usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrezo.mxyydz.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Each of these view fields holds one row found in the constructor, kept only so unbind can
   * clear its listener.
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
    // Without an explicit root, the window's decor view is searched, so any row in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the handler in its message, so a
    // missing row fails at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.layout_quick_reply, "method 'quickReply'");
    view2131296986 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap starts one screen, not two.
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
    // A second call fails loudly because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before each field is cleared, so the anonymous listeners, which
    // capture the target, are no longer reachable from the views.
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
