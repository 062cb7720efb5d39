/*
 * Lets a user choose and buy a consultation package for one user number, which arrives in the
 * launch bundle along with an optional preselected package. Processing fetches the doctor info and
 * the package list together; the list fills one grid with per-use packages and another with
 * time-based packages. Taps on either grid, and a preselected package once the list loads, all go
 * through createOrder, which refuses packages that cannot be bought and otherwise asks for
 * confirmation before handing the order to OrderHelper. When a later screen returns result code
 * 299, the page either passes it back and closes (preselected package) or reloads the list and
 * reports the same code.
 */
package com.syrezo.mxyydz.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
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
 * 描    述：选择服务
 */
public class SeekServerActivity extends BaseActivity {

    /**
     * Grid of time-based packages, filled from the response's day list.
     */
    @BindView(R.id.layout_gridView_all)
    MyGridView mLayoutGridViewAll;
    /**
     * Grid of the three per-use packages, in text, voice, video order.
     */
    @BindView(R.id.layout_gridView_single)
    MyGridView mLayoutGridViewSingle;
    @BindView(R.id.layout_tv_tooltip_bottom)
    TextView mLayoutTvTooltipBottom;
    @BindView(R.id.layout_tv_tooltip_top)
    TextView mLayoutTvTooltipTop;
    /**
     * 用户编号
     */
    private long mUserNumber;
    /**
     * 医生信息
     */
    private DoctorInfo mDoctorInfo;
    /**
     * 单个列表适配器
     */
    private QuickAdapter<ChatPackageRes> mSingleAdapter;
    /**
     * 全部列表适配器
     */
    private QuickAdapter<ChatPackageRes> mAllAdapter;
    /**
     * 传入的服务套餐，数据加载后直接下单
     */
    private ChatPackageRes mChatPackageRes;

    /**
     * 设置数据Bundle
     * {@link #mUserNumber }
     */
    public static Bundle setBundle(long userNumber) {
        // The user number goes under "Key_Params", the key initPageView reads back with a default
        // of 0.
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    /**
     * 显示该界面
     * {@link #mUserNumber}
     */
    public static void showActivity(Activity activity, long userNumber) {
        // Every launcher uses request code 1, so the caller's onActivityResult receives whatever
        // result code this page sets.
        AGActivity.showActivityForResult(activity, SeekServerActivity.class, 1,
                "Key_Bundle", setBundle(userNumber));
    }

    /**
     * 显示该界面
     * {@link #mUserNumber}
     */
    public static void showActivity(Fragment activity, long userNumber) {
        AGActivity.showActivityForResult(activity, SeekServerActivity.class, 1,
                "Key_Bundle", setBundle(userNumber));
    }

    /**
     * 显示该界面
     * {@link #mUserNumber}
     */
    public static void showActivity(Fragment activity, long userNumber, ChatPackageRes item) {
        // Unlike setBundle, this also stores the package under "Key_Object"; a non-null package is
        // offered for ordering as soon as the list loads, and a 299 result then closes the page.
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", item);
        bundle.putLong("Key_Params", userNumber);
        AGActivity.showActivityForResult(activity, SeekServerActivity.class, 1,
                "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_seek_server;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Read before the user-number check; stays null for the two launchers that pass only a
        // user number.
        mChatPackageRes = (ChatPackageRes) BundleHelper.getBundleParcelable(getIntent(),
                "Key_Object", getClass());
        mUserNumber = BundleHelper.getBundleLong(getIntent(),
                "Key_Params", 0);
        // A missing or non-positive user number closes the page and skips all remaining view
        // setup.
        if(mUserNumber <= 0) {
            finishActivity();
            return;
        }
        mLayoutTvTooltipTop.setText("温馨提示：\n购买单项咨询，若超过24小时医生未答复将自动退款。");
        mLayoutTvTooltipBottom.setText("温馨提示：\n购买全包咨询后，可随时向医生咨询，不限制消息条数，若在购买的时间内医生始终未回复，则将自动退款。");
        // Per-use cells: the price has two decimals and a per-use suffix, so 9.9 shows as
        // "9.90元/次". The icon is chosen by a case-insensitive match of the package type against
        // the ImageVoice, Phone and Video types, using the grey variant when the package cannot be
        // bought; any other type sets no icon.
        mSingleAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_single_server) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {
                helper.setText(R.id.item_tv_title, item.getName());
                helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元/次", item.getPrice()));
                if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.ImageVoice.getType())) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_pic : R.mipmap.counseling_pic_grey);
                } else if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.Phone.getType())) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_phone : R.mipmap.counseling_phone_grey);
                } else if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.Video.getType())) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_video : R.mipmap.counseling_video_grey);
                }
                ImageView img = helper.getView(R.id.item_img);
                // Both branches set both colours so a reused cell never keeps the previous item's
                // colours; grey text marks a package that cannot be bought.
                if (!item.isCanBuy()) {
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_font_thin_gray));
                    helper.setTextColor(R.id.item_tv_price, getResources().getColor(R.color.color_font_thin_gray));
                } else {
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_main_theme));
                    helper.setTextColor(R.id.item_tv_price, getResources().getColor(R.color.color_font_light_gray));
                }
            }
        };
        mSingleAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewSingle.setAdapter(mSingleAdapter);
        // Taps go straight to createOrder, which rejects packages that cannot be bought.
        mLayoutGridViewSingle.setOnItemClickListener((parent, view, position, id) -> {
            ChatPackageRes item = mSingleAdapter.getItem(position);
            createOrder(item);
        });
        // Time-based cells reuse the per-use layout. Day packages have icons only for 1, 3 and 7
        // days, while month, season and year packages each use a single icon whatever the count.
        // The title joins count and unit, so expire 3 with type 天 gives "3天", and the price has no
        // per-use suffix.
        mAllAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_single_server) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {
                if (item.getExpireType().equalsIgnoreCase("天")) {
                    if (item.getExpire() == 1) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1day:R.mipmap.counseling_1day_grey);
                    } else if (item.getExpire() == 3) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_3day:R.mipmap.counseling_3day_grey);
                    } else if (item.getExpire() == 7) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_7day:R.mipmap.counseling_7day_grey);
                    }
                } else if (item.getExpireType().equalsIgnoreCase("月")) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1month:R.mipmap.counseling_1month_grey);
                } else if (item.getExpireType().equalsIgnoreCase("季")) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1season:R.mipmap.counseling_1season_grey);
                } else if (item.getExpireType().equalsIgnoreCase("年")) {
                    helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1year:R.mipmap.counseling_1year_grey);
                }
                helper.setText(R.id.item_tv_title, String.format(Locale.CHINA, "%d%s", item.getExpire(), item.getExpireType()));
                helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元", item.getPrice()));
                // Same greying rule as the per-use grid, applied on every bind for reused cells.
                if (!item.isCanBuy()) {
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_font_thin_gray));
                    helper.setTextColor(R.id.item_tv_price, getResources().getColor(R.color.color_font_thin_gray));
                } else {
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_main_theme));
                    helper.setTextColor(R.id.item_tv_price, getResources().getColor(R.color.color_font_light_gray));
                }
            }
        };
        mAllAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewAll.setAdapter(mAllAdapter);
        mLayoutGridViewAll.setOnItemClickListener((parent, view, position, id) -> {
            ChatPackageRes item = mAllAdapter.getItem(position);
            createOrder(item);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The right title text opens the help page only when the system settings hold a non-empty
        // charge help URL; otherwise the tap does nothing.
        mNormalTitleView.setRightTextClick(v -> {
            SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
            if (systemSettingInfo != null && systemSettingInfo.getUrlInfo() != null
                    && !TextUtils.isEmpty(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl())) {
                WebViewActivity.showActivity(SeekServerActivity.this,
                        new WebViewParams(systemSettingInfo.getUrlInfo().getChargeSetHelperUrl(),
                                "帮助"));
            }

        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Both requests start together and neither waits for the other; the list callback does not
        // depend on mDoctorInfo.
        initDoctorData();
        initListData();
    }

    /**
     * 初始化医生信息
     */
    private void initDoctorData() {
        // The doctor request takes the user number as a decimal string and stores the result in
        // mDoctorInfo.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mUserNumber), new ProgressSubscriber<>(result -> mDoctorInfo = result));
    }

    /**
     * 初始化列表数据
     */
    private void initListData() {
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(mUserNumber, new ProgressSubscriber<>(result -> {
            if (result != null) {
                // The per-use grid always gets exactly three entries, taken from the response's
                // text, voice and video fields in that order.
                List<ChatPackageRes> singList = new ArrayList<>();
                singList.add(result.getText());
                singList.add(result.getVoice());
                singList.add(result.getVideo());
                // Clearing before adding lets this method run again after a purchase without
                // duplicating rows.
                mSingleAdapter.clear();
                mSingleAdapter.addAll(singList);
                mAllAdapter.clear();
                mAllAdapter.addAll(result.getDayList());
                // A preselected package is offered only after the list has loaded, using the
                // object from the launch bundle rather than the matching list entry; a null result
                // skips both the refresh and this step.
                if (mChatPackageRes != null) {
                    createOrder(mChatPackageRes);
                }
            }
        }, this));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

    }

    /**
     * 创建订单
     */
    private void createOrder(ChatPackageRes item) {


        // A package that cannot be bought only shows a toast asking the user to use up the current
        // service first; no dialog opens.
        if (!item.isCanBuy()) {
            toast("请先使用完您当前已购买的服务");
        } else {
            String serviceName;
            // Names containing 全包 are prefixed with the package type; other names are shown as
            // they are.
            if (!item.getName().contains("全包")) {
                serviceName = item.getName();
            } else {
                serviceName = item.getPackageType() + item.getName();
            }
            String tooltip = String.format("是否购买%s服务", serviceName);
            // The price is shown with two decimals, so 20 becomes "￥20.00元", and "/次" is added
            // unless the package type contains 全包.
            String title = String.format(Locale.CHINA, "%s：￥%.2f元%s", serviceName, item.getPrice(), item.getPackageType().contains("全包") ? "" : "/次");
            DialogHelper.getInstance().showConfirmDialog(mContext,
                    tooltip, title, getString(R.string.str_ok), getString(R.string.str_cancel),
                    getResources().getColor(R.color.color_main_theme),
                    new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onOKClick() {
                            // Only OK places the order, passing this activity, the package and the
                            // user number; cancel does nothing.
                            OrderHelper.getInstance().createOrder(SeekServerActivity.this, item, mUserNumber);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 299 is handled; any other code leaves the page and its list unchanged.
        if (resultCode == 299) {
            // Opened with a preselected package, the page returns 299 and closes; otherwise it
            // reloads the list, stays open and still reports 299 to its own caller.
            if (mChatPackageRes != null) {
                setResult(resultCode);
                finishActivity();
            } else {
                initListData();
                setResult(resultCode);
            }
        }
    }
}
