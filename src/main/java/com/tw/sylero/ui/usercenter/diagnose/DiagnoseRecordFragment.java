/*
 * Defines one tab of the consultation-record list. newInstance stores the state filter in the
 * fragment arguments under "Key_Params". The base fragment then calls back here to fill each order
 * row through OrderHelper and to open the avatar view for an order's user.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import android.os.Bundle;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.tw.sylero.utils.helper.OrderHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.ui.usercenter.orders.BaseDiagnoseRecordFragment;

public class DiagnoseRecordFragment extends BaseDiagnoseRecordFragment {

    public static DiagnoseRecordFragment newInstance(String state) {
        DiagnoseRecordFragment fragment = new DiagnoseRecordFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments bundle, which Android keeps when it re-creates the fragment.
        bundle.putString("Key_Params", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setAdapterHelper(BaseAdapterHelper helper, ChatPackageOrderRes item) {
        OrderHelper.getInstance().setOrderViewData(getContext(), helper, item);
    }

    @Override
    public void showInfoActivity(ChatPackageOrderRes chatPackageOrderRes) {
        // Passes only the order's user number, with null for the other two parameters.
        ViewController.showMessageAvatarClick(mContext, chatPackageOrderRes.getUserNumber(), null, null);
    }
}
