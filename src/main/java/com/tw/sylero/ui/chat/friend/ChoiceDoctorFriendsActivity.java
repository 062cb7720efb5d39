/*
 * Lets the user tick doctor friends from the local store and returns the ticked list to the
 * caller. On start, the doctor list is read from Realm and sorted on an IO thread, then handed to
 * the contact list widget on the main thread. Each row tap goes through setCheckedFriends, which
 * keeps the confirm button's state, colour and count in step with the widget's checked list. The
 * title's right text shows a dialog of the current picks, and removing one there goes back through
 * the same path. Confirm returns the list with result code 300.
 */
package com.tw.sylero.ui.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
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

/**
 * 描述　选择医  通讯录联系人集合
 */

public class ChoiceDoctorFriendsActivity extends BaseActivity {

    @BindView(R.id.layout_contact_list)
    EaseContactList layout_contact_list;

    @BindView(R.id.layout_btn_ok)
    Button layout_btn_ok;


    /**
     * Taken from the contact widget in initPageView; initPageViewListener attaches the row
     * listener to it, so initPageView must run first.
     */
    private ListView mListView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_friends;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setRightTextClick(view -> {
            ArrayList<FriendMember> chooseFriends = layout_contact_list.getCheckedList();
            new ChooseFriendsDialog(this)
                    .addData(chooseFriends)
                    .build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setIChooseFriendsResult(member -> {
                        deleteCheckFriend(member);
                    }).show();
        });
        // Nothing is checked yet, so confirm starts disabled and gray until setCheckedFriends sees
        // at least one pick.
        layout_btn_ok.setEnabled(false);
        layout_btn_ok.setBackgroundResource(R.drawable.button_gray);
        mListView = this.layout_contact_list.getListView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ArrayList<FriendMember> checkFriend = layout_contact_list.getCheckedList();
                // A null or empty pick list shows a toast and keeps the screen open.
                if (checkFriend != null && checkFriend.size() != 0) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("Key_Object", checkFriend);
                    // The caller reads the picks from the "Key_Object" parcelable list extra when
                    // it gets code 300.
                    setResult(300, intent);
                    finishActivity();
                } else {
                    toast(getString(com.brabelor.library.R.string.str_please_choice_friend));
                }
            }
        });
        mListView.setOnItemClickListener((adapterView, view, position, l) -> {
            setCheckedFriends(position);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initContacts();
    }

    private void initContacts() {
        Observable.create(new Observable.OnSubscribe<List<FriendMember>>() {
            @Override
            public void call(Subscriber<? super List<FriendMember>> subscriber) {
                // The Realm read and sort run inside the Observable, which is subscribed on the IO
                // scheduler to keep them off the main thread.
                List<FriendMember> list = RealmHelper.getInstance().getFriendList(FriendType.Doctor);
                list = EMChatUtil.sortFriendMembers(list);
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(data -> {
                    // ProgressSubscriber is raw here, so the list has to be cast back before it is
                    // given to the widget.
                    layout_contact_list.init((List<FriendMember>) data, true);
                }));
    }

    /**
     * Applies the tap first and then re-reads the checked list, so the button always reflects the
     * widget's state; with 3 picks the label becomes the confirm text followed by "(3)".
     */
    private void setCheckedFriends(int position) {
        layout_contact_list.setChecked(position);
        ArrayList<FriendMember> checkedList = layout_contact_list.getCheckedList();
        if (checkedList.size() > 0) {
            layout_btn_ok.setEnabled(true);
            layout_btn_ok.setBackgroundResource(com.brabelor.library.R.drawable.button_blue_style);
            layout_btn_ok.setText(String.format(Locale.CHINA, "%s(%d)", getString(com.brabelor.library.R.string.str_confirm), checkedList.size()));
        } else {
            layout_btn_ok.setEnabled(false);
            layout_btn_ok.setBackgroundResource(com.brabelor.library.R.drawable.button_gray);
            layout_btn_ok.setText(getString(com.brabelor.library.R.string.str_confirm));
        }
    }

    /**
     * Maps the dialog's member back to its row by user number, then reuses the tap path so the
     * button refreshes the same way.
     */
    private void deleteCheckFriend(FriendMember data) {
        int positon = layout_contact_list.getPositionByUserNumber(data.getFriendUserNumber());
        setCheckedFriends(positon);
    }

}
