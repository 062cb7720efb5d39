/*
 * Fills the activity's four view fields from its layout and clears them again on unbind. No click
 * listeners are attached here, since the activity sets its own.
 */
package com.syrezo.mxyydz.ui.index.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class HealthyShopActivity_ViewBinding implements Unbinder {
  private HealthyShopActivity target;

  @UiThread
  public HealthyShopActivity_ViewBinding(HealthyShopActivity target) {
    // Without an explicit root view, lookups run over the whole window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyShopActivity_ViewBinding(HealthyShopActivity target, View source) {
    this.target = target;

    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", NormalNullDataView.class);
    target.layout_tv_area = Utils.findRequiredViewAsType(source, R.id.layout_tv_area, "field 'layout_tv_area'", TextView.class);
    target.layout_img_refresh = Utils.findRequiredViewAsType(source, R.id.layout_img_refresh, "field 'layout_img_refresh'", ImageView.class);
    target.layout_listView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'layout_listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyShopActivity target = this.target;
    // unbind can be called once; a second call throws because the target reference is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_no_data = null;
    target.layout_tv_area = null;
    target.layout_img_refresh = null;
    target.layout_listView = null;
  }
}
