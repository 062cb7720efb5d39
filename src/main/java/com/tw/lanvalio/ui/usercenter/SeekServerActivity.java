/*
 * Shows the consultation packages a patient can buy for one user number, and starts a purchase
 * when a package is tapped. The caller passes the user number, and optionally a preselected
 * package, in a bundle. initPageView reads both values and builds two grid adapters, and process
 * then fetches the doctor details and the package list. When the list arrives, the single grid
 * gets the text, voice and video items and the all-inclusive grid gets the day list, and a
 * preselected package goes straight to createOrder. createOrder asks for confirmation before
 * handing the order to OrderHelper, and a result code of 299 either closes the page or reloads the
 * list.
 */
package com.tw.lanvalio.ui.usercenter;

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
import com.tw.lanvalio.R;
import com.tw.lanvalio.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SeekServerActivity extends BaseActivity {

    @BindView(R.id.layout_tv_tooltip_top)
    TextView mLayoutTvTooltipTop;
    @BindView(R.id.layout_tv_tooltip_bottom)
    TextView mLayoutTvTooltipBottom;
    @BindView(R.id.layout_gridView_single)
    MyGridView mLayoutGridViewSingle;
    @BindView(R.id.layout_gridView_all)
    MyGridView mLayoutGridViewAll;

    /**
     * Set from the result of the request started in initDoctorData.
     */
    private DoctorInfo mDoctorInfo;
    /**
     * 指定套餐ChatPackageRes
     */
    private ChatPackageRes mChatPackageRes;

    /**
     * Read from the Key_Params bundle entry and passed to both requests and to order creation; a
     * value of zero or below makes initPageView close the page.
     */
    private long mUserNumber;

    /**
     * Both adapters are created only on the valid-user-number branch of initPageView and are
     * refilled by initListData.
     */
    private QuickAdapter<ChatPackageRes> mAllAdapter;
    private QuickAdapter<ChatPackageRes> mSingleAdapter;

    public SeekServerActivity() {
    }

    /**
     * 在Key_Params位置传值
     *
     * @param userNumber 必须
     */
    public static Bundle setBundle(long userNumber) {
        // The key must match the one initPageView reads, which treats a missing entry as 0 and
        // closes the page.
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    public static void showActivity(Activity activity, long userNumber) {
        // Started for a result with request code 1, so the caller receives the 299 result this
        // page passes back after a payment.
        AGActivity.showActivityForResult(activity, SeekServerActivity.class, 1, "Key_Bundle",
                setBundle(userNumber));
    }

    public static void showActivity(Fragment activity, long userNumber) {
        AGActivity.showActivityForResult(activity, SeekServerActivity.class, 1, "Key_Bundle",
                setBundle(userNumber));
    }

    public static void showActivity(Fragment activity, long userNumber, ChatPackageRes mChatPackageRes) {
        Bundle bundle = new Bundle();

        // The preselected package goes under Key_Object. Once the package list loads, initListData
        // sends it straight to createOrder, and after a payment the page closes instead of
        // reloading.
        bundle.putParcelable("Key_Object", mChatPackageRes);
        bundle.putLong("Key_Params", userNumber);

        AGActivity.showActivityForResult(activity, SeekServerActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_seek_server;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // This is null when the caller used an overload without a package, and that null decides
        // whether an order opens automatically and how onActivityResult reacts to a payment.
        mChatPackageRes = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", this.getClass());

        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A missing user number defaults to 0, so a caller that skipped the bundle lands here and
        // the page closes without building the grids.
        if (mUserNumber <= 0) {
            finishActivity();
        } else {
            mLayoutTvTooltipTop.setText("温馨提示：\n购买单项咨询，若超过24小时医生未答复将自动退款。");
            mLayoutTvTooltipBottom.setText("温馨提示：\n购买全包咨询后，可随时向医生咨询，不限制消息条数，若在购买的时间内医生始终未回复，则将自动退款。");

            // Single items show a per-use price: a price of 30 renders as 30.00元/次. The icon is
            // picked by package type, and a type that matches none of the three branches sets no
            // icon.
            mSingleAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_single_server) {
                @Override
                protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {
                    helper.setText(R.id.item_tv_title, item.getName());
                    helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元/次", item.getPrice()));

                    // The type comparison ignores case; the grey icon variant marks an item that
                    // cannot be bought now.
                    if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.ImageVoice.getType())) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_pic : R.mipmap.counseling_pic_grey);
                    } else if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.Phone.getType())) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_phone : R.mipmap.counseling_phone_grey);
                    } else if (item.getPackageType().equalsIgnoreCase(ClinicsPackageType.Video.getType())) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_video : R.mipmap.counseling_video_grey);
                    }

                    ImageView imgView = helper.getView(R.id.item_img);

                    // Items that cannot be bought get a grey title and price, which matches the
                    // refusal createOrder gives when such an item is tapped.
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
            // Taps on any item, greyed or not, go to createOrder, which rejects items that cannot
            // be bought.
            mLayoutGridViewSingle.setOnItemClickListener((parent, view, position, id) -> {
                ChatPackageRes item = mSingleAdapter.getItem(position);
                createOrder(item);
            });

            // The all-inclusive grid reuses the single item layout. Its title is the expire count
            // plus its unit, so expire 3 with unit 天 gives 3天, and its price carries no per-use
            // suffix.
            mAllAdapter = new QuickAdapter<ChatPackageRes>(this, R.layout.item_single_server) {
                @Override
                protected void convert(BaseAdapterHelper helper, ChatPackageRes item) {

                    // Day packages get an icon only for 1, 3 and 7 days. The month, season and
                    // year units use one icon each, whatever the expire count.
                    if (item.getExpireType().equalsIgnoreCase("天")) {
                        if (item.getExpire() == 1) {

                            helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1day : R.mipmap.counseling_1day_grey);
                        } else if (item.getExpire() == 3) {
                            helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_3day : R.mipmap.counseling_3day_grey);
                        } else if (item.getExpire() == 7) {
                            helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_7day : R.mipmap.counseling_7day_grey);
                        }

                    } else if (item.getExpireType().equalsIgnoreCase("月")) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1month : R.mipmap.counseling_1month_grey);
                    } else if (item.getExpireType().equalsIgnoreCase("季")) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1season : R.mipmap.counseling_1season_grey);
                    } else if (item.getExpireType().equalsIgnoreCase("年")) {
                        helper.setImageResource(R.id.item_img, item.isCanBuy() ? R.mipmap.counseling_1year : R.mipmap.counseling_1year_grey);
                    }

                    helper.setText(R.id.item_tv_title, String.format(Locale.CHINA, "%d%s", item.getExpire(), item.getExpireType()));
                    helper.setText(R.id.item_tv_price, String.format(Locale.CHINA, "%.2f元", item.getPrice()));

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
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The title's right-hand text opens the help page only when the system settings carry a
        // non-empty charge-help URL; otherwise the tap does nothing.
        mNormalTitleView.setRightTextClick(v -> {
            SystemSettingInfo settingInfo = DataHelper.getInstance().getSystemSettingInfo();
            if (settingInfo != null && settingInfo.getUrlInfo() != null &&
                    !TextUtils.isEmpty(settingInfo.getUrlInfo().getChargeSetHelperUrl())) {

                WebViewActivity.showActivity(this, new WebViewParams(settingInfo.getUrlInfo().getChargeSetHelperUrl(),
                        "帮助"));
            }

        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The two requests are started one after the other and complete independently; only the
        // list request fills the grids.
        initDoctorData();
        initListData();
    }


    /**
     * 获取医生信息
     */
    private void initDoctorData() {
        // The user number is sent as a string here, but as a long to the package list request.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mUserNumber), new ProgressSubscriber<DoctorInfo>
                (result -> mDoctorInfo = result));
    }

    /**
     * 获取服务信息
     */
    private void initListData() {
        ServiceFactory.getInstance().getRxClinicsFreeHttp()
                .getClinicsChatList(mUserNumber, new ProgressSubscriber<>(result ->
                {
                    if (result != null) {

                        // The order of these three adds sets the grid order of the single items:
                        // text first, then voice, then video.
                        List<ChatPackageRes> singList = new ArrayList<>();
                        singList.add(result.getText());
                        singList.add(result.getVoice());
                        singList.add(result.getVideo());

                        // Clearing before adding keeps a reload after payment from duplicating
                        // items.
                        mSingleAdapter.clear();
                        mSingleAdapter.addAll(singList);

                        mAllAdapter.clear();
                        mAllAdapter.addAll(result.getDayList());

                        // The preselected package is ordered only after the list has loaded, so
                        // the grids are already filled behind the confirmation dialog.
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
     * 创建订单，进行付款
     *
     * @param item 套餐
     */
    private void createOrder(final ChatPackageRes item) {
        // Buying is refused while the item cannot be bought, and a toast asks the user to use up
        // the current service first.
        if (!item.isCanBuy()) {
            toast("请先使用完您当前已购买的服务");
            return;
        }

        String serviceName;
        // Names containing 全包 get the package type in front, so the dialog says which
        // all-inclusive service is meant: type X with name 全包 gives X全包.
        if (!item.getName().contains("全包")) {
            serviceName = item.getName();
        } else {
            serviceName = item.getPackageType() + item.getName();
        }

        String title = String.format("是否购买%s服务", serviceName);
        // The /次 suffix is dropped when the package type, not the name, contains 全包. A name A
        // priced 30 whose type lacks 全包 reads A：￥30.00元/次.
        String msg = String.format(Locale.CHINA, "%s：￥%.2f元%s", serviceName, item.getPrice(), item.getPackageType().contains("全包") ? "" : "/次");
        DialogHelper.getInstance().showConfirmDialog(mContext, title, msg, getString(R.string.str_ok),
                getString(R.string.str_cancel), getResources().getColor(R.color.color_main_theme),
                new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        // The order is created only after the user confirms; cancelling leaves the
                        // page as it was.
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

        // 299: payment finished
        if (resultCode == 299) {

            // With a preselected package, the page reports the result and closes. Otherwise it
            // reloads the list so that the buy flags reflect the purchase, and it reports the
            // result while staying open.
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
