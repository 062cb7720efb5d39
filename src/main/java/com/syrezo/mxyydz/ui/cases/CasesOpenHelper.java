/*
 * Routes case-screen navigation from a fragment to this app's detail activities, overriding the
 * base helper's expert and case openers and inheriting the rest, such as the audio opener.
 */
package com.syrezo.mxyydz.ui.cases;

import android.support.v4.app.Fragment;

import com.syrezo.mxyydz.ui.cases.ui.CaseDemoDetailActivity;
import com.syrezo.mxyydz.ui.cases.ui.CaseMavinDetailActivity;
import com.brabelor.library.ui.found.cases.BaseCasesOpenHelper;

public class CasesOpenHelper extends BaseCasesOpenHelper {

    /**
     * Builds a fresh helper on every call; no instance is cached.
     */
    public static CasesOpenHelper getInstance(){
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
