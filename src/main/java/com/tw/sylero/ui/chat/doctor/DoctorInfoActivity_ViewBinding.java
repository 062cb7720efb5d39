/*
 * Binds DoctorInfoActivity's thirteen view fields to the views in its layout through ButterKnife's
 * Unbinder contract. The constructor looks up each field's resource id in the source view and
 * writes the result straight into the activity's package-visible field. Most lookups also check
 * the view's type. unbind clears the stored target before nulling every field, so a second call
 * throws instead of running twice. The activity's click handlers are attached to these fields, so
 * binding must finish before the activity's listener setup runs.
 */
package com.tw.sylero.ui.chat.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyListView;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.ChatRecordFileView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  private DoctorInfoActivity target;

  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    // With no source view given, the decor view is searched, so the content layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has the wrong type,
    // and the quoted field name appears in the error message.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", NormalTextImageRightView.class);
    target.layout_chat_files = Utils.findRequiredViewAsType(source, R.id.layout_chat_files, "field 'layout_chat_files'", ChatRecordFileView.class);
    // This field is declared as a plain View, so only the view's presence is checked and no type
    // cast is made.
    target.layout_img_menu = Utils.findRequiredView(source, R.id.layout_img_menu, "field 'layout_img_menu'");
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    // The id and field names differ here (layout_health_files and mLayoutHealthFiles), and
    // setOnDoubleClickListener in the activity matches on the id.
    target.mLayoutHealthFiles = Utils.findRequiredViewAsType(source, R.id.layout_health_files, "field 'mLayoutHealthFiles'", NormalTextImageRightView.class);
    target.mLayoutSeekServer = Utils.findRequiredViewAsType(source, R.id.layout_seek_server, "field 'mLayoutSeekServer'", NormalTextImageRightView.class);
    target.mLayoutSendMessage = Utils.findRequiredViewAsType(source, R.id.layout_send_message, "field 'mLayoutSendMessage'", NoShadowButton.class);
    target.mLayoutTvRecordAll = Utils.findRequiredViewAsType(source, R.id.layout_tv_record_all, "field 'mLayoutTvRecordAll'", TextView.class);
    target.mLayoutInquiryRecord = Utils.findRequiredViewAsType(source, R.id.layout_inquiry_record, "field 'mLayoutInquiryRecord'", RelativeLayout.class);
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", MyListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // Calling unbind twice fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, and the click lambdas that
    // read them will then fail if they fire.
    target.layout_top = null;
    target.layout_remark = null;
    target.layout_chat_files = null;
    target.layout_img_menu = null;
    target.layout_img_back = null;
    target.mLayoutHealthFiles = null;
    target.mLayoutSeekServer = null;
    target.mLayoutSendMessage = null;
    target.mLayoutTvRecordAll = null;
    target.mLayoutInquiryRecord = null;
    target.mLayoutListView = null;
    target.mLayoutNullDataView = null;
    target.mLayoutScrollView = null;
  }
}
