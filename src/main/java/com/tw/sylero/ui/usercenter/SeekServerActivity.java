/*
 * Shows the consultation packages a doctor offers and starts the purchase of one of them. Callers
 * open it for a result with request code 1. They pass the doctor's user number and, optionally, a
 * package to buy at once. initPageView reads these extras and builds two grid adapters. process
 * then fetches the doctor info and the package list. Each grid click, and the preselected package,
 * goes through createOrder, which checks the package and asks for confirmation before handing off
 * to OrderHelper. onActivityResult reloads the list or closes the page when result code 299 comes
 * back, and passes that code on to the caller.
 */
package com.tw.sylero.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能作用：咨询服务
 */
public class SeekServerActivity extends BaseActivity {

    /**
     * Package passed in by the caller for immediate purchase; it is null when the page is opened
     * only to browse. initListData swaps it for the matching freshly loaded entry, and
     * onActivityResult uses its presence to decide whether to close.
     */
    private ChatPackageRes mChatPackageRes;
    /**
     * Doctor's user number from the "Key_Params" extra; zero or a negative value closes the page
     * in initPageView.
     */
    private long mUserNumber;
    private QuickAdapter<ChatPackageRes> mSingleAdapter;
    private QuickAdapter<ChatPackageRes> mAllAdapter;
    private DoctorInfo mDoctorInfo;

    /**
     * Packs only the doctor number, so the two showActivity overloads that use it open the page in
     * browse mode.
     */
    public static Bundle setBundle(long doctorUserNum) {

        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", doctorUserNum);
        return bundle;
    }

    public static void showActivity(Activity context, long doctorUserNum) {

        AGActivity.showActivityForResult(context, SeekServerActivity.class, 1, "Key_Bundle",
                setBundle(doctorUserNum));
    }

    public static void showActivity(Fragment context, long doctorUserNum) {

        AGActivity.showActivityForResult(context, SeekServerActivity.class, 1, "Key_Bundle",
                setBundle(doctorUserNum));
    }

    /**
     * Also passes a package under "Key_Object", so once the list loads, the page opens the
     * purchase confirmation for it without a click.
     */
    public static void showActivity(Fragment context, long doctorUserNum, ChatPackageRes chatPackageRes) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", chatPackageRes);
        bundle.putLong("Key_Params", doctorUserNum);
        AGActivity.showActivityForResult(context, SeekServerActivity.class, 1, "Key_Bundle",
                bundle);
    }

    MyGridView mLayoutGridViewSingle;
    MyGridView mLayoutGridViewAll;
    TextView mLayoutTvTooltipTop;
    TextView mLayoutTvTooltipBottom;

    @Override
    protected int initPageLayoutID() {

        return R.layout.activity_seek_server;
    }

    @Override
    protected void initPageView() {

        super.initPageView();
        mChatPackageRes = (ChatPackageRes) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A missing extra defaults to 0 and is caught by the check below.
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // Returning here also skips building the adapters and click listeners.
        if (mUserNumber <= 0) {

            finishActivity();
            return;
        }
        mLayoutTvTooltipTop.setText("温馨提示：\n购买单项咨询，若超过24小时医生未答复将自动退款；图文语音服务有效期为24小时。");
        mLayoutTvTooltipBottom.setText("温馨提示：\n购买全包咨询后，可随时向医生咨询，不限制消息条数，若在购买的时间内医生始终未回复，则将自动退款。");
        mSingleAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_single_server) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {

                helper.setText(R.id.item_tv_title, item.getName());
                ImageView imgView = helper.getView(R.id.item_img);
                TextView textTitle = helper.getView(R.id.item_tv_title);
                textTitle.setTextColor(getResources().getColor(R.color.color_main_theme));
                // Packages the doctor has not opened are dimmed to 30% opacity and show a
                // placeholder instead of a price; their title keeps the theme colour set just
                // above.
                if (!item.isState()) {
                    //未开放
                    imgView.setAlpha(0.3F);
                    textTitle.setAlpha(0.3F);
                    helper.setText(R.id.item_tv_price, "待开放");
                } else {
                    imgView.setAlpha(1F);
                    textTitle.setAlpha(1F);
                    // With a message count, for example price 9.9 and count 10, the label reads
                    // "9.90元/10条/次"; without one it reads "9.90元/次".
                    if (item.getTxtCount() > 0) {
                        helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元/%d条/次", item.getPrice(), item.getTxtCount()));
                    } else {
                        helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元/次", item.getPrice()));
                    }
                    textTitle.setTextColor(item.isCanBuy() ? getResources().getColor(R.color.color_main_theme) : getResources().getColor(R.color.color_font_light_gray));
                }

                // The icon follows the package type and uses the grey variant when the user cannot
                // buy; types other than image-voice, phone and video get no icon set here.
                if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.ImageVoice.getType())) {
                    helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_pic_grey : R.mipmap.counseling_pic);
                } else if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.Phone.getType())) {
                    helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_phone_grey : R.mipmap.counseling_phone);
                } else if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.Video.getType())) {
                    helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_video_grey : R.mipmap.counseling_video);
                }


            }
        };
        mSingleAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewSingle.setAdapter(mSingleAdapter);
        mLayoutGridViewSingle.setOnItemClickListener((parent, view, position, id) -> {

            createOrder(mSingleAdapter.getItem(position));
        });

        mAllAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_single_server) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {

                // The icon comes from the expiry unit: for days only 1, 3 and 7 have icons, while
                // month, season and year each have one icon whatever the count.
                if (item.getExpireType().equalsIgnoreCase("天")) {

                    if (item.getExpire() == 1) {

                        helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_1day_grey : R.mipmap.counseling_1day);
                    } else if (item.getExpire() == 3) {

                        helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_3day_grey : R.mipmap.counseling_3day);
                    } else if (item.getExpire() == 7) {

                        helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_7day_grey : R.mipmap.counseling_7day);
                    }
                } else if (item.getExpireType().equalsIgnoreCase("月")) {

                    helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_1month_grey : R.mipmap.counseling_1month);
                } else if (item.getExpireType().equalsIgnoreCase("季")) {

                    helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_1season_grey : R.mipmap.counseling_1season);
                } else if (item.getExpireType().equalsIgnoreCase("年")) {

                    helper.setImageResource(R.id.item_img, !item.isCanBuy() ? R.mipmap.counseling_1year_grey : R.mipmap.counseling_1year);
                }
                // The title joins count and unit, so an expire of 3 with unit 天 reads "3天".
                helper.setText(R.id.item_tv_title, String.format(Locale.CHINA, "%d%s", item.getExpire(), item.getExpireType()));
                ImageView imgView = helper.getView(R.id.item_img);
                TextView textTitle = helper.getView(R.id.item_tv_title);
                textTitle.setTextColor(getResources().getColor(R.color.color_main_theme));
                if (!item.isState()) {
                    //未开放
                    imgView.setAlpha(0.3F);
                    textTitle.setAlpha(0.3F);
                    helper.setText(R.id.item_tv_price, "待开放");
                } else {
                    imgView.setAlpha(1F);
                    textTitle.setAlpha(1F);
                    helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元", item.getPrice()));
                    textTitle.setTextColor(item.isCanBuy() ? getResources().getColor(R.color.color_main_theme) : getResources().getColor(R.color.color_font_light_gray));
                }
            }
        };
        mAllAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewAll.setAdapter(mAllAdapter);
        mLayoutGridViewAll.setOnItemClickListener((parent, view, position, id) -> {

            createOrder(mAllAdapter.getItem(position));
        });

    }

    @Override
    protected void initPageViewListener() {

        super.initPageViewListener();

        // The help page opens only when the system settings, their URL info and the charge help
        // URL are all present; otherwise the tap does nothing.
        mNormalTitleView.setRightTextClick(view -> {
            SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
            if (systemSettingInfo == null || systemSettingInfo.getUrlInfo() == null || TextUtils.isEmpty(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl())) {
                return;
            }
            WebViewActivity.showActivity(this, new WebViewParams(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl(), "帮助"));
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        super.process(savedInstanceState);
        // Both requests start together; the package list does not wait for the doctor info.
        initDoctorData();
        initListData();
    }

    private void initDoctorData() {
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mUserNumber), new ProgressSubscriber<DoctorInfo>(result -> {
            mDoctorInfo = result;
        }));
    }

    /**
     * 获取医生支持咨询列表
     */
    private void initListData() {


        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(mUserNumber, new ProgressSubscriber<ClinicsChatPackageRes>(result -> {

            if (result == null) {
                return;
            }
            // The single-item grid always gets exactly three entries, in text, voice, video order,
            // taken as they are from the response.
            List<ChatPackageRes> list = new ArrayList<>();
            list.add(result.getText());
            list.add(result.getVoice());
            list.add(result.getVideo());
            mSingleAdapter.clear();
            mSingleAdapter.addAll(list);

            mAllAdapter.clear();
            mAllAdapter.addAll(result.getDayList());

            if (mChatPackageRes != null) {
                //用于自动执行支付
                for (ChatPackageRes item : list) {
                    if (item.getName().equals(mChatPackageRes.getName())) {
                        mChatPackageRes = item;
                        break;
                    }
                }
                createOrder(mChatPackageRes);
            }
        }, message -> toast(message), this));
    }

    @Override
    public void setOnDoubleClickListener(View view) {

        super.setOnDoubleClickListener(view);
    }

    private void createOrder(ChatPackageRes item) {

        // Closed packages, and packages the user cannot buy yet, are rejected with a toast before
        // any dialog appears.
        if (!item.isState()) {
            toast(String.format("医生尚未开放%s服务", item.getName()));
            return;
        }

        if (!item.isCanBuy()) {
            toast("请先使用完您当前已购买的服务");
            return;
        }
        // Names containing 全包 are prefixed with the package type, so the dialog says which
        // all-inclusive package is meant.
        String title = !item.getName().contains("全包") ? item.getName() : item.getPackageType() + item.getName();

        //确认框标题
        String name = String.format("是否购买%s服务", title);
        // The default content is just title and price, for example "title：30.00元". It is kept for
        // package types containing 全包; other types get the per-message or per-time suffix, as in
        // the grid.
        String content = String.format(Locale.CHINA, "%s：%.2f元%s", title, item.getPrice(), "");
        if (!item.getPackageType().contains("全包")) {

            if (item.getTxtCount() > 0)
                content = String.format(Locale.CHINA, "%s：%.2f元/%d条/次", title, item.getPrice(), item.getTxtCount());
            else
                content = String.format(Locale.CHINA, "%s：%.2f元/次", title, item.getPrice());
        }

        DialogHelper.getInstance().showConfirmDialog(mContext, name, content, getString(R.string.str_ok),
                getString(R.string.str_cancel), getResources().getColor(R.color.color_main_theme), new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {

                        // Only the OK button creates the order, passing this activity, the item
                        // and the doctor number; cancel does nothing.
                        OrderHelper.getInstance().createOrder(SeekServerActivity.this, item, mUserNumber);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 299 is handled; other results are ignored.
        if (resultCode == 299) {
            //重新下载套餐列表并刷新
            if (mChatPackageRes != null) {
                setResult(resultCode);
                finishActivity();
                return;
            }
            // In browse mode the list is reloaded so the canBuy flags refresh, and the code is
            // still set as this page's result for the caller.
            initListData();
            setResult(resultCode);
        }

    }
}
