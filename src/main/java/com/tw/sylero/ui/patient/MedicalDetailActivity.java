/*
 * Shows a prescription's detail page on top of BaseMedicalDetailActivity, whose shared
 * mUserHealthy record drives every view here. initPageView adjusts the inherited layout and
 * inflates the bottom buy button. setAdapterView builds the medicine list, with an optional
 * herbal-package row. setDepartmentView fills the doctor header, sets the button from the order
 * state and may close the page or open a supplementary form. Button clicks and the form's result
 * come back through setOnDoubleClickListener and onActivityResult. setDepartmentView and the click
 * handler both depend on item_img_buy, which only initPageView assigns.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.NoShadowButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.inquiry_form.EditSupplyInquiryActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.DrugStoreBuyReq;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.ui.patient.BaseMedicalDetailActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.HerbalPackageDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

public class MedicalDetailActivity extends BaseMedicalDetailActivity {

    NoShadowButton item_img_buy;

    /**
     * Opens the page for a result with request code 1, passing the request in a bundle built by
     * the base class's setBundle under "Key_Bundle".
     */
    public static void showActivity(Activity activity, MedicineDetailReq detailReq) {
        AGActivity.showActivityForResult(activity, MedicalDetailActivity.class, 1, "Key_Bundle", setBundle(detailReq));
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mLayoutTooltipRecommend.setBackgroundColor(Color.parseColor("#D9F9CE"));
        mLayoutImgTipRecommend.setImageResource(R.mipmap.list_sub_close_blue);

        layout_diagnose_result.setVisibility(View.GONE);

        mLayoutDrugshopContent.setVisibility(View.GONE);

        mLayoutTvState.setVisibility(View.VISIBLE);

        mLayoutRecommendDrugshop.setLeftTitle("附近药店");
        mLayoutTvDrugshopTooltip.setVisibility(View.VISIBLE);

        // The layout resource must be set before inflate(), and a ViewStub can be inflated only
        // once, so this must run once per activity.
        mLayoutViewStub.setLayoutResource(R.layout.layout_medical_detail_buttons);
        View mButtonView = mLayoutViewStub.inflate();
        item_img_buy = mButtonView.findViewById(R.id.item_img_buy);

        // The text size is given in raw pixels but scaled to the screen width by AutoUtils, so it
        // keeps the same proportion on every device.
        item_img_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(20));
        // The id check in setOnDoubleClickListener matches this button, so that is where its
        // clicks are handled.
        item_img_buy.setOnClickListener(mDoubleClickListener);
        item_img_buy.setBackgroundResource(R.color.color_main_theme);
        item_img_buy.setText("匹配附近药店");

        // Only the placeholder row with ID -99 reacts to a tap. It opens the herbal package
        // breakdown, and taps on ordinary medicine rows do nothing.
        item_listview_medicine.setOnItemClickListener((parent, view, position, id) -> {
            MedicineInfo mi = mMedicineInfoAdapter.getItem(position);
            if (mi.getMedicineID() == -99) {
                new HerbalPackageDialog(mContext, mUserHealthy.getHerbalMedicine()).show();
            }
        });
    }

    /**
     * 设置药方
     */
    @Override
    protected void setAdapterView(List<MedicineInfo> data) {
        // When the medicines are hidden, the tooltip is shown and the short adapter is used.
        // Otherwise the full adapter renders each item.
        if (mUserHealthy.isMedicineHide()) {
            mLayoutTvTooltip.setVisibility(View.VISIBLE);
            mLayoutTvTooltip.setText("*系统为您匹配的药房均经过严格审核，为了确保您的用药安全，建议您选择系统所匹配的附近药房购买。购买后即可查看完整清单。");
            setSimpleAdapter();
        } else {
            setWholeAdapter();
        }
        // The adapter is created fresh in either branch above, so it can only be configured and
        // attached after that choice.
        mMedicineInfoAdapter.setiAutoView(iAutoView);
        item_listview_medicine.setAdapter(mMedicineInfoAdapter);
        // The herbal placeholder is added before the real data, so it is always row 0. For
        // example, a herbal package plus 3 medicines gives 4 rows with the package first.
        if (mUserHealthy.getHerbalMedicine() != null) {
            MedicineInfo mi = new MedicineInfo();
            mi.setMedicineID(-99);
            mMedicineInfoAdapter.add(mi);
        }
        mMedicineInfoAdapter.addAll(data);
    }

    private void setWholeAdapter() {
        // drugRes is worked out once, when the adapter is built, from the herbal info list, or
        // from null when there is no herbal medicine. It is then reused for every row.
        int drugRes = AppHelper.getDrugHerbsRes(mUserHealthy.getHerbalMedicine() == null ? null : mUserHealthy.getHerbalMedicine().getHerbalMedicineInfo());

        mMedicineInfoAdapter = new QuickAdapter<MedicineInfo>(mContext, R.layout.item_medicine_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineInfo item) {
                ViewAdapterHelper.setMedicineInfoAdapter(helper, item, mUserHealthy.getHerbalMedicine(), drugRes);
            }
        };
    }

    private void setSimpleAdapter() {
        // A row with ID -99 is filled from mUserHealthy's herbal medicine rather than from the
        // item. This is sound because setAdapterView adds that row only when the herbal medicine
        // is non-null.
        mMedicineInfoAdapter = new QuickAdapter<MedicineInfo>(mContext, R.layout.item_medicine_new2) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineInfo item) {
                if (item.getMedicineID() == -99) {
                    // For example, 5 herbs give the title "草药包" followed by "(包含5种草药)" in grey.
                    // Html.fromHtml renders the font tag, and Locale.CHINA fixes how the digits
                    // are formatted.
                    helper.setText(R.id.item_tv_title, Html.fromHtml(String.format(Locale.CHINA, "草药包 <font color='#999999'>(包含%d种草药)</font>", mUserHealthy.getHerbalMedicine().getHerbalMedicineInfo().size())));

                    helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d", mUserHealthy.getHerbalMedicine().getDrugsNumber()));
                    String dataArray = ViewAdapterHelper.getMedicineDataArray(mUserHealthy.getHerbalMedicine());

                    helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format("用法用量：%s", dataArray)));
                } else {
                    helper.setText(R.id.item_tv_title, item.getName());
                    helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "x%d", item.getQuantity()));
                    String dataArray = ViewAdapterHelper.getMedicineDataArray(item);

                    helper.setText(R.id.item_tv_msg, "用法用量：" + dataArray);
                }
            }
        };
    }

    @Override
    public void setDepartmentView() {
        List<String> medicinePrescriptionImages = mUserHealthy.getMedicinePrescriptionImages();
        // The prescription image icon appears only when images are not marked hidden and the list
        // has at least one entry.
        if (!mUserHealthy.isPrescriptionImageHide() && medicinePrescriptionImages != null && medicinePrescriptionImages.size() > 0) {
            mNormalTitleView.setRightImage(R.mipmap.electronic_prescription_check_w, view -> PrescriptionImageActivity.showActivity(mContext, mUserHealthy));
        }

        if (mUserHealthy.getDoctor() != null) {
            // The doctor's profile is fetched asynchronously from the local cache or the server,
            // so the header fills in only when the callback runs.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mUserHealthy.getDoctor().getUserNumber(), getItem -> {
                ImageHelper.setHeadImage(getItem.getHeadPortrait(), layout_tv_time_department.getLayoutImgIcon());

                // 医生名，换行后显示 职称 | 执业范围
                String showName = AppHelper.getShowName(getItem);
                // The <br/> puts the professional title and licensed scope on a second line under
                // the doctor's name, which is shown in black.
                String showStr = String.format("<font color='#000000'>%s</font><br/> %s | %s", showName, StringUtils.SafeString(mUserHealthy.getDoctor().getProfessionalTitles()), StringUtils.SafeString(mUserHealthy.getDoctor().getLicensedScope()));

                TextView mTextView = layout_tv_time_department.getRightTitleTextView();
                mTextView.setSingleLine(false);
                // setLineSpacing(8, 1) adds 8 pixels between lines and keeps the normal
                // multiplier. The root height is then raised to a scaled 64 so both lines fit.
                mTextView.setLineSpacing(8, 1);

                mTextView.setText(Html.fromHtml(showStr));
                layout_tv_time_department.setRightRootHeight(AutoUtils.getPercentWidthSize(64));
            });
        }

        // The button depends on the state. "未提交" hides it for source "诊所问诊" and otherwise shows
        // "匹配附近药店". "已提交" shows a blue "查看配送情况". "已完成" hides it for "诊所问诊" and otherwise shows
        // "再次购买". Any other state keeps the button as initPageView set it.
        if (!TextUtils.isEmpty(mUserHealthy.getOrderState())) {
            if (mUserHealthy.getOrderState().equals("未提交")) {
                if (mUserHealthy.getSourceType().equals("诊所问诊")) {
                    item_img_buy.setVisibility(View.GONE);
                } else {
                    item_img_buy.setVisibility(View.VISIBLE);
                    item_img_buy.setBackgroundResource(R.color.color_main_theme);
                    item_img_buy.setText("匹配附近药店");
                }
            } else if (mUserHealthy.getOrderState().equals("已提交")) {
                item_img_buy.setVisibility(View.VISIBLE);
                item_img_buy.setBackgroundColor(Color.parseColor("#5e9eee"));
                item_img_buy.setText("查看配送情况");
            } else if (mUserHealthy.getOrderState().equals("已完成")) {
                if (mUserHealthy.getSourceType().equals("诊所问诊")) {
                    item_img_buy.setVisibility(View.GONE);
                } else {
                    item_img_buy.setVisibility(View.VISIBLE);
                    item_img_buy.setBackgroundResource(R.color.color_main_theme);
                    item_img_buy.setText("再次购买");
                }
            }
        }

        // 审方中或已作废时提示后关闭页面
        if ("审方中".equals(mUserHealthy.getOrderState())) {
            DialogHelper.getInstance().showConfirmDialog(mContext, "为了您的用药安全，该药方需平台执业药师审核，药师正在加速审核中，审核后您将收到相关的用药提示，感谢您的理解！", "", "我知道了", "", getResources().getColor(R.color.color_font_dark_gray), false, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    finishActivity();
                }

                @Override
                public void onCancelClick() {
                }
            });
        } else if ("已作废".equals(mUserHealthy.getOrderState())) {
            DialogHelper.getInstance().showConfirmDialog(mContext, "很抱歉的通知您，由于处方匹配不到对应的药房，本方已作废，您可以联系医生再次开方。", "", "我知道了", "", getResources().getColor(R.color.color_font_dark_gray), false, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    finishActivity();
                }

                @Override
                public void onCancelClick() {
                }
            });
        } else if (mUserHealthy.getBindData() != null && mUserHealthy.getBindData().isNeedSupplyInquiryInfo()) {
            // Request code 2 brings the result back to onActivityResult, which either reloads the
            // page or closes it.
            EditSupplyInquiryActivity.showActivity(mContext, 2, mUserHealthy.getID());
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // super runs first, so base-class click handling still happens even when there is no
        // record yet.
        if (mUserHealthy == null) return;
        if (v.getId() == R.id.item_img_buy) {
            String mStateString = mUserHealthy.getOrderState();
            // Dispatch works like this. An empty state or "未提交" opens QuickBuyMedicineActivity.
            // "已提交" calls drugStoreBuy. "已完成" also opens QuickBuyMedicineActivity. Any other state
            // does nothing.
            if (!TextUtils.isEmpty(mStateString) && !mStateString.equals("未提交")) {
                if (mStateString.equals("已提交")) {
                    drugStoreBuy();
                } else if (mStateString.equals("已完成")) {
                    QuickBuyMedicineActivity.showActivity(this, mUserHealthy.getOrderID(), mUserHealthy.getID());
                }
            } else {
                QuickBuyMedicineActivity.showActivity(this, mUserHealthy.getOrderID(), mUserHealthy.getID());
            }
        }
    }

    /**
     * This empty override means the page sets up no quick-buy view of its own.
     */
    @Override
    public void setQuickBuyView() {
    }

    private void drugStoreBuy() {
        DrugStoreBuyReq req = new DrugStoreBuyReq();
        // When there is no drugstore buy info, the request is sent with ID 0.
        req.setID(mUserHealthy.getDrugStoreBuyInfo() == null ? 0 : mUserHealthy.getDrugStoreBuyInfo().getID());
        // On success, the response's app name and URL are passed on together with the record's
        // drugstore name to open the pharmacy app.
        ServiceFactory.getInstance().getRxCLinicsHttp().drugStoreBuy(req,
                new ProgressSubscriber<>(res -> ViewController.showDrugApp(MedicalDetailActivity.this, res.getAPPName(), res.getURL(), mUserHealthy.getDrugStore().getName()), mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the supplementary inquiry form, is handled here. Result 118 reloads
        // the data through initData, and any other result, including a cancel, closes this page.
        if (requestCode == 2) {
            if (resultCode == 118) {
                initData();
            } else {
                finishActivity();
            }
        }
    }
}
