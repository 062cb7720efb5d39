/*
 * Bottom share sheet that shows a grid of share targets, each a BottomShareInfo built by the
 * static factories. Tapping an item dismisses the dialog. An item with an empty platform goes to
 * the custom listener, or the image is saved when no listener is set; any other item is shared to
 * its platform. Sharing uses mAppShare if it is set; otherwise it requests share data from the
 * server using the BottomShareCreate ids and caches the result for later taps. Set the share data
 * before the user taps; the view setters only take effect after onCreate.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

/**
 * 描述：底部分享
 */
public class BottomShareDialog extends Dialog {

    TextView mLayoutTvTitle;
    GridView mLayoutGridView;

    private Context mContext;
    private QuickAdapter<BottomShareInfo> mAdapter;
    private OnShareItemClickListener mShareItemClickListener;
    /**
     * Supplies the ids for the server share request and the URL of the image to save. It must be
     * set before any save, or any share made without a cached payload.
     */
    private BottomShareCreate mBottomShareCreate;
    /**
     * Cached share payload. Once it is set, here or from the server response, later taps only
     * change its platform and skip the request.
     */
    private AppShare mAppShare;
    /**
     * Items passed to the constructor. initDialog adds them to the adapter, so they appear when
     * the dialog is created.
     */
    private List<BottomShareInfo> mData;

    public BottomShareDialog(Context context, List<BottomShareInfo> data) {
        super(context, R.style.DialogBottomStyle);
        mContext = context;
        mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_share);
        ButterKnife.bind(this);
        // A white background, bottom gravity and zero decor padding make the grid sit flush
        // against the screen edges; width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //强制宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = -1;
        lp.height = -2;

        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        mAdapter = new QuickAdapter<BottomShareInfo>(mContext, R.layout.item_bottom_share) {
            @Override
            protected void convert(BaseAdapterHelper helper, BottomShareInfo item) {
                helper.setImageResource(R.id.item_img, item.mImageRes);
                helper.setText(R.id.item_tv_title, item.mTitle);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mAdapter);
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses before acting, so the dialog is already closed when sharing or saving
            // starts.
            dismiss();
            BottomShareInfo bottomShareInfo = mAdapter.getItem(position);
            // An empty platform marks a custom item, and both getSaveImage and getSMS produce one.
            // With no listener set, either item falls through to saving the image.
            if (TextUtils.isEmpty(bottomShareInfo.mPlatForm)) {
                //自定义
                if (mShareItemClickListener != null) {
                    mShareItemClickListener.onItemClick(position);
                } else {
                    saveBitmap(null);
                }
            } else {
                shareCreate(bottomShareInfo.mPlatForm);
            }
        });
        mAdapter.addAll(mData);
    }

    public void saveBitmap(View.OnClickListener deleteView) {
        // Reads mBottomShareCreate, so setBottomShareCreate must have been called; deleteView is
        // passed on to AppHelper unchanged.
        AppHelper.saveBitmap(mContext, mBottomShareCreate.mSaveImageUrl, deleteView);
    }

    private void shareCreate(String platForm) {
        // With a cached or preset payload the share goes out at once. Otherwise the server creates
        // a payload from the object name and id, and the response is stored so the next platform
        // reuses it.
        if (mAppShare != null) {
            mAppShare.setPlatform(platForm);
            AppHelper.share(mContext, mAppShare);
        } else {
            ShareRequestParams shareRequestParams = new ShareRequestParams();
            shareRequestParams.setShareObject(mBottomShareCreate.mShareObject);
            shareRequestParams.setShareObjectID(mBottomShareCreate.mShareID);
            // The share starts only when the response arrives; the payload is stored in mAppShare
            // before its platform is set.
            ServiceFactory.getInstance().getRxCommonHttp().shareCreate(shareRequestParams, new ProgressSubscriber<>(appShare -> {
                mAppShare = appShare;
                mAppShare.setPlatform(platForm);
                AppHelper.share(mContext, mAppShare);
            }, mContext));
        }
    }

    public void setAppShare(AppShare mAppShare) {
        this.mAppShare = mAppShare;
    }

    public void setBottomShareCreate(BottomShareCreate bottomShareCreate) {
        this.mBottomShareCreate = bottomShareCreate;
    }

    /**
     * Ignored before onCreate binds the views; visible takes View visibility constants such as
     * View.GONE.
     */
    public void setTitleVisible(int visible) {
        if (mLayoutTvTitle != null) {
            mLayoutTvTitle.setVisibility(visible);
        }
    }

    public void setGridViewColumn(int column) {
        if (mLayoutGridView != null) {
            mLayoutGridView.setNumColumns(column);
        }
    }

    /**
     * The empty platform routes this item to the custom branch of the click handler.
     */
    public static BottomShareInfo getSaveImage() {
        return new BottomShareInfo("", R.mipmap.pharmacy_remote_save_pic, "保存至相册");
    }

    /**
     * The platforms use ShareSDK NAME constants, which reach AppHelper.share through
     * AppShare.setPlatform.
     */
    public static BottomShareInfo getSendWeiXin() {
        return new BottomShareInfo(Wechat.NAME, R.drawable.ssdk_oks_logo_wechat, "发送至微信");
    }

    public static BottomShareInfo getSendFriend() {
        return new BottomShareInfo(WechatMoments.NAME, R.drawable.ssdk_oks_logo_wechatmoments, "发送至朋友圈");
    }

    public static BottomShareInfo getQQ() {
        return new BottomShareInfo(QQ.NAME, R.drawable.ssdk_oks_logo_qq, "发送至QQ");
    }

    /**
     * This item also has an empty platform, so it takes the same custom branch as the save item.
     */
    public static BottomShareInfo getSMS() {
        return new BottomShareInfo("", R.drawable.share_icon_msg, "通过短信分享");
    }


    /**
     * Server-side identity of the shared object, plus the URL of the image that saveBitmap saves.
     */
    public static class BottomShareCreate {

        public String mShareObject;
        public long mShareID;
        public String mSaveImageUrl;

        public BottomShareCreate(String shareObject, long shareId, String saveImageUrl) {
            this.mShareObject = shareObject;
            this.mShareID = shareId;
            this.mSaveImageUrl = saveImageUrl;
        }
    }

    /**
     * One grid cell: platform name, icon resource and caption. An empty platform means custom
     * handling.
     */
    public static class BottomShareInfo {
        public String mPlatForm;
        public int mImageRes;
        public String mTitle;

        public BottomShareInfo(String platForm, int imageRes, String title) {
            this.mPlatForm = platForm;
            this.mImageRes = imageRes;
            this.mTitle = title;
        }
    }

    /**
     * Receives the grid position of a tapped custom item; setting it replaces the default save.
     */
    public interface OnShareItemClickListener {
        void onItemClick(int position);
    }

    public void setShareItemClickListener(OnShareItemClickListener shareItemClickListener) {
        this.mShareItemClickListener = shareItemClickListener;
    }

}
