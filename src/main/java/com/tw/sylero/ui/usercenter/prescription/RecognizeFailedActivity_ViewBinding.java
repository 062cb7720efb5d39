/*
 * Binds the single empty-data view of RecognizeFailedActivity. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. The lookup
 * fails at bind time if the view is missing or of another type, and unbind clears the field and
 * throws on a second call.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class RecognizeFailedActivity_ViewBinding implements Unbinder {
    private RecognizeFailedActivity target;

    public RecognizeFailedActivity_ViewBinding(RecognizeFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecognizeFailedActivity_ViewBinding(RecognizeFailedActivity target, View source) {
        this.target = target;
        target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    }

    @Override
    public void unbind() {
        RecognizeFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLayoutNullDataView = null;
    }
}
