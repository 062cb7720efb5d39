/*
 * Collects a patient's mobile number, name, ID number, allergies, birth date, sex, marital status
 * and address, saves them with editPatient, and then opens the next screen chosen by the type
 * passed to showActivity. Rows can be filled from typed input, from a lookup by mobile number that
 * may offer an existing record, from a lookup by typed ID number, from recognition of an ID-card
 * photo, from a patient picked on a list screen, and from allergy events on the EventBus. Most
 * values live in the row views, while birth date and staff user number live in mPatientInfoRes and
 * allergies live in mAllergicList; nextStep gathers from all three. Each edit sets hasUpdate,
 * which decides whether back asks before discarding. EventBus is registered in onResume and
 * unregistered in onDestroy, and a commit-success event closes the screen.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.InputContentReq;
import com.brabelor.library.model.clinics.medicine.MedicineAllergicEvent;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDCardReq;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.model.prescription.PatientInfoReq;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.patient.InputContentActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.dialog.AppDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateTimeDialog;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientInfoInputActivity extends BaseActivity {
    ScrollView mLayoutScrollView;
    //手机
    NormalTextImageRightView mLayoutTirvMobile;
    //真实姓名
    NormalTextImageRightView mLayoutTirvTruename;
    //身份证件号码
    NormalTextImageRightView mLayoutTirvCardNumber;
    //过敏药物
    NormalTextImageRightView mLayoutTirvDrug;
    //年龄
    NormalTextImageRightView mLayoutTirvAge;
    //性别
    NormalTextImageRightView mLayoutTirvSex;
    //婚否
    NormalTextImageRightView mLayoutTirvMarry;
    //常用地址
    NormalTextImageRightView mLayoutTirvAddress;

    NoShadowButton mLayoutNextStep;

    //类型 1 选择就诊医生 2 上传处方笺 3 远程开方 4 手写上传处方
    private int mType;
    /**
     * Holds values that have no row of their own, namely birth date and staff user number.
     * setPatientInfoView replaces the whole object, and nextStep copies just those two fields from
     * it.
     */
    private PatientInfoRes mPatientInfoRes = new PatientInfoRes();
    /**
     * Allergy list that nextStep sends and that showAllergic pre-fills; null stands for no
     * allergies. setPatientInfoView assigns the record's own list here, so both fields then refer
     * to one list object.
     */
    private List<String> mAllergicList;

    /**
     * Starts this screen for a result with request code 1. The type is put under "Key_Params" and
     * read back in initPageView with 1 as the default, so a missing value behaves like type 1.
     */
    public static void showActivity(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Key_Params", type);
        AGActivity.showActivityForResult(activity, PatientInfoInputActivity.class, 1, "Key_Bundle", bundle);
    }

    /**
     * mobileDialog is kept in a field because its own callback calls dismiss on it after a valid
     * number. Each open of a row creates a new dialog and overwrites the matching field.
     */
    EditDialog mobileDialog = null;  //手机号码
    private EditDialog trueNameDialog = null;  //真实姓名
    private EditDialog cardNumberDialog = null;  //身份证号码
    private AppDialog sexDialog = null;  //性别
    private AppDialog marryDialog = null;  //婚否


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_patient_info_input;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        // MedicineDataHelper is cleared here on entry and again in onDestroy, so each visit to
        // this screen starts and ends with it cleared.
        MedicineDataHelper.getInstance().clearAllData();
        mType = BundleHelper.getBundleInt(getIntent(), "Key_Params", 1);
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        // The red asterisk marks the three rows that nextStep requires before it saves anything.
        mLayoutTirvMobile.setLeftHtml("<font color='#ff3333'>*</font>手机号码");
        mLayoutTirvTruename.setLeftHtml("<font color='#ff3333'>*</font>真实姓名");
        mLayoutTirvCardNumber.setLeftHtml("<font color='#ff3333'>*</font>身份证号码");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Opens the patient picker. A patient sent back with request code 1 and result code 118 is
        // applied in the first branch of onActivityResult.
        mNormalTitleView.setRightImage(R.mipmap.pharmacy_video_allusers, v -> {
            launchActivity(ChoiceVisitPatientActivity.class);
        });
        mLayoutTirvMobile.setOnClickListener(mDoubleClickListener);
        mLayoutTirvTruename.setOnClickListener(mDoubleClickListener);
        mLayoutTirvCardNumber.setOnClickListener(mDoubleClickListener);
        mLayoutTirvDrug.setOnClickListener(mDoubleClickListener);
        mLayoutTirvAge.setOnClickListener(mDoubleClickListener);
        mLayoutTirvSex.setOnClickListener(mDoubleClickListener);
        mLayoutTirvMarry.setOnClickListener(mDoubleClickListener);
        mLayoutTirvAddress.setOnClickListener(mDoubleClickListener);
        mLayoutNextStep.setOnClickListener(mDoubleClickListener);

        // Replaces the card row's default right icon with a camera icon. Tapping it opens the
        // album for one image, and the chosen path comes back in the result-code-116 branch of
        // onActivityResult.
        mLayoutTirvCardNumber.getRightImageView().setVisibility(View.GONE);
        mLayoutTirvCardNumber.getRightImageView2().setVisibility(View.VISIBLE);
        mLayoutTirvCardNumber.getRightImageView2().setImageResource(R.mipmap.icon_id_camera);
        mLayoutTirvCardNumber.getRightImageView2().setOnClickListener(v -> {
            launchActivity(AlbumActivity.class, AppHelper.getAlbumBundle(getString(com.brabelor.library.R.string.str_choice_images), 1, getString(com.brabelor.library.R.string.str_ok)));
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // Routes each row tap to its editor by view id. Ids that match no branch are ignored after
        // the super call.
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tirv_mobile) {
            updateMobile();
        } else if (id == R.id.layout_tirv_truename) {
            updateTrueName();
        } else if (id == R.id.layout_tirv_card_number) {
            updateCardNumber();
        } else if (id == R.id.layout_tirv_drug) {
            showAllergic();
        } else if (id == R.id.layout_tirv_age) {
            updateAge();
        } else if (id == R.id.layout_tirv_sex) {
            updateSex();
        } else if (id == R.id.layout_tirv_marry) {
            updateMarry();
        } else if (id == R.id.layout_tirv_address) {
            updateAddress();
        } else if (id == R.id.layout_next_step) {
            nextStep();
        }
    }

    /**
     * 展示已经有患者信息的对话框
     */
    private void showHasDataDialog(PatientInfoRes patientInfoRes) {
        // OK replaces every row with the found record. Cancel leaves the rows as they are, but the
        // new mobile number has already been written to its row.
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                setPatientInfoView(patientInfoRes);
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
        dialog.setTitle(String.format("患者 %s 已有就诊记录，是否使用原就诊信息？", patientInfoRes.getMobileNumber()));
        dialog.setTitleGravity(Gravity.LEFT);
        // The allergy line shows "无" when the record's list is null or empty; otherwise it shows
        // the items joined by commas.
        dialog.setMsg(String.format("姓名：%s\n身份证：%s\n药物过敏：%s",
                patientInfoRes.getName(), patientInfoRes.getIdentityCard(), (patientInfoRes.getMedicineAllergic() == null || patientInfoRes.getMedicineAllergic().size() == 0) ? "无" : StringUtils.listToString(patientInfoRes.getMedicineAllergic(), ",")));
        dialog.setMsgGravity(Gravity.LEFT);
        dialog.setOKText("使用原信息");
        dialog.setCancelText("不使用");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray), getResources().getColor(R.color.color_main_theme));
    }

    /**
     * Applying a record counts as an edit, so hasUpdate becomes true. The onActivityResult patient
     * branch clears it again afterwards.
     */
    private void setPatientInfoView(PatientInfoRes patientInfoRes) {
        hasUpdate = true;
        mPatientInfoRes = patientInfoRes;
        mAllergicList = patientInfoRes.getMedicineAllergic();
        mLayoutTirvMobile.setRightValue(patientInfoRes.getMobileNumber());
        mLayoutTirvTruename.setRightValue(patientInfoRes.getName());
        mLayoutTirvCardNumber.setRightValue(patientInfoRes.getIdentityCard());
        mLayoutTirvDrug.setRightValue(StringUtils.listToString(patientInfoRes.getMedicineAllergic(), ","));
        // Only a positive result is shown. For example, 35 becomes "35岁", and 0 or less leaves the
        // row blank.
        int age = AppHelper.getTimeYear(patientInfoRes.getBirthDay());
        mLayoutTirvAge.setRightValue(age > 0 ? String.format(Locale.CHINA, "%d岁", age) : "");
        mLayoutTirvSex.setRightValue(patientInfoRes.getSex());
        mLayoutTirvMarry.setRightValue(patientInfoRes.getMarried());
        mLayoutTirvAddress.setRightValue(patientInfoRes.getAddress());
    }

    /**
     * 编辑手机号码
     */

    private void updateMobile() {
        // The dialog stays open on invalid input because setCanDismiss(false) is applied below and
        // dismiss is called only after the number passes the check.
        mobileDialog = new EditDialog(mContext, new EditDialog.IEditDialogNew() {
            @Override
            public void updateData(String string) {
                // A null from checkMobile is treated as a rejected number; the toast shows and the
                // row keeps its old value.
                if (PatternUtil.checkMobile(string) == null) {
                    toast("请输入正确的手机号码");
                    return;
                }
                hasUpdate = true;
                mobileDialog.dismiss();
                mLayoutTirvMobile.setRightValue(string);
                // If the number matches the loaded record, the lookup is skipped, so the same
                // record is not offered again.
                if (string.equals(mPatientInfoRes.getMobileNumber())) {
                    return;
                }
                //根据手机号判断 是不是有就诊记录
                PatientInfoReq req = new PatientInfoReq();
                req.setMobileNumber(string);
                // A default DataPager is sent, and just the first returned patient is used.
                req.setPager(new DataPager());
                ServiceFactory.getInstance().getPrescriptionHttp().getPatientList(req, new ProgressSubscriber<>(patientInfoResIDataPager -> {
                    if (patientInfoResIDataPager == null || patientInfoResIDataPager.getData() == null || patientInfoResIDataPager.getData().size() == 0) {
                        return;
                    }

                    PatientInfoRes result = patientInfoResIDataPager.getData().get(0);
                    //如果当前没填写数据 直接设置
                    if (!hasContent()) {
                        setPatientInfoView(result);
                    } else {
                        showHasDataDialog(result);
                    }
                }, mContext));
            }
        });
        mobileDialog.show();
        mobileDialog.setCanIsNull(false);
        mobileDialog.setInputType(4096);
        mobileDialog.setNullTooltipStr("请输入正确的手机号码");
        mobileDialog.setInputErrorTooltip("请输入正确的手机号码");
        mobileDialog.setCanDismiss(false);
        // Input is capped at 11 characters.
        mobileDialog.setMaxLeng(11);
        mobileDialog.setTitle("输入手机号码");
        mobileDialog.setHintContext("输入手机号码");
        mobileDialog.setContent(StringUtils.SafeString(mLayoutTirvMobile.getRightValue()));
    }

    /**
     * Returns true if name, card number, allergies, sex, marital status or address is filled.
     * Mobile and age are not checked. Allergies are read from mAllergicList.
     */
    private boolean hasContent() {
        String truename = mLayoutTirvTruename.getRightValue();
        String cardNumber = mLayoutTirvCardNumber.getRightValue();
        List<String> medicine = mAllergicList;
        String sex = mLayoutTirvSex.getRightValue();
        String marry = mLayoutTirvMarry.getRightValue();
        String address = mLayoutTirvAddress.getRightValue();
        boolean isNull = false;

        // For example, if every text row is blank and mAllergicList is an empty list, all six
        // tests pass, isNull becomes true, and the method returns false.
        if (TextUtils.isEmpty(truename) && TextUtils.isEmpty(cardNumber) && !(medicine != null && medicine.size() > 0) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(marry) && TextUtils.isEmpty(address)) {
            isNull = true;
        }
        return !isNull;
    }

    /**
     * 真实姓名
     */
    private void updateTrueName() {
        // The typed name goes straight into the row. Empty input is blocked by
        // setCanIsNull(false).
        trueNameDialog = new EditDialog(mContext, new EditDialog.IEditDialogNew() {
            @Override
            public void updateData(String data) {
                hasUpdate = true;
                mLayoutTirvTruename.setRightValue(data);

            }
        });
        trueNameDialog.show();
        trueNameDialog.setCanIsNull(false);
        trueNameDialog.setNullTooltipStr("请输入真实姓名");
        trueNameDialog.setInputErrorTooltip("请输入真实姓名");
        trueNameDialog.setTitle("输入真实姓名");
        trueNameDialog.setHintContext("输入真实姓名");
        trueNameDialog.setContent(StringUtils.SafeString(mLayoutTirvTruename.getRightValue()));
    }

    /**
     * 身份证件号码
     */

    private void updateCardNumber() {
        cardNumberDialog = new EditDialog(mContext, new EditDialog.IEditDialogNew() {
            @Override
            public void updateData(String data) {
                // The typed number is not written to the row here. getBaseinfoFromIdcard writes it
                // only when the lookup returns a non-null result, so a null result leaves the row
                // unchanged.
                getBaseinfoFromIdcard(data);
            }
        });
        cardNumberDialog.show();
        cardNumberDialog.setCanIsNull(false);
        cardNumberDialog.setNullTooltipStr("请输入身份证号码");
        cardNumberDialog.setInputErrorTooltip("请输入身份证号码");
        cardNumberDialog.setTitle("输入身份证号码");
        cardNumberDialog.setHintContext("输入身份证号码");
        cardNumberDialog.setMaxLeng(20);
        cardNumberDialog.setContent(StringUtils.SafeString(mLayoutTirvCardNumber.getRightValue()));
    }

    /**
     * 通过手动输入身份证获取基本信息：包括性别、其他
     */
    private void getBaseinfoFromIdcard(String data) {
        IDCardReq req = new IDCardReq();
        req.setIDCard(data);
        ServiceFactory.getInstance().getRxCommonHttp().getBaseinfoFromIdcard(req, new ProgressSubscriber<>(result -> {
            if (result == null) return;
            hasUpdate = true;
            mLayoutTirvCardNumber.setRightValue(data);
            // Birth date and age row are updated together and only when both are present. This
            // keeps the shown age matched to the birth date that nextStep sends.
            if (!TextUtils.isEmpty(result.getBirthDay()) && !TextUtils.isEmpty(result.getAge())) {
                mPatientInfoRes.setBirthDay(result.getBirthDay());
                mLayoutTirvAge.setRightValue(result.getAge());
            }
            if (!TextUtils.isEmpty(result.getSex())) {
                mLayoutTirvSex.setRightValue(result.getSex());
            }
        }, mContext));
    }

    /**
     * 过敏药物
     */

    private void showAllergic() {
        // Opens the allergy editor with request code 3; its reply is handled in the third branch
        // of onActivityResult.
        InputContentReq req = new InputContentReq();
        req.setTitle("填写过敏史");
        req.setListTitle("过敏史");
        req.setHintText("请填写过敏史");
        req.setHintTextEdit("请填写过敏史（50字以内）");
        req.setMaxLength(50);
        req.setListEdit(true);
        req.setModularType(ModularType.ClinicsMedicine);
        req.setModularKeyType(ModularKeyType.ClinicsMedicine_Allergic_Suffer);
        // Items are joined with "、", the same separator onActivityResult uses to split the reply
        // back into a list.
        req.setContent(mAllergicList == null ? "" : StringUtils.listToString(mAllergicList, "、"));
        InputContentActivity.showActivity(mContext, 3, req);
    }

    /**
     * 年龄
     */

    private void updateAge() {
        // The picker opens at the stored birth date. The chosen date is saved in mPatientInfoRes,
        // and the age row shows a bare number without the "岁" suffix that setPatientInfoView adds.
        DateTimeDialog dialog = new DateTimeDialog(this, false, mPatientInfoRes.getBirthDay(), time -> {
            hasUpdate = true;
            mPatientInfoRes.setBirthDay(time);
            int age = AppHelper.getTimeYear(time);
            mLayoutTirvAge.setRightValue(age + "");
        });
        dialog.show();
        dialog.setTitle("请选择出生日期");
    }


    /**
     * 性别
     */

    private void updateSex() {
        // The dialog is built with the current row value, and the chosen entity's value replaces
        // it.
        sexDialog = new AppDialog(this, mLayoutTirvSex.getRightValue());
        sexDialog.addData(DataHelper.getInstance().getSexList());
        sexDialog.setDialogListener(entity -> {
            hasUpdate = true;
            mLayoutTirvSex.setRightValue(entity.getValue());
        });
        sexDialog.show();
        sexDialog.setTitleView("选择性别");
    }

    /**
     * 婚否
     */

    private void updateMarry() {
        // Works like the sex picker, using the marriage list from DataHelper.
        marryDialog = new AppDialog(mContext, mLayoutTirvMarry.getRightValue());
        marryDialog.addData(DataHelper.getInstance().getMarryList());
        marryDialog.setDialogListener(entity -> {
            hasUpdate = true;
            mLayoutTirvMarry.setRightValue(entity.getValue());
        });
        marryDialog.show();
        marryDialog.setTitleView("选择婚否");
    }

    /**
     * 常用地址
     */

    private void updateAddress() {
        // Address is optional because setCanIsNull(true) is applied below. An empty entry still
        // counts as an edit.
        EditDialog addressDialog = new EditDialog(mContext, new EditDialog.IEditDialogNew() {
            @Override
            public void updateData(String data) {
                hasUpdate = true;
                mLayoutTirvAddress.setRightValue(data);
            }
        });
        addressDialog.show();
        addressDialog.hideNumber();
        addressDialog.setMoreLinesEditText(5, 100);
        addressDialog.setTitle("常用地址");
        addressDialog.setHintContext("请填写常用地址");
        addressDialog.setCanIsNull(true);
        addressDialog.setContent(StringUtils.SafeString(mLayoutTirvAddress.getRightValue()));
    }

    /**
     * 进行下一步操作
     */
    private void nextStep() {
        // Checks mobile, then name, then ID number. The first empty one shows a toast and stops
        // before any request is sent.
        String mobile = mLayoutTirvMobile.getRightValue();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }
        String trueName = mLayoutTirvTruename.getRightValue();
        if (TextUtils.isEmpty(trueName)) {
            toast("请输入真实姓名");
            return;
        }
        String cardNumber = mLayoutTirvCardNumber.getRightValue();
        if (TextUtils.isEmpty(cardNumber)) {
            toast("请输入身份证号码");
            return;
        }
        String sex = mLayoutTirvSex.getRightValue();
        String marry = mLayoutTirvMarry.getRightValue();
        String address = mLayoutTirvAddress.getRightValue();

        // A fresh object is built from the rows. From mPatientInfoRes it takes just the staff user
        // number and birth date, and allergies come from mAllergicList.
        PatientInfoRes patientInfoRes = new PatientInfoRes();
        patientInfoRes.setStaffUserNumber(mPatientInfoRes.getStaffUserNumber());
        patientInfoRes.setAddress(address);
        patientInfoRes.setBirthDay(mPatientInfoRes.getBirthDay());
        patientInfoRes.setIdentityCard(cardNumber);
        patientInfoRes.setMarried(marry);
        patientInfoRes.setMedicineAllergic(mAllergicList);
        patientInfoRes.setName(trueName);
        patientInfoRes.setMobileNumber(mobile);
        patientInfoRes.setSex(sex);
        // After the save, the returned ID is passed on. Type 1 opens doctor choice with order type
        // 0, type 2 opens prescription upload, type 3 opens remote prescribing with order type 4,
        // and type 4 opens handwritten upload with order type 5. Any other type saves and then
        // stays on this screen.
        ServiceFactory.getInstance().getPrescriptionHttp().editPatient(patientInfoRes, new ProgressSubscriber<>(result -> {
            if (mType == 1) { //去选就诊医生
                CommitPrescriptionReq commitPrescriptionReq = new CommitPrescriptionReq();
                commitPrescriptionReq.setOrderType(0);
                commitPrescriptionReq.setDrugStorePatientID(result.getID());
                ChoiceVisitDoctorActivity.showActivity(mContext, commitPrescriptionReq);
            } else if (mType == 2) { //跳转到处方上传页面
                UploadPrescriptionActivity.showActivity(mContext, result.getID());
            } else if (mType == 3) { // 远程开方
                CommitRemotePrescribingReq remotePrescribingReq = new CommitRemotePrescribingReq();
                remotePrescribingReq.setDrugStorePatientID(result.getID());
                remotePrescribingReq.setOrderType(4);
                Prescribe2PatientActivity.showActivity(mContext, remotePrescribingReq);
            } else if (mType == 4) { // 手写上传处方
                CommitRemotePrescribingReq remotePrescribingReq = new CommitRemotePrescribingReq();
                remotePrescribingReq.setDrugStorePatientID(result.getID());
                remotePrescribingReq.setOrderType(5);
                UploadHandPrescriptionActivity.showActivity(mContext, remotePrescribingReq);
            }
        }, mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked patient is applied and hasUpdate is reset to false, so a record loaded
        // unchanged lets back close without asking.
        if (requestCode == 1 && resultCode == 118 && data != null) { //选择完患者信息
            PatientInfoRes res = data.getParcelableExtra("Key_Object");
            setPatientInfoView(res);
            hasUpdate = false;
        } else if (resultCode == 116 && data != null) { //相册选择的身份证图片
            ArrayList<String> result = data.getStringArrayListExtra("Album_Key");
            uploadIDCardImage(result.get(0));
        } else if (requestCode == 3 && resultCode == 118 && data != null) { //过敏史
            String list = data.getStringExtra("Key_Params");
            hasUpdate = true;
            // An empty reply sets the list to null. Otherwise the text is split on "、"; for
            // example, "A、B" becomes a two-item list.
            mAllergicList = TextUtils.isEmpty(list) ? null : StringUtils.stringToList(list, "、");
            mLayoutTirvDrug.setRightValue(list);
        }
    }

    /**
     * 上传身份证图片进行识别
     */
    private void uploadIDCardImage(String imagePath) {
        // A null result or an error both open RecognizeFailedActivity. On success, each non-empty
        // recognised field overwrites its row, including name, ID number and address, which the
        // typed-number lookup does not touch.
        ServiceFactory.getInstance().getRxCommonHttp().uploadIDCard(imagePath, new ProgressSubscriber<>(result -> {
            if (result == null) {
                launchActivity(RecognizeFailedActivity.class);
                return;
            }
            hasUpdate = true;
            if (!TextUtils.isEmpty(result.getBirthDay()) && !TextUtils.isEmpty(result.getAge())) {
                mPatientInfoRes.setBirthDay(result.getBirthDay());
                mLayoutTirvAge.setRightValue(result.getAge());
            }
            if (!TextUtils.isEmpty(result.getSex())) {
                mLayoutTirvSex.setRightValue(result.getSex());
            }
            if (!TextUtils.isEmpty(result.getTrueName())) {
                mLayoutTirvTruename.setRightValue(result.getTrueName());
            }
            if (!TextUtils.isEmpty(result.getIDCard())) {
                mLayoutTirvCardNumber.setRightValue(result.getIDCard());
            }
            if (!TextUtils.isEmpty(result.getAddress())) {
                mLayoutTirvAddress.setRightValue(result.getAddress());
            }

        }, error -> {
            launchActivity(RecognizeFailedActivity.class);
        }, mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, so the isRegistered check stops this object from being
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onResume, so events stop reaching this
        // screen once it is destroyed.
        EventBus.getDefault().unregister(this);
        MedicineDataHelper.getInstance().clearAllData();
    }

    /**
     * Runs on the main thread, so it can update views. Unlike the allergy branch of
     * onActivityResult, it leaves hasUpdate unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MedicineAllergicListEvent(MedicineAllergicEvent.MedicineAllergicListEvent event) {
        if (event == null) {
            return;
        }
        // This updates the allergies in mPatientInfoRes, in the view and in mAllergicList,
        // which is what nextStep sends.
        mPatientInfoRes.setMedicineAllergic(event.mList);
        mAllergicList = event.mList;
        mLayoutTirvDrug.setRightValue(StringUtils.listToString(event.mList, ","));
    }

    /**
     * A successful prescription commit posted on the bus closes this screen as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionCommitSuccessEvent event) {
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            finishActivity();
        } else {
            DialogHelper.getInstance().showBottomDialog(mContext, getString(R.string.str_content_no_save_confirm_exit_edit), getString(R.string.str_exit),
                    new AGBottomDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            finishActivity();
                        }
                    });
        }
    }
}
