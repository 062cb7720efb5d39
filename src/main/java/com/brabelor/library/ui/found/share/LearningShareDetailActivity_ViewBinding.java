/*
 * Butterknife binder for LearningShareDetailActivity: on construction it assigns the RecyclerView
 * and CommentView fields from the layout, and unbind sets them back to null. The recyclerView
 * field is bound from the id layout_recyclerView, which differs from the field name.
 */
package com.brabelor.library.ui.found.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.CommentView;

public class LearningShareDetailActivity_ViewBinding implements Unbinder {
  private LearningShareDetailActivity target;

  public LearningShareDetailActivity_ViewBinding(LearningShareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearningShareDetailActivity_ViewBinding(LearningShareDetailActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_commentView = Utils.findRequiredViewAsType(source, R.id.layout_commentView, "field 'layout_commentView'", CommentView.class);
  }

  @Override
  public void unbind() {
    LearningShareDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout_commentView = null;
  }
}
