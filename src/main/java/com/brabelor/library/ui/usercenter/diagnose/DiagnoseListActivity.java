/*
 * Shows the diagnoses already chosen, lets the user delete them one by one, and returns what is
 * left. showActivity passes a ChoiceDiagnoseParams under "Key_Object". initPageView requires it,
 * builds a QuickAdapter whose delete button removes the row and sets hasUpdate, and fills the
 * adapter from the params' mData. The OK button calls submit, which returns the remaining items
 * with result code 118. Back with changes asks whether to save first.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * @desc :诊断列表
 */

public class DiagnoseListActivity extends BaseActivity {

    ListView mLayoutListView;
    RoundTextView mLayoutTvOk;
    RelativeLayout mLayoutBottomView;
    NormalNullDataView mLayoutNullDataView;

    QuickAdapter<ColumnChildInfo> mAdapter;
    ChoiceDiagnosesActivity.ChoiceDiagnoseParams mChoiceDiagnoseParams;

    public static void showActivity(Activity activity, int reqCode, ChoiceDiagnosesActivity.ChoiceDiagnoseParams mChoiceDiagnoseParams) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("Key_Object", mChoiceDiagnoseParams);
        AGActivity.showActivityForResult(activity, DiagnoseListActivity.class, reqCode, "Key_Bundle", mBundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_diagnose_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mChoiceDiagnoseParams = (ChoiceDiagnosesActivity.ChoiceDiagnoseParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mChoiceDiagnoseParams == null) {
            // Missing params stop the screen at once with an exception carrying the
            // parameter-error string.
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        mAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_diagnose_edit) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                helper.setOnClickListener(R.id.item_img_del, view -> {
                    // Deleting marks the page changed, and removing the last row switches to the
                    // empty-data view.
                    hasUpdate = true;
                    mAdapter.remove(item);
                    if (mAdapter.getCount() == 0) {
                        mLayoutNullDataView.showNullDataView();
                    }
                });
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutNullDataView.setNullDataTitle("暂无诊断列表");
        // A null list leaves the adapter empty instead of failing.
        if (mChoiceDiagnoseParams.mData != null) {
            mAdapter.addAll(mChoiceDiagnoseParams.mData);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvOk.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle mBundle) {
        super.process(mBundle);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // The OK button's clicks arrive through mDoubleClickListener, and only its id leads to
        // submit.
        if (view.getId() == R.id.layout_tv_ok) {
            submit();
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        ArrayList<ColumnChildInfo> checkedList = new ArrayList<>();
        // With no rows left, the result is an empty list rather than a missing extra.
        if (mAdapter.getCount() > 0) {
            checkedList.addAll(mAdapter.getData());
        }
        Intent intent = new Intent();
        intent.putExtra("Key_Object", checkedList);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            finishActivity();
        } else {
            // "Save" submits the remaining rows, while "don't save" finishes without calling
            // setResult here.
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
}
