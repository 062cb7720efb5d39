/*
 * Lets the user choose a department in two steps and returns it to the caller. showActivity passes
 * an order type, and initData sends it to the server to load top-level scopes into the left list.
 * Selecting a left row highlights it and fills the right grid with that row's children, each with
 * its online count. Tapping a right cell returns that child under "Key_Object" with result code
 * 118 and closes the screen. After loading, the first left row is selected automatically.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.GridView;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.LicensedScopeReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

public class ChoiceDoctorDepartmentActivity extends BaseActivity {


  ListView mLayoutListView;
  GridView mLayoutGridView;

  private QuickAdapter<LicensedScopeRes> mLeftAdater;
  private QuickAdapter<LicensedScopeRes> mRightAdapter;
  /**
   * Currently selected left row, compared by ID rather than by reference so the highlight survives
   * list refills.
   */
  private LicensedScopeRes mLeftChecked;
  /**
   * May be null when the caller passed no order type; it is sent to the server unchanged.
   */
  private String mOrderType;

  public static void showActivity(Activity activity, int requestCode, String orderType) {
    Bundle params = new Bundle();
    params.putString("Key_1", orderType);
    AGActivity.showActivityForResult(activity, ChoiceDoctorDepartmentActivity.class, requestCode, "Key_Bundle", params);
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_choice_doctor_department;
  }

  @Override
  protected void initPageView() {
    super.initPageView();
    mOrderType = BundleHelper.getBundleString(getIntent(), "Key_1");
    mLeftAdater = new QuickAdapter<LicensedScopeRes>(mContext, R.layout.item_online_doctor_left) {
      @Override
      protected void convert(BaseAdapterHelper helper, LicensedScopeRes item) {
        helper.setText(R.id.item_textView, item.getName());
        // Every row is reset to white background and black text first, because recycled views may
        // still carry the highlight of another row.
        helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.color_white));
        helper.setTextColor(R.id.item_textView, mContext.getResources().getColor(R.color.color_black));
        // Only the row whose ID matches the selection gets theme background with white text.
        if (mLeftChecked != null && mLeftChecked.getID() == item.getID()) {
          helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.color_main_theme));
          helper.setTextColor(R.id.item_textView, mContext.getResources().getColor(R.color.color_white));
        }
      }
    };
    mLeftAdater.setiAutoView(ViewAdapterHelper.getIAutoView());
    mLayoutListView.setAdapter(mLeftAdater);
    // The listener reads mRightAdapter when a click happens, which is after the adapter is
    // assigned below.
    mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
      LicensedScopeRes item = mLeftAdater.getItem(position);
      // Tapping the already selected row does nothing, which avoids clearing and refilling the
      // grid.
      if (mLeftChecked != null && item.getID() == mLeftChecked.getID()) return;
      mLeftChecked = item;
      // Redraws the left list so the old highlight is removed and the new one applied.
      mLeftAdater.notifyDataSetChanged();
      mRightAdapter.clear();
      // Children may be null, and in that case the right grid stays empty.
      if (mLeftChecked.getChildren() != null)
        mRightAdapter.addAll(mLeftChecked.getChildren());
    });
    mRightAdapter = new QuickAdapter<LicensedScopeRes>(mContext, R.layout.item_online_doctor_right) {
      @Override
      protected void convert(BaseAdapterHelper helper, final LicensedScopeRes item) {
        helper.setText(R.id.item_tv_title, item.getName());
        // Online count is shown as an integer in green using HTML font markup.
        helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format("在线：<font color='#46c01b'>%d</font>", item.getOnlineCount())));
      }
    };
    mRightAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
    mLayoutGridView.setAdapter(mRightAdapter);
    mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
      LicensedScopeRes item = mRightAdapter.getItem(position);
      Intent intent = new Intent();
      intent.putExtra("Key_Object", item);
      // The caller must check for result code 118 and read the item under "Key_Object"; the back
      // key does not set this result.
      setResult(118, intent);
      backActivity();
    });
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
    initData();
  }

  private void initData() {
    LicensedScopeReq request = new LicensedScopeReq();
    request.setOrderType(mOrderType);
    ServiceFactory.getInstance().getPrescriptionHttp().getLicensedScopeList(request, new ProgressSubscriber<>(list -> {
      // An empty or null result leaves both lists unchanged and selects nothing.
      if (list == null || list.size() == 0) return;
      mLeftAdater.clear();
      mLeftAdater.addAll(list);
      // Calls the left click handler directly for position 0, so the first scope is selected and
      // its children shown; the handler only uses the position, so null views are accepted.
      mLayoutListView.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }, mContext));
  }
}
