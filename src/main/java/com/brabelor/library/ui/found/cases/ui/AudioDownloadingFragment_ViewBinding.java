/*
 * Assigns the downloading page's views to the fragment's fields by id: the pause-all and
 * delete-all buttons, the pause label and icon, the pull-to-refresh list and the empty-state view.
 * Only a constructor taking a source view is provided, so the caller passes the fragment's
 * inflated root. Each lookup must find a view of the stated type or it fails. unbind nulls every
 * field and drops the target, so a second call throws.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class AudioDownloadingFragment_ViewBinding implements Unbinder {
  private AudioDownloadingFragment target;

  /**
   * source is the root view that each id lookup below searches.
   */
  public AudioDownloadingFragment_ViewBinding(AudioDownloadingFragment target, View source) {
    this.target = target;

    target.mLayoutPause = Utils.findRequiredViewAsType(source, R.id.layout_pause, "field 'mLayoutPause'", RelativeLayout.class);
    target.mLayoutTvPause = Utils.findRequiredViewAsType(source, R.id.layout_tv_pause, "field 'mLayoutTvPause'", TextView.class);
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", RelativeLayout.class);
    // This is the pull-to-refresh wrapper the fragment passes to setPullRefreshView and checks
    // with isRefreshing.
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshSwipeListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutImgPause = Utils.findRequiredViewAsType(source, R.id.layout_img_pause, "field 'mLayoutImgPause'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioDownloadingFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPause = null;
    target.mLayoutTvPause = null;
    target.mLayoutDelete = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutImgPause = null;
  }
}
