/*
 * Template for dialogs whose layout the subclass chooses. onCreate sets the content view, binds
 * views with ButterKnife, styles the window and sets both cancel flags to true. Only then does it
 * call initPageView, so subclasses can use the bound views and override the cancel defaults there.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ag.common.ui.AGViewUtil;

/**
 * 描述：基类的Dialog
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * 设置内容区域
     *
     * @return 内容区域ID
     */
    protected abstract int initPageLayoutID();


    /**
     * 初始化界面控件
     */
    protected abstract void initPageView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initPageLayoutID());
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initPageView();
    }
}
