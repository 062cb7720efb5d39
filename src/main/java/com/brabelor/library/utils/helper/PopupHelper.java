package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.SearchType;

/**
 * The drop-down menus of the title bars: built here with their items, shown by the screens (or
 * here, for the menus that are complete).
 */
public class PopupHelper {

    private static volatile PopupHelper instance;

    public static PopupHelper getInstance() {
        if (instance == null) {
            synchronized (PopupHelper.class) {
                if (instance == null) {
                    instance = new PopupHelper();
                }
            }
        }
        return instance;
    }

    private static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * An empty menu 120 dp wide.
     */
    public TitlePopup getTitlePopup(Context context) {
        return getTitlePopup(context, 120);
    }

    /**
     * An empty menu of the given width in dp, as high as its items.
     */
    public TitlePopup getTitlePopup(Context context, int widthDp) {
        return new TitlePopup(context, dp2px(context, widthDp), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A menu of the given width in dp with these items on the given background colour. The arrow
     * image and its offset and text size belong to the old bubble style; TitlePopup draws its
     * items without an arrow.
     */
    public TitlePopup getTitlePopup(Context context, int widthDp, int arrowMarginDp, int textSizeSp,
                                    int arrowRes, int colorRes, ActionItem[] items) {
        TitlePopup popup = getTitlePopup(context, widthDp);
        popup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, colorRes)));
        if (items != null) {
            for (ActionItem item : items) {
                popup.addAction(item);
            }
        }
        return popup;
    }

    /**
     * Doctor profile menu, shown under the anchor: 0 删除, 1 投诉举报.
     */
    public void getDoctorPopupView2(Activity activity, View anchor, TitlePopup.OnPopupItemListener listener) {
        TitlePopup popup = getTitlePopup(activity);
        popup.addAction(new ActionItem(activity, activity.getString(R.string.str_delete), R.mipmap.record_delete_white));
        popup.addAction(new ActionItem(activity, activity.getString(R.string.str_complain_report), 0));
        popup.setOnPopupItemListener(listener);
        popup.show(anchor);
    }

    /**
     * Patient profile menu, shown under the anchor: 0 删除.
     */
    public void getPatientPopupView(Activity activity, View anchor, TitlePopup.OnPopupItemListener listener) {
        TitlePopup popup = getTitlePopup(activity);
        popup.addAction(new ActionItem(activity, activity.getString(R.string.str_delete), R.mipmap.record_delete_white));
        popup.setOnPopupItemListener(listener);
        popup.show(anchor);
    }

    /**
     * The "+" menu of the main tabs, shown under the anchor: 0 add a friend (a doctor when
     * searching users), 1 scan, 2 recommended cards.
     */
    public void getPatientIndexPopup(SearchType type, Context context, View anchor, TitlePopup.OnPopupItemListener listener) {
        TitlePopup popup = getTitlePopup(context);
        popup.addAction(new ActionItem(context, type == SearchType.User ? "添加医生" : "添加好友", 0));
        popup.addAction(new ActionItem(context, "扫一扫", R.mipmap.more_scan));
        popup.addAction(new ActionItem(context, "名片", 0));
        popup.setOnPopupItemListener(listener);
        popup.show(anchor);
    }
}
