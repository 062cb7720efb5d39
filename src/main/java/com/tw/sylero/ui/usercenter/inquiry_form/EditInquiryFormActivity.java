/*
 * Lets a patient fill in or edit an inquiry form for a doctor and submit it to the server.
 * showActivity passes the doctor number and inquiry ID in a bundle. initPageView reads them and
 * process loads a record through getInquiryData, which setData copies into the views before it
 * attaches the change listeners. Every later edit, whether typed, picked in a dialog or returned
 * from a child screen through onActivityResult, sets hasUpdate and enables the send button. submit
 * checks the fields and sends a RegisterInquiryReq. onBackListener asks for confirmation while
 * hasUpdate is set.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.customview.NoShadowButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.InputContentReq;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.inquiry_form.GetInquiryReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.model.inquiry_form.RegisterInquiryReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.patient.ImageRemarkActivity;
import com.brabelor.library.ui.patient.InputContentActivity;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   问诊单--编辑问诊单
 */
public class EditInquiryFormActivity extends BaseActivity {
    RelativeLayout mLayoutAddress,mLayoutAllergic,mLayoutMsg;
    NoShadowButton mLayoutBtnSend;
    EditText mLayoutEtName;
    RadioGroup mLayoutRgSex,mLayoutRgMe,mLayoutRgMarry;
    RadioButton mLayoutRbMe1,mLayoutRvMe2,mLayoutRbSex1,mLayoutRvSex2,mLayoutRbMarryYes,mLayoutRvMarryNo;
    ImageView mLayoutImgClose,mLayoutImgAge;
    TextView mLayoutTvName,mLayoutTvSex,mLayoutTvAge,mLayoutTvMsgTooltip,mLayoutTvAllergicTooltip,mLayoutTvAgeValue,mLayoutTvAllergic,mLayoutTvMsg,mLayoutTvAddress,mLayoutTvAddressTooltip;
    MyGridView mLayoutGridView;
    ScrollView mLayoutScrollView;

    /**
     * Holds the first record that setData receives, because setData only stores a record while
     * this is null. changeMe compares against it to avoid a reload, and the record-reuse result
     * clears it so the reused record replaces it.
     */
    private InquiryRes mInquiryRes;
    /**
     * Null whenever there are no allergy entries, so submit's null-or-empty check rejects the
     * form.
     */
    private List<String> mAllergicList;
    private String mMainSuit;
    /**
     * Both are read from the bundle with a default of 0. An inquiry ID above 0 means an existing
     * form is being resent, so the button reads 再次发送 and starts disabled.
     */
    private long mDoctorUserNumber, mInquiryID;
    /**
     * The last adapter item is kept as the upload tile: new images are inserted at index 0,
     * resetView and setData keep only the last item, and submit leaves it out.
     */
    private QuickAdapter<ImageRemarkReq> mImageAdapter;
    /**
     * Index of the image whose remark is being edited, -1 until one is tapped; the remark result
     * with request code 3 and result 111 writes back to this slot.
     */
    private int mImagePosition = -1;
    /**
     * Area IDs come from the area dialog or the record. The birthday string is what the age lookup
     * and the date dialog use.
     */
    private String mAddressIds,mBirthDay;

    /**
     * 显示编辑问诊单界面
     */
    public static void showActivity(Activity activity, long doctorUserNumber, long inquiryID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", doctorUserNumber);
        bundle.putLong("Key_1", inquiryID);
        // The keys match those read in initPageView. The form is opened for a result with request
        // code 1.
        AGActivity.showActivityForResult(activity, EditInquiryFormActivity.class, 1, "Key_Bundle", bundle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_edit_inquiry_form;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mDoctorUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mInquiryID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        initImages();
        mLayoutTvName.setText(Html.fromHtml("<font color='#ff3333'>*</font> 姓名"));
        mLayoutTvSex.setText(Html.fromHtml("<font color='#ff3333'>*</font> 性别"));
        mLayoutTvAge.setText(Html.fromHtml("<font color='#ff3333'>*</font> 年龄"));
        mLayoutTvAllergicTooltip.setText(Html.fromHtml("<font color='#ff3333'>*</font> 过敏史"));
        mLayoutTvMsgTooltip.setText(Html.fromHtml("<font color='#ff3333'>*</font> 主诉"));
        // Disabling the button here means an existing form can only be resent after one of the
        // change handlers re-enables it.
        if(mInquiryID > 0){
            mLayoutBtnSend.setText("再次发送");
            setButtonEnable(false);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        mNormalTitleView.setRightImage(R.mipmap.pharmacy_remote_time,
                view -> InquiryRecordActivity.showActivity(mContext, 2, mDoctorUserNumber, true));
        // These clicks go to setOnDoubleClickListener, which picks the action by view ID.
        mLayoutAllergic.setOnClickListener(mDoubleClickListener);
        mLayoutMsg.setOnClickListener(mDoubleClickListener);
        mLayoutBtnSend.setOnClickListener(mDoubleClickListener);
        mLayoutAddress.setOnClickListener(mDoubleClickListener);
        mLayoutImgAge.setOnClickListener(mDoubleClickListener);
        mLayoutImgClose.setOnClickListener(view -> mLayoutEtName.setText(""));
    }

    /**
     * Called at the end of setData, after the views are filled, so the first fill does not count
     * as an edit. Later setData calls run with these listeners already attached.
     */
    private void setChangeListener() {
        mLayoutEtName.addTextChangedListener(mTextWatcher);
        mLayoutRgSex.setOnCheckedChangeListener((radioGroup, i) -> {
            hasUpdate = true;
            setButtonEnable(true);
        });
        mLayoutRgMarry.setOnCheckedChangeListener((radioGroup, i) -> {
            hasUpdate = true;
            setButtonEnable(true);
        });
        // Click listeners are used here rather than a checked-change listener because setData
        // calls setChecked on these buttons; only a user tap should trigger changeMe and a
        // possible reload.
        mLayoutRbMe1.setOnClickListener(view -> changeMe());
        mLayoutRvMe2.setOnClickListener(view -> changeMe());
    }

    /**
     * Reuses the cached record when the tapped choice matches its oneSelf flag, and otherwise asks
     * the server. Example: if the cache has isOneSelf true and the user taps the second button,
     * the request goes out with "false".
     */
    private void changeMe() {
        hasUpdate = true;
        setButtonEnable(true);
        if (mInquiryRes != null && ((mLayoutRbMe1.isChecked() && mInquiryRes.isOneSelf()) || (mLayoutRvMe2.isChecked() && !mInquiryRes.isOneSelf()))) {
            setData(mInquiryRes);
        } else {
            getInquiryData(mLayoutRbMe1.isChecked() ? "true" : "false");
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // A null oneSelf makes getInquiryData send the inquiry ID, which selects the given form.
        getInquiryData(null);
    }

    /**
     * 初始图片选择器
     */
    private void initImages() {
        // Tapping an image opens the remark editor for that single item with request code 3. The
        // delete callback removes the item and counts as an edit.
        mImageAdapter = ViewAdapterHelper.getImageRemarkAdapter(mContext, mLayoutGridView, null, 5, R.mipmap.questionnaire_upload_border
                , (adapterView, view, i, l) -> {
                    mImagePosition = i;
                    ImageRemarkParams imageRemarkParams = new ImageRemarkParams();
                    imageRemarkParams.setCanEdit(true);
                    List<ImageRemarkReq> list = new ArrayList<>();
                    list.add(mImageAdapter.getItem(i));
                    imageRemarkParams.setData(list);
                    ImageRemarkActivity.showActivity(mContext, 3, imageRemarkParams);
                }, position -> {
                    mImageAdapter.remove(mImageAdapter.getItem(position));
                    hasUpdate = true;
                    setButtonEnable(true);
                });
    }

    /**
     * Clears every field and cached value, trims the image grid down to its last (upload) item,
     * and resets hasUpdate, because a null record means there is nothing to show.
     */
    private void resetView(){
        mLayoutEtName.setText("");
        mLayoutRbSex1.setChecked(false);
        mLayoutRvSex2.setChecked(false);
        mLayoutTvAgeValue.setText("");
        mLayoutRbMarryYes.setChecked(false);
        mLayoutRvMarryNo.setChecked(false);
        mLayoutTvAddress.setText("");
        mLayoutTvAllergic.setText("");
        mLayoutTvMsg.setText("");
        if (mImageAdapter.getCount() > 1) {
            ImageRemarkReq imageRemarkReq = mImageAdapter.getItem(mImageAdapter.getCount() - 1);
            mImageAdapter.clear();
            mImageAdapter.add(imageRemarkReq);
        }
        mMainSuit = null;
        mAllergicList = null;
        mAddressIds = null;
        mBirthDay = null;
        hasUpdate = false;
    }

    private void setData(InquiryRes inquiryRes) {
        // A null response empties the form but still attaches the listeners so that user edits are
        // tracked.
        if (inquiryRes == null) {
            resetView();
            setChangeListener();
            return;
        }
        if (mInquiryRes == null) {
            mInquiryRes = inquiryRes;
        }

        mLayoutRbMe1.setChecked(inquiryRes.isOneSelf());
        mLayoutRvMe2.setChecked(!inquiryRes.isOneSelf());
        mLayoutEtName.setText(inquiryRes.getName());
        mLayoutImgClose.setVisibility(!TextUtils.isEmpty(inquiryRes.getName()) ? View.VISIBLE : View.INVISIBLE);
        String sex = StringUtils.SafeString(inquiryRes.getSex());
        // For a sex value other than 男 or 女, the sex buttons keep whatever state they already had.
        if (sex.equals("男")) {
            mLayoutRbSex1.setChecked(true);
        } else if (sex.equals("女")) {
            mLayoutRvSex2.setChecked(true);
        }
        mBirthDay = inquiryRes.getBirthDay();
        mLayoutTvAgeValue.setText(StringUtils.SafeString(inquiryRes.getAge()));
        // Any non-empty married value other than 已婚 checks the unmarried button; an empty value
        // clears both.
        if (!TextUtils.isEmpty(inquiryRes.getMarried())) {
            if(inquiryRes.getMarried().equals("已婚")){
                mLayoutRbMarryYes.setChecked(true);
            }else {
                mLayoutRvMarryNo.setChecked(true);
            }
        } else {
            mLayoutRbMarryYes.setChecked(false);
            mLayoutRvMarryNo.setChecked(false);
        }
        mAddressIds = inquiryRes.getAreas();
        mLayoutTvAddress.setText(StringUtils.SafeString(inquiryRes.getAreasName()));
        mAllergicList = inquiryRes.getMedicineAllergic();
        // The entries are joined with 、. If the join is empty, the list is set to null so submit
        // treats the allergy history as missing.
        String allergic = StringUtils.listToString(inquiryRes.getMedicineAllergic(), "、");
        mLayoutTvAllergic.setText(allergic);
        if (TextUtils.isEmpty(allergic)) {
            mAllergicList = null;
        }
        mMainSuit = StringUtils.SafeString(inquiryRes.getMainSuit());
        mLayoutTvMsg.setText(mMainSuit);
        // Drops the previous images and keeps only the upload tile before the record's images are
        // inserted in front of it.
        if (mImageAdapter.getCount() > 1) {
            ImageRemarkReq imageRemarkReq = mImageAdapter.getItem(mImageAdapter.getCount() - 1);
            mImageAdapter.clear();
            mImageAdapter.add(imageRemarkReq);
        }

        if (inquiryRes.getImages() != null && inquiryRes.getImages().size() > 0) {
            mImageAdapter.addAll(inquiryRes.getImages(), 0);
        }
        setChangeListener();
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int id = view.getId();
        if (id == R.id.layout_btn_send) {
            submit();
        } else if (id == R.id.layout_allergic) {
            showAllergic();
        } else if (id == R.id.layout_msg) {
            showMsg();
        }else if(id == R.id.layout_address){
            showAddress();
        }else if(id == R.id.layout_img_age){
            showAge();
        }
    }

    private void showAge(){
        // The dialog opens at the current birthday. Picking a date marks an edit and asks the
        // server for the matching age.
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext, false, mBirthDay, selectDate -> {
            hasUpdate = true;
            setButtonEnable(true);
            mBirthDay = selectDate;
            getAge();
        });
        dateTimeDialog.show();
        dateTimeDialog.setTitle("出生日期");
    }

    private void showAddress(){
        AreaHelper.getInstance().showAreaDialog(mContext, mLayoutAddress, mDialog, (areaName, areaIds) -> {
            hasUpdate = true;
            setButtonEnable(true);
            mAddressIds = areaIds;
            mLayoutTvAddress.setText(areaName);
        });
    }

    private void getAge(){
        // Without a birthday there is nothing to send. Otherwise the age text is replaced only
        // when the server returns a non-null result.
        if(TextUtils.isEmpty(mBirthDay)){
            return;
        }
        AgeReq ageReq = new AgeReq();
        ageReq.setBirthDay(mBirthDay);
        ServiceFactory.getInstance().getRxCommonHttp().getAge(ageReq, new ProgressSubscriber<>(res -> {
            if(res == null){
                return;
            }
            mLayoutTvAgeValue.setText(res.getAge());
        },mContext));
    }

    private void showAllergic() {
        InputContentReq inputContentReq = new InputContentReq();
        inputContentReq.setTitle("填写过敏史");
        inputContentReq.setListTitle("过敏史");
        inputContentReq.setHintText("请填写过敏史");
        inputContentReq.setHintTextEdit("请填写过敏史（50字以内）");
        inputContentReq.setMaxLength(50);
        inputContentReq.setListEdit(true);
        inputContentReq.setModularType(ModularType.ClinicsMedicine);
        inputContentReq.setModularKeyType(ModularKeyType.ClinicsMedicine_Allergic_Suffer);

        // Joined with 、, the same separator onActivityResult splits on.
        inputContentReq.setContent(mAllergicList == null ? "" : StringUtils.listToString(mAllergicList, "、"));
        InputContentActivity.showActivity(mContext, 3, inputContentReq);
    }

    private void showMsg() {
        InputContentReq inputContentReq = new InputContentReq();
        inputContentReq.setTitle("填写主诉");
        inputContentReq.setHintText("请简述下您的症状");
        inputContentReq.setHintTextEdit("请简述下您的症状（500字以内）");
        inputContentReq.setMaxLength(500);
        inputContentReq.setTitleTooltip("常用输入");
        inputContentReq.setListEdit(false);
        inputContentReq.setModularType(ModularType.ClinicsMedicine);
        inputContentReq.setModularKeyType(ModularKeyType.ClinicsMedicine_MainSuit_Patient);
        inputContentReq.setContent(mMainSuit);
        InputContentActivity.showActivity(mContext, 4, inputContentReq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 116 is checked first for any request code and carries the album selection, which
        // is uploaded before it is shown.
        if (resultCode == 116 && data != null) {
            List<String> selectList = data.getStringArrayListExtra("Album_Key");
            if (selectList != null && selectList.size() > 0) {
                uploadImage(selectList);
            }
        } else if (requestCode == 2 && resultCode == 118 && data != null) { //再次填写
            UserHealthy userHealthy = data.getParcelableExtra("Key_Object");
            if (userHealthy == null || userHealthy.getInquiry() == null) {
                return;
            }
            hasUpdate = true;
            setButtonEnable(true);
            mInquiryRes = null;
            setData(userHealthy.getInquiry());
        } else if (resultCode == 118 && data != null) { //填写过敏史或主诉
            String content = data.getStringExtra("Key_Params");
            hasUpdate = true;
            setButtonEnable(true);
            if (requestCode == 3) {
                mAllergicList = TextUtils.isEmpty(content) ? null : StringUtils.stringToList(content, "、");
                mLayoutTvAllergic.setText(content);
            } else if (requestCode == 4) {
                mMainSuit = content;
                mLayoutTvMsg.setText(content);
            }
        } else if (requestCode == 3 && resultCode == 111 && data != null) {
            String content = data.getStringExtra("Key_Params");
            ImageRemarkReq imageRemarkReq = mImageAdapter.getItem(mImagePosition);
            imageRemarkReq.setRemark(content);
            mImageAdapter.set(mImagePosition, imageRemarkReq);
            hasUpdate = true;
            setButtonEnable(true);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(List<String> imageList) {
        // The server returns one URL per uploaded file. Each URL is wrapped and inserted at index
        // 0, so the upload tile stays last.
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(imageList, new ProgressSubscriber<List<String>>(imageList1 -> {
            hasUpdate = true;
            setButtonEnable(true);
            List<ImageRemarkReq> imageRemarkReqList = new ArrayList<>();
            for (String url : imageList1) {
                ImageRemarkReq imageRemarkReq = new ImageRemarkReq();
                imageRemarkReq.setUrl(url);
                imageRemarkReqList.add(imageRemarkReq);
            }

            mImageAdapter.addAll(imageRemarkReqList, 0);
        }, this));
    }

    /**
     * Checks run in display order and stop at the first failure with a toast. For example, a
     * one-character name such as 李 fails the 2 to 15 length rule after trimming.
     */
    private void submit() {
        String name = mLayoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name) || name.length() < 2 || name.length() > 15) {
            toast("姓名长度需在2-15个字符之间");
            return;
        }

        if (!mLayoutRbSex1.isChecked() && !mLayoutRvSex2.isChecked()) {
            toast("请选择性别");
            return;
        }

        String age = mLayoutTvAgeValue.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            toast("请填写年龄");
            return;
        }

        if (mAllergicList == null || mAllergicList.size() == 0) {
            toast("请填写过敏史");
            return;
        }

        if (TextUtils.isEmpty(mMainSuit)) {
            toast("请填写主诉");
            return;
        }

        //取除最后一项外的图片
        List<ImageRemarkReq> imageList = null;
        // With only the upload tile present, images stay null; otherwise every item except the
        // last is sent.
        if (mImageAdapter.getData().size() > 1) {
            imageList = mImageAdapter.getData().subList(0, mImageAdapter.getCount() - 1);
        }

        RegisterInquiryReq registerInquiryReq = new RegisterInquiryReq();
        registerInquiryReq.setID(mInquiryID);
        registerInquiryReq.setBirthDay(mBirthDay);
        registerInquiryReq.setAge(age);
        registerInquiryReq.setUserNumber(DataHelper.getInstance().getUserNumber());
        registerInquiryReq.setDoctorUserNumber(mDoctorUserNumber);
        // Sex is sent as 男 only when the first button is checked, and as 女 otherwise; validation
        // above has ensured one is checked. Married is sent as an empty string when neither button
        // is checked.
        registerInquiryReq.setSex(mLayoutRbSex1.isChecked() ? "男" : "女");
        registerInquiryReq.setImages(imageList);
        registerInquiryReq.setMainSuit(mMainSuit);
        registerInquiryReq.setMarried(mLayoutRbMarryYes.isChecked() ? "已婚" : mLayoutRvMarryNo.isChecked() ? "未婚" : "");
        registerInquiryReq.setMedicineAllergic(mAllergicList);
        registerInquiryReq.setName(name);
        registerInquiryReq.setAreas(mAddressIds);
        registerInquiryReq.setOneSelf(mLayoutRbMe1.isChecked());
        // On success, updateSuccessAndFinish closes the screen.
        ServiceFactory.getInstance().getRxPattientHttp().registerInquiry(registerInquiryReq, new ProgressSubscriber<>(ag -> updateSuccessAndFinish(), mContext));
    }

    private void getInquiryData(String oneSelf) {
        GetInquiryReq getInquiryReq = new GetInquiryReq();
        // The inquiry ID is sent only when oneSelf is empty, as in the first load. When switching
        // between self and another person, the ID is blank and the oneSelf flag selects the
        // record. An ID of 0 is sent as "0".
        getInquiryReq.setID(TextUtils.isEmpty(oneSelf) ? mInquiryID + "" : "");
        getInquiryReq.setDoctorUserNumber(mDoctorUserNumber + "");
        getInquiryReq.setUserNumber(DataHelper.getInstance().getUserNumber() + "");
        getInquiryReq.setOneSelf(oneSelf);
        ServiceFactory.getInstance().getRxPattientHttp().getInquiry(getInquiryReq, new ProgressSubscriber<>(res -> setData(res), mContext));
    }

    /**
     * Sets the background together with the enabled state so a disabled button also looks gray.
     */
    private void setButtonEnable(boolean enable) {
        mLayoutBtnSend.setEnabled(enable);
        mLayoutBtnSend.setBackgroundResource(enable ? R.drawable.button_blue_style : R.drawable.button_gray);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // With no edits, back closes at once. Otherwise 是 closes the screen and 否 keeps the user
        // editing.
        if (!hasUpdate) {
            finishActivity();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    finishActivity();
                }

                @Override
                public void onCancelClick() {
                }
            });
            confirmDialog.show();
            confirmDialog.setTitle("是否放弃本次编辑？");
            confirmDialog.setMsg("");
            confirmDialog.setCancelText("否");
            confirmDialog.setOKText("是");
            confirmDialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
        }
    }


    /**
     * 文字改变监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear icon shows only while the name has text. Any change marks an edit,
            // including setText calls from setData once this watcher is attached.
            if (charSequence != null && charSequence.length() > 0) {
                mLayoutImgClose.setVisibility(View.VISIBLE);
            } else {
                mLayoutImgClose.setVisibility(View.INVISIBLE);
            }
            hasUpdate = true;
            setButtonEnable(true);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

}
