/*
 * Connects ChatFileEditActivity to its layout by finding the photo view, the bottom bar and the
 * remark box by ID and assigning them to the activity's fields. It also wires the add button to
 * addImage. unbind reverses all of this, and can run only once.
 */
package com.brabelor.library.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

import uk.co.senab.photoview.PhotoView;

public class ChatFileEditActivity_ViewBinding implements Unbinder {
    private ChatFileEditActivity target;

    private View view7f0b061a;

    public ChatFileEditActivity_ViewBinding(ChatFileEditActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChatFileEditActivity_ViewBinding(final ChatFileEditActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception that names the field when the view is
        // missing or has a different type.
        target.layout_photoview = Utils.findRequiredViewAsType(source, R.id.layout_photoview, "field 'layout_photoview'", PhotoView.class);
        target.layout_bottom_view = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'layout_bottom_view'", RelativeLayout.class);
        target.layout_et_msg = Utils.findRequiredViewAsType(source, R.id.layout_et_msg, "field 'layout_et_msg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_btn_add, "method 'addImage'");
        // The button is kept here so that unbind can detach its click listener later.
        view7f0b061a = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, which keeps addImage from firing twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addImage();
            }
        });
    }

    @Override
    public void unbind() {
        ChatFileEditActivity target = this.target;
        // A second call finds target already null and throws, so unbinding twice is treated as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_photoview = null;
        target.layout_bottom_view = null;
        target.layout_et_msg = null;

        view7f0b061a.setOnClickListener(null);
        view7f0b061a = null;
    }
}
