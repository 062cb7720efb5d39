/*
 * Butterknife binder for LearningShareAddActivity: the constructor looks up the five views of the
 * layout and assigns them to the activity's fields, and unbind clears them again. It must be
 * created after the layout is set, because every lookup starts from the given root view.
 */
package com.brabelor.library.ui.found.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.PhotoGridView;

public class LearningShareAddActivity_ViewBinding implements Unbinder {
  private LearningShareAddActivity target;

  public LearningShareAddActivity_ViewBinding(LearningShareAddActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public LearningShareAddActivity_ViewBinding(LearningShareAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.layout_et_content = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'layout_et_content'", EditText.class);
    target.layout_gridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'layout_gridView'", PhotoGridView.class);
    target.layout_share_to = Utils.findRequiredViewAsType(source, R.id.layout_share_to, "field 'layout_share_to'", LinearLayout.class);
    target.layout_img_share = Utils.findRequiredViewAsType(source, R.id.layout_img_share, "field 'layout_img_share'", ImageView.class);
    target.layout_tv_share_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_share_title, "field 'layout_tv_share_title'", TextView.class);
  }

  @Override
  public void unbind() {
    LearningShareAddActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_et_content = null;
    target.layout_gridView = null;
    target.layout_share_to = null;
    target.layout_img_share = null;
    target.layout_tv_share_title = null;
  }
}
