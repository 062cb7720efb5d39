/*
 * Base Fragment that inflates the layout id a subclass returns, scales it with AutoUtils and binds
 * ButterKnife fields. From onViewCreated it then calls initPageView, initPageViewListener and
 * process, in that order. A one-time first-visible event is checked from onResume,
 * setUserVisibleHint and onHiddenChanged, so pages in a ViewPager or in show/hide tabs can load
 * lazily. A Handler bound to the fragment passes messages to performHandleMessage until
 * onDestroyView purges the queue and sets isDestroy. It also offers status bar helpers, toasts,
 * activity launches with a default request code of 1, and a NoDoubleClickListener whose clicks can
 * wait on a network check.
 */
package com.brabelor.library.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.QuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ConnectionHelper;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Description: Fragment基類
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback {

    /**
     * The hosting activity, set in onAttach.
     */
    protected Activity mContext;
    /**
     * Created again in every onCreateView with this fragment as its callback, so posted messages
     * arrive in handleMessage.
     */
    protected Handler mHandler;
    protected Unbinder unbinder;
    protected View mRootView;
    /**
     * False while a view exists, true after onDestroyView. handleMessage drops messages while it
     * is true.
     */
    protected boolean isDestroy;
    /**
     * True until onPageFirstVisible has run.
     */
    protected boolean isFirstVisible = true;
    protected UserBaseInfo mUserBaseInfo;

    /**
     * Applies AutoUtils scaling to each view an adapter hands to it.
     */
    protected QuickAdapter.IAutoView iAutoView = view -> AutoUtils.auto(view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Activity is stored rather than the Context argument, because the status bar helpers
        // need its window. It is null before onAttach, which is why those helpers check it.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mHandler = new Handler(this);
        isDestroy = false;
        int layoutId = initPageLayoutId();
        // A layout id of 0 gives no view: nothing is scaled or bound, unbinder stays null, and
        // onDestroyView skips unbinding.
        mRootView = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        if (mRootView != null) {
            AutoUtils.auto(mRootView);
            // Bound after scaling and before onViewCreated, so @BindView fields are ready in
            // initPageView.
            unbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come first, then listeners, then process with the saved state. Listener setup may
        // use views found in initPageView.
        initPageView(view);
        initPageViewListener();
        process(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab added hidden becomes visible through show(), without another resume.
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // A page inside a ViewPager is resumed before the user sees it, so both the resumed state
        // and the visible hint have to hold.
        if (isFirstVisible && isResumed() && getUserVisibleHint() && !isHidden()) {
            // Cleared before the hook runs, so it fires once per fragment instance even if the
            // hook causes another visibility callback. It is never reset in onDestroyView, so a
            // recreated view does not fire it again. Example: a ViewPager neighbour is resumed
            // with hint false and waits; swiped in, setUserVisibleHint(true) meets all four
            // conditions and fires it.
            isFirstVisible = false;
            onPageFirstVisible();
        }
    }

    protected abstract int initPageLayoutId();

    /**
     * 初始化视图
     */
    protected void initPageView(View view) {
    }

    /**
     * 初始化视图事件
     */
    protected void initPageViewListener() {
    }

    protected void process(Bundle savedInstanceState) {
    }

    /**
     * 页面第一次对用户可见
     */
    public void onPageFirstVisible() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!isDestroy) {
            performHandleMessage(msg);
        }
        // Returns true for every message, including dropped ones, so the Handler never falls back
        // to its own handleMessage.
        return true;
    }

    protected void performHandleMessage(Message msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // A null token removes every callback and message queued on this Handler, so nothing
            // delayed reaches a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled because ButterKnife bindings throw when unbound twice. A second onDestroyView
            // then does nothing here.
            unbinder = null;
        }
        isDestroy = true;
    }

    /**
     * 设置状态栏的背景颜色
     */
    protected void setStatusBar() {
        if (mContext != null) {
            StatusBarCompat.setStatusBarColor(mContext, getResources().getColor(R.color.color_status_bar));
        }
    }

    protected void setStatusBarTranslucent() {
        if (mContext != null) {
            StatusBarCompat.setTranslucent(mContext.getWindow(), true);
        }
    }

    protected void toast(String msg) {
        BaseApplication.getInstance().toast(msg);
    }

    public void launchActivity(Class<? extends Activity> cls) {
        // Without an explicit request code, 1 is used, as in BaseActivity.
        AGActivity.showActivityForResult(this, cls, 1);
    }

    protected void launchActivity(Class<? extends Activity> cls, int requestCode) {
        AGActivity.showActivityForResult(this, cls, requestCode);
    }

    protected void launchActivity(Class<? extends Activity> cls, int requestCode, Bundle bundle) {
        // The bundle travels as an extra under the key "Key_Bundle", which the started activity
        // has to use to read it.
        AGActivity.showActivityForResult(this, cls, requestCode, "Key_Bundle", bundle);
    }

    protected void launchActivity(Class<? extends Activity> cls, Bundle bundle) {
        // Same default request code 1 as the one-argument launch.
        AGActivity.showActivityForResult(this, cls, 1, "Key_Bundle", bundle);
    }

    /**
     * 是否检测网络
     */
    protected boolean mCheckConnectNetwork = true;

    public void setCheckConnectNetwork(boolean checkConnectNetwork) {
        // With false, mDoubleClickListener calls setOnDoubleClickListener at once, without asking
        // ConnectionHelper.
        this.mCheckConnectNetwork = checkConnectNetwork;
    }

    /**
     * 事件代理: a click reaches setOnDoubleClickListener once per double-click window, and only
     * with a network unless the check is off.
     */
    protected NoDoubleClickListener mDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (!mCheckConnectNetwork) {
                setOnDoubleClickListener(v);
            } else {
                // With the check on, setOnDoubleClickListener runs only from ConnectionHelper's
                // callback. The isMobile flag it receives is ignored.
                ConnectionHelper.getInstance().isConnectNetwork(mContext, isMobile -> setOnDoubleClickListener(v));
            }
        }
    };

    /**
     * Subclass hook that receives the clicked view. A view reaches it only if mDoubleClickListener
     * is set as its click listener.
     */
    public void setOnDoubleClickListener(View v) {
    }
}
