/*
 * Binds the activity's view fields to the views with matching ids and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view, so the views are found
 * only once the layout is set. findRequiredViewAsType fetches each id and casts it to the field
 * type. It uses the quoted field description in its error when the view is missing or has the
 * wrong type. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.brabelor.library.ui.patient;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ImageRemarkActivity_ViewBinding implements Unbinder {
  private ImageRemarkActivity target;

  public ImageRemarkActivity_ViewBinding(ImageRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageRemarkActivity_ViewBinding(ImageRemarkActivity target, View source) {
    this.target = target;

    target.layout_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layout_viewpager'", ViewPager.class);
    target.mLayoutEtMsg = Utils.findRequiredViewAsType(source, R.id.layout_et_msg, "field 'mLayoutEtMsg'", EditText.class);
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", RelativeLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTvMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_viewpager = null;
    target.mLayoutEtMsg = null;
    target.mLayoutDelete = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvMsg = null;
  }
}
