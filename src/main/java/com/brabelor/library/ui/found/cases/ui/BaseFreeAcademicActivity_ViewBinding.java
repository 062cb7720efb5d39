/*
 * Connects the views of a BaseFreeAcademicActivity layout to that activity's fields and later
 * releases them. The constructor looks up each view by resource id under a root view and writes
 * it, cast to its expected type, into the activity. unbind then nulls the same fields. The
 * one-argument constructor uses the window's decor view as that root, so the activity's content
 * must already be set.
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

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseFreeAcademicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private BaseFreeAcademicActivity target;

  public BaseFreeAcademicActivity_ViewBinding(BaseFreeAcademicActivity target) {
    // Searching from the decor view covers the whole window, not just one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  public BaseFreeAcademicActivity_ViewBinding(BaseFreeAcademicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    target.layout_download = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layout_download'", LinearLayout.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", LinearLayout.class);
    target.layout_tv_type = Utils.findRequiredViewAsType(source, R.id.layout_tv_type, "field 'layout_tv_type'", TextView.class);
    target.layout_tv_download_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_download_tooltip, "field 'layout_tv_download_tooltip'", TextView.class);
    target.layout_more_download = Utils.findRequiredViewAsType(source, R.id.layout_more_download, "field 'layout_more_download'", RelativeLayout.class);
    target.layout_tv_choice_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_tooltip, "field 'layout_tv_choice_tooltip'", TextView.class);
    target.layout_btn_download = Utils.findRequiredViewAsType(source, R.id.layout_btn_download, "field 'layout_btn_download'", Button.class);
    target.layout_tv_cancel_more_download = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel_more_download, "field 'layout_tv_cancel_more_download'", TextView.class);
    target.mLayoutImgOrder = Utils.findRequiredViewAsType(source, R.id.layout_img_order, "field 'mLayoutImgOrder'", ImageView.class);
    target.mLayoutTextOrder = Utils.findRequiredViewAsType(source, R.id.layout_text_order, "field 'mLayoutTextOrder'", TextView.class);
    target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'mLayoutOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseFreeAcademicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later unbind call reaches the
    // check above.
    this.target = null;

    // Dropping every view reference keeps the activity from holding views after unbinding; the
    // list mirrors the assignments in the constructor.
    target.layoutListview = null;
    target.layoutNullDataView = null;
    target.layout_download = null;
    target.layout_type = null;
    target.layout_tv_type = null;
    target.layout_tv_download_tooltip = null;
    target.layout_more_download = null;
    target.layout_tv_choice_tooltip = null;
    target.layout_btn_download = null;
    target.layout_tv_cancel_more_download = null;
    target.mLayoutImgOrder = null;
    target.mLayoutTextOrder = null;
    target.mLayoutOrder = null;
  }
}
