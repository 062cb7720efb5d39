package com.brabelor.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.model.learning.LearningInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 学习分享列表的一行：显示分享的标题与内容
 */
public class LearningShareItemAdapter extends QuickAdapter<LearningInfo> {

    public LearningShareItemAdapter(LearningShareAdapter parentAdapter, Context context, int layoutResId, IAutoView iAutoView) {
        super(context, layoutResId);
        setiAutoView(iAutoView);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LearningInfo item) {
        TextView textView = findTextView(helper.getView());
        if (textView == null && helper.getView() instanceof ViewGroup) {
            textView = new TextView(context);
            int dp = (int) context.getResources().getDisplayMetrics().density;
            textView.setPadding(15 * dp, 10 * dp, 15 * dp, 10 * dp);
            ((ViewGroup) helper.getView()).addView(textView);
        }
        if (textView == null || item == null) return;
        JsonObject json = new Gson().toJsonTree(item).getAsJsonObject();
        String title = text(json, "Title");
        String content = text(json, "Content");
        textView.setText(title.isEmpty() ? content : content.isEmpty() ? title : title + "\n" + content);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
