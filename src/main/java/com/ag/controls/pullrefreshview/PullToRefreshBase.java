/*
 * The constructor stacks a zero-height header, the subclass's scrollable view with weight 1, and a
 * zero-height footer. onInterceptTouchEvent watches vertical moves past the touch slop and claims
 * the gesture only when the mode allows that direction and the subclass reports the inner view at
 * that end. onTouchEvent then grows the header or footer to half the finger travel and swaps its
 * label. Releasing past the loading size calls startRefresh, which stays in that state until
 * onRefreshComplete collapses both.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载容器：内含一个可滚动视图（getRefreshableView），
 * 在其滚到顶部时下拉、滚到底部时上拉，拉过阈值松开后进入刷新状态并回调监听，
 * 调用 onRefreshComplete 结束。setRefreshing 直接进入刷新并回调下拉监听。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 只能上拉加载 */
        PULL_FROM_END,
        /** 两者都可以 */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    /**
     * Set only at the end of the constructor, so the constructor's own addView calls reach this
     * layout and later ones can be redirected.
     */
    private boolean mInitDone;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    /**
     * 50dp in pixels: both the pull distance that triggers a refresh and the height of the loading
     * text while refreshing.
     */
    private final int mLoadingSize;
    /**
     * By default only pulling down from the top is allowed.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    /**
     * Records which end the current drag started from, choosing the header or footer and which
     * listener method to call.
     */
    private boolean mPullFromStart;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures drag distance from it.
     */
    private float mInitialY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private String mHeaderPullLabel = "下拉刷新";
    private String mHeaderReleaseLabel = "松开刷新";
    private String mFooterPullLabel = "上拉加载更多";
    private String mFooterReleaseLabel = "松开加载更多";
    private String mRefreshingLabel = "正在加载...";

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = newLoadingView(context);
        mFooter = newLoadingView(context);
        // createRefreshableView runs from this constructor, before any subclass field initialisers
        // run, so implementations must not rely on their own fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // Header and footer start at zero height and only grow through setLoadingHeight; the
        // weighted inner view fills the rest.
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mInitDone = true;
    }

    /**
     * 布局中写在本视图内的子视图放进内部视图（内部视图为 ScrollView 等容器时）
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children declared inside this view in a layout are moved into the inner view when it is
        // a plain container. Adapter views are excluded because AdapterView rejects addView.
        if (mInitDone && mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    private TextView newLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF999999);
        return view;
    }

    /**
     * 创建内部的可滚动视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内部视图已滚到顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内部视图已滚到底部
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        // Null is stored as DISABLED, so mMode is never null when touch handling reads it.
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public void setFooterText(String pullLabel, String releaseLabel) {
        mFooterPullLabel = pullLabel;
        mFooterReleaseLabel = releaseLabel;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * 以下拉刷新的方式进入刷新状态并回调监听（已在刷新时不做处理）
     */
    public void setRefreshing(boolean doScroll) {
        if (!mRefreshing) {
            startRefresh(true);
        }
    }

    /**
     * 刷新结束，收起头部和底部
     */
    public void onRefreshComplete() {
        // Both loading views collapse whichever one was shown, so calling this while not
        // refreshing is harmless.
        mRefreshing = false;
        setLoadingHeight(mHeader, 0);
        setLoadingHeight(mFooter, 0);
    }

    /**
     * Both listener types can be set at once; the single-method listener is called first, then the
     * matching method of the two-method listener.
     */
    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        TextView loading = fromStart ? mHeader : mFooter;
        loading.setText(mRefreshingLabel);
        setLoadingHeight(loading, mLoadingSize);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Layout params are reassigned only when the height really changes, which avoids a layout
     * request on every identical move. The view must already have params, as header and footer get
     * them in the constructor.
     */
    private void setLoadingHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, or with pulls disabled, touches go through untouched to the inner
        // view.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // Example: with a 24px slop, a 30px move down while the inner view is at the top
                // starts a pull from the start. The same move down in PULL_FROM_END mode is not
                // claimed.
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mBeingDragged = true;
                    mPullFromStart = true;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mBeingDragged = true;
                    mPullFromStart = false;
                }
                break;
            // Any other action, including UP, CANCEL and secondary-pointer events, clears the drag
            // state.
            default:
                mBeingDragged = false;
                break;
        }
        // Returning true takes the gesture from the inner view, and the following events come to
        // onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return super.onTouchEvent(event);
        }
        // Halving the travel adds resistance: at density 3 the 150px threshold needs 300px of
        // finger movement.
        int distance = (int) Math.abs((event.getY() - mInitialY) / 2);
        TextView loading = mPullFromStart ? mHeader : mFooter;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The label switches from the pull text to the release text once the shown height
                // reaches the threshold, so it tells the user a release will refresh.
                loading.setText(distance >= mLoadingSize
                        ? (mPullFromStart ? mHeaderReleaseLabel : mFooterReleaseLabel)
                        : (mPullFromStart ? mHeaderPullLabel : mFooterPullLabel));
                setLoadingHeight(loading, distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // A cancelled gesture never starts a refresh, even past the threshold; it just
                // collapses the header or footer.
                if (distance >= mLoadingSize && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(mPullFromStart);
                } else {
                    setLoadingHeight(loading, 0);
                }
                return true;
            default:
                return true;
        }
    }
}
