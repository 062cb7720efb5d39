/*
 * Binds each view field of ChoiceDayDialog to the view with the matching resource id and clears
 * them again on unbind. It is the class that ButterKnife.bind(this) in ChoiceDayDialog.onCreate
 * locates and constructs.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChoiceDayDialog_ViewBinding implements Unbinder {
  private ChoiceDayDialog target;

  public ChoiceDayDialog_ViewBinding(ChoiceDayDialog target) {
    // Uses the decor view as the search root, so setContentView must already have run, as it does
    // in ChoiceDayDialog.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceDayDialog_ViewBinding(ChoiceDayDialog target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has a different type, so the
    // layout must contain all eleven ids.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
    target.mLayoutEtCount = Utils.findRequiredViewAsType(source, R.id.layout_et_count, "field 'mLayoutEtCount'", EditText.class);
    target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", LinearLayout.class);
    // mLayoutTvLine is declared as a plain View, so it is looked up without a type check.
    target.mLayoutTvLine = Utils.findRequiredView(source, R.id.layout_tv_line, "field 'mLayoutTvLine'");
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
    target.mLayoutBottomLine = Utils.findRequiredViewAsType(source, R.id.layout_bottom_line, "field 'mLayoutBottomLine'", TextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", AutoRelativeLayout.class);
    target.mDialogLayoutRoot = Utils.findRequiredViewAsType(source, R.id.dialog_layout_root, "field 'mDialogLayoutRoot'", AutoRelativeLayout.class);
    target.mLayoutTvUnit = Utils.findRequiredViewAsType(source, R.id.layout_tv_unit, "field 'mLayoutTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceDayDialog target = this.target;
    // Unbinding twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTitle = null;
    // After unbind, setDialogTitle and setDialogContent see null fields and do nothing.
    target.mLayoutGridView = null;
    target.mLayoutEtCount = null;
    target.mLayoutCount = null;
    target.mLayoutTvLine = null;
    target.mLayoutTvCancel = null;
    target.mLayoutBottomLine = null;
    target.mLayoutTvOk = null;
    target.mLayoutButtons = null;
    target.mDialogLayoutRoot = null;
    target.mLayoutTvUnit = null;
  }
}
