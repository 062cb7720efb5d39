/*
 * Fills the fragment's view fields from its inflated root in the constructor, and clears them
 * again in unbind. Each field is looked up by resource ID and cast to the declared widget type.
 * The description string names the field, so a missing view or a wrong type fails at bind time,
 * before the fragment touches these fields. unbind may be called only once per binding.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BasePresciptRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its being null marks the binding as released.
   */
  private BasePresciptRecordFragment target;

  public BasePresciptRecordFragment_ViewBinding(BasePresciptRecordFragment target, View source) {
    this.target = target;

    // Lookups run against the fragment root; findRequiredViewAsType throws if the ID is absent or
    // the view is not the given class.
    target.mLayoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'mLayoutControl'", LinearLayout.class);
    target.layout_more_manage = Utils.findRequiredViewAsType(source, R.id.layout_more_manage, "field 'layout_more_manage'", RelativeLayout.class);
    target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
    target.mLayoutTvControl = Utils.findRequiredViewAsType(source, R.id.layout_tv_control, "field 'mLayoutTvControl'", TextView.class);
    target.layout_check = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layout_check'", RelativeLayout.class);
    // Found in the fragment root when the fragment is bound, so this is the select-all box, not
    // the row checkboxes that share the ID in the item layout.
    target.item_checkbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'item_checkbox'", CheckBox.class);
    target.layout_tv_cancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'layout_tv_cancel'", TextView.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", RelativeLayout.class);
    target.layout_tv_choice_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_tooltip, "field 'layout_tv_choice_tooltip'", TextView.class);
    target.layout_btn_delete = Utils.findRequiredViewAsType(source, R.id.layout_btn_delete, "field 'layout_btn_delete'", Button.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutTvStartTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_start_time, "field 'mLayoutTvStartTime'", TextView.class);
    target.mLayoutTvEndTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_end_time, "field 'mLayoutTvEndTime'", TextView.class);
    target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field 'mLayoutInfoView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePresciptRecordFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to these views; any fragment code
    // that runs after this and touches them will hit null.
    target.mLayoutControl = null;
    target.layout_more_manage = null;
    target.mLayoutTvCount = null;
    target.mLayoutTvControl = null;
    target.layout_check = null;
    target.item_checkbox = null;
    target.layout_tv_cancel = null;
    target.layout_delete = null;
    target.layout_tv_choice_tooltip = null;
    target.layout_btn_delete = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutTvStartTime = null;
    target.mLayoutTvEndTime = null;
    target.mLayoutInfoView = null;
  }
}
