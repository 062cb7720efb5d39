/*
 * Lets a user edit how one medicine is taken: frequency, single dose, dosage, usage, course
 * length, quantity and a free-text remark. It starts from a MedicineData passed in the intent and
 * falls back to that medicine's default usage for empty fields. initPageView reads the intent,
 * process calls initData to fill the views, and every click is routed through
 * setOnDoubleClickListener to a picker, a stepper or a subclass hook. Picker choices and debounced
 * dose changes call reckonCount, which asks the server for a quantity, while saveData writes the
 * choices back into mMedicineData, stores it and posts events. A strip of remark shortcut tags can
 * be reordered, and back-press persists that order as a user config before finishing.
 */
package com.brabelor.library.ui.patient.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.DosageBadeRes;
import com.brabelor.library.model.clinics.UsageInfo;
import com.brabelor.library.model.clinics.medicine.AddMedicineEvent;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineDefaultUsage;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.model.clinics.medicine.ReckonCountReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.eventbus.UpdateMedicineStateEvent;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.MedicineTagsActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.dialog.BottomUsageListDialog;
import com.brabelor.library.widgets.dialog.UpdateCountDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply submit, showDetailActivity and setButtonView. The protected views are
 * dereferenced in initPageView and initData, so they must be non-null by then.
 */
public abstract class BaseMedicineUsageActivity extends BaseActivity {

    protected ImageView mItemImgTag;
    protected TextView mItemTvTitle;
    protected TextView mItemTvCompany;
    protected TextView mItemTvExplain;
    protected TextView mItemTvTimer;
    protected TextView mLayoutTvPrice;
    protected ScrollView mLayoutScrollView;
    protected EditText mLayoutEtRemark;
    protected RoundTextView mLayoutTvOk;
    protected RoundTextView mLayoutTvReply;

    protected LinearLayout mLayoutDrugDetail;
    protected RelativeLayout mLayoutImgInfo;
    protected ImageView mLayoutImgDrug;
    protected RelativeLayout mLayoutTopTitle;
    protected TextView mLayoutTvUnit;
    protected RelativeLayout mLayoutUnit;
    protected RelativeLayout mLayoutFrequency;
    protected TextView mLayoutTvFrequency;
    protected RelativeLayout mLayoutCountDosage;
    protected TextView mLayoutTvCountDosage;
    protected ImageView mLayoutImgSubDosage;
    protected ImageView mLayoutImgAddDosage;
    protected RelativeLayout mLayoutDosage;
    protected TextView mLayoutTvDosage;
    protected RelativeLayout mLayoutUsage;
    protected TextView mLayoutTvUsage;
    protected RelativeLayout mLayoutUsageDay;
    protected TextView mLayoutTvUsageDay;
    protected TextView mLayoutTvUsageDayTooltip;
    protected RelativeLayout mLayoutMedicineInfo;
    protected RelativeLayout mLayoutCount;
    protected TextView mLayoutTvCount;
    protected TextView mLayoutTvRemarkTip;
    protected TextView mLayoutTvRemarkTooltip;
    protected ImageView mLayoutImgSub;
    protected ImageView mLayoutImgAdd;
    protected View mLayoutButtonsBlank;
    protected TagFlowLayout mLayoutTagFlow;

    /**
     * When false, initData leaves the level-image badge untouched even if the medicine has one. A
     * subclass can clear it before initData runs.
     */
    protected boolean mShowImageTag = true;

    /**
     * The medicine being edited. It is read from the intent in initPageView and then changed in
     * place by every stepper, dialog and saveData.
     */
    protected MedicineData mMedicineData;
    /**
     * Current picker selections, where null means nothing is chosen and saveData turns null into
     * an empty string. For frequency, the key holds the short code and the value holds the
     * description, and both are stored; the other three only use the key.
     */
    protected UsageInfo mCheckFrequency;
    protected UsageInfo mCheckDosage;
    protected UsageInfo mCheckUsage;
    protected UsageInfo mCheckUsageDay;
    /**
     * Decides where MedicineDataHelper stores the result. When it is Medicine_Template, the
     * countdown handler ignores timer events.
     */
    protected MedicineDataHelper.MedicineSaveType mSaveType;
    /**
     * Option lists, loaded from cached user config the first time each picker opens and reused
     * afterwards.
     */
    protected List<UsageInfo> mFrequencyList;
    protected List<UsageInfo> mDosageList;
    protected List<UsageInfo> mUsageList;
    protected List<UsageInfo> mUsageDayList;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medicine_usage;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        this.setBackFinish(false);

        // initData dereferences this result at once, so callers need to put a MedicineData under
        // Key_Object.
        this.mMedicineData = (MedicineData) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A missing Key_Params falls back to Medicine_Comment's type code before it is mapped back
        // to the enum.
        int type = BundleHelper.getBundleInt(getIntent(), "Key_Params", MedicineDataHelper.MedicineSaveType.Medicine_Comment.getType());
        this.mSaveType = AppHelper.getMedicineSaveType(type);

        AGViewUtil.disableAutoScrollToBottom(this.mLayoutScrollView);

        // Html.fromHtml renders the small markup, so the trailing hint is drawn in a smaller font
        // than the label.
        this.mLayoutTvUsageDayTooltip.setText(Html.fromHtml("用药周期<small>（非必选）</small>"));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Every tappable view shares one listener and is told apart by id in
        // setOnDoubleClickListener. Adding a control means registering it here and adding a branch
        // for its id there.
        this.mLayoutImgDrug.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutTopTitle.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutFrequency.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutTvCountDosage.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutImgSubDosage.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutImgAddDosage.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutDosage.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutUsage.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutUsageDay.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutTvCount.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutImgSub.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutImgAdd.setOnClickListener(this.mDoubleClickListener);

        this.mLayoutTvReply.setOnClickListener(this.mDoubleClickListener);
        this.mLayoutTvOk.setOnClickListener(this.mDoubleClickListener);
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // initData runs after the base process step, once initPageView has set mMedicineData and
        // mSaveType.
        initData();
    }

    protected void initData() {
        // The single dose is kept positive before display. A value of 0 or less takes the default
        // usage's dose when that is positive, else it becomes 1.
        if (this.mMedicineData.getDosageNumber() <= 0) {
            MedicineDefaultUsage initUsage = this.mMedicineData.getDefaultUsage();
            this.mMedicineData.setDosageNumber(initUsage != null && initUsage.getDosageNumber() > 0 ? initUsage.getDosageNumber() : 1D);
        }

        // The badge keeps its layout visibility unless the flag is on and a level image URL
        // exists.
        if (this.mShowImageTag && !TextUtils.isEmpty(this.mMedicineData.getLevelImage())) {//显示图片标签
            this.mItemImgTag.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(this.mMedicineData.getLevelImage(), this.mItemImgTag);
        }

        ImageLoader.getInstance().displayImage(this.mMedicineData.getFaceImage(), this.mLayoutImgDrug);
        // The title shows the name, then the product name in grey brackets. For example, name A
        // and product B gives A[B] with [B] in #999999, while an empty product name adds nothing.
        this.mItemTvTitle.setText(Html.fromHtml(String.format("%s<font color='#999999'>%s</font>", this.mMedicineData.getName(),
                TextUtils.isEmpty(this.mMedicineData.getProductName()) ? "" : "[" + this.mMedicineData.getProductName() + "]")));
        this.mItemTvExplain.setText(this.mMedicineData.getNorms());
        this.mItemTvCompany.setText(this.mMedicineData.getProducer());
        // %s prints whatever getPrice returns after the currency sign, in large red text.
        this.mLayoutTvPrice.setText(Html.fromHtml(String.format(Locale.CHINA, "参考价：<big><font color='#ff0000'>￥%s</font></big>", this.mMedicineData.getPrice())));

        MedicineDefaultUsage defaultUsage = this.mMedicineData.getDefaultUsage();

        // The medicine's own frequency wins. The default usage's pair is used only when the
        // medicine's description is empty, and both halves are then taken from it together.
        String frequencyEn = this.mMedicineData.getFrequencyEn();
        String frequency = this.mMedicineData.getFrequency();
        if (TextUtils.isEmpty(frequency) && defaultUsage != null) {
            frequency = defaultUsage.getFrequency();
            frequencyEn = defaultUsage.getFrequencyEn();
        }

        //频率
        if (!TextUtils.isEmpty(frequencyEn) && !TextUtils.isEmpty(frequency)) {
            this.mCheckFrequency = new UsageInfo();
            this.mCheckFrequency.setKey(frequencyEn);
            this.mCheckFrequency.setValue(frequency);
            this.mLayoutTvFrequency.setText(Html.fromHtml(String.format("%s<font color='#999999'>（%s）</font>", frequencyEn, frequency)));
        }

        //单次剂量
        double dosageNumber = this.mMedicineData.getDosageNumber();

        if (dosageNumber <= 0 && defaultUsage != null) {
            dosageNumber = defaultUsage.getDosageNumber();
            this.mMedicineData.setDosageNumber(dosageNumber);
        }

        this.mLayoutTvCountDosage.setText(AppHelper.getSignFloatNumber(String.valueOf(dosageNumber)));

        //剂量
        String dosage = this.mMedicineData.getDosage();
        // Dosage, usage and course length each take the default usage's text when the medicine's
        // own is empty, and create a selection only for non-empty text.
        if (TextUtils.isEmpty(dosage) && defaultUsage != null) {
            dosage = defaultUsage.getDosage();
        }
        if (!TextUtils.isEmpty(dosage)) {
            this.mCheckDosage = new UsageInfo();
            this.mCheckDosage.setKey(dosage);
            this.mLayoutTvDosage.setText(dosage);
        }

        //用法
        String usage = this.mMedicineData.getUsage();
        if (TextUtils.isEmpty(usage) && defaultUsage != null) {
            usage = defaultUsage.getUsage();
        }
        if (!TextUtils.isEmpty(usage)) {
            // The one fixed usage string compared here counts as no selection. The usage label
            // stays blank and mCheckUsage stays null, so saveData later writes an empty usage.
            if (!usage.equals("按说明书使用")) {
                this.mCheckUsage = new UsageInfo();
                this.mCheckUsage.setKey(usage);
                this.mLayoutTvUsage.setText(usage);
            }
        }

        //用药周期
        String useTime = this.mMedicineData.getUseTime();
        if (TextUtils.isEmpty(useTime) && defaultUsage != null) {
            useTime = defaultUsage.getUseTime();
        }
        if (!TextUtils.isEmpty(useTime)) {
            this.mCheckUsageDay = new UsageInfo();
            this.mCheckUsageDay.setKey(useTime);
            this.mLayoutTvUsageDay.setText(useTime);
        }

        //数量
        int quantity = this.mMedicineData.getQuantity();

        // Quantity ends at least 1: first the medicine's value, then the default usage's if that
        // is 0 or less, then 1. For example, 0 with a default of 3 ends as 3, and 0 with a default
        // of 0 ends as 1.
        if (quantity <= 0 && defaultUsage != null) {
            quantity = defaultUsage.getQuantity();
            this.mMedicineData.setQuantity(quantity);
        }
        if (quantity <= 0) {
            quantity = 1;
            this.mMedicineData.setQuantity(quantity);
        }
        this.mLayoutTvCount.setText(String.valueOf(quantity));
        this.mLayoutTvUnit.setText(this.mMedicineData.getUnit());

        //备注
        String remark = this.mMedicineData.getRemark();
        // An empty remark takes the default usage's remark, which is also written back into
        // mMedicineData, not only shown.
        if (TextUtils.isEmpty(remark) && defaultUsage != null) {
            remark = defaultUsage.getRemark();
            this.mMedicineData.setRemark(remark);
        }
        this.mLayoutEtRemark.setText(StringUtils.SafeString(remark));

        //常用标签
        initDosageBade();

        // The subclass hook is called last, so it sees the fully prepared mMedicineData.
        setButtonView();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // After the base call, an id that is not listed here is ignored.
        int id = v.getId();
        if (id == R.id.layout_img_drug) {//药品图片
            showDrugImage();
        } else if (id == R.id.layout_top_title) {//药品详情
            showDetailActivity();
        } else if (id == R.id.layout_frequency) {//用药频率
            showFrequencyDialog();
        } else if (id == R.id.layout_tv_count_dosage) {//单次剂量
            updateDosageCountDialog();
        } else if (id == R.id.layout_img_sub_dosage) {//单次剂量：-
            subDosage();
        } else if (id == R.id.layout_img_add_dosage) {//单次剂量：+
            addDosage();
        } else if (id == R.id.layout_dosage) {//剂量
            showDosageDialog();
        } else if (id == R.id.layout_usage) {//用法
            showUsageDialog();
        } else if (id == R.id.layout_usage_day) {//用药周期
            showUsageDayDialog();
        } else if (id == R.id.layout_tv_count) {//数量
            updateCountDialog();
        } else if (id == R.id.layout_img_sub) {//数量：-
            subCount();
        } else if (id == R.id.layout_img_add) {//数量：+
            addCount();
        } else if (id == R.id.layout_tv_ok) {//保存
            submit();
        } else if (id == R.id.layout_tv_reply) {//重置
            resetUsage();
        }
    }


    /**
     * 显示频率选择框
     */
    private void showFrequencyDialog() {
        // Frequency is reloaded when the list is null or empty; the other pickers reload only on
        // null. It is parsed as a JSON array of UsageInfo, so each entry carries both a key and a
        // value, unlike the comma-split lists.
        if (this.mFrequencyList == null || this.mFrequencyList.size() == 0) {
            UserConfigInfo configInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugFrequency);
            this.mFrequencyList = new Gson().fromJson(configInfo.getValue(), new TypeToken<List<UsageInfo>>() {
            }.getType());
        }

        BottomUsageListDialog dialog = new BottomUsageListDialog(this.mContext);
        // The listener may receive null, which clears the label and the selection. Any pick calls
        // reckonCount, which does nothing until a course length is chosen.
        dialog.setUsageCheckListener(usageInfo -> {
            this.mCheckFrequency = usageInfo;
            this.mLayoutTvFrequency.setText(usageInfo == null ? "" : Html.fromHtml(String.format("%s<font color='#999999'>（%s）</font>", usageInfo.getKey(), usageInfo.getValue())));
            reckonCount();
        });
        dialog.show();
        dialog.addData(this.mFrequencyList, this.mCheckFrequency);
    }


    /**
     * 显示剂量选择框
     */
    private void showDosageDialog() {
        // Dosage options come from a comma-separated config string; for example, a,b,c becomes
        // three UsageInfo entries with only the key set. The list is created even when the string
        // yields nothing, so an empty config is not read again on later opens.
        if (this.mDosageList == null) {//剂量：
            UserConfigInfo configInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugDosage);
            String[] values = StringUtils.stringToArray(configInfo.getValue(), ",");
            List<String> pStrings = values == null ? null : Arrays.asList(values);

            this.mDosageList = new ArrayList<>();
            if (pStrings != null && pStrings.size() > 0) {
                UsageInfo usageInfo;
                for (String pString : pStrings) {
                    usageInfo = new UsageInfo();
                    usageInfo.setKey(pString);
                    this.mDosageList.add(usageInfo);
                }
            }
        }

        BottomUsageListDialog dialog = new BottomUsageListDialog(this.mContext);
        dialog.setUsageCheckListener(usageInfo -> {
            this.mCheckDosage = usageInfo;
            this.mLayoutTvDosage.setText(usageInfo == null ? "" : usageInfo.getKey());
            reckonCount();
        });
        dialog.show();
        dialog.addData(this.mDosageList, this.mCheckDosage);
    }


    /**
     * 显示用法选择框
     */
    private void showUsageDialog() {
        // Loaded the same comma-separated way as dosage, but from the usage config key.
        if (this.mUsageList == null) {//用法：
            UserConfigInfo configInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugUsage);
            String[] values = StringUtils.stringToArray(configInfo.getValue(), ",");
            List<String> pStrings = values == null ? null : Arrays.asList(values);

            this.mUsageList = new ArrayList<>();
            if (pStrings != null && pStrings.size() > 0) {
                UsageInfo usageInfo;
                for (String pString : pStrings) {
                    usageInfo = new UsageInfo();
                    usageInfo.setKey(pString);
                    this.mUsageList.add(usageInfo);
                }
            }
        }

        BottomUsageListDialog dialog = new BottomUsageListDialog(this.mContext);
        dialog.setUsageCheckListener(usageInfo -> {
            this.mCheckUsage = usageInfo;
            this.mLayoutTvUsage.setText(usageInfo == null ? "" : usageInfo.getKey());
            reckonCount();
        });
        dialog.show();
        dialog.addData(this.mUsageList, this.mCheckUsage);
    }


    /**
     * 显示用药周期选择框
     */
    protected void showUsageDayDialog() {
        // Loaded the same way from the course-length key. It is protected so subclasses can open
        // this picker themselves.
        if (this.mUsageDayList == null) {//用药周期：
            UserConfigInfo configInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugDay);
            String[] values = StringUtils.stringToArray(configInfo.getValue(), ",");
            List<String> pStrings = values == null ? null : Arrays.asList(values);

            this.mUsageDayList = new ArrayList<>();
            if (pStrings != null && pStrings.size() > 0) {
                UsageInfo usageInfo;
                for (String pString : pStrings) {
                    usageInfo = new UsageInfo();
                    usageInfo.setKey(pString);
                    this.mUsageDayList.add(usageInfo);
                }
            }
        }

        BottomUsageListDialog dialog = new BottomUsageListDialog(this.mContext);
        dialog.setUsageCheckListener(usageInfo -> {
            this.mCheckUsageDay = usageInfo;
            this.mLayoutTvUsageDay.setText(usageInfo == null ? "" : usageInfo.getKey());
            reckonCount();
        });
        dialog.show();
        dialog.addData(this.mUsageDayList, this.mCheckUsageDay);
    }


    /**
     * 药品图片
     */
    private void showDrugImage() {
        // The viewer gets a one-element list starting at index 0, with the thumbnail view passed
        // alongside the params.
        List<String> imgList = new ArrayList<>();
        imgList.add(this.mMedicineData.getFaceImage());
        ShowImageParams params = new ShowImageParams(imgList, 0);
        ShowBigImageActivity.showActivity(this.mContext, this.mLayoutImgDrug, params);
    }


    /**
     * 单次剂量：-
     */
    private void subDosage() {
        double dosageNumber = this.mMedicineData.getDosageNumber();
        //最少剂量：1
        if (dosageNumber <= 1) {
            return;
        }

        this.mMedicineData.setDosageNumber(dosageNumber - 1);
        this.mLayoutTvCountDosage.setText(AppHelper.getSignFloatNumber(String.valueOf(this.mMedicineData.getDosageNumber())));

        // Removing the pending runnable before posting it again debounces rapid taps. Only the
        // last change within 300 ms reaches reckonCount and the server.
        this.mHandler.removeCallbacks(this.mRunnable);
        this.mHandler.postDelayed(this.mRunnable, 300);
    }

    /**
     * 单次剂量：+
     */
    private void addDosage() {
        double dosageNumber = this.mMedicineData.getDosageNumber();
        this.mMedicineData.setDosageNumber(dosageNumber + 1);
        this.mLayoutTvCountDosage.setText(AppHelper.getSignFloatNumber(String.valueOf(this.mMedicineData.getDosageNumber())));

        this.mHandler.removeCallbacks(this.mRunnable);
        this.mHandler.postDelayed(this.mRunnable, 300);
    }


    /**
     * 修改单次剂量
     */
    protected void updateDosageCountDialog() {
        UpdateCountDialog dialog = new UpdateCountDialog(this.mContext);
        dialog.show();
        dialog.setCountTitle("修改单次剂量");
        dialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        // The dose is prefilled with two decimals, so 1.5 shows as 1.50. A blank or unparsable
        // entry is stored as 0 through SafeDouble's default, while the label is formatted from the
        // typed text rather than the parsed number.
        dialog.setEditContent(String.format(Locale.CHINA, "%.2f", this.mMedicineData.getDosageNumber()));
        dialog.setResultListener(content -> {
            double count = StringUtils.SafeDouble(content, 0);
            this.mMedicineData.setDosageNumber(count);
            this.mLayoutTvCountDosage.setText(AppHelper.getSignFloatNumber(content));
            reckonCount();
        });
    }

    /**
     * 数量：-
     */
    private void subCount() {
        int quantity = this.mMedicineData.getQuantity();
        // Quantity never drops below 1: 2 becomes 1, and 1 or less becomes 1.
        this.mMedicineData.setQuantity(quantity > 1 ? quantity - 1 : 1);
        this.mLayoutTvCount.setText(String.valueOf(this.mMedicineData.getQuantity()));
    }

    /**
     * 数量：+
     */
    private void addCount() {
        int quantity = this.mMedicineData.getQuantity();
        // There is no upper bound, and each tap changes the count locally without asking the
        // server.
        this.mMedicineData.setQuantity(quantity + 1);
        this.mLayoutTvCount.setText(String.valueOf(this.mMedicineData.getQuantity()));
    }


    private void updateCountDialog() {
    }

    /**
     * 提交
     */
    protected abstract void submit();

    /**
     * Posted with a 300 ms delay by the dose steppers, so reckonCount runs once the taps stop.
     */
    protected Runnable mRunnable = (Runnable) () -> {
        reckonCount();
    };


    /**
     * 药品信息
     */
    protected abstract void showDetailActivity();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void medicineTimer2(MedicineEvent.MedicineTimerEvent event) {

        // Templates never show a stock countdown.
        if (this.mSaveType == MedicineDataHelper.MedicineSaveType.Medicine_Template) {
            return;
        }

        // Only one inventory-state value leads to a countdown. Any other value returns early
        // without hiding a timer that is already shown.
        String state = StringUtils.SafeString(this.mMedicineData.getInventoryState());
        Log.i("", "MedicineTimerEvent=" + state);
        if (!state.equals("备货中")) {
            return;
        }

        //备货中
        int timeDelta = (int) DateUtil.getTimeDelta(this.mMedicineData.getArrivalTime() * 1000L);
        Log.i("", "MedicineTimerEvent=" + timeDelta);

        // A delta of 0 or less leaves the timer label as it was.
        if (timeDelta <= 0) {
            return;
        }
        this.mItemTvTimer.setVisibility(View.VISIBLE);
        String format = DateUtil.getTimeStringBySecond2(timeDelta);
        // Each event rewrites the label, so the countdown refreshes as often as timer events are
        // posted.
        this.mItemTvTimer.setText(String.format("备货中\n%s", format));
        Log.i("", "MedicineTimerEvent=" + format);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreAddMedicine(AddMedicineEvent event) {
        // Any added medicine makes the subclass refresh its buttons, including the
        // AddMedicineEvent posted by this page's own saveData.
        setButtonView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMedicineState(UpdateMedicineStateEvent event) {
        if (event == null) {
            return;
        }

        // Events for other medicines are ignored. A match copies the new arrival time and stock
        // state, which the countdown handler reads on its next event.
        if (this.mMedicineData.getID() != event.MedicineID) {
            return;
        }

        this.mMedicineData.setArrivalTime(event.ArrivalTime);
        this.mMedicineData.setInventoryState(event.InventoryState);
        setButtonView();
    }

    /**
     * 显示或隐藏按钮
     */
    protected abstract void setButtonView();

    protected void reckonCount() {
        // Quantity is estimated only once a course length is picked. Usage, dosage and frequency
        // are optional and are left unset in the request when null. Frequency sends the
        // description (the value), not the code.
        if (this.mCheckUsageDay == null) {
            return;
        }

        ReckonCountReq req = new ReckonCountReq();
        req.setMedicineID(this.mMedicineData.getID());
        if (this.mCheckUsage != null) {
            req.setUsage(this.mCheckUsage.getKey());
        }
        if (this.mCheckDosage != null) {
            req.setDosage(this.mCheckDosage.getKey());
        }

        if (this.mCheckFrequency != null) {
            req.setFrequency(this.mCheckFrequency.getValue());
        }

        if (this.mCheckUsageDay != null) {
            req.setUseTime(this.mCheckUsageDay.getKey());
        }

        req.setDosageNumber(this.mMedicineData.getDosageNumber());

        // The reply replaces the quantity only when its count is positive, so a null reply or a
        // zero count keeps the current quantity.
        ServiceFactory.getInstance().getRxMedicineHttp().sumReckonCount(req, new ProgressSubscriber<>(res -> {
            if (res != null && res.getCount() > 0) {
                this.mMedicineData.setQuantity(res.getCount());
                this.mLayoutTvCount.setText(String.valueOf(res.getCount()));
            }
        }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checking first avoids registering twice, because onResume runs again on every return to
        // the page. Unregistering happens only in onDestroy, so events keep arriving while the
        // page is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The full, ordered list of remark shortcuts. Only its first three entries are shown, plus a
     * more tag, and onBackListener saves the order when it changes.
     */
    List<DosageBadeInfo> mNewBadeList = null;

    private void initDosageBade() {
        this.mNewBadeList = DataHelper.getInstance().getDosageBades(ModularType.Medicine, ModularKeyType.Medicine_Bade);
        if (this.mNewBadeList == null || this.mNewBadeList.size() == 0) {
            return;
        }
        // At most three are shown: a list of 5 shows indices 0 to 2, and a list of 2 shows both.
        initDosageBade(this.mNewBadeList.subList(0, this.mNewBadeList.size() < 3 ? this.mNewBadeList.size() : 3));
    }

    private void initDosageBade(List<DosageBadeInfo> badeInfoList) {
        // Copied into a new list so that adding the more tag never changes mNewBadeList, of which
        // the argument may be a subList view.
        List<DosageBadeInfo> infoList = new ArrayList<>();
        infoList.addAll(badeInfoList);

        DosageBadeInfo badeInfo = new DosageBadeInfo();
        badeInfo.setValue("+更多");
        infoList.add(badeInfo);

        TagAdapter<DosageBadeInfo> adapter = new TagAdapter<DosageBadeInfo>(infoList) {
            @Override
            public View getView(FlowLayout parent, int position, DosageBadeInfo data) {
                RoundTextView textView = (RoundTextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_flow_textview_new, mLayoutTagFlow, false);
                textView.getDelegate().setCornerRadius(40);

                textView.getDelegate().setStrokeWidth(1);
                textView.getDelegate().setStrokeColor(getResources().getColor(R.color.color_main_theme));
                textView.setTextColor(getResources().getColor(R.color.color_main_theme));
                textView.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));

                textView.setText(data.getValue());
                return textView;
            }
        };

        this.mLayoutTagFlow.setAdapter(adapter);
        // The position indexes the adapter list. The more tag sits after the real tags, so for a
        // real tag the position matches its index in mNewBadeList.
        this.mLayoutTagFlow.setOnTagClickListener((v, position, parent) -> {
            DosageBadeInfo badeInfo1 = adapter.getItem(position);
            // The more tag is told apart by its text, not by its position, so any tag whose value
            // contains that word takes this branch.
            if (badeInfo1.getValue().contains("更多")) {
                MedicineTagReq req = new MedicineTagReq();
                req.setModularType(ModularType.Medicine);
                req.setModularKeyType(ModularKeyType.Medicine_Bade);
                req.setTitle("用药嘱咐");
                req.setReturnItem(true);
                MedicineTagsActivity.showActivity(this.mContext, req);
            } else {
                // The tapped text is appended to the trimmed remark with the 、 separator; for
                // example, remark A plus tag B gives A、B, and an empty remark gives just B. The
                // cursor then moves to the end.
                String remark = this.mLayoutEtRemark.getText().toString().trim();
                StringBuilder contentBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(remark)) {
                    contentBuilder.append(remark).append("、");
                }
                contentBuilder.append(badeInfo1.getValue());
                this.mLayoutEtRemark.setText(contentBuilder.toString());
                this.mLayoutEtRemark.setSelection(this.mLayoutEtRemark.getText().toString().length());

                // A tapped tag is promoted to the front, so often-used tags stay among the three
                // shown.
                move2Top(position);
            }
            return false;
        });
    }

    private void move2Top(int position) {
        // If the tag is already first, nothing changes and hasUpdate keeps its value.
        if (position == 0) {
            return;
        }

        // hasUpdate makes back-press save the new order instead of just finishing.
        hasUpdate = true;

        // Inserting at 0 shifts the old entry to position+1, which is then removed. For example,
        // [A,B,C,D] at position 2 becomes [C,A,B,C,D] and then [C,A,B,D].
        DosageBadeInfo info = this.mNewBadeList.get(position);
        this.mNewBadeList.add(0, info);
        this.mNewBadeList.remove(position + 1);
        List<DosageBadeInfo> infoList = this.mNewBadeList.subList(0, this.mNewBadeList.size() < 3 ? this.mNewBadeList.size() : 3);
        initDosageBade(infoList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 118 is read as the full tag list coming back under Key_Object. Any
        // other pair, or an empty list, changes nothing.
        if (requestCode == 1 && resultCode == 118) {
            if (data == null) {
                return;
            }
            DosageBadeRes parcelableExtra = data.getParcelableExtra("Key_Object");
            if (parcelableExtra == null || parcelableExtra.getList() == null || parcelableExtra.getList().size() == 0) {
                return;
            }
            // The returned list replaces mNewBadeList and marks the order as changed. Its first
            // entry is appended to the remark with the same separator rule as a tag tap.
            this.mNewBadeList = parcelableExtra.getList();
            hasUpdate = true;
            List<DosageBadeInfo> infoList = this.mNewBadeList.subList(0, this.mNewBadeList.size() < 3 ? this.mNewBadeList.size() : 3);
            initDosageBade(infoList);
            DosageBadeInfo info = this.mNewBadeList.get(0);
            String remark = this.mLayoutEtRemark.getText().toString().trim();
            StringBuilder contentBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(remark)) {
                contentBuilder.append(remark).append("、");
            }
            contentBuilder.append(info.getValue());
            this.mLayoutEtRemark.setText(contentBuilder.toString());
            this.mLayoutEtRemark.setSelection(this.mLayoutEtRemark.getText().length());
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Without changes the page just finishes. Otherwise the order is saved first, and
        // finishing waits for the server callback.
        if (!hasUpdate) {
            finishActivity();
        } else {
            submitUserConfig();
        }
    }

    private void submitUserConfig() {
        if (this.mNewBadeList == null || this.mNewBadeList.size() == 0) {
            finishActivity();
        } else {
            // OrderNumber is rewritten from the list order, starting at 1; for example, [C,A,B]
            // gets 1, 2 and 3.
            for (int i = 0; i < this.mNewBadeList.size(); i++) {
                DosageBadeInfo info = this.mNewBadeList.get(i);
                info.setOrderNumber(i + 1);
            }

            List<UserConfigInfo> configInfoList = new ArrayList<>();
            UserConfigInfo configInfo = new UserConfigInfo();
            configInfo.setModularName(ModularType.Medicine.getType());
            configInfo.setName(ModularKeyType.Medicine_Bade.getType());
            configInfo.setValue(new Gson().toJson(this.mNewBadeList));

            configInfoList.add(configInfo);

            // The local config cache is updated and the page closed only inside the success
            // callback, so both stay in step with what the server accepted.
            ServiceFactory.getInstance().getRxUserHttp().setUserConfig(configInfoList, new ProgressSubscriber<CommonJson>(commonJson -> {
                DataHelper.getInstance().setUserConfigInfo(ModularType.Medicine, ModularKeyType.Medicine_Bade, configInfo.getValue());
                updateSuccessAndFinish();
            }, this.mContext));
        }
    }


    /**
     * 重置
     */
    protected void resetUsage() {
        // Reset clears frequency, dosage and usage and sets the dose back to 1. It keeps course
        // length, quantity and the remark text, then saves and leaves.
        this.mCheckFrequency = null;
        this.mLayoutTvFrequency.setText("");
        this.mMedicineData.setDosageNumber(1);
        this.mLayoutTvCountDosage.setText("1");

        this.mCheckDosage = null;
        this.mLayoutTvDosage.setText("");

        this.mCheckUsage = null;
        this.mLayoutTvUsage.setText("");

        // Dropping the default usage stops initData's fallbacks from refilling the cleared fields
        // when this data is opened again.
        this.mMedicineData.setDefaultUsage(null);

        saveData(true);
    }

    protected void saveData(boolean backActivity) {
        // Null selections are stored as empty strings. Frequency writes its value to Frequency and
        // its key to FrequencyEn, matching how initData reads them back.
        this.mMedicineData.setDosage(this.mCheckDosage == null ? "" : this.mCheckDosage.getKey());
        this.mMedicineData.setUsage(this.mCheckUsage == null ? "" : this.mCheckUsage.getKey());
        this.mMedicineData.setFrequency(this.mCheckFrequency == null ? "" : this.mCheckFrequency.getValue());
        this.mMedicineData.setFrequencyEn(this.mCheckFrequency == null ? "" : this.mCheckFrequency.getKey());

        this.mMedicineData.setUseTime(this.mCheckUsageDay == null ? "" : this.mCheckUsageDay.getKey());

        String remark = this.mLayoutEtRemark.getText().toString().trim();
        this.mMedicineData.setRemark(remark);

        // The data is stored before both events are posted. AddMedicineEvent also reaches this
        // page's own refreAddMedicine, which refreshes its buttons.
        MedicineDataHelper.getInstance().addMedicineData(this.mSaveType, this.mMedicineData);

        EventBus.getDefault().post(new MedicineEvent.MedicineUpdateEvent(this.mMedicineData));
        EventBus.getDefault().post(new AddMedicineEvent(this.mMedicineData));

        // With false, the page stays open after saving.
        if (backActivity) {
            backActivity();
        }
    }
}
