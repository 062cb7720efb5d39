/*
 * Binds the herbal package dialog's views by id into its package-visible fields and clears them
 * again on unbind. The one-argument constructor uses the dialog window's decor view as the search
 * root, so it can only run after the dialog's content view is set. Each lookup fails with an error
 * naming the field if the id is missing or has another view type.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class HerbalPackageDialog_ViewBinding implements Unbinder {
	private HerbalPackageDialog target;

	public HerbalPackageDialog_ViewBinding(HerbalPackageDialog target) {
		// The decor view is the window's top-level view, so ids anywhere in the set content view
		// are found.
		this(target, target.getWindow().getDecorView());
	}

	public HerbalPackageDialog_ViewBinding(HerbalPackageDialog target, View source) {
		this.target = target;

		// findRequiredViewAsType finds the view by id and casts it to the given class; the quoted
		// text names the field in its error message.
		target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", RoundTextView.class);
		target.mLayoutImgDel = Utils.findRequiredViewAsType(source, R.id.layout_img_del, "field 'mLayoutImgDel'", ImageView.class);
		target.mLayoutTvCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'mLayoutTvCount'", TextView.class);
		target.mLayoutTvCountMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_msg, "field 'mLayoutTvCountMsg'", TextView.class);
		target.mLayoutTvUsage = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage, "field 'mLayoutTvUsage'", TextView.class);
		target.mLayoutTvUsageMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_usage_msg, "field 'mLayoutTvUsageMsg'", TextView.class);
		target.mLayoutTvCountMsgTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_count_msg_tip, "field 'mLayoutTvCountMsgTip'", TextView.class);
	}

	@Override
	public void unbind() {
		HerbalPackageDialog target = this.target;
		// A second unbind throws instead of silently doing nothing, because target was cleared by
		// the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropping the reference before nulling the fields lets this binder no longer hold the
		// dialog.
		this.target = null;

		target.mLayoutTvTitle = null;
		target.mLayoutImgDel = null;
		target.mLayoutTvCount = null;
		target.mLayoutTvCountMsg = null;
		target.mLayoutTvUsage = null;
		target.mLayoutTvUsageMsg = null;
		target.mLayoutTvCountMsgTip = null;
	}
}
