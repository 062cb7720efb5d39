/*
 * Shows a medicine's usage details on top of a shared base screen and opens the medicine's article
 * in a web view. showActivity packs the medicine and save type into a bundle for the base class,
 * and submit saves through the base's saveData. The detail link fetches the article URL and cookie
 * once and caches them for later taps.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;

import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.patient.medicine.BaseMedicineUsageActivity;
import com.brabelor.library.utils.helper.MedicineDataHelper;

/**
 * describe:详细说明
 */
public class MedicineUsageActivity extends BaseMedicineUsageActivity {

  /**
   * Cached article URL and cookie; null until the first successful lookup.
   */
  private CheckArticleUrl mCheckArticleUrl;

  public static void showActivity(Activity activity, MedicineData medicineData, MedicineDataHelper.MedicineSaveType saveType) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("Key_Object", medicineData);
    bundle.putInt("Key_Params", saveType.getType());
    AGActivity.showActivityForResult(activity, MedicineUsageActivity.class, 1, "Key_Bundle", bundle);
  }

  @Override
  protected void setButtonView() {
  }

  @Override
  protected void submit() {
    saveData(true);
  }

  @Override
  protected void showDetailActivity() {
    if (mCheckArticleUrl != null) {
      WebViewActivity.showActivity(mContext, new WebViewParams(mCheckArticleUrl.getUrl(), "药品详情", null, mCheckArticleUrl.getCookie()));
      return;
    }
    // The lambda parameter shadows the field, so the field is set explicitly below. A null reply
    // leaves the cache empty and opens nothing.
    ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mMedicineData.getUrl(), new ProgressSubscriber<CheckArticleUrl>(mCheckArticleUrl -> {
      if (mCheckArticleUrl == null) {
        return;
      }
      this.mCheckArticleUrl = mCheckArticleUrl;
      WebViewActivity.showActivity(mContext, new WebViewParams(mCheckArticleUrl.getUrl(), "药品详情", null, mCheckArticleUrl.getCookie()));
    }, mContext));
  }
}
