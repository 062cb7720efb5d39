/*
 * Shows a full-width list of bank cards, marks the card whose ID matches checkID with a radio
 * icon, and reports either the tapped card or a request to open account management through
 * IChoiceAccountResult. The constructor stores the data, selection and callback; onCreate sets the
 * layout and window attributes, then initDialog builds the adapter and listeners. Both result
 * paths dismiss the dialog before calling back.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.account.BankCardInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAccountDialog extends Dialog {

    private Context mContext;
    private ListView dialog_listview;
    private TextView dialog_tv_title;
    private QuickAdapter<BankCardInfo> mAdapter;
    /**
     * Replaced by the constructor's datas argument, which initDialog hands straight to the
     * adapter.
     */
    private List<BankCardInfo> list = new ArrayList<>();
    private IChoiceAccountResult iChoiceAccountResult;
    /**
     * ID of the card shown as selected; compared with each item's getID() during rendering.
     */
    private long checkID;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The manage entry dismisses and then notifies the listener, while the close icon only
            // dismisses.
            if (id == R.id.dialog_tv_manage_account) {
                dismiss();
                if (iChoiceAccountResult != null)
                    iChoiceAccountResult.onStartManageActivity();
            } else if (id == R.id.dialog_img_close) {
                dismiss();
            }
        }
    };

    public ChoiceAccountDialog(Context context, List<BankCardInfo> datas, long checkCardID, IChoiceAccountResult iChoiceAccountResult) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
        this.iChoiceAccountResult = iChoiceAccountResult;
        this.list = datas;
        this.checkID = checkCardID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_account);
        // 设置默认背影透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Removing decor padding together with a MATCH_PARENT width lets the dialog span the full
        // screen width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);

        initDialog();
    }

    private void initDialog() {
        dialog_listview = findViewById(R.id.dialog_listview);
        mAdapter = new QuickAdapter<BankCardInfo>(mContext, R.layout.item_choice_account) {
            @Override
            protected void convert(BaseAdapterHelper helper, BankCardInfo item) {
                // Joins bank name, card type and account with spaces; the first two pass through
                // SafeString while the account is formatted as is.
                helper.setText(R.id.item_tv_title, String.format("%s %s %s", StringUtils.SafeString(item.getBankName()), StringUtils.SafeString(item.getBankCardType()), item.getAccount()));
                helper.setImageUrl(R.id.item_img, item.getLogUrl());
                // Only the card whose ID equals checkID gets the on radio; clicks never change
                // checkID because the dialog closes instead.
                if (item.getID() == checkID) {
                    helper.setImageResource(R.id.item_img_radio, R.drawable.list_radio_on);
                } else {
                    helper.setImageResource(R.id.item_img_radio, R.drawable.list_radio_off);
                }
            }
        };
        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
            }
        });
        dialog_listview.setAdapter(mAdapter);
        dialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap selects and closes in one step, with no confirm button.
                dismiss();
                if (iChoiceAccountResult != null) {
                    iChoiceAccountResult.onResult(mAdapter.getItem(position));
                }
            }
        });
        // With more than five cards the list height is capped at a third of the screen, for
        // example 640 px on a 1920 px tall screen, so the list scrolls instead of growing; five or
        // fewer keep the layout's own height.
        if (list != null && list.size() > 5) {
            ViewGroup.LayoutParams params = dialog_listview.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(mContext) / 3;
            dialog_listview.setLayoutParams(params);
        }
        mAdapter.addAll(list);

        findViewById(R.id.dialog_img_close).setOnClickListener(clickListener);
        findViewById(R.id.dialog_tv_manage_account).setOnClickListener(clickListener);
    }


    /**
     * Callbacks for the two outcomes; both are skipped when the listener passed in is null.
     */
    public interface IChoiceAccountResult {
        void onResult(BankCardInfo bankCardInfo);

        void onStartManageActivity();
    }

}
