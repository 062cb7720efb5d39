/*
 * Butter Knife binding for UserCodeActivity that fills mLayoutImgCode from the source view and
 * clears it on unbind.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class UserCodeActivity_ViewBinding implements Unbinder {
  private UserCodeActivity target;

  public UserCodeActivity_ViewBinding(UserCodeActivity target) {
    // Uses the window's decor view as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  public UserCodeActivity_ViewBinding(UserCodeActivity target, View source) {
    this.target = target;

    // Throws when layout_img_code is missing or is not an ImageView.
    target.mLayoutImgCode = Utils.findRequiredViewAsType(source, R.id.layout_img_code, "field 'mLayoutImgCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCodeActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutImgCode = null;
  }
}
