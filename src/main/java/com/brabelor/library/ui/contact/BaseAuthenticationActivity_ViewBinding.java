/*
 * Butter Knife style view binding for BaseAuthenticationActivity: it looks up eleven views by
 * resource id and stores them in the activity's package-visible fields. unbind() later sets the
 * same fields back to null. Each lookup is a required one, so the layout the activity uses must
 * contain every id listed. The binding keeps the activity reference until unbind clears it.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.polygon_imageview.PolygonImageView;
import com.brabelor.library.R;

public class BaseAuthenticationActivity_ViewBinding implements Unbinder {
    private BaseAuthenticationActivity target;

    /**
     * With no root view given, the search starts at the window's decor view, so the content view
     * must already be set when this runs.
     */
    public BaseAuthenticationActivity_ViewBinding(BaseAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds each field in turn. A missing id or a view of another class stops binding with an
     * error, and the quoted field text names the field in that error.
     */
    public BaseAuthenticationActivity_ViewBinding(BaseAuthenticationActivity target, View source) {
        this.target = target;

        target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", PolygonImageView.class);
        target.mLayoutImgType = Utils.findRequiredViewAsType(source, R.id.layout_img_type, "field 'mLayoutImgType'", TextView.class);
        target.mLayoutTvNickname = Utils.findRequiredViewAsType(source, R.id.layout_tv_nickname, "field 'mLayoutTvNickname'", TextView.class);
        target.mLayoutTvUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_tv_userinfo, "field 'mLayoutTvUserinfo'", TextView.class);
        target.mLayoutEtValidMessage = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_message, "field 'mLayoutEtValidMessage'", EditText.class);
        target.mLayoutEtValidRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_remark, "field 'mLayoutEtValidRemark'", EditText.class);
        target.mLayoutTvGroupLeft = Utils.findRequiredViewAsType(source, R.id.layout_tv_group_left, "field 'mLayoutTvGroupLeft'", TextView.class);
        target.mLayoutTvGroup = Utils.findRequiredViewAsType(source, R.id.layout_tv_group, "field 'mLayoutTvGroup'", TextView.class);
        target.mLayoutImgRight = Utils.findRequiredViewAsType(source, R.id.layout_img_right, "field 'mLayoutImgRight'", ImageView.class);
        target.mLayoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mLayoutGroup'", RelativeLayout.class);
        target.mLayoutSendRequest = Utils.findRequiredViewAsType(source, R.id.layout_send_request, "field 'mLayoutSendRequest'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: the target is cleared first, so a second call finds null and
        // throws instead of nulling fields twice.
        BaseAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds the views after unbinding.
        target.mLayoutImgHead = null;
        target.mLayoutImgType = null;
        target.mLayoutTvNickname = null;
        target.mLayoutTvUserinfo = null;
        target.mLayoutEtValidMessage = null;
        target.mLayoutEtValidRemark = null;
        target.mLayoutTvGroupLeft = null;
        target.mLayoutTvGroup = null;
        target.mLayoutImgRight = null;
        target.mLayoutGroup = null;
        target.mLayoutSendRequest = null;
    }
}
