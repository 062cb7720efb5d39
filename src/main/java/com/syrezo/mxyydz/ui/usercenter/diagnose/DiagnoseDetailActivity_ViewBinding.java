/*
 * Connects DiagnoseDetailActivity's annotated view fields to the views in its layout and sends the
 * two button clicks to applyIntervene and payNotify, then undoes all of this in unbind. Views are
 * looked up under a source view, which by default is the window's decor view. The two clickable
 * views are kept in fields so unbind can remove their listeners. unbind can run only once; a
 * second call throws.
 */
package com.syrezo.mxyydz.ui.usercenter.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.customview.DashedLine;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.ClinicsOrderMoneyDetailView;

public class DiagnoseDetailActivity_ViewBinding implements Unbinder {
  private DiagnoseDetailActivity target;

  /**
   * The apply-for-intervene button, kept so unbind can remove its click listener.
   */
  private View view2131296706;

  /**
   * The pay-notify button, kept for the same reason.
   */
  private View view2131296722;

  @UiThread
  public DiagnoseDetailActivity_ViewBinding(DiagnoseDetailActivity target) {
    // Binds against the decor view, the root of the activity window, so every id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseDetailActivity_ViewBinding(final DiagnoseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.layout_scrollview = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layout_scrollview'", ScrollView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    target.layout_tv_name = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'layout_tv_name'", TextView.class);
    target.layout_tv_state = Utils.findRequiredViewAsType(source, R.id.layout_tv_state, "field 'layout_tv_state'", TextView.class);
    target.layout_order_money_detail_view = Utils.findRequiredViewAsType(source, R.id.layout_order_money_detail_view, "field 'layout_order_money_detail_view'", ClinicsOrderMoneyDetailView.class);
    target.layout_tv_desc = Utils.findRequiredViewAsType(source, R.id.layout_tv_desc, "field 'layout_tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_btn_apply_for_intervene, "field 'layout_btn_apply_for_intervene' and method 'applyIntervene'");
    target.layout_btn_apply_for_intervene = Utils.castView(view, R.id.layout_btn_apply_for_intervene, "field 'layout_btn_apply_for_intervene'", Button.class);
    view2131296706 = view;
    // DebouncingOnClickListener ignores a repeated click in quick succession, so a double tap does
    // not call applyIntervene twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyIntervene();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn_pay_notify, "field 'layout_btn_pay_notify' and method 'payNotify'");
    target.layout_btn_pay_notify = Utils.castView(view, R.id.layout_btn_pay_notify, "field 'layout_btn_pay_notify'", Button.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNotify();
      }
    });
    target.layout_line_dash = Utils.findRequiredViewAsType(source, R.id.layout_line_dash, "field 'layout_line_dash'", DashedLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseDetailActivity target = this.target;
    // target is set to null just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer holds its views after unbinding.
    target.layout_scrollview = null;
    target.layout_listview = null;
    target.layout_tv_name = null;
    target.layout_tv_state = null;
    target.layout_order_money_detail_view = null;
    target.layout_tv_desc = null;
    target.layout_btn_apply_for_intervene = null;
    target.layout_btn_pay_notify = null;
    target.layout_line_dash = null;

    // Removes the listeners so the views no longer reach the activity through them.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
  }
}
