/*
 * Shows a bottom-anchored grid of UsageInfo options, lets the user check at most one, and reports
 * the choice through IUsageCheckListener when OK is tapped. initPageView builds the adapter and
 * click handlers, and addData then fills the adapter, so addData needs mAdapter and the bound
 * views to exist first. Only the first nine entries are loaded at once, and the more row appends
 * the rest when tapped. mCheckedValue is shared by the item renderer, the grid click handler and
 * the OK button.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.UsageInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

/**
 * 选择药品用法弹框
 */
public class BottomUsageListDialog extends BaseDialog {
    /**
     * Assigned by BottomUsageListDialog_ViewBinding from the dialog layout, not inside this class.
     */
    GridView mLayoutGridView;
    LinearLayout mLayoutMore;
    TextView mLayoutTvCancel;
    TextView mLayoutTvOk;
    LinearLayout mLayoutButtons;
    private QuickAdapter<UsageInfo> mAdapter;
    private IUsageCheckListener mUsageCheckListener;
    /**
     * Current selection, matched to items by key rather than by identity; null means nothing is
     * checked.
     */
    private UsageInfo mCheckedValue;
    /**
     * Full list passed to addData; the adapter holds only its first nine entries until the more
     * row is tapped.
     */
    private List<UsageInfo> mData;

    public BottomUsageListDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_usage_list;
    }

    @Override
    protected void initPageView() {
        getWindow().setGravity(Gravity.BOTTOM);
        mAdapter = new QuickAdapter<UsageInfo>(mContext, R.layout.item_medicine_check) {
            @Override
            protected void convert(BaseAdapterHelper helper, UsageInfo item) {
                RoundTextView textView = helper.getView(R.id.item_tv_value);
                // Comparing keys lets a checkInfo object passed to addData mark the matching entry
                // even when it is a different instance.
                boolean isChecked = mCheckedValue != null && mCheckedValue.getKey().equals(item.getKey());
                if (!TextUtils.isEmpty(item.getValue())) {
                    // When a value is present it follows the key in small parenthesized text, with
                    // a different hint color on the checked item so it stays readable against the
                    // theme background.
                    helper.setText(R.id.item_tv_value, Html.fromHtml(String.format("%s<small><font color='#%s'>（%s）</font></small>", item.getKey(), isChecked ? "bbbbbb" : "999999", item.getValue())));
                } else {
                    helper.setText(R.id.item_tv_value, item.getKey());
                }
                RoundViewDelegate delegate = textView.getDelegate();
                if (isChecked) {
                    delegate.setBackgroundColor(mContext.getResources().getColor(R.color.color_main_theme));
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_white));
                } else {
                    delegate.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg_thin_gray));
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_black));
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mAdapter);
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            UsageInfo info = mAdapter.getItem(position);
            // Tapping the checked item clears the choice and tapping another replaces it, so at
            // most one is checked; the redraw then repaints every cell's colors.
            if (mCheckedValue != null && mCheckedValue.getKey().equals(info.getKey())) {
                mCheckedValue = null;
            } else {
                mCheckedValue = info;
            }
            mAdapter.notifyDataSetChanged();
        });
        mLayoutTvCancel.setOnClickListener(v -> dismiss());
        mLayoutTvOk.setOnClickListener(v -> {
            if (mUsageCheckListener != null) {
                // Passes null when nothing is checked, so listeners must accept an empty choice.
                mUsageCheckListener.onResult(mCheckedValue);
            }
            dismiss();
        });
        mLayoutMore.setOnClickListener(v -> {
            // Hiding the row means the tail is appended only once; for 12 items it adds subList(9,
            // 12), the last three.
            mLayoutMore.setVisibility(View.GONE);
            if (mData != null && mData.size() > 9) {
                mAdapter.addAll(mData.subList(9, mData.size()));
            }
        });
    }

    public void addData(List<UsageInfo> list, UsageInfo checkInfo) {
        // Null or empty input returns early and leaves any earlier data and selection untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        this.mCheckedValue = checkInfo;
        this.mData = list;
        // Above nine items only the first nine load and the more row appears; nine or fewer load
        // in full with the row hidden.
        if (mData.size() > 9) {
            mAdapter.addAll(mData.subList(0, 9));
            mLayoutMore.setVisibility(View.VISIBLE);
        } else {
            mLayoutMore.setVisibility(View.GONE);
            mAdapter.addAll(mData);
        }
    }

    public void setUsageCheckListener(IUsageCheckListener usageCheckListener) {
        mUsageCheckListener = usageCheckListener;
    }

    public interface IUsageCheckListener {
        void onResult(UsageInfo checkInfo);
    }
}
