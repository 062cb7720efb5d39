/*
 * Links SearchDoctorActivity's annotated fields and two click handlers to views found under a
 * source view. The constructor finds each required view, stores it in the target, and gives
 * layout_area and layout_doctor_search listeners that call clickArea and searchDoctor. unbind
 * reverses this: it nulls the target's fields and removes the two listeners through the view
 * references kept here.
 */
package com.syrezo.mxyydz.ui.chat.friend;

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
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class SearchDoctorActivity_ViewBinding implements Unbinder {
  private SearchDoctorActivity target;

  /**
   * Kept so unbind can remove the listener for layout_area.
   */
  private View view2131296691;

  /**
   * Kept so unbind can remove the listener for layout_doctor_search.
   */
  private View view2131296786;

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target) {
    // With no source view given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDoctorActivity_ViewBinding(final SearchDoctorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view or one of the wrong type stops binding instead of
    // leaving a null field.
    target.layout_tv_area_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_area_title, "field 'layout_tv_area_title'", TextView.class);
    target.layout_img_area = Utils.findRequiredViewAsType(source, R.id.layout_img_area, "field 'layout_img_area'", ImageView.class);
    target.layout_tv_school_search_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_school_search_title, "field 'layout_tv_school_search_title'", TextView.class);
    target.layout_school_area = Utils.findRequiredViewAsType(source, R.id.layout_doctor_area, "field 'layout_school_area'", ImageView.class);
    target.layout_buttons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'layout_buttons'", RelativeLayout.class);
    target.layout_popwindow = Utils.findRequiredView(source, R.id.layout_popwindow, "field 'layout_popwindow'");
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'clickArea'");
    view2131296691 = view;
    // A debouncing listener ignores a second click that comes right after the first, so one fast
    // double tap calls clickArea only once.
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
    // target is cleared before anything else, so a second unbind throws instead of running on the
    // same activity again.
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

    // Removing the listeners drops their references to the activity, whose fields were already
    // cleared above.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
