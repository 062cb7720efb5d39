/*
 * Fills the activity's contact list and confirm button fields from a view tree, and clears them
 * again. The one-argument constructor searches the window's decor view. unbind nulls both fields
 * and works once; a second call throws IllegalStateException.
 */
package com.tw.sylero.ui.chat.friend;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.modules.emchat.widget.EaseContactList;

public class ChoiceDoctorFriendsActivity_ViewBinding implements Unbinder {
    private ChoiceDoctorFriendsActivity target;

    @android.support.annotation.UiThread
    public ChoiceDoctorFriendsActivity_ViewBinding(ChoiceDoctorFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @android.support.annotation.UiThread
    public ChoiceDoctorFriendsActivity_ViewBinding(ChoiceDoctorFriendsActivity target, View source) {
        this.target = target;

        // The required lookup fails when the id is absent or the view has another class.
        target.layout_contact_list = Utils.findRequiredViewAsType(source, R.id.layout_contact_list, "field 'layout_contact_list'", EaseContactList.class);
        target.layout_btn_ok = Utils.findRequiredViewAsType(source, R.id.layout_btn_ok, "field 'layout_btn_ok'", Button.class);
    }

    @Override
    public void unbind() {
        ChoiceDoctorFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.layout_contact_list = null;
        target.layout_btn_ok = null;
    }
}
