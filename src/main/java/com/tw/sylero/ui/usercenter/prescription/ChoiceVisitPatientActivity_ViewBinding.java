/*
 * Wires the activity's six view fields to views looked up by id under a root view, and sets them
 * back to null on unbind. The activity's listeners can therefore rely on those fields only between
 * binding and unbinding. Each lookup throws if the id is absent or the view has a different type.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class ChoiceVisitPatientActivity_ViewBinding implements Unbinder {
  private ChoiceVisitPatientActivity target;

  public ChoiceVisitPatientActivity_ViewBinding(ChoiceVisitPatientActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceVisitPatientActivity_ViewBinding(ChoiceVisitPatientActivity target, View source) {
    this.target = target;

    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", RoundTextView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    target.mLayoutImgDel = Utils.findRequiredViewAsType(source, R.id.layout_img_del, "field 'mLayoutImgDel'", ImageView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    ChoiceVisitPatientActivity target = this.target;
    // A second unbind throws rather than doing nothing; the target reference is cleared before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutEtContent = null;
    target.mLayoutTvCancel = null;
    target.mLayoutSearch = null;
    target.mLayoutImgDel = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
  }
}
