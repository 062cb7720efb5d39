/*
 * Shows the signed-in user's profile and lets each field be edited. On start it fetches the user's
 * base info, stores it both in mUserBaseInfo and in DataHelper's cache, and fills the rows from
 * it. Each row click opens a dialog or another screen. Most edits send one name/value pair to the
 * server and then fetch the whole profile again, so the rows show server data rather than the
 * typed value. Clicks only produce a toast until the first fetch has filled mUserBaseInfo. Profile
 * edits and head uploads set result code 118.
 */
package com.tw.sylero.ui.usercenter.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.UserMobileActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.KeyValueReq;
import com.brabelor.library.model.usercenter.SetUnAuthInfoReq;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.WeiXinBindHelper;
import com.brabelor.library.widgets.dialog.AppDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    RelativeLayout mLayoutHead;
    RoundTextView layout_tv_head_tip;
    PolygonImageView layout_img_head;
    NormalTextImageRightView layout_nick;
    NormalTextImageRightView layout_sex;
    NormalTextImageRightView layout_age;
    NormalTextImageRightView layout_area;
    NormalTextImageRightView layout_mobile;
    NormalTextImageRightView layout_wx_login;
    View layout_popwindow;

    NormalTextImageRightView layout_irv_address;

    /**
     * Created on first use and then reused, unlike the other dialogs here, which are built on each
     * click.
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

        // The head tip's text size is scaled by AutoUtils from the base value 30 to a pixel size
        // for this screen's width, which is why COMPLEX_UNIT_PX is used.
        int textSize = AutoUtils.getPercentWidthSize(30);
        layout_tv_head_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLayoutHead.setOnClickListener(mDoubleClickListener);
        layout_nick.setOnClickListener(mDoubleClickListener);
        layout_sex.setOnClickListener(mDoubleClickListener);
        layout_age.setOnClickListener(mDoubleClickListener);
        layout_area.setOnClickListener(mDoubleClickListener);
        layout_mobile.setOnClickListener(mDoubleClickListener);
        layout_wx_login.setOnClickListener(mDoubleClickListener);
        layout_irv_address.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The profile is fetched each time process runs; the rows keep their layout values until
        // the fetch returns.
        getUserInfo();
    }

    private void getUserInfo(){
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null,
                new ProgressSubscriber<>(userBaseInfo -> {

                    // The fresh info replaces both the field and the DataHelper cache before the
                    // rows are redrawn, so later reads of either one agree.
                    this.mUserBaseInfo = userBaseInfo;
                    DataHelper.getInstance().setUserBaseInfo(userBaseInfo);
                    updateUserView();

                 } , this));
    }

    private void updateUserView() {
        layout_nick.setRightValue(StringUtils.SafeString(mUserBaseInfo.getNickName()));
        layout_sex.setRightValue(StringUtils.SafeString(mUserBaseInfo.getSex()));
        layout_age.setRightValue(String.valueOf(mUserBaseInfo.getAge()));
        // Area names arrive comma-separated: a value "X,Y,Z" shows as "X Y Z", and a null name
        // shows as empty.
        layout_area.setRightValue(mUserBaseInfo.getAreasName() == null ? "" : mUserBaseInfo.getAreasName().replace(",", " "));
        // The mobile number is shown only in the masked form produced by AppHelper.getMobileAsXX.
        layout_mobile.setRightValue(AppHelper.getMobileAsXX(mUserBaseInfo.getMobileNumber()));
        ImageHelper.setHeadImage(mUserBaseInfo.getHeadPortrait(), layout_img_head);

        layout_irv_address.setRightValue(!TextUtils.isEmpty(mUserBaseInfo.getAddress()) ? mUserBaseInfo.getAddress() : "");

        // The WeChat row changes only when WeiXinUser is present. A bound account shows its
        // nickname and an unbound one shows a fixed label; if WeiXinUser is absent, the row keeps
        // whatever it showed before.
        if (mUserBaseInfo != null && mUserBaseInfo.getWeiXinUser() != null) {
            if (mUserBaseInfo.getWeiXinUser().isBind()) {
                layout_wx_login.setRightValue(mUserBaseInfo.getWeiXinUser().getNickName());
            } else {
                layout_wx_login.setRightValue("未绑定");
            }

        }


    }

    /**
     * 更新非关键信息
     */
    private void updateUnAuthInfo(final TextView view, final String value,
                                  UserBaseInfo info1, UserBaseInfo userBaseInfo1, boolean isReload) {
        ServiceFactory.getInstance().getRxUserHttp().setUserBaseInfo(info1,
                new ProgressSubscriber<CommonJson>(commonJson -> {

                    if (view != null) {
                        view.setText(StringUtils.SafeString(value));
                    }

                    setResult(118);

                    if (isReload) {
                        getUserInfo();
                    } else {
                        DataHelper.getInstance().setUserBaseInfo(userBaseInfo1);
                        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
                    }
                }
                        , this));
    }

    /**
     * Wraps one name/value pair in a single-item update list, so each edit is its own request. On
     * success it sets result 118 and fetches the profile again rather than patching mUserBaseInfo
     * locally. The context goes to the ProgressSubscriber.
     */
    private void updateUnAuthInfo(String valueType, final String value,Context context) {

        KeyValueReq keyValueReq = new KeyValueReq();
        keyValueReq.setNameType(valueType);
        keyValueReq.setValue(value);

        List<KeyValueReq>  updateList = new ArrayList<>();
        updateList.add(keyValueReq);

        SetUnAuthInfoReq setUnAuthInfoReq = new SetUnAuthInfoReq();
        setUnAuthInfoReq.setUpdateList(updateList);

        ServiceFactory.getInstance().getRxUserHttp().setInfoForList(setUnAuthInfoReq, new ProgressSubscriber<>(commonJson -> {
            setResult(118);
            getUserInfo();

        }, context));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Every row needs the loaded profile, so until getUserInfo has succeeded each click only
        // shows a toast.
        if (mUserBaseInfo == null) {
            toast(getString(R.string.str_connection_bag));
            return;
        }
        int resID = view.getId();
        if (resID == R.id.layout_head) {
            clickHead();
        } else if (resID == R.id.layout_nick) {
            clickNick();
        } else if (resID == R.id.layout_sex) {
            clickSex();
        } else if (resID == R.id.layout_age) {
            updateAge();
        } else if (resID == R.id.layout_area) {
            updateArea();
        } else if (resID == R.id.layout_mobile) {
            clickMobile();
        } else if (resID == R.id.layout_wx_login) {
            wxBind();
        } else if (resID == R.id.layout_irv_address) {
            editAddress();
        }
    }

    //点击头像
    void clickHead() {
        launchActivity(AlbumActivity.class);
    }

    //修改昵称
    void clickNick() {
        // The dialog and its callback are built once; the callback sends the entered name under
        // the key NickName.
        if (nickDialog == null) {
            nickDialog = new EditDialog(this, new EditDialog.IGroupResult() {
                @Override
                public void onDialogResult(String groupName) {
                    updateUnAuthInfo("NickName", groupName,null);
                }
            });
        }

        // Stops a second show() while the reused dialog is still open.
        if (nickDialog.isShowing()) {
            return;
        }

        nickDialog.show();
        // On each opening, after show(), the title, the limit of 8 for setMaxLeng, a prefill from
        // the row's current text and permission for an empty value are all applied.
        nickDialog.setTitle(getString(R.string.str_update_nickname));
        nickDialog.setMaxLeng(8);
        nickDialog.setContent(layout_nick.getRightValue());
        nickDialog.setCanIsNull(true);
    }

    //修改性别
    void clickSex() {
        // A new AppDialog is built on each click and replaces the field; it is preselected from
        // the row's displayed text.
        String sex = layout_sex.getRightValue();

        sexDialog = new AppDialog(this, sex);
        sexDialog.addData(DataHelper.getInstance().getSexList());
        // The selected entry's getValue() is what gets sent under the key Sex.
        sexDialog.setDialogListener(entity -> UserInfoActivity.this.updateUnAuthInfo("Sex", entity.getValue(),mContext));
        sexDialog.show();
        sexDialog.setTitleView(getString(R.string.str_user_sex));
    }

    void updateAge() {
        // The picker is seeded with the stored birthdate. The picked value is sent under the key
        // Birthdate, and the age row is then refreshed from the re-fetched profile.
        DateTimeDialog dateTimeDialog = new DateTimeDialog(this, false, mUserBaseInfo.getBirthdate(),
                value -> updateUnAuthInfo("Birthdate",value,mContext));

        dateTimeDialog.show();
        dateTimeDialog.setTitle("请选择出生日期");
    }

    //更新地区
    void updateArea() {
        // Only areaValue is sent, under the key Areas; the areaKey from the callback is ignored.
        AreaHelper.getInstance().showAreaDialog(this, layout_popwindow, mDialog,
                (areaKey, areaValue) -> updateUnAuthInfo("Areas", areaValue,mContext));
    }

    //点击手机号码
    void clickMobile() {
        launchActivity(UserMobileActivity.class);
    }

    void wxBind() {
        // A bound account gets a confirmation before unbinding; otherwise binding starts straight
        // away. Both paths fetch the profile again on success to redraw the WeChat row, and
        // neither one sets result 118.
        if (mUserBaseInfo.getWeiXinUser() != null
                && mUserBaseInfo.getWeiXinUser().isBind()) {
            DialogHelper.getInstance().showConfirmDialog(this, "您确认要解除绑定微信帐号吗？", null, getString(R.string.str_ok),
                    getString(R.string.str_cancel), getResources().getColor(R.color.color_font_dark_gray),
                    new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onOKClick() {
                            ServiceFactory.getInstance().getRxUserHttp().weiXinUnBind(
                                    new ProgressSubscriber<>(commonJson -> getUserInfo(),
                                            UserInfoActivity.this));
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

        } else {
            WeiXinBindHelper.getInstance(mContext).bindWeiXin(json -> getUserInfo());
        }
    }


    /**
     * 编辑常用地址
     */
    private void editAddress(){
        // A new dialog is built on each click, and its callback sends the text under the key
        // Address.
        EditDialog editDialog = new EditDialog(mContext, value -> updateUnAuthInfo("Address", value,mContext));
        editDialog.show();
        editDialog.hideNumber();
        editDialog.setMoreLinesEditText(5, 100);
        editDialog.setTitle("常用地址");
        editDialog.setHintContext("请填写常用地址");
        // Empty input is allowed, so the address can be cleared. The current address is prefilled
        // after the other settings are applied.
        editDialog.setCanIsNull(true);
        editDialog.setContent(mUserBaseInfo.getAddress());
    }

    /**
     * 上传头像
     */
    private void uploadImages(String path) {
        // Unlike the other edits, this one does not fetch the profile again. It shows the image at
        // the returned URL, patches only headPortrait in the DataHelper cache and sets result 118;
        // the response message carries the image URL.
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(
                new ProgressSubscriber<>(commonJson -> {

                    String url = commonJson.getMessage();

                    ImageHelper.setHeadImage(url, layout_img_head);

                    UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
                    userBaseInfo.setHeadPortrait(url);
                    DataHelper.getInstance().setUserBaseInfo(userBaseInfo);
                    setResult(118);

                }, this), new File(path));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 115 is handled here, and the upload runs only when the Key_4 extra
        // holds a non-empty path. Other results are handled by super alone.
        if (resultCode == 115) {
            String path = data.getStringExtra("Key_4");
            if (!TextUtils.isEmpty(path)) {
                uploadImages(path);
            }
        }
    }

}
