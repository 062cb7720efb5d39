/*
 * Routes the base open helper's two detail requests to this app's activities. Each one starts its
 * screen from the given fragment through the Fragment overload of showActivity.
 */
package com.tw.sylero.ui.cases;

import android.support.v4.app.Fragment;

import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.sylero.ui.cases.ui.CaseMavinDetailActivity;
import com.brabelor.library.ui.found.cases.BaseCasesOpenHelper;

public class CasesOpenHelper extends BaseCasesOpenHelper {
    /**
     * Returns a new instance on every call, so no instance is shared between callers.
     */
    public static CasesOpenHelper getInstance(){
        return new CasesOpenHelper();
    }

    @Override
    public void showMavinActivity(Fragment fragment, long mavinID) {
        CaseMavinDetailActivity.showActivity(fragment,mavinID);
    }

    @Override
    public void showDemoActivity(Fragment fragment, long diseaseID) {
        CaseDemoDetailActivity.showActivity(fragment,diseaseID);
    }
}
