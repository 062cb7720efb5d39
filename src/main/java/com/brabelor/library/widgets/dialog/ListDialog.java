package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.R;

import java.util.List;

/**
 * 文字列表对话框：点一项即关闭并回调（位置，文字）；可选底部“取消”。
 */
public class ListDialog extends Dialog {

    public interface IListDialogResult {
        void onItemClick(int position, String text);
    }

    private final TextView mTvCancel;

    public ListDialog(Context context, List<String> items, IListDialogResult result) {
        super(context, R.style.DialogNormalStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = newItem(items.get(i), dp);
            item.setOnClickListener(v -> {
                dismiss();
                if (result != null) result.onItemClick(position, items.get(position));
            });
            root.addView(item);
        }
        mTvCancel = newItem("取消", dp);
        mTvCancel.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        mTvCancel.setVisibility(View.GONE);
        mTvCancel.setOnClickListener(v -> dismiss());
        root.addView(mTvCancel);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    private TextView newItem(String text, float dp) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding((int) (15 * dp), (int) (14 * dp), (int) (15 * dp), (int) (14 * dp));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setShowCancel(boolean showCancel) {
        mTvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }
}
