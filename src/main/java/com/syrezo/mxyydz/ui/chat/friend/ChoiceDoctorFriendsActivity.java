/*
 * Lets the user tick doctor friends from the local friend store and return them to the calling
 * screen. process starts initContacts, which reads doctor-type friends and sorts them off the main
 * thread, then fills the contact list on the main thread. Each row tap, and each removal from the
 * title-bar dialog, goes through setCheckedFriends, which re-reads the checked list and updates
 * the confirm button. The confirm button returns the checked members as the activity result.
 */
package com.syrezo.mxyydz.ui.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.widget.EaseContactList;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.dialog.ChooseFriendsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceDoctorFriendsActivity extends BaseActivity {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_friends;
    }

    @BindView(R.id.layout_contact_list)
    EaseContactList layout_contact_list;

    @BindView(R.id.layout_btn_ok)
    Button layout_btn_ok;

    private ListView mListView;

    @Override
    protected void initPageView() {
        super.initPageView();
        // The title bar's right text opens a dialog of the members checked at that moment;
        // removing one there calls back into deleteCheckFriend.
        mNormalTitleView.setRightTextClick(view -> {
            List<FriendMember> checkChilds = layout_contact_list.getCheckedList();
            new ChooseFriendsDialog(this)
                    .addData(checkChilds)
                    .build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setIChooseFriendsResult((member) -> deleteCheckFriend(member))
                    .show();
        });
        // The confirm button starts disabled and gray; only setCheckedFriends enables it, once at
        // least one friend is checked.
        layout_btn_ok.setEnabled(false);
        layout_btn_ok.setBackgroundResource(R.drawable.button_gray);
        // mListView is read in initPageViewListener to attach the row listener, so this assignment
        // must run first or that call fails on null.
        mListView = layout_contact_list.getListView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ArrayList<FriendMember> checkChilds = layout_contact_list.getCheckedList();
                // This guard is still needed, because the button is only disabled by
                // setCheckedFriends and getCheckedList may return null here.
                if (checkChilds == null || checkChilds.size() == 0) {
                    toast(getString(R.string.str_please_choice_friend));
                    return;
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("Key_Object", checkChilds);
                // The caller has to check for result code 300 and read the list under the key
                // "Key_Object".
                setResult(300, intent);
                finishActivity();
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> setCheckedFriends(position));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initContacts();
    }

    private void initContacts() {
        // The Realm read and the sort run on an IO thread; the result is delivered on the main
        // thread, where layout_contact_list.init may touch views.
        Observable.create(new Observable.OnSubscribe<List<FriendMember>>() {
            @Override
            public void call(Subscriber<? super List<FriendMember>> subscriber) {
                List<FriendMember> list = RealmHelper.getInstance().getFriendList(FriendType.Doctor);
                list = EMChatUtil.sortFriendMembers(list);
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(result -> layout_contact_list.init(result, true)));
    }

    /**
     * 设置选择的好友
     */
    private void setCheckedFriends(int position) {
        // The check state changes first, so the count below already includes this tap; with three
        // checked the button becomes enabled, blue and shows the confirm text followed by "(3)".
        layout_contact_list.setChecked(position);
        ArrayList<FriendMember> checkChilds = layout_contact_list.getCheckedList();
        if (checkChilds.size() > 0) {
            layout_btn_ok.setEnabled(true);
            layout_btn_ok.setBackgroundResource(R.drawable.button_blue_style);
            layout_btn_ok.setText(String.format(Locale.CHINA, "%s(%d)", getString(R.string.str_confirm), checkChilds.size()));
        } else {
            layout_btn_ok.setEnabled(false);
            layout_btn_ok.setBackgroundResource(R.drawable.button_gray);
            layout_btn_ok.setText(getString(R.string.str_confirm));
        }
    }

    /**
     * 删除选中好友
     */
    private void deleteCheckFriend(FriendMember member) {
        // The dialog returns a member, not a row, so its list position is looked up by user number
        // and sent down the same path as a row tap.
        int delPos = layout_contact_list.getPositionByUserNumber(member.getFriendUserNumber());
        setCheckedFriends(delPos);
    }
}
