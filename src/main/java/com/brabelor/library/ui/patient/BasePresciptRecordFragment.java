/*
 * Shows a paged, pull-to-refresh list of UserHealthy records for one user number, filtered by an
 * optional begin and end date, with a multi-select delete mode. process registers for EventBus
 * events and onPageFirstVisible builds the adapter; from then on requestListData sends the pager,
 * user number and dates, and feeds the reply to loadDataList. In manage mode each row shows a
 * checkbox; mCheckedList holds the chosen records and setDeleteView keeps the tooltip and delete
 * button in step with it. Deleting sends the selected IDs to the server and then drops those rows
 * locally. Subclasses bind each row's views and open the detail screen for a tapped record.
 */
package com.brabelor.library.ui.patient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.eventbus.MedicalEvent;
import com.brabelor.library.model.eventbus.PrescriptRecordEvent;
import com.brabelor.library.model.eventbus.TrialEvent;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.popupwindow.DatePopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的处方记录基类
 */
public abstract class BasePresciptRecordFragment extends BaseListRefreshFragment<UserHealthy, ListView> {

    protected PullToRefreshListView mLayoutListview;
    //删除-公用
    protected TextView layout_tv_cancel;
    protected LinearLayout mLayoutControl;//管理栏目
    protected RelativeLayout layout_more_manage;//管理区域
    protected TextView mLayoutTvCount;//多条数量
    protected TextView mLayoutTvControl;//管理按钮
    protected RelativeLayout layout_check;
    protected CheckBox item_checkbox;//全选
    protected RelativeLayout layout_delete;//删除区域
    protected TextView layout_tv_choice_tooltip;//提示语
    protected Button layout_btn_delete;//删除按钮

    protected NormalNullDataView mLayoutNullDataView;
    protected TextView mLayoutTvStartTime;
    protected TextView mLayoutTvEndTime;
    LinearLayout mLayoutInfoView;

    /**
     * Not read anywhere in this class.
     */
    protected int mClickPosition = -1;
    /**
     * True while manage mode is on; the adapter's convert reads it to show or hide each row's
     * checkbox, so it must be set before notifyDataSetChanged.
     */
    protected boolean mMoreManage = false;
    /**
     * When false, leaving or finishing manage mode never brings the manage bar back.
     */
    protected boolean mShowMoreManageView = true;
    /**
     * Selected records; matched to rows by ID in isChecked, so a reloaded object with the same ID
     * still shows as checked.
     */
    protected List<UserHealthy> mCheckedList = new ArrayList<>();
    /**
     * Sent as the user number on every list request; 0 unless a subclass sets it.
     */
    protected long mUserNumber = 0L;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_base_prescipt_record;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        layout_tv_choice_tooltip.setText("未选择");
        layout_btn_delete.setEnabled(false);
        layout_btn_delete.setBackgroundResource(R.drawable.corner_gray_layout);

        // Turns off the manage bar for this page and fires the control button's click.
        hideMoreManageView();
        mLayoutTvStartTime.setOnClickListener(mDoubleClickListener);
        mLayoutTvEndTime.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvControl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Enters manage mode: the count bar is swapped for the select-all and delete bars,
                // and the refresh redraws rows with their checkboxes.
                mMoreManage = true;
                layout_more_manage.setVisibility(View.GONE);
                layout_check.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                setDeleteView();
            }
        });

        layout_tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMoreManage = false;
                // Without the manage bar there is nothing to return to, so all three bars are
                // hidden. Item flags are reset on this path too.
                if (!mShowMoreManageView) {
                    layout_more_manage.setVisibility(View.GONE);
                    layout_check.setVisibility(View.GONE);
                    layout_delete.setVisibility(View.GONE);
                    mCheckedList.clear();
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        setItemChecked(mAdapter.getItem(i), false);
                    }
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                layout_more_manage.setVisibility(View.VISIBLE);
                layout_check.setVisibility(View.GONE);
                layout_delete.setVisibility(View.GONE);
                mCheckedList.clear();
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    UserHealthy item = mAdapter.getItem(i);
                    setItemChecked(item, false);
                }
                mAdapter.notifyDataSetChanged();
                // Restores the total, e.g. 7 rows gives "共7条".
                mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d条", mAdapter.getCount()));
            }
        });

        item_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // An empty list has nothing to select, so the toggle leaves the selection untouched.
            if (mAdapter.getCount() == 0) {
                return;
            }
            for (int i = 0; i < mAdapter.getCount(); i++) {
                setItemChecked(mAdapter.getItem(i), isChecked);
            }
            // Rebuilt from scratch so select-all never adds a row twice; unchecking leaves the
            // list empty.
            mCheckedList.clear();
            if (isChecked) {
                mCheckedList.addAll(mAdapter.getData());
            }
            mAdapter.notifyDataSetChanged();
            setDeleteView();
        });

        layout_btn_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mAdapter.getCount() == 0) {
                    return;
                }
                if (mCheckedList == null || mCheckedList.size() == 0) {
                    toast("请选择要删除的记录");
                    return;
                }

                // Passes mCheckedList itself, so the same list object reaches the delete callback.
                deleteServer(mCheckedList);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so this guards against process running
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // The adapter is built here rather than in initPageView, so mAdapter is null until the
        // page is first shown; the event handlers check for that.
        initAdapter();
    }

    private void initAdapter() {
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        // The divider height comes from getDivierHeight so subclasses can change it; Mode.BOTH
        // allows pulling from either end.
        initListView(getDivierHeight(), R.color.transparent, 20, PullToRefreshBase.Mode.BOTH);
        initAdapterView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected int getItemViewLayoutID() {
        return R.layout.item_patient_medical;
    }

    public void initAdapterView() {
        setPullListViewMode(PullToRefreshListView.Mode.BOTH);
        mAdapter = new QuickAdapter<UserHealthy>(mContext, getItemViewLayoutID()) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                CheckBox cb = helper.getView(R.id.item_checkbox);
                // Rows are recycled, so visibility, checked state and the click listener are reset
                // on every bind.
                cb.setVisibility(mMoreManage ? View.VISIBLE : View.GONE);
                cb.setChecked(isChecked(item));
                // Uses the box's state after the click as the new selection state for this record.
                cb.setOnClickListener(view1 -> setCheckedItem(item, cb.isChecked()));

                initAdapterView(helper, item);
            }
        };
        setListViewAdapter(mAdapter, itemClickListener);
    }

    /**
     * Keeps the item's own flag and mCheckedList in step for a single-row toggle, then refreshes
     * the delete bar.
     */
    protected void setCheckedItem(UserHealthy item, boolean isChecked) {
        setItemChecked(item, isChecked);
        if (isChecked) {
            mCheckedList.add(item);
        } else {
            mCheckedList.remove(item);
        }
        setDeleteView();
    }

    /**
     * Compares getID() values, not object identity, so a record counts as selected whenever some
     * entry in mCheckedList has the same ID.
     */
    protected boolean isChecked(UserHealthy item) {
        if (mCheckedList == null || mCheckedList.size() == 0) {
            return false;
        }
        for (UserHealthy temp : mCheckedList) {
            if (temp.getID() == item.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also clicks the control button, so once initPageViewListener has installed its listener this
     * switches straight into manage mode.
     */
    public void hideMoreManageView() {
        mShowMoreManageView = false;
        layout_more_manage.setVisibility(View.GONE);
        mLayoutTvControl.callOnClick();
    }

    protected void setDeleteView() {
        // With no rows left, selection and manage mode are folded away, and the manage bar returns
        // only when mShowMoreManageView allows it.
        if (mAdapter.getCount() == 0) {
            mCheckedList.clear();
            loadDataList(null);
            layout_delete.setVisibility(View.GONE);
            layout_check.setVisibility(View.GONE);
            if (mShowMoreManageView) {
                layout_more_manage.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Nothing selected: the grey, disabled delete button is restored, matching the state set
        // in initPageView.
        if (mCheckedList == null || mCheckedList.size() == 0) {
            layout_tv_choice_tooltip.setText("未选择");
            layout_btn_delete.setEnabled(false);
            layout_btn_delete.setBackgroundResource(R.drawable.corner_gray_layout);
            return;
        }
        // For example, 3 selected rows show "已选择3条" and enable the blue delete button.
        layout_tv_choice_tooltip.setText(String.format(Locale.CHINA, "已选择%d条", mCheckedList.size()));
        setCheckCountView();
        layout_btn_delete.setEnabled(true);
        layout_btn_delete.setBackgroundResource(R.drawable.button_blue_corner_style);
    }

    /**
     * Hook called whenever at least one row is selected; empty here.
     */
    public void setCheckCountView() {

    }

    /**
     * Only sets the record's own flag; mCheckedList is not touched, so callers must keep the two
     * in step.
     */
    public void setItemChecked(UserHealthy item, boolean isChecked) {
        item.setChecked(isChecked);
    }

    public void deleteServer(List<UserHealthy> checkedList) {
        IDsReq req = new IDsReq();
        List<Long> IDs = new ArrayList<>();
        for (UserHealthy temp : checkedList) {
            IDs.add(temp.getID());
        }
        req.setIDs(IDs);
        // The reply body is not read; success alone removes the rows locally.
        ServiceFactory.getInstance().getRxPattientHttp().delUserHealthy(req, new ProgressSubscriber<>(dto -> {
            mAdapter.remove(checkedList);
            if (mAdapter.getCount() == 0) {
                loadDataList(null);
            }
            // When checkedList is mCheckedList, as it is from the delete button, this empties the
            // selection; setDeleteView then shows "未选择" or folds manage mode away.
            mCheckedList.removeAll(checkedList);
            setDeleteView();
        }, mContext));
    }

    protected AdapterView.OnItemClickListener itemClickListener = (adapterView, view1, i, l) -> {
        UserHealthy item = mAdapter.getItem(i);
        launchMedicalDetailActivity(item);
    };

    public abstract void launchMedicalDetailActivity(UserHealthy item);

    public abstract void initAdapterView(BaseAdapterHelper helper, UserHealthy item);

    public abstract void setItemDepartmentView(ImageView imageView, TextView textView, UserHealthy item);

    /**
     * Divider height passed to initListView; subclasses may override it.
     */
    public int getDivierHeight() {
        return 12;
    }

    //时间筛选条件
    private String mBeginDate;
    private String mEndDate;

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_start_time) {
            DatePopup mDatePopup = new DatePopup(mContext, false);
            // Picking a date stores it, shows it or the placeholder when empty, clears the rows
            // and reloads from the first page.
            mDatePopup.setDateTimeListener(mDate -> {
                mBeginDate = mDate;
                mLayoutTvStartTime.setText(TextUtils.isEmpty(mDate) ? "开始时间" : mDate);
                mAdapter.clear();
                loadFirstData();
            });
            mDatePopup.showPopupWindow(mLayoutInfoView);
            mDatePopup.setTitle("设置开始时间");
        } else if (v.getId() == R.id.layout_tv_end_time) {
            DatePopup mDatePopup = new DatePopup(mContext, false);
            mDatePopup.setDateTimeListener(mDate -> {
                mEndDate = mDate;
                mLayoutTvEndTime.setText(TextUtils.isEmpty(mDate) ? "结束时间" : mDate);
                mAdapter.clear();
                loadFirstData();
            });
            mDatePopup.showPopupWindow(mLayoutInfoView);
            mDatePopup.setTitle("设置结束时间");
        }
    }

    @Override
    public void requestListData() {
        UserHealthyReq req = new UserHealthyReq();
        req.setPager(getDataPager());
        req.setType(UserHealthType.Person.getType());
        // Data is always null, and the type is fixed to UserHealthType.Person.
        req.setData(null);
        req.setUserNumber(mUserNumber);

        req.setBeginDate(mBeginDate);
        req.setEndDate(mEndDate);
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(req, new ProgressSubscriber<>(pager -> {
            // A null pager is passed on as null, the same call used elsewhere here for an empty
            // list.
            loadDataList(pager == null ? null : pager.getData());
            mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d条", mAdapter.getCount()));
            // The count and manage bar is hidden whenever no rows are loaded.
            mLayoutControl.setVisibility(mAdapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
        }, getErrorListener(), null));
    }

    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(PrescriptRecordEvent.PrescripeRecordRefreshEvent updateEvent) {
        // Events can arrive before onPageFirstVisible has built the adapter; they are ignored
        // until then.
        if (mAdapter == null) {
            return;
        }
        loadFirstData();
    }

    //响应处方记录删除成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAllEvent(PrescriptRecordEvent.PrescriptRecordDeleteAllEvent event) {
        if (mAdapter == null) {
            return;
        }
        // Hands null to loadDataList, as the empty-list path in setDeleteView does, instead of
        // asking the server again.
        loadDataList(null);
    }

    //响应处方记录，删除事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMoreEvent(PrescriptRecordEvent.PrescriptRecordDeleteMoreEvent event) {
    }

    /**
     * Unlike the other handlers, this one reloads without checking whether mAdapter exists yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TrialEvent.TrialSendEvent sendEvent) {
        loadFirstData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicalEvent.MedicalRefreshEvent event) {
        if (mAdapter == null) {
            return;
        }
        loadFirstData();
    }
}
