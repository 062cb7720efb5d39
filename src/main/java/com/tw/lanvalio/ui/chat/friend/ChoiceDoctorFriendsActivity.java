/*
 * Lets the user pick doctor friends from a contact list and hands the selection back to the
 * caller. process starts initContacts, which reads the doctor friend list from Realm, sorts it and
 * gives it to the EaseContactList on the main thread. Each row tap goes through setCheckedFriends,
 * which updates the list's checked state and keeps the confirm button's enabled state, background
 * and count label matching the checked list. The title's right text opens a ChooseFriendsDialog
 * over the current selection, and a member picked there goes back through the same row path.
 * Confirm puts the checked members in an Intent under "Key_Object" with result code 300 and
 * finishes.
 */
package com.tw.lanvalio.ui.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.widget.EaseContactList;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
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

    @BindView(R.id.layout_contact_list)
    EaseContactList layout_contact_list;
    @BindView(R.id.layout_btn_ok)
    Button layout_btn_ok;

    /**
     * ListView inside the contact list, taken in initPageView; initPageViewListener dereferences
     * it, so initPageView must run before the listeners are attached.
     */
    private ListView mListView;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_friends;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // The checked list is read when the title is clicked, so the dialog shows the selection at
        // that moment; a member chosen in the dialog is routed to deleteCheckFriend.
        mNormalTitleView.setRightTextClick(v -> {
            List<FriendMember> checkChilds =  layout_contact_list.getCheckedList();
            new ChooseFriendsDialog(ChoiceDoctorFriendsActivity.this)
                    .addData(checkChilds)
                    .build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setIChooseFriendsResult(member -> deleteCheckFriend(member))
                    .show();
        });

        // Nothing is checked yet, so the button starts disabled and grey until setCheckedFriends
        // sees at least one checked member.
        layout_btn_ok.setEnabled(false);
        layout_btn_ok.setBackgroundResource(R.drawable.button_gray);

        mListView = layout_contact_list.getListView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ArrayList<FriendMember> checkChilds = (ArrayList<FriendMember>) layout_contact_list.getCheckedList();
                // A null or empty selection gives a prompt toast instead of returning an empty
                // result.
                if(checkChilds == null || checkChilds.size() == 0) {
                    toast(getString(R.string.str_please_choice_friend));
                }else {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("Key_Object", checkChilds);
                    // The caller gets code 300 and must read the parcelable list stored under
                    // "Key_Object".
                    setResult(300, intent);
                    finishActivity();
                }
            }
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            setCheckedFriends(position);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initContacts();
    }


    private void initContacts() {
        // The Realm read and the sort run inside OnSubscribe, so they execute on Schedulers.io();
        // the single list is delivered on the main thread, where init touches views.
        Observable.create(new Observable.OnSubscribe< List<FriendMember>>() {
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
                .subscribe(new ProgressSubscriber(result -> {
                    layout_contact_list.init(result, true);
                }));
    }


    /**
     * Reads the whole checked list again after each change instead of keeping a counter, so the
     * button always matches the list. Example: with three members checked the label becomes the
     * confirm text followed by "(3)"; with none it returns to plain confirm text, grey and
     * disabled.
     */
    private void setCheckedFriends(int position){
        layout_contact_list.setChecked(position);
        ArrayList<FriendMember> checkChilds = (ArrayList<FriendMember>) layout_contact_list.getCheckedList();
        if(checkChilds.size() > 0){
            layout_btn_ok.setEnabled(true);
            layout_btn_ok.setBackgroundResource(R.drawable.button_blue_style);
            layout_btn_ok.setText(String.format(Locale.CHINA,"%s(%d)", getString(R.string.str_confirm), checkChilds.size()));
        }else{
            layout_btn_ok.setEnabled(false);
            layout_btn_ok.setBackgroundResource(R.drawable.button_gray);
            layout_btn_ok.setText(getString(R.string.str_confirm));
        }
    }

    /**
     * Finds the member's row by friend user number and sends that position through
     * setCheckedFriends, so the row and the button label change together.
     */
    private void deleteCheckFriend(FriendMember member){
        int delPos = layout_contact_list.getPositionByUserNumber(member.getFriendUserNumber());
        setCheckedFriends(delPos);
    }
}
