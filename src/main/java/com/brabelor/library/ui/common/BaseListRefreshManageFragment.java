/*
 * Base fragment for a pull-to-refresh swipe list that can switch into a manage mode where rows are
 * checked and deleted in batches. Tapping the control text swaps the entry bar for the select-all
 * and delete bars, and cancel swaps them back; both clear mCheckedList and reset each row's flag
 * through the subclass's setItemChecked. setCheckedItem and the select-all checkbox keep item
 * flags and mCheckedList in step, and setDeleteView redraws the delete bar from them. The list,
 * swipe menu and adapter are built only on first visibility, so handlers that use mAdapter rely on
 * that having happened.
 */
package com.brabelor.library.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 可进行刷新管理列表的Fragment基类
 */
public abstract class BaseListRefreshManageFragment<T extends CommonObject> extends BaseListRefreshFragment<T, SwipeMenuListView> {

    /**
     * These view fields are filled by BaseListRefreshManageFragment_ViewBinding from
     * fragment_swipelist_manage; they are null before binding and again after unbind.
     */
    @BindView(R.id.layout_control)
    protected LinearLayout mLayoutControl;
    @BindView(R.id.layout_more_manage)
    protected RelativeLayout layout_more_manage;
    @BindView(R.id.layout_tv_count)
    protected TextView mLayoutTvCount;
    @BindView(R.id.layout_tv_control)
    protected TextView mLayoutTvControl;

    /**
     * 已选择layout
     */
    @BindView(R.id.layout_check)
    protected RelativeLayout layout_check;
    @BindView(R.id.item_checkbox)
    protected CheckBox item_checkbox;
    @BindView(R.id.layout_tv_cancel)
    protected TextView layout_tv_cancel;

    /**
     * 删除layout
     */
    @BindView(R.id.layout_delete)
    protected RelativeLayout layout_delete;
    @BindView(R.id.layout_tv_choice_tooltip)
    protected TextView layout_tv_choice_tooltip;
    @BindView(R.id.layout_btn_delete)
    protected Button layout_btn_delete;
    @BindView(R.id.layout_listview)
    protected PullToRefreshSwipeListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    protected NormalNullDataView mLayoutNullDataView;
    /**
     * listView点击的item
     */
    protected int mClickPosition = -1;

    /**
     * 是否进入管理模式
     */
    protected boolean mMoreManage = false;
    /**
     * 是否显示管理功能
     */
    protected boolean mShowMoreManageView = true;

    /**
     * 已选择的对象
     */
    protected List<T> mCheckedList = new ArrayList<>();

    /**
     * When false, initSwipMenu creates no swipe menu and no swipe delete handler; a subclass has
     * to set it before first visibility, when initAdapter reads it.
     */
    protected boolean mOpenSwipMenu = true;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_swipelist_manage;
    }

    @Override
    protected void initPageView(View mView) {
        // The delete bar starts in its nothing-selected state: disabled button on the gray
        // background, matching what setDeleteView shows for an empty selection.
        super.initPageView(mView);
        layout_tv_choice_tooltip.setText("未选择");
        layout_btn_delete.setEnabled(false);
        layout_btn_delete.setBackgroundResource(R.drawable.corner_gray_layout);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Entering manage mode hides the entry bar, shows the select-all and delete bars and
        // redraws the rows before setDeleteView refreshes the delete bar.
        mLayoutTvControl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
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
                // After hideMoreManageView the entry bar stays hidden, so cancelling hides all
                // three bars. This path clears mCheckedList and resets each item's flag
                // through setItemChecked.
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
                // The normal cancel path restores the entry bar and rewrites its count from the
                // adapter size, e.g. 12 rows gives 共12条.
                layout_more_manage.setVisibility(View.VISIBLE);
                layout_check.setVisibility(View.GONE);
                layout_delete.setVisibility(View.GONE);
                mCheckedList.clear();
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    T item = mAdapter.getItem(i);
                    setItemChecked(item, false);
                }
                mAdapter.notifyDataSetChanged();
                mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d条", mAdapter.getCount()));

            }
        });

        // With an empty adapter the checkbox changes state but the selection is left alone.
        // Otherwise every row's flag follows the checkbox.
        item_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mAdapter.getCount() == 0) {
                return;
            }
            for (int i = 0; i < mAdapter.getCount(); i++) {
                T item = mAdapter.getItem(i);
                setItemChecked(item, isChecked);
            }

            // The list is cleared before addAll, so rows checked one by one earlier are not added
            // a second time by select-all.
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
                // Delete hands the whole checked list to the subclass's deleteServer; with nothing
                // checked it only shows a toast.
                if (mAdapter.getCount() == 0) {
                    return;
                }
                if (mCheckedList != null && mCheckedList.size() != 0) {
                    deleteServer(mCheckedList);
                } else {
                    toast("请选择要删除的记录");
                }
            }
        });
    }

    /**
     * The subclass stores the checked flag on the item itself; the base calls this for every row
     * on cancel and select-all.
     */
    public abstract void setItemChecked(T object, boolean checked);

    @Override
    protected void process(Bundle saveInstanceState) {
        super.process(saveInstanceState);
        // The isRegistered check keeps a repeated process call from registering this fragment with
        // EventBus twice, which EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // List setup is deferred to first visibility instead of initPageView.
        initAdapter();
    }

    public abstract int getDivierHeight();

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The pull-refresh view and null-data view are set first. The list is then configured with
        // the subclass divider height, a transparent divider, 20 and refresh from both ends. The
        // swipe menu, which uses getAbsListView, comes next, and the subclass adapter is created
        // last.
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(getDivierHeight(), R.color.transparent, 20, PullToRefreshBase.Mode.BOTH);
        initSwipMenu();
        initAdapterView();
    }

    /**
     * 初始化适配器
     */
    public abstract void initAdapterView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in process.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The body is empty, so this base issues no list request itself.
     */
    @Override
    public void requestListData() {

    }

    /**
     * setDeleteView calls this only while at least one item is checked.
     */
    public abstract void setCheckCountView();

    public abstract void deleteServer(List<T> mCheckedList);

    /**
     * Updates one row's flag and mCheckedList together, then refreshes the delete bar. add does no
     * duplicate check, so checking the same object twice stores it twice; remove takes out one
     * matching entry.
     */
    protected void setCheckedItem(T object, boolean checked) {
        setItemChecked(object, checked);
        if (checked) {
            mCheckedList.add(object);
        } else {
            mCheckedList.remove(object);
        }
        setDeleteView();
    }

    /**
     * Matching is by getID value, not by list membership, so a different object with the same ID
     * reads as checked. An empty selection returns false.
     */
    protected boolean isChecked(T object) {
        if (mCheckedList == null || mCheckedList.size() == 0) {
            return false;
        }
        for (T item : mCheckedList) {
            if (item.getID() == object.getID()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Hides the entry bar for good and enters manage mode at once by running the control text's
     * click listener. The listener is set in initPageViewListener, so calling this earlier has
     * nothing to run.
     */
    public void hideMoreManageView() {
        mShowMoreManageView = false;
        layout_more_manage.setVisibility(View.GONE);
        mLayoutTvControl.callOnClick();
    }

    /**
     * With an empty adapter, e.g. after the last row is deleted, it clears the selection, passes
     * null to loadDataList and hides both manage bars. The entry bar is shown again only if
     * mShowMoreManageView allows it. Otherwise it shows the count, e.g. 3 checked gives 已选择3条, and
     * enables the blue delete button.
     */
    protected void setDeleteView() {
        if (mAdapter.getCount() == 0) {
            mCheckedList.clear();
            loadDataList(null);
            layout_delete.setVisibility(View.GONE);
            layout_check.setVisibility(View.GONE);
            if (mShowMoreManageView) {
                layout_more_manage.setVisibility(View.VISIBLE);
            }
        } else {
            if (mCheckedList == null || mCheckedList.size() == 0) {
                layout_tv_choice_tooltip.setText("未选择");
                layout_btn_delete.setEnabled(false);
                layout_btn_delete.setBackgroundResource(R.drawable.corner_gray_layout);
            } else {
                layout_tv_choice_tooltip.setText(String.format(Locale.CHINA, "已选择%d条", mCheckedList.size()));
                setCheckCountView();
                layout_btn_delete.setEnabled(true);
                layout_btn_delete.setBackgroundResource(R.drawable.button_blue_corner_style);
            }
        }
    }

    protected void initSwipMenu() {
        if (!mOpenSwipMenu) {
            return;
        }
        /*创建侧滑菜单*/
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());

        /*侧滑菜单事件*/
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            // A swipe delete wraps only the swiped row in a one-item list for deleteServer and
            // leaves mCheckedList unchanged.
            List<T> list = new ArrayList<>();
            list.add(mAdapter.getItem(position));
            deleteServer(list);
            return false;
        });
    }
}
