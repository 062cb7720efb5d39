/*
 * Shows the learning-share page as one RecyclerView whose sections are filled in sequence: the
 * user title, then a notice, then the list from the server. loadData clears the adapter and starts
 * that chain; it runs on first launch and again when a screen opened from here returns one of two
 * result codes.
 */
package com.brabelor.library.ui.found.newshare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.adapter.LearningShareAdapter;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.learning.NewMessage;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.share.LearningShareAddActivity;
import com.brabelor.library.utils.helper.DataHelper;

/**
 * 学习分享
 */
public class NewLearningShareActivity extends BaseActivity {

    private RecyclerView layout_recyclerView;
    private LearningShareAdapter mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_learning_share;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("学习分享");
        // The add button opens the compose screen with no initial argument.
        mNormalTitleView.setRightImage(R.mipmap.photo_add, v ->
                LearningShareAddActivity.showActivity(this, null));
        layout_recyclerView = findViewById(R.id.layout_recyclerView);
        layout_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LearningShareAdapter(this, iAutoView);
        layout_recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        loadData();
    }

    private void loadData() {
        // Clearing first makes a reload rebuild every section rather than append to the old ones;
        // the title is added only when user info is stored.
        mAdapter.clear();
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        if (mUserBaseInfo != null) {
            mAdapter.addData(LearningShareAdapter.Key_Title, mUserBaseInfo);
        }
        // The sections go in a fixed order: the notice, then the list.
        ServiceFactory.getInstance().getRxShareHttp().getShareNewMessage(new ProgressSubscriber<>(this::loadList, msg -> loadList(null), null));
        // Runs right after the request is sent, before any reply, so the title section appears at
        // once.
        mAdapter.notifyDataSetChanged();
    }

    private void loadList(NewMessage message) {
        // Reached on both success and failure of the notice request; on failure the tooltip
        // section gets null and the list is still requested.
        mAdapter.addData(LearningShareAdapter.Key_Tooltip, message);
        ServiceFactory.getInstance().getRxShareHttp().getLearningList(new DataPager(true, 1, 20, 0), new ProgressSubscriber<>(pager -> {
            // A null pager hands a null list to the list section; a failed request only redraws
            // what is already there.
            mAdapter.addData(LearningShareAdapter.Key_List, pager == null ? null : pager.getData());
            mAdapter.notifyDataSetChanged();
        }, msg -> mAdapter.notifyDataSetChanged(), this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new or deleted share shows after reloading.
        if (resultCode == 118 || resultCode == 139) {
            loadData();
        }
    }
}
