/*
 * Profile editing screen: it loads the current user from the server and lets the user change
 * nickname, sex, birth date, area and address, bind or unbind WeChat, change the mobile number and
 * replace the avatar. process triggers getUserInfo, whose result is stored in both mUserBaseInfo
 * and DataHelper and then drawn by updateUserView. Every row click goes through
 * mDoubleClickListener into setOnDoubleClickListener, which refuses to act until that first load
 * has filled mUserBaseInfo. Field edits all end in updateUnAuthInfo, which sends a partial update
 * and then either refetches or stores the edited local copy; each success sets result code 118.
 */
package com.syrezo.mxyydz.ui.usercenter.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.share.tplogin.AGThirdLogin;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.usercenter.UserMobileActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.AppDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.io.File;

/**
 * @分类: 个人信息
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.layout_head)
    RelativeLayout mLayoutHead;
    @BindView(R.id.layout_img_head)
    PolygonImageView layout_img_head;
    @BindView(R.id.layout_nick)
    NormalTextImageRightView layout_nick;
    @BindView(R.id.layout_sex)
    NormalTextImageRightView layout_sex;
    @BindView(R.id.layout_age)
    NormalTextImageRightView layout_age;
    @BindView(R.id.layout_area)
    NormalTextImageRightView layout_area;
    @BindView(R.id.layout_wx_login)
    NormalTextImageRightView layout_wx_login;
    @BindView(R.id.layout_mobile)
    NormalTextImageRightView layout_mobile;
    /**
     * Anchor view handed to the area picker in updateArea.
     */
    @BindView(R.id.layout_popwindow)
    View layout_popwindow;
    @BindView(R.id.layout_normal_address)
    RelativeLayout layout_normal_address;
    @BindView(R.id.layout_tv_normal_address_value)
    TextView layout_tv_normal_address_value;

    /**
     * The nickname dialog is created on the first click and reused afterwards, whereas clickSex
     * builds a new sexDialog on every click.
     */
    private EditDialog nickDialog;
    private AppDialog sexDialog;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_user_title));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // All rows share one listener; the dispatch by view id happens in
        // setOnDoubleClickListener.
        mLayoutHead.setOnClickListener(mDoubleClickListener);
        layout_nick.setOnClickListener(mDoubleClickListener);
        layout_sex.setOnClickListener(mDoubleClickListener);
        layout_age.setOnClickListener(mDoubleClickListener);
        layout_area.setOnClickListener(mDoubleClickListener);
        layout_mobile.setOnClickListener(mDoubleClickListener);
        layout_wx_login.setOnClickListener(mDoubleClickListener);

        layout_normal_address.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        getUserInfo();
    }

    private void getUserInfo() {
        // On success the fresh user replaces both the screen's copy and the cached copy before the
        // rows are redrawn; no error callback is given here.
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null, new ProgressSubscriber<UserBaseInfo>(result -> {
            mUserBaseInfo = result;
            DataHelper.getInstance().setUserBaseInfo(result);
            updateUserView();
        }, UserInfoActivity.this));
    }


    /**
     * Reads only mUserBaseInfo, so it must run after that field is set.
     */
    private void updateUserView() {
        layout_nick.setRightValue(StringUtils.SafeString(mUserBaseInfo.getNickName()));
        layout_sex.setRightValue(StringUtils.SafeString(mUserBaseInfo.getSex()));
        layout_age.setRightValue(String.valueOf(mUserBaseInfo.getAge()));
        // Area names arrive comma-separated and are shown space-separated, so "A,B,C" shows as "A
        // B C"; a null name shows as empty.
        layout_area.setRightValue(mUserBaseInfo.getAreasName() == null ? "" : mUserBaseInfo.getAreasName().replace(",", " "));
        layout_mobile.setRightValue(AppHelper.getMobileAsXX(mUserBaseInfo.getMobileNumber()));
        ImageHelper.setHeadImage(mUserBaseInfo.getHeadPortrait(), layout_img_head);

        // A null or empty address shows the placeholder text instead.
        layout_tv_normal_address_value.setText(TextUtils.isEmpty(mUserBaseInfo.getAddress())?"未填写":mUserBaseInfo.getAddress());

        // When the WeChat part is absent, the row keeps whatever text it had; a bound account
        // shows its WeChat nickname.
        if (mUserBaseInfo != null && mUserBaseInfo.getWeiXinUser() != null) {
            if (mUserBaseInfo.getWeiXinUser().isBind()) {
                layout_wx_login.setRightValue(mUserBaseInfo.getWeiXinUser().getNickName());
            } else {
                layout_wx_login.setRightValue("未绑定");
            }
        }
    }


    /**
     * Sends requestUser, which carries only the edited field, to the server. On success it writes
     * content into textView when one is given and sets result 118. It then either refetches the
     * whole user (getServerData true) or saves localUser into DataHelper and reads it back into
     * mUserBaseInfo.
     */
    private void updateUnAuthInfo(TextView textView, String content, UserBaseInfo requestUser, UserBaseInfo localUser, boolean getServerData) {
        ServiceFactory.getInstance().getRxUserHttp().setUserBaseInfo(requestUser, new ProgressSubscriber<CommonJson>(result -> {
            if (textView != null)
                textView.setText(StringUtils.SafeString(content));
            setResult(118);
            if (getServerData) {
                getUserInfo();
            } else {
                DataHelper.getInstance().setUserBaseInfo(localUser);
                mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
            }
        }, UserInfoActivity.this));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Clicks before the first successful load only show a toast, since several handlers below
        // read mUserBaseInfo.
        if (mUserBaseInfo == null)
            toast(getString(R.string.str_connection_bag));
        else {
            switch (view.getId()) {
                case R.id.layout_nick:
                    clickNick();
                    break;
                case R.id.layout_head:
                    clickHead();
                    break;
                case R.id.layout_sex:
                    clickSex();
                    break;
                case R.id.layout_age:
                    updateAge();
                    break;
                case R.id.layout_area:
                    updateArea();
                    break;
                case R.id.layout_mobile:
                    clickMobile();
                    break;
                case R.id.layout_wx_login:
                    wxBind();
                    break;
                case R.id.layout_normal_address:
                    editAddress();
                    break;
            }

        }
    }


    void clickHead() {
        launchActivity(AlbumActivity.class);
    }

    void clickNick() {
        // The dialog and its callback are built once; later clicks reuse them.
        if (nickDialog == null)
            nickDialog = new EditDialog(this, new EditDialog.IGroupResult() {
                @Override
                public void onDialogResult(String nickname) {
                    // Each edit builds two objects: a fresh one holding only the new value for the
                    // request, and the cached user with that value changed, saved after success.
                    // The other edit handlers follow the same pattern.
                    UserBaseInfo requestDoctor = new UserBaseInfo();
                    requestDoctor.setNickName(nickname);

                    UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
                    localDoctor.setNickName(nickname);

                    updateUnAuthInfo(layout_nick.getRightValueTextView(), nickname, requestDoctor, localDoctor, false);
                }
            });
        // A tap while the dialog is already open is ignored; otherwise the dialog opens titled,
        // with a maximum length of 8 and prefilled with the current nickname.
        if (!nickDialog.isShowing()) {
            nickDialog.show();
            nickDialog.setTitle(getString(R.string.str_update_nickname));
            nickDialog.setMaxLeng(8);
            nickDialog.setContent(layout_nick.getRightValue());
        }
    }

    void clickSex() {
        // The dialog receives the current sex text and is filled with DataHelper's sex list; the
        // chosen item's value is both sent and saved locally.
        sexDialog = new AppDialog(this, layout_sex.getRightValue());
        sexDialog.addData(DataHelper.getInstance().getSexList());
        sexDialog.setDialogListener(obj -> {
            UserBaseInfo requestDoctor = new UserBaseInfo();
            requestDoctor.setSex(obj.getValue());

            UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
            localDoctor.setSex(obj.getValue());

            updateUnAuthInfo(layout_sex.getRightValueTextView(), obj.getValue(), requestDoctor, localDoctor, false);
        });
        sexDialog.show();
        sexDialog.setTitleView(getString(R.string.str_user_sex));
    }

    void updateAge() {
        // The picked date is sent as the birthdate, and the age is computed locally from it with
        // DateUtil.getAgeByBirth. No row view is passed and getServerData is true, so the screen
        // is redrawn from a fresh server load instead.
        DateTimeDialog dateTimeDialog = new DateTimeDialog(this, false, date -> {
            UserBaseInfo requestDoctor = new UserBaseInfo();
            requestDoctor.setBirthdate(date);


            UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
            localDoctor.setBirthdate(date);

            int age = DateUtil.getAgeByBirth(date);
            localDoctor.setAge(age);

            updateUnAuthInfo(null, String.valueOf(age), requestDoctor, localDoctor, true);
        });
        dateTimeDialog.show();
        dateTimeDialog.setTitle("请选择出生日期");
    }

    void updateArea() {
        // The picker returns both the display names and the ids. Both are set on the request and
        // on the cached user, and the names are written into the area row.
        AreaHelper.getInstance().showAreaDialog(this, layout_popwindow, mDialog, (address, addressIds) -> {
            UserBaseInfo requestDoctor = new UserBaseInfo();
            requestDoctor.setAreasName(address);
            requestDoctor.setAreas(addressIds);

            UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
            localDoctor.setAreasName(address);
            localDoctor.setAreas(addressIds);
            updateUnAuthInfo(layout_area.getRightValueTextView(), address, requestDoctor, localDoctor, false);
        });
    }

    void clickMobile() {
        launchActivity(UserMobileActivity.class);
    }

    void wxBind() {
        // For a bound account, the user is asked to confirm; once the server unbinds it, the user
        // is reloaded so the row shows the unbound text. An unbound or absent WeChat record starts
        // binding instead.
        if (mUserBaseInfo.getWeiXinUser() != null && mUserBaseInfo.getWeiXinUser().isBind()) {
            DialogHelper.getInstance().showConfirmDialog(this, "您确认要解除绑定微信帐号吗？", null, getString(R.string.str_ok), getString(R.string.str_cancel),
                    getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onOKClick() {
                            ServiceFactory.getInstance().getRxUserHttp().weiXinUnBind(new ProgressSubscriber<CommonJson>(
                                    result -> getUserInfo()
                                    , UserInfoActivity.this));
                        }
                    });
        } else {
            bindWeiXin();
        }
    }

    void bindWeiXin() {
        AGThirdLogin.getInstance().tpLogin(this, Wechat.NAME, new AGThirdLogin.IAGTPLogin() {
            @Override
            public void onLoginSuccess(AGThirdLogin.tpLoginParams params) {
                WXLoginRequest loginRequest = new WXLoginRequest();
                loginRequest.setOpenID(params.getOpenid());
                loginRequest.setUnionID(params.getUnionid());
                loginRequest.setAccessToken(params.getToken());

                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putParcelable("Key_1", loginRequest);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onLoginFail(int errorCode, String errorMsg) {
                // Error code 0 toasts that WeChat is not installed, code 2 toasts the given
                // message, and any other code is silent.
                if (errorCode == 0) {
                    toast("尚未安装微信");
                } else if (errorCode == 2) {
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * @Title: editAddress
     * @Description: 编辑地址
     * @return: void
     */
    private void editAddress() {
        // A new dialog is built on each click. setCanIsNull(true) lets an empty entry through, so
        // the address can be cleared, and the current address is prefilled.
        EditDialog editDialog = new EditDialog(mContext, content -> {
                UserBaseInfo userBaseInfo = new UserBaseInfo();
                userBaseInfo.setAddress(content);

                UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
                localDoctor.setAddress(content);
                updateUnAuthInfo(layout_tv_normal_address_value, content, userBaseInfo, localDoctor, false);
        });
        editDialog.show();
        editDialog.hideNumber();
        editDialog.setMoreLinesEditText(5,100);
        editDialog.setTitle("常用地址");
        editDialog.setHintContext("请填写常用地址");
        editDialog.setCanIsNull(true);
        editDialog.setContent(mUserBaseInfo.getAddress());
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
        // Only message 1 with a data bundle is handled; it carries the bind request built in
        // bindWeiXin.
        if (msg.what == 1 && msg.getData() != null) {
            WXLoginRequest loginRequest = (WXLoginRequest) BundleHelper.getBundleParcelable(msg.getData(), "Key_1", getClass());
            weixinBind(loginRequest);
        }
    }


    void weixinBind(WXLoginRequest loginRequest) {
        // A successful bind reloads the user so the WeChat row shows the bound nickname. Errors
        // whose text mentions rebinding the account appear in a dialog with a single acknowledge
        // button; other errors get nothing from this callback.
        ServiceFactory.getInstance().getRxUserHttp().weiXinBind(loginRequest, new ProgressSubscriber<CommonJson>(
                result -> getUserInfo(), errorMsg -> {
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("重新绑定帐号")) {
                DialogHelper.getInstance().showConfirmDialog(UserInfoActivity.this, errorMsg, null,
                        getString(R.string.str_i_know), null, getResources().getColor(R.color.color_font_dark_gray), null);
            }
        }, UserInfoActivity.this));
    }


    /**
     * Same upload flow as UserHeadActivity: the response message is the new image URL, which is
     * shown, saved into the cached user and followed by result 118.
     */
    private void uploadImages(String imgPath) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(new ProgressSubscriber<CommonJson>(result -> {
            String tmpUrl = result.getMessage();
            ImageHelper.setHeadImage(tmpUrl, layout_img_head);

            UserBaseInfo localUser = DataHelper.getInstance().getUserBaseInfo();
            localUser.setHeadPortrait(tmpUrl);
            DataHelper.getInstance().setUserBaseInfo(localUser);
            setResult(118);
        }, UserInfoActivity.this), new File(imgPath));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. The image path comes back under Key_4, and
        // an empty path skips the upload.
        switch (resultCode) {
            case 115:// 选取头像图片后的返回值
                String imgPath = data.getStringExtra("Key_4");
                if (!TextUtils.isEmpty(imgPath))
                    uploadImages(imgPath);
                break;
        }
    }


}
