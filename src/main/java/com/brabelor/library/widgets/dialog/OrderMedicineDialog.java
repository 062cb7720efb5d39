package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方药品清单
 */
public class OrderMedicineDialog {

    private final Context mContext;
    private final List<OrderMedicine> mData = new ArrayList<>();
    private Dialog mDialog;

    public OrderMedicineDialog(Context context) {
        mContext = context;
    }

    public OrderMedicineDialog addData(List<OrderMedicine> data) {
        if (data != null) mData.addAll(data);
        return this;
    }

    public OrderMedicineDialog build() {
        mDialog = new Dialog(mContext, R.style.DialogNormalStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        float dp = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(mContext);
        title.setText("处方");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), (int) (15 * dp));
        root.addView(title);
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout items = new LinearLayout(mContext);
        items.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(items);
        root.addView(scrollView);
        Gson gson = new Gson();
        for (OrderMedicine medicine : mData) {
            JsonObject json = gson.toJsonTree(medicine).getAsJsonObject();
            TextView row = new TextView(mContext);
            row.setPadding((int) (15 * dp), (int) (8 * dp), (int) (15 * dp), (int) (8 * dp));
            row.setText(String.format("%s  ×%s%s\n%s %s %s", text(json, "Name"), text(json, "Quantity"), text(json, "Unit"),
                    text(json, "Usage"), text(json, "Frequency"), text(json, "Dosage")).trim());
            items.addView(row);
        }
        TextView close = new TextView(mContext);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(mContext.getResources().getColor(R.color.color_main_theme));
        close.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        close.setOnClickListener(v -> mDialog.dismiss());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public void show() {
        if (mDialog == null) build();
        mDialog.show();
    }
}
