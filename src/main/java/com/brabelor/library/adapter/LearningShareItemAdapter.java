/*
 * List adapter that shows the content of a ShareSpaceInfo item in each row's item_tv_content; for
 * other LearningInfo items, convert sets nothing.
 */
package com.brabelor.library.adapter;

import android.content.Context;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.LearningInfo;
import com.brabelor.library.model.share.ShareSpaceInfo;

/**
 * 学习分享列表的一行：显示分享的内容
 */
public class LearningShareItemAdapter extends QuickAdapter<LearningInfo> {

    /**
     * parentAdapter is accepted but not stored; only the context, the row layout and the IAutoView
     * handed on through setiAutoView are used.
     */
    public LearningShareItemAdapter(LearningShareAdapter parentAdapter, Context context, int layoutResId, IAutoView iAutoView) {
        super(context, layoutResId);
        setiAutoView(iAutoView);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LearningInfo item) {
        if (item instanceof ShareSpaceInfo) {
            helper.setText(R.id.item_tv_content, ((ShareSpaceInfo) item).getContent());
        }
    }
}
