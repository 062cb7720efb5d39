/*
 * Shows a pull-to-refresh grid of chat file thumbnails for one user number and lets the user
 * select several for deletion. Launch arguments go in through setBundle and are read in
 * initCondition, which process calls to build the adapter and the click handling. requestListData
 * fills that adapter page by page from the clinic HTTP service. The canDelete flag and the
 * mChoiseImgs list of selected chat IDs are shared by the title toggle, the cell drawing, the
 * click handler and deleteImages. Outside selection mode a tap opens the edit page, and a return
 * with result code 118 reloads from the first page.
 */
package com.brabelor.library.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 聊天文件页面
 */

public class ChatFilesActivity extends BaseListRefreshActivity<ClinicsOrderChat, GridView>{

    /**
     * These three views are assigned by ChatFilesActivity_ViewBinding, so they are null until
     * binding has run.
     */
    PullToRefreshGridView layoutGridview;
    NormalNullDataView layoutNullDataView;
    RelativeLayout layout_delete;

    /**
     * User number read from the launch bundle; it defaults to 0 when absent and is sent with every
     * list and delete request.
     */
    private long mUserNumber;
    /**
     * True while the grid is in selection mode; convert and onItemClick both branch on it.
     */
    private boolean canDelete = false;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_condition_image_remark;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_chat_files));
        mNormalTitleView.setRightText(getString(R.string.str_control));
        // The right title text toggles selection mode, and notifyDataSetChanged makes convert run
        // again so the tick boxes appear or disappear.
        mNormalTitleView.setRightTextClick(v -> {
            if (!canDelete) {
                mNormalTitleView.setRightText(getString(R.string.str_cancel));
                canDelete = true;
                mAdapter.notifyDataSetChanged();
            } else {
                // Leaving selection mode drops every pick and hides the delete bar, so nothing
                // stays selected for the next time.
                mChoiseImgs.clear();
                layout_delete.setVisibility(View.GONE);
                mNormalTitleView.setRightText(getString(R.string.str_control));
                canDelete = false;
                mAdapter.notifyDataSetChanged();
            }
        });
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无聊天文件");
        // Hands the grid and the empty-data view to the inherited list logic before the grid is
        // configured.
        setPullRefreshView(layoutGridview, layoutNullDataView);
        initGridView(8, 30);
        setGridViewPadding(ScreenUtils.dip2px(this, 12));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initCondition();
    }

    /**
     * 带参跳转此页面，必须用此方法装载参数
     */
    public static Bundle setBundle(long userNumber, String name) {
        // Key_1 and Key_2 must match the keys initCondition reads back.
        Bundle bundle = new Bundle();
        bundle.putLong("Key_1", userNumber);
        bundle.putString("Key_2", name);
        return bundle;
    }

    /**
     * 跳转到此页面
     */
    public static void showActivity(Activity activity, long userNumber, String name) {
        // Starts the page for a result with request code 1, with the arguments stored under
        // Key_Bundle.
        AGActivity.showActivityForResult(activity, ChatFilesActivity.class, 1, "Key_Bundle", setBundle(userNumber, name));
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    /**
     * Chat IDs of the selected cells, kept in tap order.
     */
    private ArrayList<Long> mChoiseImgs = new ArrayList<>();
    private void initCondition() {

        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        String name = BundleHelper.getBundleString(getIntent(), "Key_2");

        // A non-empty name replaces both the title and the empty-data text, which becomes "暂无"
        // followed by the name.
        if (!TextUtils.isEmpty(name)) {
            mNormalTitleView.setTitleName(name);
            layoutNullDataView.setNullDataTitle("暂无" + name);
        }
        // Used below as the height of every grid cell.
        final int width = ScreenUtils.getItemHeight(getApplicationContext(), ScreenUtils.dip2px(getApplicationContext(), 40), 3, 1, 1);

        mAdapter = new QuickAdapter<ClinicsOrderChat>(this, R.layout.item_album_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, ClinicsOrderChat item) {
                // An item with no URL is drawn as the camera placeholder, with image and tick box
                // hidden.
                if (TextUtils.isEmpty(item.getUrl())) {
                    helper.setVisible(R.id.id_item_select, false);
                    helper.setVisible(R.id.id_item_image, false);
                    helper.setVisible(R.id.layout_img_camera, true);
                } else {
                    helper.setVisible(R.id.layout_img_camera, false);
                    helper.setVisible(R.id.id_item_image, true);
                    // Loads the thumbnail form of the URL through ImageHelper.getImage100.
                    helper.setImageUrl(R.id.id_item_image, ImageHelper.getImage100(item.getUrl()));

                    helper.setVisible(R.id.id_item_select, canDelete);

                    // Outside selection mode the image filter is reset to transparent, because a
                    // cell view can still carry a dimmed filter from earlier drawing.
                    if (!canDelete) {
                        helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.transparent));
                        return;
                    }

                    // In selection mode the tick image and the dimming come from whether this chat
                    // ID is in mChoiseImgs.
                    if (!mChoiseImgs.contains(item.getChatID())) {
                        helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_off);
                        helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.transparent));
                    } else {
                        helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_on);
                        helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.half_transparent));
                    }
                }
            }
        };

        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
                RelativeLayout item_layout = view.findViewById(R.id.item_layout);
                // Forces each cell's layout to the precomputed height.
                item_layout.getLayoutParams().height = width;
            }
        });

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                ClinicsOrderChat item = mAdapter.getItem(index);
                // Outside selection mode a tap opens ChatFileEditActivity with the item and the
                // user number.
                if (!canDelete) {
                    // 打开图片编辑页面
                    launchActivity(ChatFileEditActivity.class, ChatFileEditActivity.setBundle(item, mUserNumber));
                } else {
                    // In selection mode only the tapped cell's views are updated, with no redraw
                    // of the grid.
                    ImageView imageView = view.findViewById(R.id.id_item_image);
                    ImageView imageSelect = view.findViewById(R.id.id_item_select);
                    // 做多选
                    if(mChoiseImgs.contains(item.getChatID())){
                        // Boxing to Long makes ArrayList use remove(Object) and not remove(int
                        // index).
                        mChoiseImgs.remove(Long.valueOf(item.getChatID()));
                        imageSelect.setImageResource(R.mipmap.list_photo_tickbox_off);
                        imageView.setColorFilter(null);
                        // The delete bar hides once the last pick is removed.
                        if(mChoiseImgs.size() == 0){
                            layout_delete.setVisibility(View.GONE);
                        }
                    } else {
                        // The first pick makes the delete bar visible.
                        if(!layout_delete.isShown()) {
                            layout_delete.setVisibility(View.VISIBLE);
                        }
                        mChoiseImgs.add(item.getChatID());
                        imageSelect.setImageResource(R.mipmap.list_photo_tickbox_on);
                        // ARGB 0x77000000 is black at alpha 0x77, 119 of 255, so about 47%
                        // dimming.
                        imageView.setColorFilter(Color.parseColor("#77000000"));
                    }
                }
            }
        };
        // Connects the adapter and the click handler to the grid through the base class.
        setListViewAdapter(mAdapter, itemClickListener);
    }

    /**
     * 删除图片
     */
    void deleteImages() {
        // With nothing selected, only a toast is shown and no request is sent.
        if(mChoiseImgs == null || mChoiseImgs.size() == 0){
            toast("请选择要删除的图片");
            return;
        }
        // Sends every selected chat ID with the user number in one request; the local list changes
        // only in the success callback.
        ServiceFactory.getInstance().getRxCLinicsHttp().deleteClinicsOrderChat(mChoiseImgs, mUserNumber, new ProgressSubscriber<>(commonJson -> {
            layout_delete.setVisibility(View.GONE);

            // Walks the loaded items from the last index down, removing each one whose chat ID is
            // selected.
            for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                ClinicsOrderChat item = mAdapter.getData().get(i);
                if (mChoiseImgs.contains(item.getChatID())) {
                    mAdapter.remove(item);
                    // Each deleted ID also leaves the selection list, which ends empty when every
                    // selected item was loaded.
                    mChoiseImgs.remove(Long.valueOf(item.getChatID()));
                }
            }
        }, ChatFilesActivity.this));
    }

    /**
     * 请求远程数据
     */
    @Override
    public void requestListData() {
        // Asks the clinic HTTP service for the page from getDataPager() for this user number.
        ServiceFactory.getInstance().getRxCLinicsHttp().getClinicsOrderChat(getDataPager(), mUserNumber,
                new ProgressSubscriber<>(data -> {
                    loadDataList(data == null ? null : data.getData());
                    // The right text is shown only while the adapter holds at least one item, so
                    // selection mode cannot start on an empty grid.
                    mNormalTitleView.setRightTextVisible(mAdapter.getCount() > 0);
                },getErrorListener(), this));
    }

    @Override
    public long getLastItemID(ClinicsOrderChat chatFile) {
        // Gives the chat ID as the item's ID to the inherited list logic.
        return chatFile.getChatID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 reloads the list from the first page; other results leave it as it
        // is.
        if (resultCode == 118) {
            loadFirstData();
        }
    }

}
