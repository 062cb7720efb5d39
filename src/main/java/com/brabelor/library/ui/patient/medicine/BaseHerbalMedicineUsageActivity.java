/*
 * An abstract screen for setting how a herbal medicine package is used. It reads a
 * HerbalUsageParams from the intent and fills the step counters, remark and whole-bag switch from
 * its package. It then asks the server for stock states so the herb list can be drawn with
 * out-of-stock markers. The user steps counters, picks a use time (which has the server recompute
 * the count) and taps advice tags into the remark, and subclasses decide what add and editBack do.
 * The left button saves the herbs as a template, and tag reordering sets hasUpdate so that
 * pressing back uploads the new tag order before the screen closes.
 */
package com.brabelor.library.ui.patient.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.normalview.NormalTextSwitchView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.DosageBadeRes;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.UsageInfo;
import com.brabelor.library.model.clinics.medicine.HerbReckonCountReq;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.model.clinics.template.MedicineTemplateMedicineInfo;
import com.brabelor.library.model.clinics.template.SetMedicineTemplateReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.MedicineTagsActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.dialog.BottomUsageListDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.brabelor.library.widgets.dialog.UpdateCountDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply add() and editBack(). They can call saveData2Memory() to copy the on-screen
 * values into the shared package before they leave.
 */
public abstract class BaseHerbalMedicineUsageActivity extends BaseActivity {

    TextView mLayoutTvMedicineEdit;
    LinearLayout mLayoutButtons;
    RoundTextView mLayoutTvSave;
    RoundTextView mLayoutTvAdd;

    TextView mLayoutTvMedicineTip;
    TextView mLayoutTvCompany;
    TextView mLayoutTvCountC;
    TextView mLayoutTvMedicineCount;
    ImageView mLayoutImgSubJifuyong;
    ImageView mLayoutImgAddJifuyong;
    TextView mLayoutTvCountJifuyong;
    RelativeLayout mLayoutCountJifuyong;
    RelativeLayout mLayoutCountC;
    protected TextView mLayoutTvUsageDay;
    TextView mLayoutTvRemarkTooltip;

    /**
     * Parcelled screen input; initPageView sets it and throws if it is missing, so every later
     * method assumes it is non-null and reads the package from it.
     */
    protected HerbalUsageParams mHerbalUsageParams;
    /**
     * Full ordered list of dosage advice tags. Only its first three are shown, and it is reordered
     * by move2Top and uploaded by submitUserConfig.
     */
    List<DosageBadeInfo> mNewBadeList = null;
    ScrollView mLayoutScrollView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_herbal_medicine_usage;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The params are read under "Key_Object". When the extra is absent the activity fails
        // right away instead of failing later on the package fields.
        mHerbalUsageParams = (HerbalUsageParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mHerbalUsageParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        mLayoutTvSave.setText(mHerbalUsageParams.mButtonLeftName);
        mLayoutTvAdd.setText(mHerbalUsageParams.mButtonRightName);
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        // Tapping the herb list text behaves like the two edit rows and hands control to the
        // subclass's editBack().
        mLayoutTvAttrs.setOnClickListener(v -> editBack());
        mLayoutTvMedicineEdit.setVisibility(mHerbalUsageParams.mCanEdited ? View.VISIBLE : View.GONE);
        // The template button is hidden unless the caller asked to show it; the edit link follows
        // mCanEdited the same way.
        mLayoutTvSave.setVisibility(!mHerbalUsageParams.mShowSaveButton ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Every tappable control goes through the same double-click listener, and
        // setOnDoubleClickListener then tells them apart by view id.
        mLayoutImgSubDay.setOnClickListener(mDoubleClickListener);
        mLayoutImgAddDay.setOnClickListener(mDoubleClickListener);
        mLayoutTvCountDay.setOnClickListener(mDoubleClickListener);
        mLayoutImgSubJi.setOnClickListener(mDoubleClickListener);
        mLayoutImgAddJi.setOnClickListener(mDoubleClickListener);
        mLayoutTvCountJi.setOnClickListener(mDoubleClickListener);
        mLayoutImgSubJifuyong.setOnClickListener(mDoubleClickListener);
        mLayoutImgAddJifuyong.setOnClickListener(mDoubleClickListener);
        mLayoutCountJifuyong.setOnClickListener(mDoubleClickListener);
        mLayoutImgSubC.setOnClickListener(mDoubleClickListener);
        mLayoutImgAddC.setOnClickListener(mDoubleClickListener);
        mLayoutCountC.setOnClickListener(mDoubleClickListener);
        mLayoutImgSub.setOnClickListener(mDoubleClickListener);
        mLayoutImgAdd.setOnClickListener(mDoubleClickListener);
        mLayoutCount.setOnClickListener(mDoubleClickListener);
        mLayoutUsageDay.setOnClickListener(mDoubleClickListener);
        mLayoutUnit.setOnClickListener(mDoubleClickListener);
        mLayoutTvSave.setOnClickListener(mDoubleClickListener);
        mLayoutTvAdd.setOnClickListener(mDoubleClickListener);
        mLayoutHerbalEdit1.setOnClickListener(mDoubleClickListener);
        mLayoutHerbalEdit2.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Medicine data is set up before the advice tags; the stock request it starts finishes
        // later and redraws the herb list.
        initMedicineData();
        initDosageBade();
    }

    protected void initMedicineData() {
        String type = MedicineDataHelper.getInstance().getHerbalMedicineType();
        // The producer name is appended in brackets only when the producer ID is positive. With ID
        // 0 the label shows just the herbal type followed by a space.
        mLayoutTvCompany.setText(String.format("草药类型：%s %s", type, MedicineDataHelper.getInstance().mMedicineProducerID <= 0 ? "" :
                "[" + MedicineDataHelper.getInstance().mMedicineProducerName + "]"));
        mLayoutTvMedicineCount.setText(String.format(Locale.CHINA, "包含%d种草药",
                mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size()));
        // Each counter starts at "1" and is overwritten below only by a positive package value.
        // For example, a usage day of 0 leaves "1" on screen, while 4 shows "4".
        mLayoutTvCountDay.setText("1");
        mLayoutTvCountJi.setText("1");
        mLayoutTvCountJifuyong.setText("1");
        mLayoutTvCountC.setText("1");
        mLayoutTvCount.setText("1");
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDay() > 0) {
            mLayoutTvCountDay.setText(String.valueOf(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDay()));
        }
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDayAgent() > 0) {
            mLayoutTvCountJi.setText(String.valueOf(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDayAgent()));
        }
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgent() > 0) {
            mLayoutTvCountJifuyong.setText(String.valueOf(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgent()));
        }
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgentTime() > 0) {
            mLayoutTvCountC.setText(String.valueOf(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgentTime()));
        }
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getDrugsNumber() > 0) {
            mLayoutTvCount.setText(String.valueOf(mHerbalUsageParams.mHerbalMedicinePackageInfo.getDrugsNumber()));
        }
        String useTime = mHerbalUsageParams.mHerbalMedicinePackageInfo.getUseTime();
        // A stored use time rebuilds the selection as a UsageInfo holding only its key. This lets
        // reckonCount and the use-time dialog work without the dialog being opened again.
        if (!TextUtils.isEmpty(useTime)) {
            mCheckUsageDay = new UsageInfo();
            mCheckUsageDay.setKey(useTime);
            mLayoutTvUsageDay.setText(useTime);
        }
        mLayoutEtRemark.setText(StringUtils.SafeString(mHerbalUsageParams.mHerbalMedicinePackageInfo.getRemark()));
        mLayoutTvUnit.setText("剂");
        //颗粒才有整包
        mLayoutSwitchBag.setVisibility(type.equals("颗粒") ? View.VISIBLE : View.GONE);
        // Any wholePackage value of 1 or more checks the switch; 0 or negative leaves it off.
        mLayoutSwitchBag.setChecked(mHerbalUsageParams.mHerbalMedicinePackageInfo.getWholePackage() < 1 ? false : true);
        // The stock tip is first computed from the states already in the package, then recomputed
        // when the stock request returns.
        showStockTip();
        initMedicineState();
    }

    /**
     * Builds the herb list as HTML: name, dosage number, then dosage unit, with a red marker for
     * out-of-stock herbs. The dosage number is cast to int, so 12.5 is shown as 12. Items are
     * joined with "、", and none follows the last item. It is called only from the stock request
     * callbacks, so the list text appears only once that request finishes.
     */
    private void setHerbalMedicineStr() {
        StringBuilder builder = new StringBuilder();

        //药品列表
        for (int i = 0; i < mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size(); i++) {
            HerbalMedicineInfo medicine = mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().get(i);
            builder.append(medicine.getName());
            builder.append(" ");
            builder.append((int) medicine.getDosageNumber());
            builder.append(medicine.getDosage());
            if (medicine.stockoutMedicine()) {
                builder.append("<font color='#ff0000'>[缺货]</font>");
            }
            if (i != mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() - 1) {
                builder.append("、");
            }
        }
        mLayoutTvAttrs.setText(Html.fromHtml(builder.toString()));
    }

    /**
     * Shows the stock tip if at least one herb reports out of stock; the loop stops at the first
     * one found.
     */
    private void showStockTip() {
        boolean isStockOut = false;
        for (HerbalMedicineInfo medicine : mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
            if (medicine.stockoutMedicine()) {
                isStockOut = true;
                break;
            }
        }
        mLayoutStockTip.setVisibility(!isStockOut ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the IDs of all herbs in the package, together with the selected drug store and user
     * number, to get their current stock states.
     */
    private void initMedicineState() {
        List<HerbalMedicineInfo> medicines = mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo();
        MedicineStateReq medicineState = new MedicineStateReq();
        medicineState.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        medicineState.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        List<Long> ids = new ArrayList<>();
        for (HerbalMedicineInfo one : medicines) {
            ids.add(one.getMedicineID());
        }
        medicineState.setMedicineIDs(ids);
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineState(medicineState,
                new ProgressSubscriber<>(resultData -> {
                    // Each returned state is matched to a herb by medicine ID and copied into the
                    // package list in place. Herbs with no matching state keep their old inventory
                    // state.
                    if (resultData != null && resultData.size() != 0) {
                        for (int j = 0; j < mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size(); j++) {
                            HerbalMedicineInfo medicine = mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().get(j);
                            for (MedicineDrugStoreState one : resultData) {
                                if (medicine.getMedicineID() == one.getMedicineID()) {
                                    medicine.setInventoryState(one.getInventoryState());
                                    mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().set(j, medicine);
                                    break;
                                }
                            }
                        }
                    }
                    setHerbalMedicineStr();
                    showStockTip();
                }, error -> {
                    setHerbalMedicineStr();
                    showStockTip();
                }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_img_sub_day) {
            // The text is parsed with 1 passed as the fallback. Decrementing never shows less than
            // 1: "1" becomes 0, which is displayed as 1.
            int day = StringUtils.SafeInt(mLayoutTvCountDay.getText().toString().trim(), 1);
            day--;
            mLayoutTvCountDay.setText(String.valueOf(day <= 0 ? 1 : day));
            //自动计算剂数
            reckonCount();
        } else if (id == R.id.layout_img_add_day) {
            int day = StringUtils.SafeInt(mLayoutTvCountDay.getText().toString().trim(), 1);
            day++;
            mLayoutTvCountDay.setText(String.valueOf(day));
            //自动计算剂数
            reckonCount();
        } else if (id == R.id.layout_count_day) {
            //不处理
        } else if (id == R.id.layout_img_sub_ji) {
            int num = StringUtils.SafeInt(mLayoutTvCountJi.getText().toString().trim(), 1);
            num--;
            mLayoutTvCountJi.setText(String.valueOf(num <= 0 ? 1 : num));
            //自动计算剂数
            reckonCount();
        } else if (id == R.id.layout_img_add_ji) {
            int num = StringUtils.SafeInt(mLayoutTvCountJi.getText().toString().trim(), 1);
            num++;
            mLayoutTvCountJi.setText(String.valueOf(num));
            //自动计算剂数
            reckonCount();
        } else if (id == R.id.layout_count_ji) {
            //不处理
        } else if (id == R.id.layout_img_sub_jifuyong) {
            int num = StringUtils.SafeInt(mLayoutTvCountJifuyong.getText().toString().trim(), 1);
            num--;
            mLayoutTvCountJifuyong.setText(String.valueOf(num <= 0 ? 1 : num));
        } else if (id == R.id.layout_img_add_jifuyong) {
            int num = StringUtils.SafeInt(mLayoutTvCountJifuyong.getText().toString().trim(), 1);
            num++;
            mLayoutTvCountJifuyong.setText(String.valueOf(num));
        } else if (id == R.id.layout_count_jifuyong) {
            // Tapping this count opens a number dialog instead of stepping the value; the day and
            // second counter rows ignore taps on their count.
            updateCountDialog("修改用量剂数", mLayoutTvCountJifuyong);
        } else if (id == R.id.layout_img_sub_c) {
            int num = StringUtils.SafeInt(mLayoutTvCountC.getText().toString().trim(), 1);
            num--;
            mLayoutTvCountC.setText(String.valueOf(num <= 0 ? 1 : num));
        } else if (id == R.id.layout_img_add_c) {
            int num = StringUtils.SafeInt(mLayoutTvCountC.getText().toString().trim(), 1);
            num++;
            mLayoutTvCountC.setText(String.valueOf(num));
        } else if (id == R.id.layout_count_c) {
            updateCountDialog("修改用量剂数服用的次数", mLayoutTvCountC);
        } else if (id == R.id.layout_img_sub) {
            int num = StringUtils.SafeInt(mLayoutTvCount.getText().toString().trim(), 1);
            num--;
            mLayoutTvCount.setText(String.valueOf(num <= 0 ? 1 : num));
        } else if (id == R.id.layout_img_add) {
            int num = StringUtils.SafeInt(mLayoutTvCount.getText().toString().trim(), 1);
            num++;
            mLayoutTvCount.setText(String.valueOf(num));
        } else if (id == R.id.layout_count) {
            updateCountDialog("修改剂数", mLayoutTvCount);
        } else if (id == R.id.layout_usage_day) {
            //选择用药时间
            showUsageDayDialog();
        } else if (id == R.id.layout_tv_save) {
            //保存为模板
            save();
        } else if (id == R.id.layout_tv_add) {
            //确定添加
            add();
        } else if (id == R.id.layout_herbal_edit_1 || id == R.id.layout_herbal_edit_2) {
            editBack();
        }
    }

    /**
     * Opens a numeric dialog prefilled with the view's current text and writes whatever count it
     * returns straight into that same view. No recalculation follows.
     */
    private void updateCountDialog(String title, TextView view) {
        String content = view.getText().toString().trim();
        UpdateCountDialog updateCountDialog = new UpdateCountDialog(mContext);
        updateCountDialog.show();
        updateCountDialog.setCountTitle(title);
        updateCountDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        updateCountDialog.setEditContent(content);
        updateCountDialog.setResultListener(count -> {
            view.setText(String.valueOf(count));
        });
    }

    /**
     * Asks the server for the package count from the day and second counters plus the selected use
     * time. It does nothing until a use time is chosen. For example, day 3 and counter 2 with a
     * chosen time sends 3, 2 and that key, and the count view takes the reply only when it is
     * greater than 0.
     */
    protected void reckonCount() {
        if (mCheckUsageDay == null) {
            return;
        }
        HerbReckonCountReq request = new HerbReckonCountReq();
        int day = StringUtils.SafeInt(mLayoutTvCountDay.getText().toString().trim(), 1);
        int num = StringUtils.SafeInt(mLayoutTvCountJi.getText().toString().trim(), 1);
        request.setUsageDay(day);
        request.setUsageDayAgent(num);
        request.setUseTime(mCheckUsageDay.getKey());
        ServiceFactory.getInstance().getRxMedicineHttp().herbSumReckonCount(request,
                new ProgressSubscriber<>(res -> {
                    if (res != null && res.getCount() > 0) {
                        mLayoutTvCount.setText(String.valueOf(res.getCount()));
                    }
                }, mContext));
    }

    protected abstract void add();

    /**
     * Prompts for a template name of at most 20 characters, prefilled with the current template
     * name. The name is stored in the params before saving, so reopening the dialog shows the last
     * name entered.
     */
    protected void save() {
        EditDialog editDialog = new EditDialog(mContext, templateName -> {
            mHerbalUsageParams.mMedicineTemplateName = templateName;
            saveTemplate(templateName);
        });
        editDialog.show();
        editDialog.setTitle("输入草药模板名称");
        editDialog.setHintContext("输入草药模板名称");
        editDialog.setInputErrorTooltip("请输入草药模板名称");
        editDialog.hideNumber();
        editDialog.setMaxLeng(20);
        editDialog.setCancelText("取消");
        editDialog.setOKText("保存");
        editDialog.setContent(mHerbalUsageParams.mMedicineTemplateName);
    }

    /**
     * Builds a herbal template request (medicine type 1) under the current template ID. Herbs with
     * medicine ID 0 are left out and collected by name. The use time key and unit are attached to
     * each herb only when a non-empty use time is selected.
     */
    private void saveTemplate(String name) {
        SetMedicineTemplateReq setMedicineTemplateReq = new SetMedicineTemplateReq();
        setMedicineTemplateReq.setID(mHerbalUsageParams.mMedicineTemplateID);
        setMedicineTemplateReq.setName(name);
        setMedicineTemplateReq.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        setMedicineTemplateReq.setMedicineType(1);
        List<MedicineTemplateMedicineInfo> mMedicineTemplateMedicineInfo = new ArrayList<>();
        List<String> noStockNames = new ArrayList<>();
        for (HerbalMedicineInfo medicine : mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
            if (medicine.getMedicineID() != 0) {
                MedicineTemplateMedicineInfo one = new MedicineTemplateMedicineInfo();
                one.setMedicineID(medicine.getMedicineID());
                one.setDosageNumber(medicine.getDosageNumber());
                one.setMedicineType(1);
                if (mCheckUsageDay != null && !TextUtils.isEmpty(mCheckUsageDay.getKey())) {
                    one.setUseTimeValue(mCheckUsageDay.getKey());
                    one.setUseTimeUnit(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUseTimeUnit());
                }
                mMedicineTemplateMedicineInfo.add(one);
            } else {
                noStockNames.add(medicine.getName());
            }
        }
        setMedicineTemplateReq.setMedicine(mMedicineTemplateMedicineInfo);
        // If every herb lacks an ID, a toast is shown and nothing is saved. If only some do, a
        // confirm dialog lists those names and OK saves the rest. For example, 5 herbs with 2
        // lacking IDs saves 3 after confirmation.
        if (noStockNames.size() > 0) {
            if (noStockNames.size() >= mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size()) {
                toast("当前系统暂无该订单药品，无法保存模板");
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
                        new ConfirmDialog.IConfirmDialog() {
                            @Override
                            public void onOKClick() {
                                saveMedicineTemplate(setMedicineTemplateReq);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });//选择从列表删除，取消的话，不执行任何操作

                confirmDialog.show();
                confirmDialog.setTitle(String.format("当前模板中：%s，目前系统暂无该药品，当模板保存后，将对其清除，仅保留系统中有的药品。"
                        , StringUtils.listToString(noStockNames, "，")));
                confirmDialog.setMsg("");
                confirmDialog.setCancelText("取消");
                confirmDialog.setOKText("确定");
            }
            // Returning here means the request is sent only from the confirm dialog's OK button,
            // never directly.
            return;
        }
        saveMedicineTemplate(setMedicineTemplateReq);
    }

    /**
     * On success it posts a template-saved event so that listening screens can reload, then closes
     * this screen.
     */
    private void saveMedicineTemplate(SetMedicineTemplateReq setMedicineTemplateReq) {
        ServiceFactory.getInstance().getRxMedicineHttp().setMedicineTemplate(setMedicineTemplateReq,
                new ProgressSubscriber<>(req -> {
                    //刷新模板数据
                    EventBus.getDefault().post(new MedicineTempleteEvent.HerbalTempleteSaveEvent());
                    finishActivity();
                }, mContext));
    }

    protected abstract void editBack();

    /**
     * Reverses initMedicineData by parsing each counter (falling back to 1), the use time, the
     * remark and the switch back into the package. It then hands the package to
     * MedicineDataHelper; nothing in this class calls it.
     */
    protected void saveData2Memory() {
        //保存一些数值信息
        int usageDay = StringUtils.SafeInt(mLayoutTvCountDay.getText().toString().trim(), 1);
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageDay(usageDay);
        int usageDayAgent = StringUtils.SafeInt(mLayoutTvCountJi.getText().toString().trim(), 1);
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageDayAgent(usageDayAgent);
        int usageAgent = StringUtils.SafeInt(mLayoutTvCountJifuyong.getText().toString().trim(), 1);
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageAgent(usageAgent);
        int usageAgentTime = StringUtils.SafeInt(mLayoutTvCountC.getText().toString().trim(), 1);
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageAgentTime(usageAgentTime);
        // With no use time selected, both UseTime and UseTimeValue are stored as empty strings.
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUseTime(mCheckUsageDay == null ? "" : mCheckUsageDay.getKey());
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUseTimeValue(mCheckUsageDay != null ? mCheckUsageDay.getKey() : "");
        int count = StringUtils.SafeInt(mLayoutTvCount.getText().toString().trim(), 1);
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setDrugsNumber(count);
        String remark = mLayoutEtRemark.getText().toString().trim();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setRemark(remark);
        // The package is marked to be shown in the list and whole package is stored as 1 or 0.
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setShowInList(true);
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setWholePackage(mLayoutSwitchBag.getChecked() ? 1 : 0);
        MedicineDataHelper.getInstance().setHerbalMedicinePackageInfo(mHerbalUsageParams.mHerbalMedicinePackageInfo);
    }

    /**
     * Use-time choices are built once from the user config and reused each time the dialog opens.
     */
    private List<UsageInfo> mUsageDayList;
    /**
     * The selected use time; it is null until the user picks one or the package already holds one,
     * and reckonCount relies on it.
     */
    protected UsageInfo mCheckUsageDay;

    protected void showUsageDayDialog() {
        if (mUsageDayList == null) {
            UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.HerbalMedicine,
                    ModularKeyType.HerbalMedicine_YYZQ);
            // The config value is split on commas, and each piece becomes a UsageInfo key, so
            // "3,5,7" gives three choices. A missing or empty value leaves an empty list.
            String medicineDayStr = userConfigInfo.getValue();
            String[] strings = StringUtils.stringToArray(medicineDayStr, ",");
            List<String> times = strings == null ? null : Arrays.asList(strings);
            mUsageDayList = new ArrayList<>();
            if (times != null && times.size() > 0) {
                for (String time : times) {
                    UsageInfo info = new UsageInfo();
                    info.setKey(time);
                    mUsageDayList.add(info);
                }
            }
        }
        BottomUsageListDialog dialog = new BottomUsageListDialog(mContext);
        // A pick replaces the selection and its label; a null pick clears the label. Either way
        // the count is recalculated.
        dialog.setUsageCheckListener(day -> {
            mCheckUsageDay = day;
            mLayoutTvUsageDay.setText(day == null ? "" : day.getKey());
            //自动计算剂数
            reckonCount();
        });
        dialog.show();
        // The current selection is passed in with the data so the dialog can mark it.
        dialog.addData(mUsageDayList, mCheckUsageDay);
    }

    /**
     * Loads the saved advice tags. An empty or missing list leaves the tag area unset. Otherwise
     * at most the first three are shown: 5 tags show indices 0 to 2, and 2 tags show both.
     */
    private void initDosageBade() {
        //用药嘱托
        mNewBadeList = DataHelper.getInstance().getDosageBades(ModularType.Herbal, ModularKeyType.Herbal_YYZF);
        if (mNewBadeList == null || mNewBadeList.size() == 0) {
            return;
        }
        // 展示的个数
        List<DosageBadeInfo> tempBadeList = mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() :
                3);
        // 适配用药嘱托
        initDosageBade(tempBadeList);
    }

    /**
     * The copy also keeps the adapter off the subList view of mNewBadeList, so later changes to
     * that list by move2Top or onActivityResult cannot break the adapter.
     */
    private void initDosageBade(List<DosageBadeInfo> tempBadeList) {
        // 复制一份，避免"更多"标签写入原列表
        List<DosageBadeInfo> showBadeList = new ArrayList<>(tempBadeList);
        DosageBadeInfo badeInfo = new DosageBadeInfo();
        badeInfo.setValue("+更多");
        showBadeList.add(badeInfo);

        // Every tag, including the trailing "more" tag, is drawn as a rounded outlined text in the
        // theme colour.
        TagAdapter adapter = new TagAdapter<DosageBadeInfo>(showBadeList) {
            @Override
            public View getView(FlowLayout parent, int position, DosageBadeInfo dosageBadeInfo) {
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_flow_textview_new,
                                mLayoutTagFlow, false);
                tv.getDelegate().setCornerRadius(40);
                tv.getDelegate().setStrokeWidth(1);
                tv.getDelegate().setStrokeColor(getResources().getColor(R.color.color_main_theme));
                tv.setTextColor(getResources().getColor(R.color.color_main_theme));
                tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.setText(dosageBadeInfo.getValue());
                return tv;
            }
        };
        mLayoutTagFlow.setAdapter(adapter);
        mLayoutTagFlow.setOnTagClickListener((view, position, parent) -> {
            DosageBadeInfo info = (DosageBadeInfo) adapter.getItem(position);
            // A tag whose value contains "更多" opens the tag settings screen asking it to return an
            // item; onActivityResult receives the result.
            if (info.getValue().contains("更多")) {
                //跳转到设置页面，完成后回调
                MedicineTagReq medicineTagReq = new MedicineTagReq();
                medicineTagReq.setModularType(ModularType.Herbal);
                medicineTagReq.setModularKeyType(ModularKeyType.Herbal_YYZF);
                medicineTagReq.setTitle("用药嘱托");
                medicineTagReq.setReturnItem(true);
                MedicineTagsActivity.showActivity(mContext, medicineTagReq);
            } else {
                // Other tags are added to the remark, joined to any existing text with "、". The
                // cursor is then moved to the end, and the tag is moved to the front.
                if (TextUtils.isEmpty(mLayoutEtRemark.getText().toString().trim())) {
                    mLayoutEtRemark.setText(info.getValue());
                } else {
                    mLayoutEtRemark.setText(String.format("%s、%s"
                            , mLayoutEtRemark.getText().toString().trim(),
                            info.getValue()));
                }
                mLayoutEtRemark.setSelection(mLayoutEtRemark.getText().toString().length());
                move2Top(position);
            }
            return false;
        });
    }

    //将选中的标签移到首位
    private void move2Top(int position) {
        if (position == 0) {
            return;
        }
        int index = position;
        // Setting hasUpdate makes the back press upload the new order.
        hasUpdate = true;
        //先将该标签插入到第一位，再删除其原位置的标签
        DosageBadeInfo info = mNewBadeList.get(index);
        // Example: with [A,B,C,D] and position 2, inserting C at 0 gives [C,A,B,C,D], and removing
        // index 3 leaves [C,A,B,D].
        mNewBadeList.add(0, info);
        mNewBadeList.remove(index + 1);
        // 展示的个数
        List<DosageBadeInfo> tempBadeList = mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() :
                3);
        // 适配用药嘱托
        initDosageBade(tempBadeList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair from the tag settings screen is handled; other
        // results are ignored.
        if (requestCode == 1 && resultCode == 118) {
            //用药嘱托
            if (data != null) {
                DosageBadeRes res =
                        data.getParcelableExtra("Key_Object");
                if (res != null && res.getList() != null && res.getList().size() != 0) {
                    // The returned list replaces the stored order entirely and marks it for
                    // upload. Its first item is then added to the remark in the same way a tag tap
                    // does it.
                    mNewBadeList = res.getList();
                    hasUpdate = true;
                    // 展示的个数
                    List<DosageBadeInfo> tempBadeList = mNewBadeList.subList(0, mNewBadeList.size() < 3 ?
                            mNewBadeList.size() : 3);
                    // 适配用药嘱托
                    initDosageBade(tempBadeList);
                    DosageBadeInfo info = mNewBadeList.get(0);
                    if (TextUtils.isEmpty(mLayoutEtRemark.getText().toString().trim())) {
                        mLayoutEtRemark.setText(info.getValue());
                    } else {
                        mLayoutEtRemark.setText(String.format("%s、%s"
                                , mLayoutEtRemark.getText().toString().trim(),
                                info.getValue()));
                    }
                    mLayoutEtRemark.setSelection(mLayoutEtRemark.getText().length());
                }
            }
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            finishActivity();
        } else {
            submitUserConfig();
        }
    }

    /**
     * Renumbers the tags 1..n in their current order and stores the whole list as one Gson JSON
     * string under the herbal advice config key. On success it updates the local cached config and
     * finishes. An empty list closes the screen without uploading.
     */
    private void submitUserConfig() {
        if (mNewBadeList == null || mNewBadeList.size() == 0) {
            finishActivity();
            return;
        }
        for (int i = 0; i < mNewBadeList.size(); i++) {
            DosageBadeInfo info = mNewBadeList.get(i);
            info.setOrderNumber(i + 1);
        }
        List<UserConfigInfo> configInfoArrayList = new ArrayList<>();
        UserConfigInfo configInfo = new UserConfigInfo();
        configInfo.setModularName(ModularType.Herbal.getType());
        configInfo.setName(ModularKeyType.Herbal_YYZF.getType());
        Gson gson = new Gson();
        String list = gson.toJson(mNewBadeList);
        configInfo.setValue(list);
        configInfoArrayList.add(configInfo);
        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(configInfoArrayList, new ProgressSubscriber<>(aBoolean -> {
            DataHelper.getInstance().setUserConfigInfo(ModularType.Herbal, ModularKeyType.Herbal_YYZF
                    , configInfo.getValue());
            updateSuccessAndFinish();
        }, mContext));
    }

    /**
     * Screen input passed as a Parcelable: the package, the button labels, template identity and
     * display flags. The defaults apply when the caller does not set them.
     */
    public static class HerbalUsageParams implements Parcelable {
        public HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;
        public String mButtonRightName = "确定添加";
        public String mButtonLeftName = "保存为模板";
        /**
         * A template ID of 0 is sent as is in the template request.
         */
        public long mMedicineTemplateID = 0;
        public String mMedicineTemplateName;
        public boolean mOpenClinics = false;
        public boolean mCanEdited = true;
        public boolean mShowSaveButton = true;

        public HerbalUsageParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mHerbalMedicinePackageInfo, flags);
            dest.writeString(this.mButtonRightName);
            dest.writeString(this.mButtonLeftName);
            dest.writeLong(this.mMedicineTemplateID);
            dest.writeString(this.mMedicineTemplateName);
            dest.writeByte(this.mOpenClinics ? (byte) 1 : (byte) 0);
            dest.writeByte(this.mCanEdited ? (byte) 1 : (byte) 0);
            dest.writeByte(this.mShowSaveButton ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them, and any non-zero byte
         * counts as true.
         */
        protected HerbalUsageParams(Parcel in) {
            this.mHerbalMedicinePackageInfo =
                    in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
            this.mButtonRightName = in.readString();
            this.mButtonLeftName = in.readString();
            this.mMedicineTemplateID = in.readLong();
            this.mMedicineTemplateName = in.readString();
            this.mOpenClinics = in.readByte() != 0;
            this.mCanEdited = in.readByte() != 0;
            this.mShowSaveButton = in.readByte() != 0;
        }

        public static final Creator<HerbalUsageParams> CREATOR =
                new Creator<HerbalUsageParams>() {
                    @Override
                    public HerbalUsageParams createFromParcel(Parcel source) {
                        return new HerbalUsageParams(source);
                    }

                    @Override
                    public HerbalUsageParams[] newArray(int size) {
                        return new HerbalUsageParams[size];
                    }
                };
    }


    /**
     * Made visible by showStockTip only when some herb is out of stock.
     */
    LinearLayout mLayoutStockTip;
    /**
     * Holds the HTML herb list from setHerbalMedicineStr, and tapping it calls editBack.
     */
    TextView mLayoutTvAttrs;
    /**
     * Shown only for the "颗粒" herbal type, and its checked state is saved as wholePackage.
     */
    NormalTextSwitchView mLayoutSwitchBag;
    TextView mLayoutTvCount;
    RelativeLayout mLayoutCount;
    //制备单位
    TextView mLayoutTvUnit;
    RelativeLayout mLayoutUnit;
    TextView mLayoutTvRx;
    RelativeLayout mLayoutCountJi;
    RelativeLayout mLayoutCountDay;
    TextView mLayoutTvCountDay;
    ImageView mLayoutImgAddDay;
    ImageView mLayoutImgSubDay;
    ImageView mLayoutImgAddJi;
    ImageView mLayoutImgSubJi;
    TextView mLayoutTvCountJi;
    /**
     * The remark is filled from the package, added to by tag taps and saved back trimmed.
     */
    EditText mLayoutEtRemark;
    RelativeLayout mLayoutUsageDay;
    TextView mLayoutTvUsageDayTooltip;

    View mLayoutLine;
    /**
     * Shows up to three advice tags plus a trailing "more" tag; the adapter is rebuilt after every
     * reorder.
     */
    TagFlowLayout mLayoutTagFlow;
    ImageView mLayoutImgSub;
    ImageView mLayoutImgAdd;
    ImageView mLayoutImgAddC;
    ImageView mLayoutImgSubC;
    RelativeLayout mLayoutHerbalEdit1;
    RelativeLayout mLayoutHerbalEdit2;
}
