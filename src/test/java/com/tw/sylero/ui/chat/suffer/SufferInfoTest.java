/*
 * Covers an accepted patient friend's profile: it opens from the 已添加 row of the new-friends list,
 * takes a remark, and deletes the friend. After each step both the server record and the local
 * Realm copy are checked. setUp seeds 张三 as a friend whose request is 同意.
 */
package com.tw.sylero.ui.chat.suffer;

import static com.tw.sylero.ChatDriver.firstEditText;
import static com.tw.sylero.ChatDriver.json;
import static com.tw.sylero.ChatDriver.row;
import static com.tw.sylero.ChatDriver.rowIndex;
import static com.tw.sylero.ChatDriver.shows;
import static com.tw.sylero.ChatDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.google.gson.JsonObject;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.message.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SufferInfoTest {

    /**
     * Started afresh for each test, so 张三's record is seeded anew every time.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // 张三, a patient whose request was accepted: a friend
        backend.getRecords("Users/Friend.ashx").add(json("{\"FriendUserNumber\":3001,\"FriendType\":\"患者\",\"RoleType\":\"患者\",\"TrueName\":\"张三\","
                + "\"IMAccess\":\"p3001\",\"GroupID\":1,\"AuthState\":\"同意\",\"AuthContent\":\"我是张三\"}"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Matches on IMAccess p3001 and skips records without an IMAccess, such as 程远's. Returns null
     * when there is no match, which is what the final assertion expects once the friend is
     * deleted.
     */
    private JsonObject friendRecord() {
        for (JsonObject r : backend.getRecords("Users/Friend.ashx"))
            if (r.has("IMAccess") && r.get("IMAccess").getAsString().equals("p3001"))
                return r;
        return null;
    }

    @Test
    public void patientFriendsProfileTakesARemarkAndADelete() throws Exception {
        // Registering 3001 gives the server 张三's account, whose ID the profile header shows.
        AppDriver.register(backend, "3001", "secret3"); // 张三's account, whose sex he never set
        MainActivity main = AppDriver.loginToMain(backend, "13800000112", "secret1");
        // a request of 程远 the server keeps with no IM account: not what a lookup by 张三's account finds
        backend.getRecords("Users/Friend.ashx").add(json("{\"FriendUserNumber\":3005,\"FriendType\":\"患者\","
                + "\"TrueName\":\"程远\",\"AuthState\":\"待认证\"}"));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageFragment)
                Screens.tap(f.getView().findViewById(R.id.layout_more));
        Screens.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0));
        NewFriendActivity newFriends = AppDriver.next(NewFriendActivity.class);
        ListView list = newFriends.findViewById(R.id.layout_listview);
        // Only 张三's record is 同意, so the row reading 已添加 is his and not 程远's pending request.
        AppDriver.waitUntil("the accepted request", () -> row(list, "已添加") != null);
        Screens.tapRow(list, rowIndex(list, "已添加"));
        SufferInfoActivity profile = AppDriver.next(SufferInfoActivity.class);
        // The header shows ID:3001 only once the profile has loaded.
        AppDriver.waitUntil("his profile", () -> shows(profile.findViewById(R.id.layout_top), "ID:3001"));

        Screens.tap(profile.findViewById(R.id.layout_remark));
        // The remark dialog's edit field sits inside layout_et_group.
        firstEditText(ShadowDialog.getLatestDialog().findViewById(R.id.layout_et_group)).setText("三哥");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok));
        AppDriver.waitUntil("the remark", () -> shows(profile.findViewById(R.id.layout_remark), "三哥"));
        // The remark reaches the server's record and the local copy alike.
        assertEquals("三哥", friendRecord().get("Remarks").getAsString());
        assertEquals("三哥", RealmHelper.getInstance().getFriendByIM("p3001").getRemarks());

        Screens.tapAgain(profile.findViewById(R.id.layout_img_menu));
        // The first entry of the menu popup opens the dialog whose 删除该好友 deletes the friend.
        Screens.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0));
        Screens.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除该好友"));
        // Deleting closes the profile; waiting for that lets the server and local checks follow
        // the delete.
        AppDriver.waitUntil("the profile to close", profile::isFinishing);
        assertNull(friendRecord());
        // The friend is gone locally as well as on the server.
        assertNull(RealmHelper.getInstance().getFriendByIM("p3001"));
    }
}
