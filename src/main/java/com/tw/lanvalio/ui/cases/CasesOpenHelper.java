/*
 * Plugs this app's case detail screens into the library's base case-opening helper, opening expert
 * and demo cases from a fragment by ID; getInstance creates a fresh object on every call, so
 * nothing is shared between callers.
 */
package com.tw.lanvalio.ui.cases;

import android.support.v4.app.Fragment;

import com.tw.lanvalio.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.lanvalio.ui.cases.ui.CaseMavinDetailActivity;
import com.brabelor.library.ui.found.cases.BaseCasesOpenHelper;

public class CasesOpenHelper extends BaseCasesOpenHelper {

    public static CasesOpenHelper getInstance() {
        return new CasesOpenHelper();
    }

    @Override
    public void showMavinActivity(Fragment fragment, long ID) {
        CaseMavinDetailActivity.showActivity(fragment, ID);
    }

    @Override
    public void showDemoActivity(Fragment fragment, long ID) {
        CaseDemoDetailActivity.showActivity(fragment, ID);
    }
}
