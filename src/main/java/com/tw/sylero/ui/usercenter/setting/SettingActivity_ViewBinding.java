/*
 * Fills SettingActivity's row fields from its layout and later clears them. The constructor looks
 * up each view by id under a root view, checks its type and assigns it to the matching field.
 * unbind() releases the activity and sets those same fields back to null, and it may be called
 * only once.
 */
package com.tw.sylero.ui.usercenter.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can reach the activity's fields; it is null once unbind() has run.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Binds against the window's decor view, the root of the whole window, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or if the view is not of
        // the given class. The quoted field name only appears in that error message.
        target.mLayoutQuickReply = Utils.findRequiredViewAsType(source, R.id.layout_quick_reply,
                "field 'mLayoutQuickReply'", NormalTextImageRightView.class);
        target.mLayoutHelpCenter = Utils.findRequiredViewAsType(source, R.id.layout_help_center,
                "field 'mLayoutHelpCenter'", NormalTextImageRightView.class);
        target.mLayoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback,
                "field 'mLayoutFeedback'", NormalTextImageRightView.class);
        target.mLayoutUpdatepwd = Utils.findRequiredViewAsType(source, R.id.layout_updatepwd,
                "field 'mLayoutUpdatepwd'", NormalTextImageRightView.class);
        target.mLayoutAboutUs = Utils.findRequiredViewAsType(source, R.id.layout_about_us,
                "field 'mLayoutAboutUs'", NormalTextImageRightView.class);
        target.mLayoutCheckUpdate = Utils.findRequiredViewAsType(source, R.id.layout_check_update,
                "field 'mLayoutCheckUpdate'", NormalTextImageRightView.class);
        target.mLayoutClearCache = Utils.findRequiredViewAsType(source, R.id.layout_clear_cache,
                "field 'mLayoutClearCache'", NormalTextImageRightView.class);
        target.mLayoutExitLogin = Utils.findRequiredViewAsType(source, R.id.layout_exit_login,
                "field 'mLayoutExitLogin'", NoShadowButton.class);
        target.mLayoutPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.layout_privacy_policy,
                "field 'mLayoutPrivacyPolicy'", NormalTextImageRightView.class);
        target.mLayoutServiceProtocol = Utils.findRequiredViewAsType(source, R.id.layout_service_protocol,
                "field 'mLayoutServiceProtocol'", NormalTextImageRightView.class);
        target.mLayoutLogout = Utils.findRequiredViewAsType(source, R.id.layout_logout,
                "field 'mLayoutLogout'", NormalTextImageRightView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any click handler that
        // touches them after this point would hit null.
        target.mLayoutQuickReply = null;
        target.mLayoutHelpCenter = null;
        target.mLayoutFeedback = null;
        target.mLayoutUpdatepwd = null;
        target.mLayoutAboutUs = null;
        target.mLayoutCheckUpdate = null;
        target.mLayoutClearCache = null;
        target.mLayoutExitLogin = null;
        target.mLayoutPrivacyPolicy = null;
        target.mLayoutServiceProtocol = null;
        target.mLayoutLogout = null;
    }
}
