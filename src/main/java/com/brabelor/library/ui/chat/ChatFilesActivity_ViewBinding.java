/*
 * Connects ChatFilesActivity to its layout with ButterKnife: it finds the delete bar, grid and
 * empty-data view, puts them in the activity's fields and sends delete bar clicks to deleteImages.
 * unbind reverses this once and must not be called twice.
 */
package com.brabelor.library.ui.chat;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class ChatFilesActivity_ViewBinding implements Unbinder {
  private ChatFilesActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View layoutDeleteView;

  public ChatFilesActivity_ViewBinding(ChatFilesActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChatFilesActivity_ViewBinding(final ChatFilesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no view with this ID.
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layout_delete' and method 'deleteImages'");
    target.layout_delete = Utils.castView(view, R.id.layout_delete, "field 'layout_delete'", RelativeLayout.class);
    layoutDeleteView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a fast double tap
    // does not start two deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImages();
      }
    });
    target.layoutGridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'layoutGridview'", PullToRefreshGridView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    ChatFilesActivity target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_delete = null;
    target.layoutGridview = null;
    target.layoutNullDataView = null;

    // Detaches the listener so the view no longer holds a reference to the activity.
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
  }
}
