/*
 * Binds ChoiceDoctorFriendsActivity's two annotated view fields by resource id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. unbind may run only once,
 * and a second call throws IllegalStateException.
 */
package com.tw.lanvalio.ui.chat.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.lanvalio.R;
import com.brabelor.library.modules.emchat.widget.EaseContactList;

public class ChoiceDoctorFriendsActivity_ViewBinding implements Unbinder {
  private ChoiceDoctorFriendsActivity target;

  @UiThread
  public ChoiceDoctorFriendsActivity_ViewBinding(ChoiceDoctorFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDoctorFriendsActivity_ViewBinding(ChoiceDoctorFriendsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
    // quoted field name appears in the error.
    target.layout_contact_list = Utils.findRequiredViewAsType(source, R.id.layout_contact_list, "field 'layout_contact_list'", EaseContactList.class);
    target.layout_btn_ok = Utils.findRequiredViewAsType(source, R.id.layout_btn_ok, "field 'layout_btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDoctorFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_contact_list = null;
    target.layout_btn_ok = null;
  }
}
