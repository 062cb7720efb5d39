/*
 * Drives the new-friends screens against a BackendServer whose Friend.ashx records each test seeds
 * before opening any screen. The tests list pending requests, accept one into a chat, ignore one,
 * show a requester's own profile, and send a request from the people-you-may-know list. Each test
 * gets a backend started in setUp and stopped in tearDown. openNewFriends reaches the screen
 * through the message tab's popup, and request looks a request up by user number. seedGroups and
 * sendRequest are static so SearchDoctorTest can reuse them for the same verification screen.
 */
package com.tw.sylero.ui.chat.friend;

import static com.tw.sylero.ChatDriver.json;
import static com.tw.sylero.ChatDriver.row;
import static com.tw.sylero.ChatDriver.rowIndex;
import static com.tw.sylero.ChatDriver.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.google.gson.JsonObject;
import com.brabelor.library.ui.contact.ChoiceGroupActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewFriendTest {

    /**
     * Replaced by a new backend in each setUp, so records seeded in one test never reach another.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** 消息 → 更多 → 添加医生: the new friends screen. */
    private NewFriendActivity openNewFriends(MainActivity main) {
        // The page of tab 0, tagged MessageFragment, holds the layout_more button that opens the
        // popup read on the next line.
        Screens.tap(Screens.tab(main, 0, "MessageFragment").findViewById(R.id.layout_more));
        // The popup is taken as the application's latest popup window, so it has to be read right
        // after the tap that opened it.
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(popup.getChildAt(0));
        return AppDriver.next(NewFriendActivity.class);
    }

    /**
     * Scans the Friend.ashx records for FriendUserNumber equal to the number, comparing as long,
     * and returns the first match. Records without that key are skipped, such as the
     * people-you-may-know entry keyed by UserNumber. When nothing matches, an AssertionError
     * naming the number fails the test.
     */
    private JsonObject request(long number) {
        for (JsonObject r : backend.getRecords("Users/Friend.ashx"))
            if (r.has("FriendUserNumber") && r.get("FriendUserNumber").getAsLong() == number)
                return r;
        throw new AssertionError("no request of " + number);
    }

    /** The patient's own group of doctors on the server, 7 我的医生, beside the default group the server gives. */
    static void seedGroups(BackendServer backend) {
        // Group 7 is the one sendRequest picks. With the server's default group it makes the two
        // rows sendRequest waits for, so callers seed it before sending.
        backend.getRecords("Users/FriendGroup.ashx").add(json("{\"ID\":7,\"FriendType\":\"医生\",\"GroupName\":\"我的医生\"}"));
    }

    /**
     * On the verification screen: the 分组 row shows the default group once the profile is in;
     * chooses 我的医生 instead, types the message and sends the request; the screen returns 111.
     */
    static void sendRequest(AuthenticationActivity auth, String message) {
        TextView group = auth.findViewById(R.id.layout_tv_group);
        // Waiting for 默认分组 first means the later choice of 我的医生 is made after the screen has
        // filled in its default.
        AppDriver.waitUntil("the default group", () -> group.isShown() && "默认分组".equals(group.getText().toString()));
        Screens.tap(auth.findViewById(R.id.layout_group));
        ChoiceGroupActivity groups = AppDriver.next(ChoiceGroupActivity.class);
        ListView list = groups.findViewById(R.id.layout_listview);
        // Exactly two rows: the default group and 我的医生 from seedGroups. Without seeding, this wait
        // never ends.
        AppDriver.waitUntil("the groups", () -> list.getAdapter().getCount() == 2);
        Screens.tapRow(list, rowIndex(list, "我的医生"));
        // Hands the group screen's choice back to the verification screen before the message is
        // typed.
        Taps.returnResult(auth, groups);
        ((EditText) auth.findViewById(R.id.layout_et_valid_message)).setText(message);
        Screens.tapAgain(auth.findViewById(R.id.layout_send_request));
        AppDriver.waitUntil("the request to be sent", auth::isFinishing);
        // 111 is the result code the verification screen finishes with once the request is sent.
        assertEquals(111, shadowOf(auth).getResultCode());
    }

    @Test
    public void requestsAreListedAcceptedIntoAChatAndIgnored() {
        // The three requests are seeded after login and before the screen opens, so its first load
        // sees all of them.
        MainActivity main = AppDriver.loginToMain(backend, "13800000101", "secret1");
        List<JsonObject> friends = backend.getRecords("Users/Friend.ashx");
        // 张三 is a patient. His AuthContent 我是张三 is what row 0 must show.
        friends.add(json("{\"FriendUserNumber\":3001,\"FriendType\":\"患者\",\"RoleType\":\"患者\",\"TrueName\":\"张三\",\"IMAccess\":\"p3001\",\"AuthContent\":\"我是张三\",\"AuthState\":\"待认证\"}"));
        friends.add(json("{\"FriendUserNumber\":3002,\"FriendType\":\"医生\",\"RoleType\":\"医生\",\"TrueName\":\"李医生\",\"IMAccess\":\"d3002\",\"AuthContent\":\"请加我\",\"AuthState\":\"待认证\"}"));
        // 周医生's request has no AuthContent. It is the one later accepted from its own screen.
        friends.add(json("{\"FriendUserNumber\":3003,\"FriendType\":\"医生\",\"RoleType\":\"医生\",\"TrueName\":\"周医生\",\"IMAccess\":\"d3003\",\"AuthState\":\"待认证\"}"));
        NewFriendActivity newFriends = openNewFriends(main);
        ListView list = newFriends.findViewById(R.id.layout_listview);
        // The adapter is null until the list first loads, hence the null check before counting.
        AppDriver.waitUntil("the three requests", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ListAdapter rows = list.getAdapter();
        assertTrue(shows(rows.getView(0, null, list), "我是张三"));

        // 同意: the friend is added, the chat with him opens and the row reads 已添加
        Screens.tap(Screens.row(list, 0).findViewById(R.id.layout_agree));
        // Accepting opens a NewChatActivity whose Key_Bundle carries the friend's IM account under
        // Key_2.
        Intent chat = AppDriver.nextIntent();
        assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p3001", chat.getBundleExtra("Key_Bundle").getString("Key_2"));
        // The accepted friend is also stored locally, found by his IM account p3001.
        assertEquals("张三", RealmHelper.getInstance().getFriendByIM("p3001").getTrueName());
        // No group was chosen here, so any positive ID shows the server's default was taken.
        assertTrue(RealmHelper.getInstance().getFriendByIM("p3001").getGroupID() > 0); // the server's default group
        // The count stays at 3: an accepted request keeps its row, which now reads 已添加 instead of
        // leaving the list.
        AppDriver.waitUntil("the row to read 已添加", () -> list.getAdapter().getCount() == 3 && shows(list.getAdapter().getView(0, null, list), "已添加"));

        // a tap on the other request opens it; 忽略 answers it and returns 111
        Screens.tapRow(list, 1);
        ApplyFriendActivity apply = AppDriver.next(ApplyFriendActivity.class);
        // layout_igore is the ignore button's id as spelled in the layout.
        Screens.tap(apply.findViewById(R.id.layout_igore));
        AppDriver.waitUntil("the apply screen to close", apply::isFinishing);
        assertEquals(111, shadowOf(apply).getResultCode());
        // Ignoring writes 忽略 into the server's record for 3002.
        assertEquals("忽略", request(3002).get("AuthState").getAsString());

        // 同意 on a request's screen (no group chosen) also ends in the chat
        Screens.tapRow(list, 2);
        Screens.tapAgain(AppDriver.next(ApplyFriendActivity.class).findViewById(R.id.layout_agree));
        // Agreeing from the request's own screen opens a chat too, here with 周医生's account d3003.
        assertEquals("d3003", AppDriver.nextIntent().getBundleExtra("Key_Bundle").getString("Key_2"));
    }

    /** A patient's request shows his sex, age and area (he set none), not the user's own (女). */
    @Test
    public void aPatientsRequestShowsHisProfile() {
        // The requester's account exists on the server with no sex or area set, so his profile has
        // only an age to show.
        AppDriver.register(backend, "13800000104", "secret4");
        MainActivity main = AppDriver.loginToMain(backend, "13800000103", "secret1");
        Taps.tapMineRow(main, R.id.layout_userinfo);
        UserInfoActivity info = AppDriver.next(UserInfoActivity.class);
        // Setting the user's own sex to 女 first lets the assertion below prove the shown profile
        // is not the user's.
        Screens.tapAgain(info.findViewById(R.id.layout_sex));
        Taps.tapText(Taps.dialog(), "女");
        AppDriver.waitUntil("the user's sex", () -> "女".equals(DataHelper.getInstance().getUserBaseInfo().getSex()));
        // The request's FriendUserNumber is the account registered above, which links the request
        // to that profile.
        backend.getRecords("Users/Friend.ashx").add(json("{\"FriendUserNumber\":13800000104,\"FriendType\":\"患者\",\"RoleType\":\"患者\","
                + "\"TrueName\":\"钱七\",\"IMAccess\":\"p13800000104\",\"AuthContent\":\"我是钱七\",\"AuthState\":\"待认证\"}"));
        ListView list = openNewFriends(main).findViewById(R.id.layout_listview);
        AppDriver.waitUntil("the request", () -> row(list, "我是钱七") != null);
        Screens.tapRow(list, 0);
        TextView shown = AppDriver.next(ApplyFriendActivity.class).findViewById(R.id.layout_tv_userinfo);
        AppDriver.waitUntil("the requester's profile", () -> shown.getText().length() > 0);
        // With sex and area empty, only the age is left between the spaces: " 0岁 ".
        assertEquals(" 0岁 ", shown.getText().toString());
    }

    @Test
    public void peopleYouMayKnowTakeAFriendRequest() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000102", "secret1");
        // A people-you-may-know entry uses UserNumber and FriendState 0 rather than
        // FriendUserNumber, so request(4001) below finds only the request the app sends.
        backend.getRecords("Users/Friend.ashx").add(json("{\"UserNumber\":4001,\"UserType\":\"医生\",\"TrueName\":\"赵医生\",\"FriendState\":0}"));
        // Gives the verification screen a doctor profile for 4001 to load.
        backend.getRecords("Users/Doctor.ashx").add(json("{\"UserNumber\":4001,\"TrueName\":\"赵医生\"}"));
        seedGroups(backend);
        NewFriendActivity newFriends = openNewFriends(main);
        // Child 1 of the navigation menu opens the people-you-may-know screen.
        Screens.tap(((ViewGroup) newFriends.findViewById(R.id.layout_navigation_menu)).getChildAt(1));
        KnowFriendActivity know = AppDriver.next(KnowFriendActivity.class);
        ListView list = know.getAbsListView();
        AppDriver.waitUntil("the people you may know", () -> row(list, "赵医生") != null);
        View row = row(list, "赵医生");
        Screens.tap(row.findViewById(R.id.item_btn_add));
        AuthenticationActivity auth = AppDriver.next(AuthenticationActivity.class);
        sendRequest(auth, "我是您的患者");
        JsonObject sent = request(4001);
        // GroupID 7 is the group seedGroups added and sendRequest chose.
        assertEquals("7", sent.get("GroupID").getAsString());
        assertEquals("我是您的患者", sent.get("AuthContent").getAsString());
        // Coming from this list marks the request SystemCommend, where a search marks it Search.
        assertEquals("SystemCommend", sent.get("SourceTitle").getAsString());
    }
}
