/*
 * Connects the fragment's view fields to views in its inflated layout and later clears them. The
 * constructor looks up each id in source and assigns the result to the matching fragment field.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted field
 * description is used in that error. unbind is meant to be called once, after the fragment's views
 * are gone; a second call throws.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class AudioDownloadListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private AudioDownloadListFragment target;

  @UiThread
  public AudioDownloadListFragment_ViewBinding(AudioDownloadListFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the exception raised when the id is absent from
    // source or the view is not the requested class.
    target.layout_more_manage = Utils.findRequiredViewAsType(source, R.id.layout_more_manage, "field 'layout_more_manage'", RelativeLayout.class);
    target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
    target.mLayoutTvControl = Utils.findRequiredViewAsType(source, R.id.layout_tv_control, "field 'mLayoutTvControl'", TextView.class);
    target.layout_check = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layout_check'", RelativeLayout.class);
    target.item_checkbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'item_checkbox'", CheckBox.class);
    target.layout_tv_cancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'layout_tv_cancel'", TextView.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", RelativeLayout.class);
    target.layout_tv_choice_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_choice_tooltip, "field 'layout_tv_choice_tooltip'", TextView.class);
    target.layout_btn_delete = Utils.findRequiredViewAsType(source, R.id.layout_btn_delete, "field 'layout_btn_delete'", Button.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshSwipeListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable so its fields can still be cleared after the
    // member is nulled.
    AudioDownloadListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the member before clearing makes any later unbind call hit the exception above.
    this.target = null;

    // Clearing every field stops the fragment from holding on to the destroyed view tree while the
    // fragment itself lives on.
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
  }
}
