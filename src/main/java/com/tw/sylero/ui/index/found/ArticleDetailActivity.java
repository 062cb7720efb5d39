/*
 * Adds a title-bar menu to the shared article detail screen with three actions: send the article
 * to doctor friends, add it to or remove it from favourites, and share it externally. setPopupView
 * builds the menu from mArticleDetailInfo, which the base class supplies. A tap is routed by
 * comparing the item's title text with the string resources. Favourite changes go to the server
 * first; on success they flip the local collection flag and rebuild the menu so the toggle label
 * follows. Choosing friends runs as a sub-screen with request code 1, and its result is handed to
 * sendArticle.
 */
package com.tw.sylero.ui.index.found;

import android.app.Activity;
import android.content.Intent;

import com.ag.common.other.AGActivity;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.ui.found.BaseArticleDetailActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.PopupHelper;

public class ArticleDetailActivity extends BaseArticleDetailActivity {
    private TitlePopup mTitlePopup;

    @Override
    public void setPopupView() {
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w);
        // The listener reads mTitlePopup only when tapped, so it can be set before initTitlePopup
        // creates the popup on the next line.
        mNormalTitleView.setRightImageClick(view -> mTitlePopup.show(mNormalTitleView.getRightImageView()));
        initTitlePopup();
    }

    private void initTitlePopup() {
        mTitlePopup = PopupHelper.getInstance().getTitlePopup(ArticleDetailActivity.this);
        mTitlePopup.addAction(new ActionItem(ArticleDetailActivity.this, getString(R.string.str_send_to_doctor), R.mipmap.more_share_1));
        // The middle entry's label follows the current collection flag, and dispatch below matches
        // on label text, so the label alone decides whether a tap adds or removes the favourite.
        if (mArticleDetailInfo.isIsCollection()) {
            mTitlePopup.addAction(new ActionItem(ArticleDetailActivity.this, getString(R.string.str_share_delete_collect), R.mipmap.more_favorites_on));
        } else {
            mTitlePopup.addAction(new ActionItem(ArticleDetailActivity.this, getString(R.string.str_share_add_collect), R.mipmap.more_favorites_on));
        }
        mTitlePopup.addAction(new ActionItem(ArticleDetailActivity.this, getString(R.string.str_share_to), R.mipmap.more_share_4));
        // Items are told apart by title, not position, so one listener stays correct whichever
        // collection label the middle item carries.
        mTitlePopup.setOnPopupItemListener((item, position) -> {
            if (item.mTitle.equals(ArticleDetailActivity.this.getString(R.string.str_send_to_doctor)))
                sendArticleToFriend();
            else if (item.mTitle.equals(ArticleDetailActivity.this.getString(R.string.str_share_to)))
                shareTo();
            else if (item.mTitle.equals(ArticleDetailActivity.this.getString(R.string.str_share_add_collect)))
                addFavorite();
            else if (item.mTitle.equals(ArticleDetailActivity.this.getString(R.string.str_share_delete_collect)))
                deleteFavorite();
        });
    }

    private void sendArticleToFriend() {
        // Request code 1 is the one onActivityResult checks for the chosen friends.
        launchActivity(ChoiceDoctorFriendsActivity.class, 1);
    }

    private void shareTo() {
        AppShare appShare = new AppShare();
        appShare.setUrl(mArticleDetailInfo.getViewUrl());
        appShare.setImage(mArticleDetailInfo.getFaceImage());
        appShare.setTitle(mArticleDetailInfo.getTitle());
        appShare.setContent(mArticleDetailInfo.getContent());
        AppHelper.share(this, appShare);
    }

    private void addFavorite() {
        ServiceFactory.getInstance().getRxFoundHttp().addCollectArticle(mArticleDetailInfo.getID(), new ProgressSubscriber<>(json -> {
            // The flag changes only in the success callback; the menu is then rebuilt so its entry
            // reads as remove from favourites.
            mArticleDetailInfo.setIsCollection(true);
            initTitlePopup();
        }, this));
    }

    private void deleteFavorite() {
        ServiceFactory.getInstance().getRxFoundHttp().deleteCollectArticle(mArticleDetailInfo.getID(), new ProgressSubscriber<>(json -> {
            mArticleDetailInfo.setIsCollection(false);
            setResult(140); // The favourites list that opened it reloads.
            initTitlePopup();
        }, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 for request 1 carries the chosen list under Key_Object; any other
        // result is ignored.
        if (requestCode == 1 && resultCode == 300) {
            sendArticle(data.getParcelableArrayListExtra("Key_Object"));
        }
    }

    public static void showActivity(Activity activity, long id) {
        // Opens the screen for request code 1 with the article id packed by setBundle under
        // Key_Bundle, so the caller can receive this screen's result.
        AGActivity.showActivityForResult(activity, ArticleDetailActivity.class, 1, "Key_Bundle", setBundle(id));
    }
}
