/*
 * Connects SearchDoctorActivity's eight annotated view fields to views in the given source and
 * sends clicks on the area and doctor-search headers to clickArea and searchDoctor. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind nulls every
 * bound field and may run only once.
 */
package com.tw.lanvalio.ui.chat.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.lanvalio.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class SearchDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private SearchDoctorActivity target;

  /**
   * The layout_area view, kept so unbind can remove its click listener.
   */
  private View view2131296691;

  /**
   * The layout_doctor_search view, kept so unbind can remove its click listener.
   */
  private View view2131296786;

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDoctorActivity_ViewBinding(final SearchDoctorActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tv_area_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_area_title, "field 'layout_tv_area_title'", TextView.class);
    target.layout_img_area = Utils.findRequiredViewAsType(source, R.id.layout_img_area, "field 'layout_img_area'", ImageView.class);
    target.layout_tv_school_search_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_school_search_title, "field 'layout_tv_school_search_title'", TextView.class);
    // The field layout_school_area is bound to the id layout_doctor_area.
    target.layout_school_area = Utils.findRequiredViewAsType(source, R.id.layout_doctor_area, "field 'layout_school_area'", ImageView.class);
    target.layout_buttons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layout_buttons'", RelativeLayout.class);
    // findRequiredView without a type check, because the field is declared as a plain View.
    target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'clickArea'");
    view2131296691 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_doctor_search, "method 'searchDoctor'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDoctor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoctorActivity target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_area_title = null;
    target.layout_img_area = null;
    target.layout_tv_school_search_title = null;
    target.layout_school_area = null;
    target.layout_buttons = null;
    target.layout_popwindow = null;
    target.layoutListview = null;
    target.layoutNullDataView = null;

    // Removing the listeners drops the views' references to the activity's handlers before the
    // fields are cleared.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
