/*
 * Shows one chat image full screen and, for users who are not of the Suffer type, offers a box to
 * attach a text remark to it. Callers build the extras with setBundle, process loads the chat item
 * and the user number from them, and the screen closes if the item is missing. Tapping the photo
 * or the area outside it closes the screen. The add button sends the trimmed remark to the server
 * together with the chat ID and user number, and sets result code 118 when the request succeeds.
 */
package com.brabelor.library.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ChatFileEditActivity extends BaseActivity {

    @BindView(R.id.layout_photoview)
    PhotoView layout_photoview;
    @BindView(R.id.layout_bottom_view)
    RelativeLayout layout_bottom_view;
    @BindView(R.id.layout_et_msg)
    EditText layout_et_msg;

    private ClinicsOrderChat mOrderChat;
    private long mUserNumber;
    private boolean isEdited;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chat_file_edit;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Suffer-type users only get the image. Every other user type also sees the bottom remark
        // bar.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        if (mUserBaseInfo.getUserType().equalsIgnoreCase(FriendType.Suffer.getTypeValue())) {
            layout_bottom_view.setVisibility(View.GONE);
        } else {
            layout_bottom_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_photoview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finishActivity();
            }

            public void onOutsidePhotoTap() {
                finishActivity();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initImage();
    }

    /**
     * The keys here must match the ones initImage reads back: Key_Object holds the chat item and
     * Key_Params holds the user number.
     */
    public static Bundle setBundle(ClinicsOrderChat orderChat, long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", orderChat);
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    private void initImage() {
        mOrderChat = (ClinicsOrderChat) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // With no chat item there is neither an image URL nor a chat ID for addImage, so the
        // screen closes right away.
        if (mOrderChat == null) {
            finishActivity();
            return;
        }
        ImageLoader.getInstance().displayImage(mOrderChat.getUrl(), layout_photoview);
    }

    @OnClick(R.id.layout_btn_add)
    void addImage() {
        String remark = layout_et_msg.getText().toString().trim();
        // The remark is trimmed and may be empty. The 118 result is set only in the success
        // callback, and that callback does not close the screen.
        ServiceFactory.getInstance().getRxCLinicsHttp().addClinicsOrderChatRemark(mOrderChat.getChatID(), mUserNumber, remark, new ProgressSubscriber<>(commonJson -> setResult(118), this));
    }
}
