/*
 * Binds the layout's layout_null_data_view to RecognizeFailedActivity's mLayoutNullDataView field,
 * failing if it is absent, and clears the field on unbind.
 */
package com.brabelor.library.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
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
        // A repeated unbind throws, since the first call has already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutNullDataView = null;
    }
}
