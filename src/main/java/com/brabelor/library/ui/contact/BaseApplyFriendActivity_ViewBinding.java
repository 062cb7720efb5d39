/*
 * Binds the apply-friend activity's view fields to views found by ID, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root, so the layout must already be in place when either
 * runs. Each lookup is required: a missing view, or one of the wrong class, makes Utils throw,
 * naming the quoted field in the message. unbind may be called once; it drops the target and nulls
 * all 21 fields, so the activity no longer holds the views.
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

public class BaseApplyFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private BaseApplyFriendActivity target;

  public BaseApplyFriendActivity_ViewBinding(BaseApplyFriendActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BaseApplyFriendActivity_ViewBinding(BaseApplyFriendActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the view is absent or of
    // another class.
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", PolygonImageView.class);
    target.mLayoutImgType = Utils.findRequiredViewAsType(source, R.id.layout_img_type, "field 'mLayoutImgType'", TextView.class);
    target.mLayoutTvNickname = Utils.findRequiredViewAsType(source, R.id.layout_tv_nickname, "field 'mLayoutTvNickname'", TextView.class);
    target.mLayoutTvUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_tv_userinfo, "field 'mLayoutTvUserinfo'", TextView.class);
    target.mLayoutUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'mLayoutUserinfo'", RelativeLayout.class);
    target.mLayoutTvValidLeft = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_left, "field 'mLayoutTvValidLeft'", TextView.class);
    target.mLayoutTvValidMessage = Utils.findRequiredViewAsType(source, R.id.layout_tv_valid_message, "field 'mLayoutTvValidMessage'", TextView.class);
    target.mLayoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'mLayoutValid'", RelativeLayout.class);
    target.mLayoutTvSourceTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_source_title, "field 'mLayoutTvSourceTitle'", TextView.class);
    target.mLayoutTvSourceContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_source_content, "field 'mLayoutTvSourceContent'", TextView.class);
    target.mLayoutSource = Utils.findRequiredViewAsType(source, R.id.layout_source, "field 'mLayoutSource'", RelativeLayout.class);
    target.mLayoutTvRelationTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_relation_title, "field 'mLayoutTvRelationTitle'", TextView.class);
    target.mLayoutTvRelationContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_relation_content, "field 'mLayoutTvRelationContent'", TextView.class);
    target.mLayoutRelation = Utils.findRequiredViewAsType(source, R.id.layout_relation, "field 'mLayoutRelation'", RelativeLayout.class);
    target.mLayoutEtValidRemark = Utils.findRequiredViewAsType(source, R.id.layout_et_valid_remark, "field 'mLayoutEtValidRemark'", EditText.class);
    target.mLayoutTvGroup = Utils.findRequiredViewAsType(source, R.id.layout_tv_group, "field 'mLayoutTvGroup'", TextView.class);
    target.mLayoutTvGroupChoice = Utils.findRequiredViewAsType(source, R.id.layout_tv_group_choice, "field 'mLayoutTvGroupChoice'", TextView.class);
    target.mLayoutImgGroup = Utils.findRequiredViewAsType(source, R.id.layout_img_group, "field 'mLayoutImgGroup'", ImageView.class);
    target.mLayoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mLayoutGroup'", RelativeLayout.class);
    target.mLayoutIgore = Utils.findRequiredViewAsType(source, R.id.layout_igore, "field 'mLayoutIgore'", RelativeLayout.class);
    target.mLayoutAgree = Utils.findRequiredViewAsType(source, R.id.layout_agree, "field 'mLayoutAgree'", RelativeLayout.class);
  }

  /**
   * A repeated call throws IllegalStateException because target is already null. Otherwise the
   * target reference is cleared first, and then each field.
   */
  @Override
  public void unbind() {
    BaseApplyFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets go of the old view hierarchy, so the activity does not keep views
    // alive after unbinding.
    target.mLayoutImgHead = null;
    target.mLayoutImgType = null;
    target.mLayoutTvNickname = null;
    target.mLayoutTvUserinfo = null;
    target.mLayoutUserinfo = null;
    target.mLayoutTvValidLeft = null;
    target.mLayoutTvValidMessage = null;
    target.mLayoutValid = null;
    target.mLayoutTvSourceTitle = null;
    target.mLayoutTvSourceContent = null;
    target.mLayoutSource = null;
    target.mLayoutTvRelationTitle = null;
    target.mLayoutTvRelationContent = null;
    target.mLayoutRelation = null;
    target.mLayoutEtValidRemark = null;
    target.mLayoutTvGroup = null;
    target.mLayoutTvGroupChoice = null;
    target.mLayoutImgGroup = null;
    target.mLayoutGroup = null;
    target.mLayoutIgore = null;
    target.mLayoutAgree = null;
  }
}
