/*
 * Shows the page images of one prescription in a swipeable pager and refreshes them from the
 * server. showActivity stores the prescription ID, initPageView reads and checks it, and process
 * triggers the first initServerData. On success, initServerData keeps the response, builds the
 * pages in loadImage, sets a print/share title action, and opens a pay web dialog when a pay URL
 * is present. Completing payment closes three earlier screens and loads again. Lifecycle methods
 * register this activity with EventBus, reload or pause the pay dialog, and unregister on destroy.
 * Change events for the same prescription trigger a reload.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.image.ImageUtils;
import com.ag.common.other.AGActivity;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.PrescriptionDetailRes;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

public class PrescriptionDetailActivity extends BaseActivity {
    protected ViewPager mLayoutViewPager;
    private long ID;
    GuidePageAdapter pageAdapter = null;
    private PrescriptionDetailRes mDetailRes;
    PrescriptionPayWebDialog mPayWebDialog;

    /**
     * Uses request code 1 and puts the ID under "Key_Params" inside the "Key_Bundle" extra, the
     * same key initPageView reads.
     */
    public static void showActivity(Activity activity, long ID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", ID);
        AGActivity.showActivityForResult(activity, PrescriptionDetailActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_prescription_detail2;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // A missing extra yields 0, which the check below rejects by throwing a
        // NullPointerException that carries the parameter-error text.
        ID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);

        if (ID <= 0) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initServerData();
    }

    private void initServerData() {
        IDReq req = new IDReq();
        req.setID(ID);
        // ProgressSubscriber receives the success callback, the error callback and the context, in
        // that order.
        ServiceFactory.getInstance().getPrescriptionHttp().getPrescription(req,
                new ProgressSubscriber<>(res -> {
                    // A null response is treated as a parameter error and closes the screen.
                    if (res == null) {
                        toast(getString(R.string.str_param_error));
                        finishActivity();
                        return;
                    }
                    mDetailRes = res;
                    loadImage();
                    // Clears the right title action (empty text, no-op click) so that a reload
                    // whose result is not shareable does not keep an earlier print button.
                    mNormalTitleView.setRightText("", view -> {

                    });
                    // Printing needs both the share flag and a non-empty URL list. Pages built
                    // only from the Base64 list never get this action.
                    if (mDetailRes.isCanShare() && mDetailRes.getPrescriptionImg() != null
                            && !mDetailRes.getPrescriptionImg().isEmpty()) {
                        mNormalTitleView.setRightText("打印", view -> {
                            AppShare appShare = new AppShare();
                            // Shares the URL of the page on screen. This branch only runs when
                            // loadImage built its pages from this same URL list in the same order,
                            // so page index 1 maps to the second URL.
                            appShare.setImage(mDetailRes.getPrescriptionImg().get(mLayoutViewPager.getCurrentItem()));
                            List<BottomShareDialog.BottomShareInfo> mDataList = new ArrayList<>();
                            mDataList.add(BottomShareDialog.getSaveImage());
                            mDataList.add(BottomShareDialog.getSendWeiXin());
                            BottomShareDialog bottomShareDialog = new BottomShareDialog(mContext, mDataList);
                            bottomShareDialog.show();
                            bottomShareDialog.setAppShare(appShare);
                            bottomShareDialog.setBottomShareCreate(new BottomShareDialog.BottomShareCreate(null, 0,appShare.getImage()));
                        });
                    }
                    // Every successful load that carries a pay URL creates and shows a new dialog.
                    if (!TextUtils.isEmpty(mDetailRes.getPayUrl())) {
                        mPayWebDialog = new PrescriptionPayWebDialog(mContext);
                        mPayWebDialog.show(mDetailRes.getPayUrl());
                        // After payment, closes the doctor, patient-choice and patient-input
                        // screens, then reloads so the detail reflects the new state.
                        mPayWebDialog.setOnPayWebListener(() -> {
                            ActivityHelper.getInstance().finishActivity(VisitDoctorInfoActivity.class);
                            ActivityHelper.getInstance().finishActivity(ChoiceVisitPatientActivity.class);
                            ActivityHelper.getInstance().finishActivity(PatientInfoInputActivity.class);
                            initServerData();
                        });
                    }
                }, error -> {
                    toast(error);
                    // Posts a change event with this ID before closing, so subscribers interested
                    // in that ID are told.
                    EventBus.getDefault().post(new PrescriptionEvent.PrescriptionDetailEvent(ID));
                    finishActivity();
                }, mContext));

    }

    /**
     * Prefers the URL list and falls back to the Base64 list only when the URL list is null or
     * empty. When both are empty, the pager gets an adapter with no pages.
     */
    private void loadImage() {
        List<View> views = new ArrayList<>();
        if (mDetailRes.getPrescriptionImg() != null && mDetailRes.getPrescriptionImg().size() > 0) {
            for (int i = 0; i < mDetailRes.getPrescriptionImg().size(); i++) {
                String url = mDetailRes.getPrescriptionImg().get(i);
                PhotoView view = new PhotoView(this);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageHelper.loadBigImage2(mContext, url, view);
                views.add(view);
            }
        } else if (mDetailRes.getPrescriptionImgBase64() != null && mDetailRes.getPrescriptionImgBase64().size() > 0) {
            for (int i = 0; i < mDetailRes.getPrescriptionImgBase64().size(); i++) {
                String url = mDetailRes.getPrescriptionImgBase64().get(i);
                PhotoView view = new PhotoView(this);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setImageBitmap(ImageUtils.stringtoBitmap(url));
                views.add(view);
            }
        }
        // A new adapter replaces the old one on every load, so a reload shows the latest images.
        pageAdapter = new GuidePageAdapter(views);
        mLayoutViewPager.setAdapter(pageAdapter);
        // Removing old listeners stops repeated loads from stacking duplicate title updaters.
        mLayoutViewPager.clearOnPageChangeListeners();
        mLayoutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based. For example, selecting position 0 of 3 pages shows
                // "(1/3)".
                mNormalTitleView.setTitleName(String.format(Locale.CHINA, "处方详情（%d/%d）", position + 1, pageAdapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A single page (or none) keeps the plain title. With several pages the counter starts at
        // 1, for example "(1/4)".
        mNormalTitleView.setTitleName("处方详情");
        if (views.size() > 1) {
            mNormalTitleView.setTitleName(String.format(Locale.CHINA, "处方详情（%d/%d）", 1, pageAdapter.getCount()));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs repeatedly, and EventBus throws when the same subscriber registers twice,
        // so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pay dialog reloads on resume and pauses on stop, keeping its page in step with the
        // activity's visibility.
        if (mPayWebDialog != null) {
            mPayWebDialog.reload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPayWebDialog != null) {
            mPayWebDialog.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处方变更，刷新当前处方详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prescriptionDetailEvent(PrescriptionEvent.PrescriptionDetailEvent event) {
        // Ignores events with a non-positive ID, events arriving before the first successful load,
        // and events for a different prescription.
        if (event != null && event.mOrderID > 0) {
            if (mDetailRes == null || event.mOrderID != mDetailRes.getID()) return;
            initServerData();
        }
    }
}
