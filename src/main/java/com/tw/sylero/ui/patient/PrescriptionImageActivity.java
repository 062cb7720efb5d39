/*
 * Shows a record's electronic prescription or recommended-medicine images on top of a shared base
 * viewer. It shows either a purchase prompt or a print/share action. initPageView reads the
 * UserHealthy from the launching bundle. When medicine is hidden and the order is unsubmitted or
 * submitted, a tooltip with a store button appears; otherwise a title-bar print button shares the
 * current image. The store button either starts a quick purchase or asks the server for delivery
 * app details.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyReq;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyRes;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.patient.BasePrescriptionImageActivity;
import com.brabelor.library.widgets.dialog.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:电子处方
 */
public class PrescriptionImageActivity extends BasePrescriptionImageActivity {
  protected UserHealthy mUserHealthy;

  public static void showActivity(Activity activity, UserHealthy userHealthy) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("Key_Object", userHealthy);
    AGActivity.showActivityForResult(activity, PrescriptionImageActivity.class, 1, "Key_Bundle", bundle);
  }

  @Override
  protected void initPageView() {
    super.initPageView();
    // The record is required: a missing parcel aborts setup with a data-error exception.
    mUserHealthy = (UserHealthy) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
    if (mUserHealthy == null) {
      throw new NullPointerException(getString(R.string.str_data_error));
    }
    // The title reads 推荐用药 only for that order type and 电子处方 otherwise; getOrderType() must not be
    // null.
    setTitleCount(mUserHealthy.getOrderType().equals("推荐用药") ? "推荐用药" : "电子处方", mUserHealthy
        .getMedicinePrescriptionImages());
    // A missing order state counts as 未提交, as in the click handler below.
    if (mUserHealthy.isMedicineHide() && (TextUtils.isEmpty(mUserHealthy.getOrderState()) || "未提交"
        .equals(mUserHealthy.getOrderState()) || "已提交".equals(mUserHealthy.getOrderState()))) {
      mLayoutTooltip.setVisibility(View.VISIBLE);
      // An empty state or 未提交 leads to matching nearby stores, while 已提交 leads to viewing delivery
      // status.
      if (TextUtils.isEmpty(mUserHealthy.getOrderState()) || mUserHealthy.getOrderState().equals("未提交")) {
        mLayoutTvTooltip.setText("为了您的用药安全，请匹配附近通过认证的药店购买");
        mLayoutTvGetStores.setText("匹配附近药店");
      } else if (mUserHealthy.getOrderState().equals("已提交")) {
        mLayoutTvTooltip.setText("您的订单已提交，请耐心等待产品配送");
        mLayoutTvGetStores.setText("查看配送情况");
      }
      mLayoutTvGetStores.setOnClickListener(mDoubleClickListener);
    } else {
      mNormalTitleView.setRightText("打印", view -> {
        List<String> urlList = mUserHealthy.getMedicinePrescriptionImages();
        AppShare appShare = new AppShare();
        // The image on the viewer's current page is shared, so the page index and the URL list
        // must line up.
        appShare.setImage(urlList.get(mLayoutViewPager.getCurrentItem()));
        // Saving the image and sending it to WeChat are the two actions offered.
        List<BottomShareDialog.BottomShareInfo> items = new ArrayList<>();
        items.add(BottomShareDialog.getSaveImage());
        items.add(BottomShareDialog.getSendWeiXin());
        BottomShareDialog dialog = new BottomShareDialog(mContext, items);
        dialog.show();
        dialog.setAppShare(appShare);
        dialog.setBottomShareCreate(new BottomShareDialog.BottomShareCreate(null, 0L, urlList.get
            (mLayoutViewPager.getCurrentItem())));
        dialog.setTitleVisible(View.GONE);
      });
    }
  }

  @Override
  public void setOnDoubleClickListener(View view) {
    super.setOnDoubleClickListener(view);
    // Only the store button is handled here. Order states other than empty, 未提交 and 已提交 do
    // nothing.
    if (view.getId() == R.id.layout_tv_get_stores) {
      String orderState = mUserHealthy.getOrderState();
      if (TextUtils.isEmpty(orderState) || orderState.equals("未提交")) {
        QuickBuyMedicineActivity.showActivity(this, mUserHealthy.getOrderID(), mUserHealthy.getID());
      } else if (orderState.equals("已提交")) {
        drugStoreBuy();
      }
    }
  }

  private void drugStoreBuy() {
    DrugStoreBuyReq drugStoreBuyReq = new DrugStoreBuyReq();
    // Without purchase info, the request carries id 0.
    drugStoreBuyReq.setID(mUserHealthy.getDrugStoreBuyInfo() == null ? 0 : mUserHealthy
        .getDrugStoreBuyInfo().getID());
    ServiceFactory.getInstance().getRxCLinicsHttp().drugStoreBuy(drugStoreBuyReq, new ProgressSubscriber<DrugStoreBuyRes>(res -> {
      // On success, the returned app name and URL, plus the drug store's name, are handed to
      // ViewController.showDrugApp. getDrugStore() must not be null here.
      ViewController.showDrugApp(this, res.getAPPName(), res.getURL(), mUserHealthy.getDrugStore().getName());
    }, mContext));
  }
}
