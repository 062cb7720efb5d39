/*
 * Binds the quantity dialog's nine views by id into its package-visible fields and nulls them on
 * unbind. The one-argument constructor searches from the dialog window's decor view, so the
 * content view has to be set first. Every lookup is required: a missing id or a view of another
 * type fails with a message naming the field.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class UpdateCountDialog_ViewBinding implements Unbinder {
	private UpdateCountDialog target;

	public UpdateCountDialog_ViewBinding(UpdateCountDialog target) {
		// The decor view is the window root, so it contains every view of the set content view.
		this(target, target.getWindow().getDecorView());
	}

	public UpdateCountDialog_ViewBinding(UpdateCountDialog target, View source) {
		this.target = target;

		// Each lookup casts to the declared class, so the layout's view types must match these
		// fields.
		target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
		target.mItemTvSub = Utils.findRequiredViewAsType(source, R.id.item_tv_sub, "field 'mItemTvSub'", ImageView.class);
		target.mLayoutEtCount = Utils.findRequiredViewAsType(source, R.id.layout_et_count, "field 'mLayoutEtCount'", EditText.class);
		target.mItemTvAdd = Utils.findRequiredViewAsType(source, R.id.item_tv_add, "field 'mItemTvAdd'", ImageView.class);
		// These four views are bound here even though the dialog's own code never reads them.
		target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
		target.mLayoutTvLine = Utils.findRequiredViewAsType(source, R.id.layout_tv_line, "field 'mLayoutTvLine'", TextView.class);
		target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
		target.mLayoutBottomLine = Utils.findRequiredViewAsType(source, R.id.layout_bottom_line, "field 'mLayoutBottomLine'", TextView.class);
		target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
	}

	@Override
	public void unbind() {
		UpdateCountDialog target = this.target;
		// A repeated unbind throws because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference first ends this binder's hold on the dialog before the fields are
		// nulled.
		this.target = null;

		target.mLayoutTvTitle = null;
		target.mItemTvSub = null;
		target.mLayoutEtCount = null;
		target.mItemTvAdd = null;
		target.mLayoutEdit = null;
		target.mLayoutTvLine = null;
		target.mLayoutTvCancel = null;
		target.mLayoutBottomLine = null;
		target.mLayoutTvOk = null;
	}
}
