/*
 * Looks up twenty views by resource ID under a source view, casts each to its widget type and
 * stores it in a field of the activity. unbind later sets every one of those fields back to null,
 * so the activity stops holding view references. The one-argument constructor searches from the
 * window's decor view, so it has to run after the activity's content view is in place.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.brabelor.library.R;

public class BaseCaseMavinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear this activity's fields. It becomes null after the first unbind, which
   * is how a second call is detected.
   */
  private BaseCaseMavinDetailActivity target;

  public BaseCaseMavinDetailActivity_ViewBinding(BaseCaseMavinDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BaseCaseMavinDetailActivity_ViewBinding(BaseCaseMavinDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent or the view has a different type. The quoted
    // string names the field in that error message.
    target.layoutImgUser = Utils.findRequiredViewAsType(source, R.id.layout_img_user, "field 'layoutImgUser'", ImageView.class);
    target.layoutTvHospital = Utils.findRequiredViewAsType(source, R.id.layout_tv_hospital, "field 'layoutTvHospital'", TextView.class);
    target.layoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'layoutTvName'", TextView.class);
    target.layout_collect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layout_collect'", LinearLayout.class);
    target.layoutImgCollect = Utils.findRequiredViewAsType(source, R.id.layout_img_collect, "field 'layoutImgCollect'", ImageView.class);
    target.layoutTvCollect = Utils.findRequiredViewAsType(source, R.id.layout_tv_collect, "field 'layoutTvCollect'", TextView.class);
    target.layoutTvDescTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_desc_title, "field 'layoutTvDescTitle'", TextView.class);
    target.layoutImgDesc = Utils.findRequiredViewAsType(source, R.id.layout_img_desc, "field 'layoutImgDesc'", ImageView.class);
    target.layoutDoctorDesc = Utils.findRequiredViewAsType(source, R.id.layout_doctor_desc, "field 'layoutDoctorDesc'", LinearLayout.class);
    target.layoutTvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_subscribe_count, "field 'layoutTvSubscribeCount'", TextView.class);
    target.layout_like_view = Utils.findRequiredViewAsType(source, R.id.layout_like_view, "field 'layout_like_view'", LinearLayout.class);
    target.layout_like_view_img = Utils.findRequiredViewAsType(source, R.id.layout_like_view_img, "field 'layout_like_view_img'", ImageView.class);
    target.layoutTvLikeCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_like_count, "field 'layoutTvLikeCount'", TextView.class);
    target.layoutFragmentRoot = Utils.findRequiredViewAsType(source, R.id.layout_fragment_root, "field 'layoutFragmentRoot'", LinearLayout.class);
    target.layoutBtnOpened = Utils.findRequiredViewAsType(source, R.id.layout_btn_opened, "field 'layoutBtnOpened'", NoShadowButton.class);
    // The only lookup without a type check, so this field receives a plain View.
    target.layoutLineBottomCenter = Utils.findRequiredView(source, R.id.layout_line_bottom_center, "field 'layoutLineBottomCenter'");
    target.layoutBtnSubscribe = Utils.findRequiredViewAsType(source, R.id.layout_btn_subscribe, "field 'layoutBtnSubscribe'", NoShadowButton.class);
    target.layoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'layoutBottomView'", RelativeLayout.class);
    target.activityCaseExpertDetail = Utils.findRequiredViewAsType(source, R.id.activity_case_expert_detail, "field 'activityCaseExpertDetail'", RelativeLayout.class);
    target.layoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'layoutScrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local and the field cleared before the views are nulled, so a repeated unbind
    // hits the null check and throws instead of doing nothing.
    BaseCaseMavinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutImgUser = null;
    target.layoutTvHospital = null;
    target.layoutTvName = null;
    target.layout_collect = null;
    target.layoutImgCollect = null;
    target.layoutTvCollect = null;
    target.layoutTvDescTitle = null;
    target.layoutImgDesc = null;
    target.layoutDoctorDesc = null;
    target.layoutTvSubscribeCount = null;
    target.layout_like_view = null;
    target.layout_like_view_img = null;
    target.layoutTvLikeCount = null;
    target.layoutFragmentRoot = null;
    target.layoutBtnOpened = null;
    target.layoutLineBottomCenter = null;
    target.layoutBtnSubscribe = null;
    target.layoutBottomView = null;
    target.activityCaseExpertDetail = null;
    target.layoutScrollView = null;
  }
}
