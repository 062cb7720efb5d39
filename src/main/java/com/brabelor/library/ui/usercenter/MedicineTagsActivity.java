/*
 * Shows a user's list of medicine tags loaded from DataHelper for a module and key type, and lets
 * the user add, edit, delete and reorder them. An edit toggle in the title bar reveals delete
 * icons and makes writable tags open MedicineTagEditActivity, whose result adds a tag or replaces
 * one. Outside edit mode, a tap can instead return the whole list with the chosen tag moved first.
 * Changes set hasUpdate. On back, submit numbers the list, saves it to the server as JSON in a
 * single UserConfigInfo, and on success writes the same JSON to the local DataHelper cache.
 */
package com.brabelor.library.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.DosageBadeRes;
import com.brabelor.library.model.clinics.MedicineTagEditReq;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class MedicineTagsActivity extends BaseActivity {

    SwipeMenuListView mLayoutListView;
    LinearLayout mLayoutAdd;

    private MedicineTagReq mTagReq;
    QuickAdapter<DosageBadeInfo> mAdapter;
    /**
     * Index of the tag being edited in MedicineTagEditActivity, or -1 while adding a new one.
     * onActivityResult uses it to choose between add and replace.
     */
    private int mPosition = -1;
    /**
     * Edit mode flag, toggled from the title bar. The adapter reads it for delete-icon visibility,
     * and the item click reads it to choose between editing and returning.
     */
    private boolean mEdit;

    /**
     * The caller receives this screen's result under request code 1.
     */
    public static void showActivity(Activity mContext, MedicineTagReq tagReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", tagReq);
        AGActivity.showActivityForResult(mContext, MedicineTagsActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medicine_tags;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mTagReq = (MedicineTagReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mNormalTitleView.setTitleName(mTagReq.getTitle());
        mAdapter = new QuickAdapter<DosageBadeInfo>(mContext, R.layout.item_dosage_bade) {
            @Override
            protected void convert(BaseAdapterHelper helper, final DosageBadeInfo item) {
                helper.setText(R.id.item_tv_name, item.getValue());
                // Delete icons appear only in edit mode and only on writable tags, so default tags
                // never show one.
                helper.setVisible(R.id.item_img_del, mEdit && item.isCanWrite());
                helper.setOnClickListener(R.id.item_img_del, v -> delete(item));
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            DosageBadeInfo dosageBadeInfo = mAdapter.getItem(position);
            // In edit mode a writable tag opens the editor prefilled with its value. Non-writable
            // tags fall through to the return branch.
            if (mEdit && dosageBadeInfo.isCanWrite()) {
                mPosition = position;
                MedicineTagEditReq editReq = new MedicineTagEditReq();
                editReq.setTitle(mTagReq.getTitle());
                editReq.setContent(dosageBadeInfo.getValue());
                editReq.setMaxLength(mTagReq.getMaxLength());
                editReq.setHintText(mTagReq.getHintText());
                MedicineTagEditActivity.showActivity(mContext, 1, editReq);
            } else if (mTagReq.isReturnItem()) {
                if (mAdapter.getCount() > 1) {
                    DosageBadeInfo info = mAdapter.getItem(0);
                    mAdapter.set(0, dosageBadeInfo);
                    mAdapter.set(position, info);
                }
                DosageBadeRes dosageBade = new DosageBadeRes();
                // The reordered list goes back with result code 118 and the activity finishes at
                // once, without calling submit.
                dosageBade.setList(mAdapter.getData());
                Intent intent = new Intent();
                intent.putExtra("Key_Object", dosageBade);
                setResult(118, intent);
                finishActivity();
            }
        });

        initSwipMenuList();
    }

    private void initSwipMenuList() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets one red, 90dp-wide delete action shown on swipe.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.color_red)));
                deleteItem.setWidth(ScreenUtils.dip2px(getApplicationContext(), 90));
                deleteItem.setTitle(getString(R.string.str_delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mLayoutListView.setMenuCreator(creator);
        mLayoutListView.setOnMenuItemClickListener((position, menu, index) -> {
            // Swipe deletion goes through the same writable check as the icon.
            delete(mAdapter.getItem(position));
            return false;
        });

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutAdd.setOnClickListener(mDoubleClickListener);
        mNormalTitleView.setRightTextClick(v -> {
            // Toggling redraws the list so delete-icon visibility follows the new mode.
            mEdit = !mEdit;
            mNormalTitleView.setRightText(mEdit ? "完成" : "编辑");
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        List<DosageBadeInfo> list = DataHelper.getInstance().getDosageBades(mTagReq.getModularType(), mTagReq.getModularKeyType());
        // With no saved tags, the adapter is left empty.
        if (list == null || list.size() == 0)
            return;
        mAdapter.clear();
        mAdapter.addAll(list);
    }

    /**
     * 删除
     *
     * @param item
     */
    private void delete(DosageBadeInfo item) {
        // Default, non-writable tags are refused, and any open swipe menu is closed so the row
        // snaps back.
        if (!item.isCanWrite()) {
            toast("默认标签不能删除");
            mLayoutListView.smoothCloseMenu();
            return;
        }
        hasUpdate = true;
        mAdapter.remove(item);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        if (view.getId() == R.id.layout_add) {
            // -1 marks the editor result as a new tag rather than a replacement.
            mPosition = -1;
            MedicineTagEditReq editReq = new MedicineTagEditReq();
            editReq.setTitle(mTagReq.getTitle());
            editReq.setContent(null);
            editReq.setMaxLength(mTagReq.getMaxLength());
            editReq.setHintText(mTagReq.getHintText());
            MedicineTagEditActivity.showActivity(mContext, 1, editReq);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code and the 118 result set by MedicineTagEditActivity's submit. A
        // cancelled editor leaves the list unchanged.
        if (requestCode == 1 && resultCode == 118 && data != null) {
            String result = data.getStringExtra("Key_1");
            hasUpdate = true;
            // New tags are always writable and appended at the end. Edits overwrite the value of
            // the tag at mPosition in place.
            if (mPosition == -1) {
                DosageBadeInfo badeInfo = new DosageBadeInfo();
                badeInfo.setCanWrite(true);
                badeInfo.setValue(result);
                mAdapter.add(badeInfo);
            } else {
                DosageBadeInfo dosageBadeInfo = mAdapter.getItem(mPosition);
                dosageBadeInfo.setValue(result);
                mAdapter.set(mPosition, dosageBadeInfo);
            }
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        // Any change is saved on back. submit finishes only when the server call succeeds.
        submit();
    }

    /**
     * 提交数据
     */
    private void submit() {
        List<DosageBadeInfo> badeInfos = mAdapter.getData();
        // Order numbers are 1-based list positions, so the saved order follows the current
        // on-screen order.
        for (int i = 0; i < badeInfos.size(); i++) {
            badeInfos.get(i).setOrderNumber(i + 1);
        }

        List<UserConfigInfo> userConfigInfoList = new ArrayList<>();
        UserConfigInfo info = new UserConfigInfo();
        info.setModularName(mTagReq.getModularType().getType());
        info.setName(mTagReq.getModularKeyType().getType());
        // The whole list is stored as one JSON string under the module name and key name.
        info.setValue(new Gson().toJson(badeInfos));
        userConfigInfoList.add(info);

        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(userConfigInfoList, new ProgressSubscriber<CommonJson>(
                model2 -> {
                    // The local cache is updated only after the server accepts the change, and
                    // with the same JSON, so initData later loads the saved list.
                    DataHelper.getInstance().setUserConfigInfo(mTagReq.getModularType(), mTagReq.getModularKeyType(), info.getValue());
                    updateSuccessAndFinish();
                }, mContext));
    }
}
