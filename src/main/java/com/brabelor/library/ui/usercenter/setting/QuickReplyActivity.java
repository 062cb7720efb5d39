/*
 * Shows a list of short reply phrases, or of diagnosis phrases, depending on the QuickInputType
 * passed in through setBundle, and lets the user add, edit, delete and drag-reorder them.
 * initPageView attaches the drag and fling listeners to the bound list view. process then calls
 * initView, which reads the type, builds the adapter and loads the saved phrases on a background
 * thread. The adapter's data is the working copy that every edit changes. When the user backs out,
 * onBackListener sends that whole list to the server as one JSON config entry and, on success,
 * writes the same JSON into the local cache.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.dragsortlistview.DragSortController;
import com.ag.controls.dragsortlistview.DragSortListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.QuickInputHelper;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 快捷回复
 * 系统配置文件-默认快捷回复（常用语）
 * 可左滑删除，长按拖动
 */
public class QuickReplyActivity extends BaseActivity {
    DragSortListView layout_listview;
    private QuickAdapter<String> mAdapter;
    private DragSortController mController;
    /**
     * Receives the list delivered by getQuickData; later edits go to the adapter, not to this
     * list.
     */
    private List<String> mList = new ArrayList<>();
    TextView layout_tv_add_reply;

    /**
     * Set in initView from the intent; it chooses the title texts, the phrase source and the
     * config name used when saving.
     */
    private QuickInputType mQuickInputType;

    /**
     * 拖动的listener
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Dropping a row where it started leaves the data untouched. For example, with [A, B,
            // C] and drop(0, 2), A is read, removing it leaves [B, C], and inserting at 2 gives
            // [B, C, A].
            if (from != to) {
                String item = mAdapter.getItem(from);
                mAdapter.remove(from);
                mAdapter.add(item, to);
                updateReply();
            }
        }
    };

    /**
     * 移除的listener
     */
    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            // which is the adapter position of the row that was flung away.
            mAdapter.remove(which);
            updateReply();
        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_quick_reply;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        layout_listview.setDropListener(onDrop);
        layout_listview.setRemoveListener(onRemove);
        // One controller serves as both the float-view manager and the touch listener, so drag and
        // fling gestures both reach it.
        mController = buildController(layout_listview);
        layout_listview.setFloatViewManager(mController);
        layout_listview.setOnTouchListener(mController);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initView();
    }

    public static void showActivity(Activity activity, QuickInputType inputType) {
        // Starts the screen for a result with request code 1; setBundle supplies the type.
        AGActivity.showActivityForResult(activity, QuickReplyActivity.class, 1, "Key_Bundle", setBundle(inputType));
    }

    public static Bundle setBundle(QuickInputType inputType) {
        Bundle bundle = new Bundle();
        // Only the type's string value travels in the bundle; initView turns it back into a
        // QuickInputType through QuickInputHelper.
        String json = inputType.getTypeValue();
        bundle.putString("Key_Params", json);
        return bundle;
    }

    /**
     * 点击添加回复
     */
    void addItem() {
        // The callback appends the entered text to the end of the adapter's data.
        final EditDialog dialog = new EditDialog(QuickReplyActivity.this, text -> {
            mAdapter.add(text);
            updateReply();
        });
        dialog.show();
        dialog.setMoreLinesEditText(6, 100);
        dialog.setTitle(getString(R.string.str_add));
    }

    /**
     * 点击列表回复
     * 编辑
     */
    void editItem(final int poistion) {
        // The position is captured when the dialog opens, and the callback overwrites that row
        // with the new text.
        final EditDialog dialog = new EditDialog(QuickReplyActivity.this, text -> {
            mAdapter.set(poistion, text);
            updateReply();
        });
        dialog.show();
        dialog.setMoreLinesEditText(6, 100);
        dialog.setTitle(getString(R.string.str_edit));
        // Prefills the editor with the row's current text.
        dialog.setContent(mAdapter.getItem(poistion));
    }

    /**
     * 删除
     */
    private void deleteItem(final ImageView view, final int poistion) {
        // The delete icon shows its pressed image while the bottom dialog is open, and the last
        // listener restores the normal image when the dialog is dismissed.
        view.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this,
                getString(R.string.str_del_quick_reply_toolip),
                getString(R.string.str_del_quick_reply),
                null,
                which -> {
                    // Runs on confirm and removes the row at the position captured when the icon
                    // was tapped.
                    mAdapter.remove(poistion);
                    updateReply();
                }, dialog -> view.setImageResource(R.mipmap.list_contact_delete));

    }

    private void updateReply() {

    }

    public DragSortController buildController(DragSortListView dslv) {
        // Built for the same list view that initPageView attaches it to.
        DragSortController controller = new DragSortController(dslv);
        // start dragging on long press
        controller.setDragInitMode(2);
        // remove by fling
        controller.setRemoveMode(1);
        return controller;
    }

    private void initView() {
        mQuickInputType = QuickInputHelper.getInputType(BundleHelper.getBundleString(getIntent(), "Key_Params"));
        // Any other type keeps the layout's default title and button text.
        if (mQuickInputType == QuickInputType.Common) {
            mNormalTitleView.setTitleName("快捷回复");
            layout_tv_add_reply.setText("添加快捷回复");
        } else if (mQuickInputType == QuickInputType.DiagnoseInfo) {
            mNormalTitleView.setTitleName("诊断信息");
            layout_tv_add_reply.setText("添加诊断信息");
        }
        mAdapter = new QuickAdapter<String>(this, R.layout.item_quick_apply) {

            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name, item);
                // The delete icon is made visible on every row.
                helper.setVisible(R.id.item_img_del, true);
                // helper.getPosition() is read at click time, so both handlers act on the row's
                // current position after reorders and removals.
                helper.setOnClickListener(R.id.item_img_del, (v) -> {
                    deleteItem((ImageView) v, helper.getPosition());
                });
                helper.setOnClickListener(R.id.item_tv_name, (v) -> {
                    editItem(helper.getPosition());
                });
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        getQuickData();
    }

    /**
     * 获取快捷回复
     */
    private void getQuickData() {
        // The saved phrases are read on a new thread, and the result is delivered on the main
        // thread, where the adapter can be changed.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(QuickInputHelper.getQuickInputString(getApplicationContext(), mQuickInputType));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<String>>(list -> {
                    mList = list;
                    // A null or empty result leaves the list empty.
                    if (mList != null && mList.size() > 0) {
                        mAdapter.addAll(mList);
                    }
                }, this));
    }

    @Override
    public void onBackListener() {
        // The base back handling runs first; the save below then uses the adapter's current data.
        super.onBackListener();
        List<String> stringList = mAdapter.getData();
        List<UserConfigInfo> list = new ArrayList<>();
        UserConfigInfo configInfo = new UserConfigInfo();
        configInfo.setModularName(ModularType.QuickReply.getType());
        configInfo.setName(mQuickInputType.getTypeValue());
        // Gson turns the phrase list into a JSON array string; for example, the phrases a and b
        // become ["a","b"].
        configInfo.setValue(new Gson().toJson(stringList));
        list.add(configInfo);
        // The cache is updated only in the success callback, so a failed request leaves the cached
        // value as it was. DiagnoseInfo writes to the QuickReply_Diagnose key, and every other
        // type writes to QuickReply.
        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(list, new ProgressSubscriber<CommonJson>(commonJson -> {
            //修改缓存
            DataHelper.getInstance().setUserConfigInfo(ModularType.QuickReply, mQuickInputType == QuickInputType.DiagnoseInfo ? ModularKeyType.QuickReply_Diagnose : ModularKeyType.QuickReply, configInfo.getValue());
        }));
    }
}
