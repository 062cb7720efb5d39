/*
 * Binds the recyclerView field of a LearningShareListActivity to the SuperRecyclerView with that
 * id, searching from the window's decor view by default. unbind sets the field back to null and
 * throws IllegalStateException on a second call.
 */
package com.brabelor.library.ui.found.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class LearningShareListActivity_ViewBinding implements Unbinder {
  private LearningShareListActivity target;

  public LearningShareListActivity_ViewBinding(LearningShareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearningShareListActivity_ViewBinding(LearningShareListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    LearningShareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
