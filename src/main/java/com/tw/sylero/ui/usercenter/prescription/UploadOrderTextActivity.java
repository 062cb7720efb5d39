/*
 * Takes an order number typed by the user and checks it with the prescription service. On success
 * it opens PrescriptionOrderDetailActivity with the returned UserHealthy and a
 * CommitPrescriptionReq built from the patient ID and the order number. The scan-code link opens
 * ScanOrderCodeActivity with the same patient ID instead. That ID comes from the bundle built in
 * showActivity.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.customview.NoShadowButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CheckOrderReq;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;

/**
 * Describe:输入订单编号
 */
public class UploadOrderTextActivity extends BaseActivity {

  @BindView(R.id.layout_et_content)
  EditText       mLayoutEtContent;
  @BindView(R.id.layout_btn_next)
  NoShadowButton mLayoutBtnNext;
  @BindView(R.id.layout_tv_scancode)
  TextView       mLayoutTvScancode;

  /**
   * Read from the launch bundle in initPageView. It is 0 when no ID was supplied.
   */
  private long mPatientID;

  public static void showActivity(Activity activity, long patientID) {
    Bundle bundle = new Bundle();
    bundle.putLong("Key_Params", patientID);
    AGActivity.showActivityForResult(activity, UploadOrderTextActivity.class, 1, "Key_Bundle", bundle);
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_upload_order_text;
  }

  @Override
  protected void initPageView() {
    super.initPageView();

    mPatientID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
    mLayoutBtnNext.setOnClickListener(mDoubleClickListener);
    mLayoutTvScancode.setOnClickListener(mDoubleClickListener);
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
  }

  @Override
  public void setOnDoubleClickListener(View v) {
    super.setOnDoubleClickListener(v);
    int id = v.getId();
    if (id == R.id.layout_btn_next) {
      // Leading and trailing spaces are trimmed, so input made only of spaces counts as empty and
      // gets the toast.
      String orderCode = mLayoutEtContent.getText().toString().trim();
      if (TextUtils.isEmpty(orderCode)) {
        toast("请输入医随身订单编号");
        return;
      }

      CheckOrderReq orderReq = new CheckOrderReq();
      orderReq.setDrugStoreOrderID(orderCode);
      ServiceFactory.getInstance().getPrescriptionHttp().checkOrder(orderReq, new ProgressSubscriber<UserHealthy>(result -> {
        // A null result is treated as a wrong order number: a toast is shown and no page opens.
        if(result == null) {
          toast("订单编号有误");
          return;
        }
        // This typed-number path sets order type 1, while UploadPrescriptionActivity sets 2 for
        // its image path.
        CommitPrescriptionReq params = new CommitPrescriptionReq();
        params.setDrugStorePatientID(mPatientID);
        params.setOrderType(1);
        params.setDrugStoreOrderID(orderCode);
        // orderCode is the trimmed text captured before the check, not whatever the field holds
        // when the response arrives.
        PrescriptionOrderDetailActivity.showActivity(mContext, result, params);
      }, mContext));
    } else if (id == R.id.layout_tv_scancode) {
      ScanOrderCodeActivity.showActivity(mContext, mPatientID);
    }
  }
}
