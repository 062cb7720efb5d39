/*
 * Displays the medical detail of one order: it reads a request with a positive ID from the
 * launching intent, fetches the record through the medicine service and fills the shared detail
 * layout from the result. setDataView sets the date, remark title, handwritten prescription
 * images, order state and its colour, drug store and medicine section, then hands the medicine
 * list, quick-buy area and department row to subclasses through three abstract hooks. The image
 * grid is configured once in initPageView and refilled on each load. A refresh event on the
 * EventBus re-runs the same fetch, so every field update has to tolerate being applied again to an
 * already filled page.
 */
package com.brabelor.library.ui.patient;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.enums.ConditionDiagnoseType;
import com.brabelor.library.model.eventbus.MedicalEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.VoiceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：基类
 */
public abstract class BaseMedicalDetailActivity extends BaseActivity {


    protected ListView item_listview_medicine;
    protected VoiceView item_record_diagnose_result;
    protected TextView item_tv_content_diagnose_result;

    protected ScrollView layout_scrollView;
    protected NormalTextImageRightView layout_tv_time_department;
    protected RelativeLayout layout_diagnose_result;
    protected RelativeLayout layout_medicines;
    protected TextView layout_tv_recipel_no;
    protected ViewStub mLayoutViewStub;

    /**
     * 推荐购药站点
     */
    protected NormalTextImageRightView mLayoutRecommendDrugshop;

    protected TextView mLayoutTvDrugshop;
    protected TextView mLayoutTvDrugshopTooltip;
    protected LinearLayout mLayoutDrugshopContent;
    protected TextView mLayoutTvState;
    protected TextView item_tv_icon_title_diagnose_result;
    protected TextView mLayoutTvTooltip;
    protected RelativeLayout mLayoutHandImages;
    protected GridView mLayoutGridView;
    protected TextView mLayoutTvTooltipRecommend;
    protected ImageView mLayoutImgTipRecommend;
    protected RelativeLayout mLayoutTooltipRecommend;
    protected MedicineDetailReq mMedicineDetailReq;

    protected QuickAdapter<ImageRemarkReq> mImageAdapter;
    protected QuickAdapter<MedicineInfo> mMedicineInfoAdapter;

    protected UserHealthy mUserHealthy;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medical_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The key must match the one written by setBundle; without a request, or with an ID of 0
        // or less, the page closes and setup stops here.
        mMedicineDetailReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Params", this.getClass());
        if(mMedicineDetailReq == null || mMedicineDetailReq.getID() <= 0){
            finishActivity();
            return;
        }
        mNormalTitleView.setTitleName(getString(R.string.str_medical_detail));
        AGViewUtil.disableAutoScrollToBottom(layout_scrollView);
        initImageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        /**
         * 点击推荐购药站点tip
         */
        mLayoutImgTipRecommend.setOnClickListener((view) -> {
            // Hiding is only for the current data; setDataView shows the tooltip again on any
            // later load that has herbal medicine.
            mLayoutTooltipRecommend.setVisibility(View.GONE);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Data is requested only after the views and listeners above are set up, because the
        // response writes straight into them.
        initData();
    }


    /**
     * Builds the extras a caller puts on the intent that opens a subclass of this page;
     * initPageView reads the request back under the same key.
     */
    public static Bundle setBundle(MedicineDetailReq queryParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", queryParam);
        return bundle;
    }

    protected void initData(){
        // The ProgressSubscriber hands the response to setDataView; this same call runs again for
        // each refresh event.
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineDetail(mMedicineDetailReq, new ProgressSubscriber<>(healthy -> {
            setDataView(healthy);
        }, this));
    }

    protected void initImageView() {
        // Each grid cell shows one image by URL and hides the cell's state label, which this page
        // does not use.
        mImageAdapter = new QuickAdapter<ImageRemarkReq>(mContext, R.layout.item_inquiry_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
                helper.setImageUrl(R.id.item_img, item.getUrl());
                helper.setVisible(R.id.item_tv_state, false);
            }
        };

        int width = ScreenUtils.dip2px(mContext, 60);
        /**
         * 根据屏幕 横着显示4个 计算item的高度
         */
        int itemHeight = ScreenUtils.getItemHeight(mContext, width, 4, 1, 1);
        // Forces every cell to a square of itemHeight by itemHeight pixels, overriding the item
        // layout's own size.
        mImageAdapter.setiAutoView((views) -> {
            views.getLayoutParams().width = itemHeight;
            views.getLayoutParams().height = itemHeight;
        });
        mLayoutGridView.setAdapter(mImageAdapter);
        // Collects every image URL in adapter order so that the clicked position i points at the
        // same image in the full-screen viewer's list.
        mLayoutGridView.setOnItemClickListener((adapterView, view, i, l) -> {
            List<String> list = new ArrayList<>();
            for (int i1 = 0; i1 < mImageAdapter.getCount(); i1++) {
                list.add(mImageAdapter.getItem(i1).getUrl());
            }
            ShowImageParams mShowImageParams = new ShowImageParams();
            mShowImageParams.setShowList(list);
            mShowImageParams.setCurrentPosition(i);
            ShowBigImageActivity.showActivity(mContext,view, mShowImageParams);
        });
    }

    protected void setDataView(UserHealthy healthy) {
        // A null response leaves the page exactly as the previous load left it.
        if (healthy == null) {
            return;
        }
        this.mUserHealthy = healthy;
        layout_tv_time_department.setVisibility(View.VISIBLE);
        // The recommendation tooltip is shown only when the record has herbal medicine.
        mLayoutTooltipRecommend.setVisibility(mUserHealthy.getHerbalMedicine() != null ? View.VISIBLE : View.GONE);
        layout_tv_time_department.setRightValue(DateUtil.formatDateString(mUserHealthy.getCreateDate(), "yyyy-MM-dd"));
        String type = StringUtils.SafeString(mUserHealthy.getOrderType());
        // The remark title depends on whether the order type contains the prescription word: for
        // example "处方单" gives "处方备注", while an empty or other type gives "推荐备注".
        item_tv_icon_title_diagnose_result.setText(type.contains("处方") ? "处方备注" : "推荐备注");

        /**
         * 手写处方图片列表
         */
        mLayoutHandImages.setVisibility(View.GONE);
        // The section is hidden first so that a reload without images hides one shown earlier; it
        // is shown only for a non-empty list.
        if (mUserHealthy.getHandWrittenPrescriptionImages() != null && mUserHealthy.getHandWrittenPrescriptionImages().size() > 0) {
            mLayoutHandImages.setVisibility(View.VISIBLE);
            // Clearing before addAll stops a refresh from appending the same images twice.
            mImageAdapter.clear();
            mImageAdapter.addAll(mUserHealthy.getHandWrittenPrescriptionImages());
            // With three images the title reads "手写处方图片（3）"; Locale.CHINA fixes how the count is
            // formatted.
            mTvHandTitle.setText(String.format(Locale.CHINA, "手写处方图片（%d）", mUserHealthy.getHandWrittenPrescriptionImages().size()));
        }
        /**
         * 购药站点状态
         */
        mLayoutRecommendDrugshop.setRightValue(mUserHealthy.getOrderState());
        mLayoutTvState.setText(mUserHealthy.getOrderState());
        /**
         * 未提交	        审方中	已提交	        已完成	        已作废
         * #FF3F3E	    #FFA42F	#5E9EEE	    #008000	       #999999
         */

        if (!TextUtils.isEmpty(mUserHealthy.getOrderState())) {
            // The state must equal one of the five strings exactly; any other value leaves both
            // views with the colour they already had, including one set by an earlier load.
            String color = null;
            String state = mUserHealthy.getOrderState();
            if (state.equals("未提交")) {
                color = "#FF3F3E";
            } else if (state.equals("已提交")) {
                color = "#5E9EEE";
            } else if (state.equals("已完成")) {
                color = "#008000";
            } else if (state.equals("审方中")) {
                color = "#FFA42F";
            } else if (state.equals("已作废")) {
                color = "#999999";
            }
            // 未知状态不设置颜色
            if (color != null) {
                int textColor = Color.parseColor(color);
                mLayoutRecommendDrugshop.setRightTextColor(textColor);
                mLayoutTvState.setTextColor(textColor);
            }
        }

        /**
         * 购药站点
         */
        if (mUserHealthy.getDrugStore() != null) {
            // Without a drug store the name view keeps its current text.
            mLayoutTvDrugshop.setText(mUserHealthy.getDrugStore().getName());
        }

        layout_medicines.setVisibility(View.GONE);
        // The section appears when herbal medicine exists or the medicine list is non-empty, so
        // setAdapterView may receive a null or empty list when only herbal medicine is present.
        if (mUserHealthy.getHerbalMedicine() != null
                || (mUserHealthy.getMedicine() != null && mUserHealthy.getMedicine().size() > 0)) {
            layout_medicines.setVisibility(View.VISIBLE);
            //原处方号控件
            layout_tv_recipel_no.setVisibility(View.GONE);
            //快速购药
            setQuickBuyView();
            /**
             * 处方药品信息
             */
            setAdapterView(mUserHealthy.getMedicine());

        }
        // Runs on every non-null response, whether or not the medicine section is shown.
        setDepartmentView();
    }


    private void setConditionView(List<ClinicsOrderResult> results) {
        if (results == null || results.size() == 0) {
            return;
        }
        for (ClinicsOrderResult result : results) {
            String remarkType = result.getContentType();
            String remark = result.getContent().getWord();
            if (remarkType.equals(ConditionDiagnoseType.DiagnoseInfo.getType())) {
                if (!TextUtils.isEmpty(result.getContent().getAudio()) && result.getContent().getAudioTime() > 0) {
                    item_record_diagnose_result.setVisibility(View.VISIBLE);
                    item_record_diagnose_result.initVoiceView(result.getContent().getAudio(), result.getContent().getAudioTime());
                }
                if (!TextUtils.isEmpty(remark)) {
                    item_tv_content_diagnose_result.setText(remark);
                }
            }

        }
    }

    /**
     * Subclasses fill the department part of the page here; it is the last step of setDataView.
     */
    public abstract void setDepartmentView();

    /**
     * 快速购药推荐
     */
    public abstract void setQuickBuyView();

    /**
     * 药品信息
     */
    protected abstract void setAdapterView(List<MedicineInfo> infos);

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume runs on every return to the page, the check prevents a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps refresh events arriving while the page is paused or
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到刷新事件后重新加载页面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicalEvent.MedicalRefreshEvent event) {
        // The main-thread mode makes the reload's view updates run on the UI thread.
        initData();
    }

    /**
     * Package-private so the binding class in this package can assign it; setDataView writes the
     * image count into it.
     */
    TextView mTvHandTitle;
}
