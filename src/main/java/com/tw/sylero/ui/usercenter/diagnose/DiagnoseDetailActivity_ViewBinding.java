/*
 * Fills the nine view fields of DiagnoseDetailActivity with views looked up by ID under a root
 * view, and nulls them again on unbind. Each lookup fails at once if the layout lacks the ID or
 * the view has the wrong type, and the quoted field text names the field in that error.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.DashedLine;
import com.tw.sylero.R;
import com.brabelor.library.widgets.ClinicsOrderMoneyDetailView;

public class DiagnoseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null here means the bindings have already been
   * released.
   */
  private DiagnoseDetailActivity target;

  public DiagnoseDetailActivity_ViewBinding(DiagnoseDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiagnoseDetailActivity_ViewBinding(DiagnoseDetailActivity target, View source) {
    this.target = target;

    target.layout_scrollview = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layout_scrollview'", ScrollView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    target.layout_tv_name = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'layout_tv_name'", TextView.class);
    target.layout_tv_state = Utils.findRequiredViewAsType(source, R.id.layout_tv_state, "field 'layout_tv_state'", TextView.class);
    target.layout_order_money_detail_view = Utils.findRequiredViewAsType(source, R.id.layout_order_money_detail_view, "field 'layout_order_money_detail_view'", ClinicsOrderMoneyDetailView.class);
    target.layout_tv_desc = Utils.findRequiredViewAsType(source, R.id.layout_tv_desc, "field 'layout_tv_desc'", TextView.class);
    target.layout_btn_apply_for_intervene = Utils.findRequiredViewAsType(source, R.id.layout_btn_apply_for_intervene, "field 'layout_btn_apply_for_intervene'", Button.class);
    target.layout_btn_pay_notify = Utils.findRequiredViewAsType(source, R.id.layout_btn_pay_notify, "field 'layout_btn_pay_notify'", Button.class);
    target.layout_line_dash = Utils.findRequiredViewAsType(source, R.id.layout_line_dash, "field 'layout_line_dash'", DashedLine.class);
  }

  @Override
  public void unbind() {
    DiagnoseDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so any later unbind hits the
    // exception above.
    this.target = null;

    target.layout_scrollview = null;
    target.layout_listview = null;
    target.layout_tv_name = null;
    target.layout_tv_state = null;
    target.layout_order_money_detail_view = null;
    target.layout_tv_desc = null;
    target.layout_btn_apply_for_intervene = null;
    target.layout_btn_pay_notify = null;
    target.layout_line_dash = null;
  }
}
