/*
 * Profile screen that loads the user's record from the server, shows it in rows, and lets each row
 * edit one field. Every row click passes through setOnDoubleClickListener, which refuses to act
 * until a record has loaded, and then opens a dialog or another screen. An edit sends a request
 * that holds only the changed field. After success it either saves an updated copy of the cached
 * record or reloads from the server, keeping mUserBaseInfo and DataHelper's cache in step. WeChat
 * binding passes from the third-party login callback through mHandler to performHandleMessage, and
 * a picked head image comes back through onActivityResult to be uploaded.
 */
package com.tw.lanvalio.ui.usercenter.userinfo;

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
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.share.tplogin.AGThirdLogin;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.usercenter.UserMobileActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.AppDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.io.File;

/**
 * describe：用户信息
 */

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.layout_head)
    RelativeLayout mLayoutHead;
    /**
     * Anchor view handed to AreaHelper when the area picker is shown.
     */
    @BindView(R.id.layout_popwindow)
    View layout_popwindow;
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
    @BindView(R.id.layout_mobile)
    NormalTextImageRightView layout_mobile;
    @BindView(R.id.layout_wx_login)
    NormalTextImageRightView layout_wx_login;
    @BindView(R.id.layout_normal_address)
    RelativeLayout layout_normal_address;
    @BindView(R.id.layout_tv_normal_address_value)
    TextView layout_tv_normal_address_value;

    /**
     * Sex picker, rebuilt on every click from the sex row's current text.
     */
    private AppDialog sexDialog;
    /**
     * Nickname editor, created on the first click and reused afterwards.
     */
    private EditDialog nickDialog;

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
        // Every row gets the shared mDoubleClickListener. setOnDoubleClickListener below picks the
        // action from the view id.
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
        // The record is requested whenever process runs, and until it arrives, row clicks are
        // refused.
        getUserInfo();
    }

    private void getUserInfo() {
        // On success the result replaces both mUserBaseInfo and the DataHelper cache before the
        // rows are redrawn, so later edits start from the server copy.
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null,
                new ProgressSubscriber<UserBaseInfo>(result -> {
                    mUserBaseInfo = result;

                    DataHelper.getInstance().setUserBaseInfo(result);
                    updateUserView();
                }, this));
    }

    private void updateUserView() {
        layout_nick.setRightValue(StringUtils.SafeString(mUserBaseInfo.getNickName()));
        layout_sex.setRightValue(StringUtils.SafeString(mUserBaseInfo.getSex()));
        layout_age.setRightValue(String.valueOf(mUserBaseInfo.getAge()));
        // Area names stored comma-separated are shown with spaces, for example "A,B,C" becomes "A
        // B C". A null value shows as empty.
        layout_area.setRightValue(mUserBaseInfo.getAreasName() == null ? "" :
                mUserBaseInfo.getAreasName().replace(",", " "));
        layout_mobile.setRightValue(AppHelper.getMobileAsXX(mUserBaseInfo.getMobileNumber()));
        ImageHelper.setHeadImage(mUserBaseInfo.getHeadPortrait(),layout_img_head);
        // A null or empty address shows the placeholder 未填写.
        layout_tv_normal_address_value.setText(TextUtils.isEmpty(mUserBaseInfo.getAddress()) ? "未填写" : mUserBaseInfo.getAddress());

        // The WeChat row is rewritten only when the record carries WeChat data. Otherwise it keeps
        // whatever it showed before.
        if (mUserBaseInfo == null || mUserBaseInfo.getWeiXinUser() == null) return;
        if (mUserBaseInfo.getWeiXinUser().isBind()) {
            layout_wx_login.setRightValue(mUserBaseInfo.getWeiXinUser().getNickName());
        } else {
            layout_wx_login.setRightValue("未绑定");
        }
    }

    /**
     * 普通修改用户信息
     *
     * @param textView
     * @param content
     * @param requestUser
     * @param localUser
     * @param getServerData 是否需要从后台获取数据
     */
    private void updateUnAuthInfo(TextView textView, String content,
                                  UserBaseInfo requestUser,
                                  UserBaseInfo localUser,
                                  boolean getServerData) {
        // requestUser carries only the edited field, while localUser is the full cached record
        // with the same change applied. For example, a new nickname sends a request with only
        // nickName set and, on success, saves the cached record with the new nickname.
        ServiceFactory.getInstance().getRxUserHttp().setUserBaseInfo(requestUser,
                new ProgressSubscriber<>(result -> {

                    // textView is null for age edits, whose row is refreshed by the reload path
                    // instead.
                    if (textView != null) {
                        textView.setText(StringUtils.SafeString(content));
                    }
                    setResult(118);

                    //本地修改或者服务器获取
                    if (getServerData) {
                        // Reloading replaces the cache with the server copy, so localUser is not
                        // used on this path.
                        getUserInfo();
                    } else {
                        DataHelper.getInstance().setUserBaseInfo(localUser);
                        // Reading the record back from DataHelper keeps mUserBaseInfo on the same
                        // value that was just cached.
                        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
                    }
                }, this));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

        // Before the first load there is no record to edit, so every row only shows a toast.
        if (mUserBaseInfo == null) {
            toast(getString(R.string.str_connection_bag));
            return;
        }
        switch (view.getId()) {
            case R.id.layout_head:
                clickHead();
                break;
            case R.id.layout_nick:
                clickNick();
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
                //常用地址
                editAddress();
                break;
        }
    }

    void clickHead() {
        launchActivity(AlbumActivity.class);
    }

    /**
     * 用户参数 显示以及设置
     */
    void clickNick() {
        if (nickDialog == null) {
            nickDialog = new EditDialog(this, new EditDialog.IGroupResult() {
                @Override
                public void onDialogResult(String nickname) {
                    // A fresh UserBaseInfo sends only the nickname, and the cached record gets the
                    // same value for the local save.
                    UserBaseInfo requestDoctor = new UserBaseInfo();
                    requestDoctor.setNickName(nickname);
                    UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
                    localDoctor.setNickName(nickname);
                    updateUnAuthInfo(layout_nick.getRightValueTextView(),
                            nickname,
                            requestDoctor,
                            localDoctor, false);
                }
            });
        }
        // The guard stops a second show while the dialog is open. The title, the limit of 8 and
        // the current nickname are applied after each show.
        if (!nickDialog.isShowing()) {
            nickDialog.show();
            nickDialog.setTitle(getString(R.string.str_update_nickname));
            nickDialog.setMaxLeng(8);
            nickDialog.setContent(layout_nick.getRightValue());
        }
    }

    void clickSex() {
        // The dialog is given the text the sex row currently shows.
        sexDialog = new AppDialog(this, layout_sex.getRightValue());
        sexDialog.addData(DataHelper.getInstance().getSexList());
        sexDialog.setDialogListener(obj -> {
            UserBaseInfo requestDoctor = new UserBaseInfo();
            requestDoctor.setSex(obj.getValue());
            UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
            localDoctor.setSex(obj.getValue());
            updateUnAuthInfo(layout_sex.getRightValueTextView(), obj.getValue(),
                    requestDoctor, localDoctor, false);
        });
        sexDialog.show();
        sexDialog.setTitleView(getString(R.string.str_user_sex));
    }


    void updateAge() {
        // The age comes from the picked birth date via DateUtil.getAgeByBirth and is put into the
        // local copy, but the request carries only the birth date. Passing getServerData as true
        // means the record is reloaded from the server instead of that local copy being saved.
        DateTimeDialog dateTimeDialog = new DateTimeDialog(
                this, false, date -> {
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
        // address holds the area names and addressIds the matching ids. Both go into the request
        // and into the cached copy.
        AreaHelper.getInstance().showAreaDialog(this, layout_popwindow, mDialog,
                (address, addressIds) -> {
                    UserBaseInfo requestDoctor = new UserBaseInfo();
                    requestDoctor.setAreasName(address);
                    requestDoctor.setAreas(addressIds);

                    UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
                    localDoctor.setAreasName(address);
                    localDoctor.setAreas(addressIds);

                    updateUnAuthInfo(layout_area.getRightValueTextView(), address,
                            requestDoctor, localDoctor, false);
                });
    }

    void clickMobile() {
        launchActivity(UserMobileActivity.class);
    }

    void wxBind() {
        // A bound account is asked to confirm and is then unbound. A missing or unbound WeChat
        // record starts authorization instead.
        if (mUserBaseInfo.getWeiXinUser() != null && mUserBaseInfo.getWeiXinUser().isBind()) {
            DialogHelper.getInstance().showConfirmDialog(this,
                    "您确认要解除绑定微信帐号吗？",
                    null,
                    getString(R.string.str_ok),
                    getString(R.string.str_cancel),
                    getResources().getColor(R.color.color_font_dark_gray),
                    new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onOKClick() {
                            // After unbinding, the record is reloaded so the WeChat row shows the
                            // new state.
                            ServiceFactory.getInstance().getRxUserHttp().
                                    weiXinUnBind(new ProgressSubscriber<>(
                                            result -> UserInfoActivity.this.getUserInfo(),
                                            UserInfoActivity.this));
                        }
                    });
        } else {
            bindWeiXin();
        }
    }

    /**
     * 微信授权登陆
     */
    void bindWeiXin() {
        AGThirdLogin.getInstance().tpLogin(this, Wechat.NAME, new AGThirdLogin.IAGTPLogin() {
            @Override
            public void onLoginSuccess(AGThirdLogin.tpLoginParams result) {
                // The openid, unionid and token from the WeChat authorization are packed into the
                // bind request.
                WXLoginRequest loginRequest = new WXLoginRequest();
                loginRequest.setOpenID(result.getOpenid());
                loginRequest.setUnionID(result.getUnionid());
                loginRequest.setAccessToken(result.getToken());

                // The request is not sent from this callback but posted to mHandler as message 1
                // under Key_1. performHandleMessage picks it up and calls weixinBind.
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putParcelable("Key_1", loginRequest);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onLoginFail(int resultCode, String errorMsg) {
                // Result code 0 shows a not-installed toast and code 2 shows the given message.
                // Any other code is silent.
                if (resultCode == 0) {
                    UserInfoActivity.this.toast("尚未安装微信");
                } else if (resultCode == 2) {
                    UserInfoActivity.this.toast(errorMsg);
                }
            }
        });
    }

    private void editAddress() {
        // The address editor is built anew on each click as a multi-line field and prefilled with
        // the current address.
        EditDialog editDialog = new EditDialog(mContext, address -> {
            UserBaseInfo requestDoctor = new UserBaseInfo();
            requestDoctor.setAddress(address);

            UserBaseInfo localDoctor = DataHelper.getInstance().getUserBaseInfo();
            localDoctor.setAddress(address);

            updateUnAuthInfo(layout_tv_normal_address_value, address,
                    requestDoctor, localDoctor, false);
        });
        editDialog.show();
        editDialog.hideNumber();
        editDialog.setMoreLinesEditText(5, 100);
        editDialog.setTitle("常用地址");
        editDialog.setHintContext("请填写常用地址");
        editDialog.setCanIsNull(true);
        editDialog.setContent(mUserBaseInfo.getAddress());
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
        // Only message 1 with data is handled. The request is read back from the Key_1 entry
        // written in bindWeiXin.
        if (msg.what == 1 && msg.getData() != null) {
            WXLoginRequest loginRequest = (WXLoginRequest) BundleHelper.getBundleParcelable(
                    msg.getData(), "Key_1", getClass());
            weixinBind(loginRequest);
        }
    }

    void weixinBind(WXLoginRequest loginRequest) {
        // Success reloads the record. On error a dialog appears only when the message contains
        // 重新绑定帐号, showing just the acknowledge button with no listener. Other errors get no dialog
        // here.
        ServiceFactory.getInstance().getRxUserHttp().weiXinBind(loginRequest,
                new ProgressSubscriber<>(result -> getUserInfo(),
                        errorMsg -> {
                            //弹框显示，提示用户需要重新绑定帐号
                            if (!TextUtils.isEmpty(errorMsg)
                                    && errorMsg.contains("重新绑定帐号")) {
                                DialogHelper.getInstance().showConfirmDialog(this, errorMsg,
                                        null, getString(R.string.str_i_know),
                                        null, getResources().getColor(R.color.color_font_dark_gray),
                                        null);
                            }
                        }, this));
    }

    /**
     * Returned URL from the result's message field is shown in the head view and written to
     * DataHelper's cached record, then result code 118 is set. mUserBaseInfo itself is not updated
     * here.
     */
    private void uploadImages(String imgPath) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(
                new ProgressSubscriber<>(result -> {

                    String tmpUrl = result.getMessage();
                    ImageHelper.setHeadImage(tmpUrl, layout_img_head);

                    UserBaseInfo localUser = DataHelper.getInstance().getUserBaseInfo();
                    localUser.setHeadPortrait(tmpUrl);
                    DataHelper.getInstance().setUserBaseInfo(localUser);

                    setResult(118);
                }, this), new File(imgPath));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 115 is handled. The image path is read from Key_4, and an empty path
        // skips the upload.
        switch (resultCode) {
            case 115:
                String imgPath = data.getStringExtra("Key_4");
                if (!TextUtils.isEmpty(imgPath)) {
                    uploadImages(imgPath);
                }
                break;
        }
    }
}
