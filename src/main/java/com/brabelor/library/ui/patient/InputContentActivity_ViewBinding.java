/*
 * Binds the seven view fields of InputContentActivity to their layout ids and sets them back to
 * null on unbind. The one-argument constructor looks the views up under the window's decor view;
 * the two-argument form accepts any root view. findRequiredViewAsType fetches each id and casts it
 * to the field's declared type. It names the quoted field in its error when a view is absent or of
 * the wrong type, so a layout change that drops one of these ids fails at bind time. unbind drops
 * the target first, so a second call throws IllegalStateException instead of running again.
 */
package com.brabelor.library.ui.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public class InputContentActivity_ViewBinding implements Unbinder {
  private InputContentActivity target;

  public InputContentActivity_ViewBinding(InputContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputContentActivity_ViewBinding(InputContentActivity target, View source) {
    this.target = target;

    target.mLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.layout_et_content, "field 'mLayoutEtContent'", EditText.class);
    target.mLayoutTvClear = Utils.findRequiredViewAsType(source, R.id.layout_tv_clear, "field 'mLayoutTvClear'", TextView.class);
    target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
    target.mLayoutTvQuickInput = Utils.findRequiredViewAsType(source, R.id.layout_tv_quick_input, "field 'mLayoutTvQuickInput'", TextView.class);
    target.mLayoutTagFlow = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'", TagFlowLayout.class);
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    InputContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutEtContent = null;
    target.mLayoutTvClear = null;
    target.mLayoutTvCount = null;
    target.mLayoutTvQuickInput = null;
    target.mLayoutTagFlow = null;
    target.mLayoutEdit = null;
    target.mLayoutScrollView = null;
  }
}
