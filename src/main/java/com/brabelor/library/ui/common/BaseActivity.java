/*
 * Provides the shared screen setup that subclasses fill in through hooks. onCreate runs a fixed
 * order: it sets the subclass layout, binds views with ButterKnife, runs init (context,
 * ActivityHelper registration, fragment helper, message handler, progress dialog, status bar,
 * title bar), then calls initPageView, initPageViewListener and process. The back key and the
 * title bar's left image both go through backActivity, which setBackFinish can stop from closing
 * the screen. Handler messages reach performHandleMessage only until onDestroy sets isDestroy.
 * onDestroy also removes the resources that earlier steps created: pending messages, bindings, the
 * dialog, the network observer and the EventBus registration.
 */
package com.brabelor.library.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.network.NetStateChangeObserver;
import com.ag.common.network.NetStateChangeReceiver;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.controls.normalview.NormalTitleView;
import com.githang.statusbar.StatusBarCompat;
import com.hyphenate.easeui.controller.EaseUI;
import com.brabelor.library.R;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.eventbus.NewMessageFromNotificationEvent;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ConnectionHelper;
import com.brabelor.library.utils.helper.FragmentHelper;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: Activity基類
 */

abstract public class BaseActivity extends AutoLayoutActivity implements Handler.Callback {

    public FragmentActivity mContext;
    public static final String TAG = BaseActivity.class.getSimpleName();
    protected Handler mHandler;
    protected Intent mResultIntent = new Intent();
    protected NormalTitleView mNormalTitleView;
    protected boolean isDestroy;//是否已经销毁
    protected Unbinder unbinder;
    protected boolean backFinish = true;
    protected FragmentHelper mFragmentHelper;
    protected boolean mEventBus = false;
    protected boolean isDoing;//connect doing
    protected boolean hasUpdate;//是否更新了内容

    protected DoctorInfo mDoctorInfo;
    protected UserBaseInfo mUserBaseInfo;

    /**
     * Passes each item view to AutoUtils.auto so adapters that take this hook scale their rows
     * like the rest of the layout.
     */
    protected QuickAdapter.IAutoView iAutoView = view -> AutoUtils.auto(view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // If inflating the layout fails, the error is printed and its message shown as a toast,
        // and the rest of onCreate still runs.
        try {
            setContentView(initPageLayoutID());
        } catch (Exception e) {
            e.printStackTrace();
            toast(e.getMessage());
        }
        // Binding runs after setContentView so the views already exist; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // init runs before the subclass hooks because it sets mContext, mHandler, mDialog and
        // mNormalTitleView, which those hooks may use.
        init();
        initPageView();
        initPageViewListener();
        process(savedInstanceState);
    }

    protected abstract int initPageLayoutID();

    /**
     * 初始化视图
     */
    protected void initPageView() {

    }

    /**
     * 初始化视图事件
     */
    protected void initPageViewListener() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only if registerEventBus was called beforehand. The isRegistered check matters
        // because this runs on every resume and onPause does not unregister.
        if (mEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A pending notification count is turned into a NewMessageFromNotificationEvent for
        // subscribers, and the count is then reset on every resume.
        if (EaseUI.getInstance().getNotifier().hasNotificationNum()) {
            EventBus.getDefault().post(new NewMessageFromNotificationEvent());
        }
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only takes effect if called before onResume, for example from initPageView or process. It
     * also makes onDestroy unregister from EventBus.
     */
    protected void registerEventBus() {
        mEventBus = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages so none are delivered after teardown; isDestroy below also stops
        // any message that is already being handled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unbinder.unbind();
        isDestroy = true;
        dismissLoadingDialog();

        if (mStateChangeObserver != null) {
            NetStateChangeReceiver.unregisterObserver(mStateChangeObserver);
        }
        if (mEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置状态栏的背景颜色
     */
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_status_bar));
    }

    protected void setStatusBarTranslucent() {
        StatusBarCompat.setTranslucent(getWindow(), true);
    }

    /**
     * Hides the keyboard and runs onBackListener. The screen closes only while backFinish is true,
     * so setBackFinish(false) keeps it open and leaves back handling to the override.
     */
    public void backActivity() {
        KeyboardUtils.hideKeyboard(mContext);
        onBackListener();
        if (backFinish) {
            finishActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips the default handling and goes through backActivity, so it follows the
        // same backFinish rule as the title bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void init() {
        mContext = this;
        ActivityHelper.getInstance().addActivity(this);
        // The fragment container id comes from getFragmentLayoutID, which subclasses can override;
        // by default it is R.id.layout_fragment_root.
        mFragmentHelper = new FragmentHelper(getSupportFragmentManager(), getFragmentLayoutID());
        // The handler uses this activity as its Callback, so every message is routed to
        // handleMessage.
        mHandler = new Handler(this);
        mDialog = new AGProgressDialog(this, null);
        setStatusBar();
        initTitleView();
    }

    /**
     * 初始化头部标题栏
     */
    protected void initTitleView() {
        // The title bar is wired only when the layout has a NormalTitleView with the id
        // layout_title_view; otherwise mNormalTitleView stays null.
        View titleView = findViewById(R.id.layout_title_view);
        if (titleView != null && titleView instanceof NormalTitleView) {
            mNormalTitleView = (NormalTitleView) titleView;
            mNormalTitleView.setLeftImageClick(v -> backActivity());
        }
    }

    protected int getFragmentLayoutID() {
        return R.id.layout_fragment_root;
    }

    protected void process(Bundle savedInstanceState) {
    }

    public void finishActivity() {
        ActivityHelper.getInstance().finishActivity(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true whether or not the activity is destroyed, so the message counts as handled
        // either way.
        if (!isDestroy) {
            performHandleMessage(msg);
        }
        return true;
    }

    protected void performHandleMessage(Message msg) {

    }

    /**
     * 加载框
     */
    protected AGProgressDialog mDialog;

    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    /**
     * Does nothing while the dialog is already showing, so a second call cannot replace the task
     * attached by the first.
     */
    public void showDialog(AsyncTask task) {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.setBackClick(task, true);
            mDialog.show();
        }
    }

    protected void toast(String msg) {
        BaseApplication.getInstance().toast(msg);
    }

    public void launchActivity(Class<? extends Activity> cls) {
        // Uses request code 1 when the caller gives none, here and in the overload that takes only
        // a Bundle.
        AGActivity.showActivityForResult(this, cls, 1);
    }

    protected void launchActivity(Class<? extends Activity> cls, int requestCode) {
        AGActivity.showActivityForResult(this, cls, requestCode);
    }

    protected void launchActivity(Class<? extends Activity> cls, int requestCode, Bundle bundle) {
        // The bundle is put under the key "Key_Bundle", which the started activity must read with
        // the same key.
        AGActivity.showActivityForResult(this, cls, requestCode, "Key_Bundle", bundle);
    }

    protected void launchActivity(Class<? extends Activity> cls, Bundle bundle) {
        AGActivity.showActivityForResult(this, cls, 1, "Key_Bundle", bundle);
    }

    /**
     * 设置返回键监听
     */
    public void onBackListener() {
        KeyboardUtils.hideKeyboard(mContext);
    }

    public void setBackFinish(boolean backFinish) {
        this.backFinish = backFinish;
    }

    protected void updateSuccessAndFinish() {
        // Sets result code 118 with no data and closes through finishActivity.
        setResult(118);
        finishActivity();
    }

    protected void deleteSuccessAndFinish(Intent intent) {
        // Sets result code 139 with the given intent and closes through finishActivity.
        setResult(139, intent);
        finishActivity();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }
    }

    /**
     * 网络状态监听
     */
    private NetStateChangeObserver mStateChangeObserver;

    /**
     * 网络状态监听
     *
     * @param observer 网络状态观察者
     */
    protected void registerStateChangeObserver(NetStateChangeObserver observer) {
        // Only one observer is held; a later call replaces the field, and onDestroy unregisters
        // only the observer it holds at that point.
        this.mStateChangeObserver = observer;
        NetStateChangeReceiver.registerObserver(mStateChangeObserver);
    }

    /**
     * 是否检测网络
     */
    protected boolean mCheckConnectNetwork = true;

    public void setCheckConnectNetwork(boolean checkConnectNetwork) {
        this.mCheckConnectNetwork = checkConnectNetwork;
    }

    /**
     * 事件代理
     */
    protected NoDoubleClickListener mDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // With network checking turned off, the click is forwarded at once. Otherwise the
            // forwarding runs in the callback given to ConnectionHelper.isConnectNetwork, so
            // whether it happens depends on that check.
            if (!mCheckConnectNetwork) {//不检测网络时直接回调
                setOnDoubleClickListener(v);
            } else {
                ConnectionHelper.getInstance().isConnectNetwork(mContext, isMobile -> setOnDoubleClickListener(v));
            }
        }
    };

    /**
     * Subclasses override this to handle clicks that arrive through mDoubleClickListener.
     */
    public void setOnDoubleClickListener(View v) {

    }


}
