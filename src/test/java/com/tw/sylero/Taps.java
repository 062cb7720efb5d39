package com.tw.sylero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.tw.sylero.ui.index.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** Taps as a user makes them: past the screens' double-tap guard, on a text, on the 我的 tab. */
public final class Taps {

    private Taps() {
    }

    /** Taps the first visible view under the root whose text is the one given. */
    public static void tapText(View root, String text) {
        View found = Screens.withText(root, text);
        if (found == null)
            throw new AssertionError("no view shows " + text + " in\n" + Screens.text(root));
        Screens.tapAgain(found);
    }

    /** The root view of the dialog shown last. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null)
            throw new AssertionError("no dialog shown");
        return dialog.getWindow().getDecorView();
    }

    /** Shows the 我的 tab and taps its row of the id given. */
    public static void tapMineRow(MainActivity main, int rowId) {
        Screens.tapAgain(Screens.mine(main).findViewById(rowId));
    }

    /** Finishes the callee's result back into the caller, as Android does when the callee closes. */
    public static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }
}
