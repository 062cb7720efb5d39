/*
 * Shows a paged, pull-to-refresh list of treatment image-and-text notes for one doctor, one tab of
 * the treatment record screen. newInstance stores the doctor number in the arguments, and
 * initPageView reads it back while it sets up the list, padding, empty view and row adapter. The
 * first time the page is visible it registers for EventBus and loads the first page.
 * requestListData then sends the doctor number and current pager to the server and hands the
 * result to loadDataList. Delete and update events reload from the first page, so edits made
 * elsewhere show up here.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.DiagnosisNoteEvent;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊疗图文记录
 */
public class InquiryRecordImageTextFragment extends BaseListRefreshFragment<DiagnosisNoteListRes, ListView> {

  PullToRefreshListView mLayoutListview;
  NormalNullDataView mLayoutNullDataView;
  /**
   * Doctor whose notes are listed; 0 when the arguments carry no value.
   */
  private long mDoctorUserNumber;

  public static InquiryRecordImageTextFragment newInstance(long doctorUserNumber) {
    Bundle params = new Bundle();
    // Must use the same key that initPageView reads, or the fragment silently falls back to doctor
    // 0.
    params.putLong("Key_Params", doctorUserNumber);
    InquiryRecordImageTextFragment f = new InquiryRecordImageTextFragment();
    f.setArguments(params);
    return f;
  }

  @Override
  protected int initPageLayoutId() {
    return R.layout.fragment_pullrefresh_listview;
  }

  @Override
  protected void initPageView(View mRootView) {
    super.initPageView(mRootView);
    // Arguments are set before the fragment is attached, so they are available here; a missing key
    // yields 0.
    mDoctorUserNumber = BundleHelper.getBundleLong(getArguments(), "Key_Params", 0);
    setPullRefreshView(mLayoutListview, mLayoutNullDataView);
    initListView(1, 20);
    // AutoUtils scales 12 in proportion to the screen width, and the result is used as equal
    // padding on both sides of the list.
    int dp12= AutoUtils.getPercentWidthSize(12);
    setListViewPadding(dp12, dp12);
    mLayoutNullDataView.setNullDataTitle("暂无诊疗图文记录");
    mAdapter = new QuickAdapter<DiagnosisNoteListRes>(mContext, R.layout.item_inquiry_record_image_text) {

      @Override
      protected void convert(BaseAdapterHelper helper, final DiagnosisNoteListRes item) {
        // Creation date is reformatted to minute precision, for example a stored date shows as
        // "2019-05-03 14:07" style text.
        helper.setText(R.id.item_tv_date, String.format("%s", DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm")));
        RoundTextView state = (RoundTextView) helper.getView(R.id.item_tv_state);
        state.setText("诊疗图文");
        // Badge text and stroke share one application-wide colour so every row's badge looks the
        // same.
        state.setTextColor(BaseApplication.getInstance().color_inquiry_tw);
        state.getDelegate().setStrokeColor(BaseApplication.getInstance().color_inquiry_tw);
        // Edit opens the edit screen with this row's note; the list refreshes when that screen
        // posts an update or delete event.
        helper.setOnClickListener(R.id.item_img_edit, v -> {
          EditInquiryImageTextActivity.showActivity(mContext, item);
        });
        // Only the first attached image is shown as the row thumbnail.
        helper.setImageUrl(R.id.item_img, ((ImageRemarkReq) item.getImages().get(0)).getUrl());
        // TextUtils.isEmpty treats both null and "" as empty, so such notes show the "暂未添加"
        // placeholder in grey-styled HTML.
        helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format("备注说明 <font color='666666'>%s</font>", TextUtils.isEmpty(item.getTreatmentInstructions()) ? "暂未添加" : item.getTreatmentInstructions())));
        helper.setOnClickListener(R.id.item_img, v -> {
          // The viewer gets a one-element list holding the thumbnail URL, opened at index 0.
          List<String> imgs = new ArrayList<>();
          imgs.add(((ImageRemarkReq) item.getImages().get(0)).getUrl());
          ShowBigImageActivity.showActivity(mContext, v, new ShowImageParams(imgs, 0));
        });
      }
    };
    setListViewAdapter(mAdapter, false, null);
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
  }

  @Override
  public void onPageFirstVisible() {
    super.onPageFirstVisible();
    // EventBus throws if the same subscriber registers twice, so the check keeps repeated
    // first-visible calls harmless.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    loadFirstData();
  }

  @Override
  public void requestListData() {
    DiagnosisNoteListReq request = new DiagnosisNoteListReq();
    request.setUserNumber(mDoctorUserNumber);
    // The pager comes from the base list fragment, so the same method serves both the first page
    // and later pages.
    request.setPager(getDataPager());
    ServiceFactory.getInstance().getRxPattientHttp().getDiagnosisNoteList(request, new ProgressSubscriber<>(list -> {
      // Success results go back to the base class, which appends or replaces rows depending on the
      // current page.
      loadDataList(list);
    }, getErrorListener(), null));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(DiagnosisNoteEvent.DiagnosisNoteDelEvent event) {
    // Runs on the main thread because it touches the list; a deleted note is dropped by reloading
    // from page one.
    loadFirstData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(DiagnosisNoteEvent.DiagnosisNoteUpdateEvent event) {
    loadFirstData();
  }
}
