/*
 * Finds the payment dialog's WebView and root layout by id and stores them in its fields; unbind
 * clears them.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tw.sylero.R;

public class PrescriptionPayWebDialog_ViewBinding implements Unbinder {
    private PrescriptionPayWebDialog target;

    public PrescriptionPayWebDialog_ViewBinding(PrescriptionPayWebDialog target) {
        // Without an explicit view, the search runs over the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PrescriptionPayWebDialog_ViewBinding(PrescriptionPayWebDialog target, View source) {
        this.target = target;

        target.mDialogWebview = Utils.findRequiredViewAsType(source, R.id.dialog_webview, "field 'mDialogWebview'", BridgeWebView.class);
        target.mLayoutViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_root, "field 'mLayoutViewRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PrescriptionPayWebDialog target = this.target;
        // Unbinding works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogWebview = null;
        target.mLayoutViewRoot = null;
    }
}
