/*
 * Lets the user enter a positive count, typed or picked from the presets 1, 3, 5 and 7, and hands
 * it to OnChoiceDayListener on OK. onCreate sets the layout, binds the view fields through
 * ButterKnife and widens the window, then initView wires the grid and buttons. The unit text, 天 by
 * default, labels the input and every preset.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChoiceDayDialog extends Dialog {
    AutoRelativeLayout mDialogLayoutRoot;
    TextView mLayoutTvTitle;
    GridView mLayoutGridView;
    EditText mLayoutEtCount;
    LinearLayout mLayoutCount;
    View mLayoutTvLine;
    TextView mLayoutTvCancel;
    TextView mLayoutBottomLine;
    TextView mLayoutTvOk;
    AutoRelativeLayout mLayoutButtons;

    protected Context mContext;
    TextView mLayoutTvUnit;
    private QuickAdapter<Integer> mAdapter;
    private OnChoiceDayListener mOnChoiceDayListener;
    /**
     * Read once by initView for the label and by each preset cell as it is drawn, so setUnit must
     * run before the dialog is first shown to change the label.
     */
    private String mUnit = "天";

    public ChoiceDayDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_day);
        // ButterKnife finds ChoiceDayDialog_ViewBinding and fills the view fields from the decor
        // view; until then they are null.
        ButterKnife.bind(this);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        initView();
    }

    private void initView() {
        mLayoutTvUnit.setText(mUnit);
        mAdapter = new QuickAdapter<Integer>(mContext, R.layout.item_choice_day) {
            @Override
            protected void convert(BaseAdapterHelper helper, Integer item) {
                helper.setText(R.id.item_textView, String.format(Locale.CHINA, "%d%s", item, mUnit));
            }
        };
        mLayoutGridView.setAdapter(mAdapter);
        // Picking a preset only fills the input, so the user can still edit it before OK sends the
        // result.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            int item = mAdapter.getItem(position);
            mLayoutEtCount.setText(String.format(Locale.CHINA, "%d", item));
        });
        mLayoutTvCancel.setOnClickListener(v -> dismiss());
        mLayoutTvOk.setOnClickListener(v -> submit());

        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(3);
        list.add(5);
        list.add(7);
        mAdapter.addAll(list);
    }

    private void submit() {
        // Counts of zero or less, including the 0 default, keep the dialog open, focus the field
        // and show a prompt toast instead of calling back.
        int count = StringUtils.SafeInt(mLayoutEtCount.getText().toString().trim(), 0);
        if (count <= 0) {
            mLayoutEtCount.requestFocus();
            BaseApplication.getInstance().toast("请输入");
            return;
        }

        if (mOnChoiceDayListener != null) {
            mOnChoiceDayListener.onResult(count);
        }
        dismiss();
    }

    public void setDialogTitle(String text) {
        // The null check means a title set before the dialog is created is dropped.
        if (mLayoutTvTitle != null) {
            mLayoutTvTitle.setText(text);
        }
    }

    public void setDialogContent(String content) {
        if (mLayoutEtCount != null && !TextUtils.isEmpty(content)) {
            // Strips only the literal 天, so a stored value like 7天 shows as 7 while other units
            // stay in the text.
            mLayoutEtCount.setText(content.replace("天", ""));
        }
    }

    public void setOnChoiceDayListener(OnChoiceDayListener onChoiceDayListener) {
        this.mOnChoiceDayListener = onChoiceDayListener;
    }

    public void setUnit(String mUnit) {
        this.mUnit = mUnit;
    }

    public interface OnChoiceDayListener {
        void onResult(int count);
    }
}
