/*
 * ButterKnife-style binder that looks up the four required views of HealthyShopActivity in a root
 * view and assigns them to its fields, and clears them on unbind.
 */
package com.tw.sylero.ui.index.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class HealthyShopActivity_ViewBinding implements Unbinder {
  private HealthyShopActivity target;

  public HealthyShopActivity_ViewBinding(HealthyShopActivity target) {
    // With no root given, the activity window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public HealthyShopActivity_ViewBinding(HealthyShopActivity target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type makes the lookup fail, using the field-name text in
    // its error message.
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", NormalNullDataView.class);
    target.layout_tv_area = Utils.findRequiredViewAsType(source, R.id.layout_tv_area, "field 'layout_tv_area'", TextView.class);
    target.layout_img_refresh = Utils.findRequiredViewAsType(source, R.id.layout_img_refresh, "field 'layout_img_refresh'", ImageView.class);
    target.layout_listView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'layout_listView'", ListView.class);
  }

  @Override
  public void unbind() {
    HealthyShopActivity target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_no_data = null;
    target.layout_tv_area = null;
    target.layout_img_refresh = null;
    target.layout_listView = null;
  }
}
