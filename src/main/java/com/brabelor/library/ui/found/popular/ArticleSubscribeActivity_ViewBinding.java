/*
 * Binds an ArticleSubscribeActivity's two grid views and its edit view to their layout IDs through
 * ButterKnife's required lookups, which throw if a view is missing or has another type. A
 * debounced click on the edit view calls the activity's edit method. unbind clears the grids and
 * detaches that listener.
 */
package com.brabelor.library.ui.found.popular;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ArticleSubscribeActivity_ViewBinding implements Unbinder {
  private ArticleSubscribeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View layoutTvEdit;

  public ArticleSubscribeActivity_ViewBinding(ArticleSubscribeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleSubscribeActivity_ViewBinding(final ArticleSubscribeActivity target, View source) {
    this.target = target;

    target.layout_gridview_subscribe = Utils.findRequiredViewAsType(source, R.id.layout_gridview_subscribe, "field 'layout_gridview_subscribe'", GridView.class);
    target.layout_gridview_subscribe_no = Utils.findRequiredViewAsType(source, R.id.layout_gridview_subscribe_no, "field 'layout_gridview_subscribe_no'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_tv_edit, "method 'edit'");
    layoutTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleSubscribeActivity target = this.target;
    // Unbinding a second time fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_gridview_subscribe = null;
    target.layout_gridview_subscribe_no = null;

    layoutTvEdit.setOnClickListener(null);
    layoutTvEdit = null;
  }
}
