/*
 * Lets the user pick diagnoses from a letter-sorted list loaded from the server, then returns the
 * picks to the caller. showActivity packs a ChoiceDiagnoseParams under "Key_Object", and
 * initPageView unpacks it. process then calls initData, whose response fills mLayoutListView and
 * preselects the params' mData. Text typed in the header SearchEditView narrows the list through
 * search, and checkbox changes set hasUpdate and enable the title-bar button. submit returns the
 * checked items with result code 118, and back with unsaved changes first asks whether to save.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.LetterHelper;
import com.brabelor.library.widgets.SearchEditView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc :选择诊断信息
 */

public class ChoiceDiagnosesActivity extends BaseActivity {

    private SearchEditView mSearchEditView;
    DiagnoseListView mLayoutListView;
    /**
     * 字母排序后的数据
     */
    private List<ColumnChildInfo> mData;
    private ListView mListView;
    private ChoiceDiagnoseParams mChoiceDiagnoseParams;

    public static void showActivity(Activity activity, int reqCode, ChoiceDiagnoseParams dataParams) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", dataParams);
        // The params travel as a Parcelable inside a nested bundle, so ChoiceDiagnoseParams must
        // keep its write order and read order in step.
        AGActivity.showActivityForResult(activity, ChoiceDiagnosesActivity.class, reqCode, "Key_Bundle", mBundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_diagnoses;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mChoiceDiagnoseParams = (ChoiceDiagnoseParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mListView = mLayoutListView.getListView();
        mLayoutListView.setShowSiderBar(true);
        mSearchEditView = new SearchEditView(mContext);
        // The search box is added as a list header rather than placed in the layout, so it scrolls
        // with the list.
        mListView.addHeaderView(mSearchEditView);
    }

    /**
     * 设置按钮是否可以点击
     *
     * @param enable
     */
    private void setButtonEnable(boolean enable) {
        mNormalTitleView.setRightTextColor(getResources().getColor(enable ? R.color.color_main_theme : R.color.color_font_light_gray));
        // Each call replaces the right-text click handler, so a disabled button stays visible in
        // gray but ignores taps.
        mNormalTitleView.setRightTextClick(view -> {
            if (enable) {
                submit();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The handler set here is replaced straight away by setButtonEnable(false), so the button
        // starts gray and inert until a checkbox changes.
        mNormalTitleView.setRightText("完成", view -> submit());
        mSearchEditView.setISearchListener(content -> {
            search(content);
        });
        setButtonEnable(false);
    }

    @Override
    protected void process(Bundle mBundle) {
        super.process(mBundle);
        initData();
    }

    /**
     * 加载诊断列表
     */
    private void initData() {
        CaseTagReq mCaseTagReq = new CaseTagReq();
        mCaseTagReq.setColumnID(0L);
        // The use type comes from the caller's params, so the params must already be read by
        // initPageView when this runs.
        mCaseTagReq.setUseType(mChoiceDiagnoseParams.mUseType);
        mCaseTagReq.setAddAll(false);
        ServiceFactory.getInstance().getRxCaseHttp().getCaseTag(mCaseTagReq,
                new ProgressSubscriber<>(data -> {
                    // Sorting happens before the list is stored, so mData, which search filters
                    // and restores, is kept in letter order.
                    LetterHelper.sortData2(data);
                    this.mData = data;
                    mLayoutListView.init(mData);
                    mLayoutListView.setCheckedList(mChoiceDiagnoseParams.mData);
                    // The listener is attached after the preselection above, so applying the
                    // caller's list cannot fire it. Only later checkbox changes mark hasUpdate and
                    // enable the button.
                    mLayoutListView.setCheckboxChangeListener(selectSize -> {
                        ChoiceDiagnosesActivity.this.hasUpdate = true;
                        setButtonEnable(selectSize);
                    });
                }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }

    /**
     * 按名称或拼音搜索诊断
     *
     * @param key
     */
    private void search(String key) {
        // An empty key restores the full sorted mData rather than a filtered copy.
        if (TextUtils.isEmpty(key)) {
            mLayoutListView.refresh(mData);
        } else {
            List<ColumnChildInfo> mNewDatas = new ArrayList<>();
            for (ColumnChildInfo mData : mData) {
                // The name must contain the key exactly as typed, while the pinyin test ignores
                // case. For example, key "Ab" matches pinyin "xabc" once both sides are
                // lowercased.
                if (mData.getColumnName().contains(key) || mData.getColumnPinyin().toLowerCase().contains(key.toLowerCase())) {
                    mNewDatas.add(mData);
                }
            }
            LetterHelper.sortData2(mNewDatas);
            mLayoutListView.refresh(mNewDatas);

        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // The checked list goes back under "Key_Object" with result code 118, the same key and
        // code that DiagnoseListActivity uses, so a caller reads both screens' results alike.
        ArrayList<ColumnChildInfo> checkedList = this.mLayoutListView.getCheckedList();
        Intent intent = new Intent();
        intent.putExtra("Key_Object", checkedList);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // With no changes back just finishes. With changes, "save" submits the checked list and
        // "don't save" finishes without setting a result here.
        if (!hasUpdate) {
            finishActivity();
        } else {
            DialogHelper.getInstance().showConfirmDialog(mContext, "当前页面诊断信息有变动，是否进行保存？", "", "保存", "不保存", getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    finishActivity();
                }

                @Override
                public void onOKClick() {
                    submit();
                }
            });
        }
    }


    public static class ChoiceDiagnoseParams implements Parcelable {
        public String mUseType;
        public List<ColumnChildInfo> mData;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as the string first and then the list, and the Parcel constructor
            // must read them in that same order.
            dest.writeString(this.mUseType);
            dest.writeTypedList(this.mData);
        }

        public ChoiceDiagnoseParams() {
        }

        protected ChoiceDiagnoseParams(Parcel in) {
            this.mUseType = in.readString();
            this.mData = in.createTypedArrayList(ColumnChildInfo.CREATOR);
        }

        public static final Parcelable.Creator<ChoiceDiagnoseParams> CREATOR = new Parcelable.Creator<ChoiceDiagnoseParams>() {
            @Override
            public ChoiceDiagnoseParams createFromParcel(Parcel source) {
                return new ChoiceDiagnoseParams(source);
            }

            @Override
            public ChoiceDiagnoseParams[] newArray(int size) {
                return new ChoiceDiagnoseParams[size];
            }
        };
    }

}
