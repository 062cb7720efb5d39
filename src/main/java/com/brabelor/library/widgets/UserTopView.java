/*
 * Displays a profile header by inflating a fixed layout and filling its head image, name line,
 * account line and optional icons from one of several profile models. Every init method and
 * setUserHeadImage write the shared field mUserImageUrl, which the head image's default click
 * handler reads to open a full-size image viewer. Callers choose the init method that matches
 * their data source, and each method shows or hides the sex icon, QR icon and title line in its
 * own way. Views made visible by one call are not hidden again by a later call, so the result
 * depends on the order of calls.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.usercenter.GrassrootsClinicDetailInfo;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.usercenter.userinfo.UserCodeDialog;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述： APP顶部用户信息展示
 */
public class UserTopView extends AutoRelativeLayout {
    /**
     * Context kept for string and color lookups in the init methods.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private RelativeLayout layout_top_userinfo_root, layout_info_tran, layout_user_info;
    private PolygonImageView layout_img_head;
    private TextView layout_tv_nickname, layout_tv_account, layout_tv_profess;
    private ImageView layout_img_user, layout_img_code;
    private LinearLayout layout_account;
    private ImageView layout_image_bg;

    public UserTopView(Context context) {
        super(context);
        init(context, null);
    }

    public UserTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Delegates to the two-argument constructor, so defStyleAttr is not passed to super, but init
     * still runs exactly once.
     */
    public UserTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Last head image URL applied to this view; while it is empty or null, tapping the head image
     * does nothing.
     */
    private String mUserImageUrl;

    /**
     * Inflates the layout with this view as its parent and caches the child views; every other
     * method relies on these fields, and both constructors reach this method.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.layout_top_userinfo, this);
        layout_top_userinfo_root = (RelativeLayout) findViewById(R.id.layout_top_userinfo_root);
        layout_img_head = (PolygonImageView) findViewById(R.id.layout_img_head);
        layout_info_tran = (RelativeLayout) findViewById(R.id.layout_info_tran);
        layout_tv_nickname = (TextView) findViewById(R.id.layout_tv_nickname);
        layout_img_user = (ImageView) findViewById(R.id.layout_img_user);
        layout_tv_account = (TextView) findViewById(R.id.layout_tv_account);
        layout_img_code = (ImageView) findViewById(R.id.layout_img_code);
        layout_tv_profess = (TextView) findViewById(R.id.layout_tv_profess);
        layout_account = (LinearLayout) findViewById(R.id.layout_account);
        layout_user_info = (RelativeLayout) findViewById(R.id.layout_user_info);
        layout_image_bg = (ImageView) findViewById(R.id.layout_image_bg);
        // The default head click opens the image viewer, and setImageHeadClick can replace it.
        layout_img_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a URL there is nothing to show, so the viewer is not opened.
                if (TextUtils.isEmpty(mUserImageUrl)) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(mUserImageUrl);
                // Passes a one-item list with start index 0, and uses the last tracked activity
                // rather than mContext to start the viewer.
                ShowBigImageActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), v,
                        new ShowImageParams(list, 0));
            }
        });
    }

    /**
     * Replaces the viewer listener set in init, which also removes the default full-size preview.
     */
    public void setImageHeadClick(OnClickListener listener) {
        layout_img_head.setOnClickListener(listener);
    }

    /**
     * The nickname is written inside the helper's callback, so the previous text stays on screen
     * until the friend lookup returns.
     */
    public void setUserNickName(String access) {
        NewFriendHelper.getInstance().getFriendByLocalOrServer(access,
                info -> layout_tv_nickname.setText(AppHelper.getShowName(info)));
    }

    /**
     * 描述：初始化某个用户的信息
     */
    public void initUserBaseInfo(UserBaseInfo info) {
        mUserImageUrl = info.getHeadPortrait();
        ImageHelper.setHeadImage(info.getHeadPortrait(), layout_img_head);
        setUserNickName(info.getIMAccess());
        layout_img_user.setVisibility(View.VISIBLE);
        // getSex() must not be null; any value other than the localized "man" string, including an
        // empty one, shows the woman icon.
        if (info.getSex().equals(mContext.getString(R.string.str_man))) {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_man);
        } else {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_woman);
        }
        // Formats as label, colon, number; for example, label "No" and number 1024 give "No:1024".
        // %d needs an integer-typed user number, or formatting throws.
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), info.getUserNumber()));
    }

    /**
     * 描述：初始化某个医生的信息
     */
    public void initDoctorInfo(DoctorInfo info) {
        mUserImageUrl = info.getHeadPortrait();
        ImageHelper.setHeadImage(info.getHeadPortrait(), layout_img_head);
        setUserNickName(info.getIMAccess());
        layout_img_user.setVisibility(View.VISIBLE);
        if (info.getSex().equals(mContext.getString(R.string.str_man))) {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_man);
        } else {
            layout_img_user.setImageResource(R.mipmap.profiles_sex_woman);
        }
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), info.getUserNumber()));
        // The title line is only made visible here and never hidden, so an empty title leaves it
        // in whatever state it had before.
        if (!TextUtils.isEmpty(info.getProfessionalTitles())) {
            layout_tv_profess.setVisibility(View.VISIBLE);
            layout_tv_profess.setText(info.getProfessionalTitles());
        }
    }

    /**
     * 描述：初始化个人信息
     */
    public void initMineInfo(UserBaseInfo info) {
        // For the current user, the name comes straight from the model instead of the friend
        // lookup, and the sex icon gives way to the QR icon.
        mUserImageUrl = info.getHeadPortrait();
        ImageHelper.setHeadImage(info.getHeadPortrait(), layout_img_head);
        layout_tv_nickname.setText(AppHelper.getShowName(info));
        layout_img_user.setVisibility(View.GONE);
        layout_img_code.setVisibility(View.VISIBLE);
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), info.getUserNumber()));
        // Tapping the info area opens the user's QR code dialog; later calls keep this listener
        // unless it is replaced.
        layout_info_tran.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new UserCodeDialog(getContext()).show();
            }
        });
    }

    /**
     * 描述：初始化医生个人信息
     */
    public void initMineInfo(DoctorInfo info) {
        // Unlike the UserBaseInfo overload, this one attaches no click to the info area, so
        // callers add one through setImageCode or setAccountViewClick.
        mUserImageUrl = info.getHeadPortrait();
        ImageHelper.setHeadImage(info.getHeadPortrait(), layout_img_head);
        layout_tv_nickname.setText(AppHelper.getShowName(info));
        layout_img_user.setVisibility(View.GONE);
        layout_img_code.setVisibility(View.VISIBLE);
        layout_tv_account.setText(String.format(Locale.CHINA,
                "%s:%d", mContext.getString(R.string.str_number_app), info.getUserNumber()));
    }

    /**
     * 描述：初始化医生个人信息
     */
    public void initOrderDoctorInfo(OrderDoctorListRes res) {
        // Swaps in the video-pharmacy background; other init methods do not reset it.
        layout_image_bg.setImageResource(R.mipmap.pharmacy_video_profiles_bg);
        OrderDoctorInfo info = res.getDoctor();
        mUserImageUrl = info.getHeadPortrait();
        ImageHelper.setHeadImage(info.getHeadPortrait(), layout_img_head);
        layout_tv_nickname.setText(info.getTrueName());
        if (!TextUtils.isEmpty(info.getProfessionalTitles())) {
            layout_tv_profess.setVisibility(View.VISIBLE);
            layout_tv_profess.setText(info.getProfessionalTitles());
        }
        layout_img_user.setVisibility(View.GONE);
        // The account line shows the licensed scope instead of the numbered account text.
        layout_tv_account.setText(info.getLicensedScope());

        // These online-state views are looked up on every call instead of being cached in init.
        LinearLayout layout_online_state = (LinearLayout) findViewById(R.id.layout_online_state);
        ImageView item_img_online = (ImageView) findViewById(R.id.item_img_online);
        TextView item_tv_online = (TextView) findViewById(R.id.item_tv_online);
        layout_online_state.setVisibility(View.VISIBLE);
        // Only an online value of 1 counts as online, and every other value shows the offline
        // icon, text and gray color.
        if (res.getOnline() == 1) {
            item_img_online.setImageResource(R.mipmap.pharmacy_video_online);
            item_tv_online.setText("在线");
            item_tv_online.setTextColor(mContext.getResources().getColor(R.color.color_main_theme));
        } else {
            item_img_online.setImageResource(R.mipmap.pharmacy_video_offline);
            item_tv_online.setText("离线");
            item_tv_online.setTextColor(mContext.getResources().getColor(R.color.color_font_light_gray));
        }
    }

    public void initClinicDetail(GrassrootsClinicDetailInfo clinicDetail) {
        // The clinic logo acts as the head image and is also what the viewer opens.
        mUserImageUrl = clinicDetail.getLogoImg();
        ImageHelper.setHeadImage(mUserImageUrl, layout_img_head);
        layout_tv_nickname.setText(StringUtils.SafeString(clinicDetail.getName()));
        layout_img_user.setVisibility(View.GONE);
        // Both the sex icon and the QR icon are hidden, so a clinic header shows only the image,
        // name and area.
        layout_img_code.setVisibility(View.GONE);
        layout_tv_account.setText(StringUtils.SafeString(clinicDetail.getAreasName()));
    }

    /**
     * 描述：显示右侧二维码图标，并设置图标和点击事件
     */
    public void setImageCode(int resID, OnClickListener listener) {
        // The icon becomes visible even if resID is 0 and listener is null.
        layout_img_code.setVisibility(View.VISIBLE);
        // A resID of 0 or less keeps the current icon, and a null listener keeps whatever listener
        // was already set.
        if (resID > 0) {
            layout_img_code.setImageResource(resID);
        }
        if (listener != null) {
            layout_img_code.setOnClickListener(listener);
        }
    }

    /**
     * Exposes the QR icon so callers can adjust it beyond setImageCode.
     */
    public ImageView getLayout_img_code() {
        return layout_img_code;
    }

    /**
     * 描述：设置用户的头像信息
     */
    public void setUserHeadImage(final String headImageUrl) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (TextUtils.isEmpty(headImageUrl)) {
                    subscriber.onNext("");
                    subscriber.onCompleted();
                } else {
                    String url = headImageUrl;
                    if (!url.contains("http:") && !url.contains("https:")) {
                        url = "file:///" + headImageUrl;
                    }
                    subscriber.onNext(url);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(result -> {
                    // Stores the normalized URL so the default head click opens the same image
                    // that is displayed.
                    mUserImageUrl = result;
                    ImageHelper.setHeadImage(result, layout_img_head);
                }, null));
    }

    public void setAccountViewClick(final OnClickListener clickListener) {
        // Returns without effect if the info area view was not found in the layout.
        if (layout_user_info == null) return;
        layout_user_info.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Forwards the debounced click; a null clickListener would throw a
                // NullPointerException when the area is tapped.
                clickListener.onClick(v);
            }
        });
    }

}
