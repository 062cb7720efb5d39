/*
 * Looks up the views of a BaseCaseDemoDetailActivity by id and stores each in the matching
 * activity field, then sets every field back to null on unbind. One constructor searches the
 * activity's window decor view, and the other searches any given root view. Each lookup checks
 * both presence and class, so a layout that lacks an id or uses another widget class fails at bind
 * time rather than at first use. After unbind the binding no longer refers to the activity.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalCaseItemView;

/**
 * The binding refers to the activity only from construction until unbind, which sets this to null.
 */
public class BaseCaseDemoDetailActivity_ViewBinding implements Unbinder {
  private BaseCaseDemoDetailActivity target;

  /**
   * The root is the decor view, so the activity's content view must already be set. Otherwise the
   * lookups find nothing and throw.
   */
  public BaseCaseDemoDetailActivity_ViewBinding(BaseCaseDemoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order, so if a lookup throws, the fields before it are already set and
   * the ones after it are not.
   */
  public BaseCaseDemoDetailActivity_ViewBinding(BaseCaseDemoDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the view is missing or
    // has the wrong class.
    target.activityCaseDemoDetail = Utils.findRequiredViewAsType(source, R.id.activity_case_demo_detail, "field 'activityCaseDemoDetail'", RelativeLayout.class);
    target.layoutBtnBuy = Utils.findRequiredViewAsType(source, R.id.layout_btn_buy, "field 'layoutBtnBuy'", Button.class);
    target.layoutBtnSubscribe = Utils.findRequiredViewAsType(source, R.id.layout_btn_subscribe, "field 'layoutBtnSubscribe'", Button.class);
    // Line views are bound as plain View, so any widget class under these ids passes the type
    // check.
    target.layoutLine1 = Utils.findRequiredViewAsType(source, R.id.layout_line_1, "field 'layoutLine1'", View.class);
    target.layoutLine3 = Utils.findRequiredViewAsType(source, R.id.layout_line_3, "field 'layoutLine3'", View.class);
    target.layoutLineBottomCenter = Utils.findRequiredViewAsType(source, R.id.layout_line_bottom_center, "field 'layoutLineBottomCenter'", View.class);
    // All three case items must be NormalCaseItemView, or the lookup throws.
    target.layoutCaseItemDoc = Utils.findRequiredViewAsType(source, R.id.layout_case_item_doc, "field 'layoutCaseItemDoc'", NormalCaseItemView.class);
    target.layoutCaseItemResult = Utils.findRequiredViewAsType(source, R.id.layout_case_item_result, "field 'layoutCaseItemResult'", NormalCaseItemView.class);
    target.layoutCaseItemDesc = Utils.findRequiredViewAsType(source, R.id.layout_case_item_desc, "field 'layoutCaseItemDesc'", NormalCaseItemView.class);
    target.layoutLine2 = Utils.findRequiredViewAsType(source, R.id.layout_line_2, "field 'layoutLine2'", View.class);
    target.layoutTvLike = Utils.findRequiredViewAsType(source, R.id.layout_tv_like, "field 'layoutTvLike'", TextView.class);
    target.layoutTvLook = Utils.findRequiredViewAsType(source, R.id.layout_tv_look, "field 'layoutTvLook'", TextView.class);
    // Field names mix camelCase and underscore styles, and each description string repeats its
    // field name exactly.
    target.layout_like = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layout_like'", LinearLayout.class);
    target.layoutTvDate = Utils.findRequiredViewAsType(source, R.id.layout_tv_date, "field 'layoutTvDate'", TextView.class);
    target.layoutImgLike = Utils.findRequiredViewAsType(source, R.id.layout_img_like, "field 'layoutImgLike'", ImageView.class);
    // The player image and the voice title and length texts are bound individually from inside the
    // layoutVoices group.
    target.layoutImgPlayer = Utils.findRequiredViewAsType(source, R.id.layout_img_player, "field 'layoutImgPlayer'", ImageView.class);
    target.layoutTvVoiceLength = Utils.findRequiredViewAsType(source, R.id.layout_tv_voice_length, "field 'layoutTvVoiceLength'", TextView.class);
    target.layoutTvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_voice_title, "field 'layoutTvVoiceTitle'", TextView.class);
    target.layoutVoices = Utils.findRequiredViewAsType(source, R.id.layout_voices, "field 'layoutVoices'", RelativeLayout.class);
    target.layoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'layoutTvName'", TextView.class);
    target.layout_tv_case_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_case_title, "field 'layout_tv_case_title'", TextView.class);
    target.layout_tv_type = Utils.findRequiredViewAsType(source, R.id.layout_tv_type, "field 'layout_tv_type'", TextView.class);
    // The download text, image and control group are three separate fields, each found by its own
    // id.
    target.layout_tv_download = Utils.findRequiredViewAsType(source, R.id.layout_tv_download, "field 'layout_tv_download'", TextView.class);
    target.layout_buttons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layout_buttons'", RelativeLayout.class);
    target.layout_likes = Utils.findRequiredViewAsType(source, R.id.layout_likes, "field 'layout_likes'", RelativeLayout.class);
    target.layout_tv_buy_count = Utils.findRequiredViewAsType(source, R.id.layout_tv_buy_count, "field 'layout_tv_buy_count'", TextView.class);
    target.layout_bottom_view = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'layout_bottom_view'", LinearLayout.class);
    target.layout_like_view = Utils.findRequiredViewAsType(source, R.id.layout_like_view, "field 'layout_like_view'", LinearLayout.class);
    target.layout_like_view_img = Utils.findRequiredViewAsType(source, R.id.layout_like_view_img, "field 'layout_like_view_img'", ImageView.class);
    target.layout_img_download = Utils.findRequiredViewAsType(source, R.id.layout_img_download, "field 'layout_img_download'", ImageView.class);
    // This is the last lookup, so a failure here leaves every other field already assigned.
    target.layout_download_control = Utils.findRequiredViewAsType(source, R.id.layout_download_control, "field 'layout_download_control'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseCaseDemoDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order as in the constructor, so the activity keeps no
    // references to the views through them.
    target.activityCaseDemoDetail = null;
    target.layoutBtnBuy = null;
    target.layoutBtnSubscribe = null;
    target.layoutLine1 = null;
    target.layoutLine3 = null;
    target.layoutLineBottomCenter = null;
    target.layoutCaseItemDoc = null;
    target.layoutCaseItemResult = null;
    target.layoutCaseItemDesc = null;
    target.layoutLine2 = null;
    target.layoutTvLike = null;
    target.layoutTvLook = null;
    target.layout_like = null;
    target.layoutTvDate = null;
    target.layoutImgLike = null;
    target.layoutImgPlayer = null;
    target.layoutTvVoiceLength = null;
    target.layoutTvVoiceTitle = null;
    target.layoutVoices = null;
    target.layoutTvName = null;
    target.layout_tv_case_title = null;
    target.layout_tv_type = null;
    target.layout_tv_download = null;
    target.layout_buttons = null;
    target.layout_likes = null;
    target.layout_tv_buy_count = null;
    target.layout_bottom_view = null;
    target.layout_like_view = null;
    target.layout_like_view_img = null;
    target.layout_img_download = null;
    target.layout_download_control = null;
  }
}
