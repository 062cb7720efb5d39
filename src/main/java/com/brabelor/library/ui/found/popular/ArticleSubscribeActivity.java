/*
 * Edits which columns of one type are subscribed, using two grids: the subscribed grid and the
 * unsubscribed grid. The type arrives in the intent as an enum name under "Key_Params" and
 * defaults to Popular; process fills both grids from the server. In edit mode a tap moves the item
 * to the other grid and sets hasUpdate. Leaving edit mode through edit or the back handler sends
 * the subscribed ids to the server when something moved, and a successful save sets result code
 * 118.
 */
package com.brabelor.library.ui.found.popular;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ColumnSubscribeType;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目订阅
 */
public class ArticleSubscribeActivity extends BaseActivity {

    GridView layout_gridview_subscribe;
    GridView layout_gridview_subscribe_no;

    private ColumnSubscribeType mSubscribeType = ColumnSubscribeType.Popular;
    private QuickAdapter<ColumnSubscribeInfo> mSubscribeAdapter;
    private QuickAdapter<ColumnSubscribeInfo> mUnSubscribeAdapter;
    /**
     * Edit mode: taps move items only while this is true, and the delete marks show only then.
     */
    private boolean isEdit;

    /**
     * Builds the extras this activity reads: the type's enum name, which initPageView turns back
     * into a ColumnSubscribeType with valueOf.
     */
    public static Bundle setBundle(ColumnSubscribeType type) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", type.name());
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_article_subscribe;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        String type = BundleHelper.getBundleString(getIntent(), "Key_Params");
        if (type != null) {
            // valueOf throws IllegalArgumentException for a name that matches no
            // ColumnSubscribeType constant.
            mSubscribeType = ColumnSubscribeType.valueOf(type);
        }
        mNormalTitleView.setTitleName("栏目订阅");
        mSubscribeAdapter = createAdapter();
        mUnSubscribeAdapter = createAdapter();
        layout_gridview_subscribe.setAdapter(mSubscribeAdapter);
        layout_gridview_subscribe_no.setAdapter(mUnSubscribeAdapter);
        layout_gridview_subscribe.setOnItemClickListener((parent, view, position, id) -> move(mSubscribeAdapter, mUnSubscribeAdapter, position));
        layout_gridview_subscribe_no.setOnItemClickListener((parent, view, position, id) -> move(mUnSubscribeAdapter, mSubscribeAdapter, position));
    }

    private QuickAdapter<ColumnSubscribeInfo> createAdapter() {
        return new QuickAdapter<ColumnSubscribeInfo>(this, R.layout.item_column_subscribe) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnSubscribeInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // Here this is the adapter being drawn, so the delete mark shows only in the
                // subscribed grid and only in edit mode.
                helper.setVisible(R.id.item_img_del, isEdit && this == mSubscribeAdapter);
            }
        };
    }

    /**
     * Moves the tapped item to the end of the other grid. Outside edit mode a tap does nothing and
     * hasUpdate stays unchanged.
     */
    private void move(QuickAdapter<ColumnSubscribeInfo> from, QuickAdapter<ColumnSubscribeInfo> to, int position) {
        if (!isEdit) {
            return;
        }
        ColumnSubscribeInfo info = from.getItem(position);
        from.remove(position);
        to.add(info);
        hasUpdate = true;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The two requests are independent: the one with true fills the subscribed grid and the
        // one with false fills the other grid. A null list leaves that grid empty.
        ServiceFactory.getInstance().getRxFoundHttp().getSubscribeColumns(mSubscribeType, true, new ProgressSubscriber<>(list -> {
            mSubscribeAdapter.clear();
            if (list != null) {
                mSubscribeAdapter.addAll(list);
            }
        }, this));
        ServiceFactory.getInstance().getRxFoundHttp().getSubscribeColumns(mSubscribeType, false, new ProgressSubscriber<>(list -> {
            mUnSubscribeAdapter.clear();
            if (list != null) {
                mUnSubscribeAdapter.addAll(list);
            }
        }, null));
    }

    /**
     * 编辑/完成
     */
    void edit() {
        isEdit = !isEdit;
        ((TextView) findViewById(R.id.layout_tv_edit)).setText(isEdit ? "完成" : "编辑");
        // Redraws the subscribed grid so its delete marks follow the new mode. Switching back to
        // 编辑 saves only when a move happened.
        mSubscribeAdapter.notifyDataSetChanged();
        if (!isEdit && hasUpdate) {
            saveSubscribe();
        }
    }

    private void saveSubscribe() {
        // The ids keep the subscribed grid's current order, so columns moved in during editing
        // come last.
        List<Long> ids = new ArrayList<>();
        for (ColumnSubscribeInfo info : mSubscribeAdapter.getData()) {
            ids.add(info.getColumnID());
        }
        ServiceFactory.getInstance().getRxFoundHttp().setSubscribeColumns(mSubscribeType, ids,
                new ProgressSubscriber<>(json -> setResult(118), this));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        if (isEdit && hasUpdate) {
            // Leaving in edit mode keeps the changes as well.
            isEdit = false;
            saveSubscribe();
        }
    }
}
