/*
 * Shows a full-screen advertisement fetched from the server and reports taps on it to a callback.
 * The static showDialog requests the tip, builds the dialog with the returned Advertisement and
 * calls the instance showDialog. That method shows the dialog and only then wires the click
 * listener, because the views are bound during onCreate inside show(). BaseDialog's onCreate calls
 * initPageView, which sizes the window, makes the dialog non-cancelable, loads the image and hides
 * the detail button for one type literal.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ag.common.res.AGPackage;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 描述：广告弹框
 */
public class AdvertDialog extends BaseDialog {

    /**
     * Callback that receives the shown Advertisement after an image or detail tap has dismissed
     * the dialog.
     */
    public interface IAdvertClickListener {
        void onClick(Advertisement advertisement);
    }

    ImageView mDialogImgClose;
    ImageView mDialogImgAdvert;
    RoundTextView mDialogTvDetail;
    AutoLinearLayout mLayoutViewRoot;

    private Advertisement mAdvertisement;
    private String showKey;
    private IAdvertClickListener mAdvertClickListener;
    /**
     * Shared by the image and the detail button. For the type literal a tap does nothing and the
     * dialog stays open. Otherwise it dismisses first and then hands mAdvertisement to the
     * callback, if one is set.
     */
    private View.OnClickListener mImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mAdvertisement != null && mAdvertisement.getType().equals("图片")) {
                return;
            }
            dismiss();
            if (mAdvertClickListener != null) {
                mAdvertClickListener.onClick(mAdvertisement);
            }
        }
    };


    public AdvertDialog(Context context, Advertisement advertisement) {
        super(context, R.style.DialogNormalStyle);
        this.mAdvertisement = advertisement;

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_advert_detail;
    }

    @Override
    protected void initPageView() {
        //强制宽高
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        lp.width = -1;
        lp.height = -1;
        dialogWindow.setAttributes(lp);

        //不能点空白区域取消
        setCanceledOnTouchOutside(false);
        //不能按返回键取消
        setCancelable(false);
        // The cancel flags above are cleared after BaseDialog set them to true, so this close
        // image and an ad tap are the only ways to dismiss.
        mDialogImgClose.setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> {

        });
        // mAdvertisement is dereferenced here and below, so the constructor must receive a
        // non-null advertisement.
        ImageHelper.loadBigImage(mAdvertisement.getFaceImage(), mDialogImgAdvert);
        // The detail button is hidden for the same type literal that the click listener ignores,
        // so that type shows only the image and the close button.
        if (mAdvertisement.getType().equals("图片")) {
            mDialogTvDetail.setVisibility(View.GONE);
        }
    }


    private void setImageClickListener(IAdvertClickListener advertClickListener) {
        mAdvertClickListener = advertClickListener;
        mDialogImgAdvert.setOnClickListener(mImageClickListener);
        mDialogTvDetail.setOnClickListener(mImageClickListener);
    }

    /**
     * show() must come first: it triggers onCreate, which binds mDialogImgAdvert and
     * mDialogTvDetail, and setImageClickListener dereferences both.
     */
    public void showDialog(String key, IAdvertClickListener listener) {
        showKey = key;
        show();
        setImageClickListener(listener);
    }


    /**
     * Asynchronous: nothing is shown until the tip request returns, and a null tip means no dialog
     * at all.
     */
    public static void showDialog(Context context, String key, IAdvertClickListener listener) {
        ServiceFactory.getInstance().getRxCommonHttp().getTip(new ProgressSubscriber<>(tip -> {
            if (tip == null) {
                return;
            }
            new AdvertDialog(context, tip).showDialog(key, listener);
        }));
    }


    /**
     * Builds a per-version key by prefixing the package version with advert_, so each app version
     * gets a distinct key.
     */
    public static String getLaunchGuideKey() {
        // 按当前版本号生成的key
        return String.format("advert_%s", AGPackage.getPackageVersion(BaseApplication.getInstance()));
    }
}
