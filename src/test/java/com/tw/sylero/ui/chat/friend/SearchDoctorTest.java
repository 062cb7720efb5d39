/*
 * Walks the doctor search from the new-friends screen through the search screen, the keyword
 * popup, the result list and the simple profile, to the verification screen. It then checks the
 * request the server records. setUp seeds two search results and gives 李医生 a Doctor.ashx record.
 * It also seeds the groups that NewFriendTest.sendRequest waits for.
 */
package com.tw.sylero.ui.chat.friend;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.brabelor.library.R;
import com.google.gson.JsonObject;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.tw.sylero.ui.index.message.MessageFragment;
import com.tw.sylero.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchDoctorTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // One JSON text serves both the search result and the doctor record, so the list and the
        // profile describe the same doctor.
        String li = "{\"UserNumber\":3005,\"IMAccess\":\"d3005\",\"Sex\":\"女\",\"State\":\"Verify_Pass\",\"TrueName\":\"李医生\","
                + "\"ProfessionalTitles\":\"副主任医师\",\"LicensedPlace\":\"省中医院\",\"LicensedScope\":\"儿科\"}";
        backend.getRecords("Users/Search.ashx").add(json(li));
        // 周医生 also matches no keyword but is in the results, which lets the test check that
        // searching 李 leaves him out.
        backend.getRecords("Users/Search.ashx").add(json("{\"UserNumber\":3006,\"IMAccess\":\"d3006\",\"TrueName\":\"周医生\",\"ProfessionalTitles\":\"医师\"}"));
        backend.getRecords("Users/Doctor.ashx").add(json(li));
        // sendRequest waits for exactly two groups, and seeding here supplies the second.
        NewFriendTest.seedGroups(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void foundDoctorWhoIsNoFriendShowsHisProfileAndTakesAFriendRequest() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000122", "secret1");
        // The message page is found by fragment type among those the main screen has added, rather
        // than by tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageFragment)
                Screens.tap(f.getView().findViewById(R.id.layout_more));
        // The popup's first child leads to the new-friends screen.
        Screens.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0));
        NewFriendActivity newFriends = AppDriver.next(NewFriendActivity.class);
        Screens.tap(newFriends.findViewById(R.id.layout_search));
        SearchUserActivity search = AppDriver.next(SearchUserActivity.class);
        Screens.tap(withText(search.getWindow().getDecorView(), "找医生"));
        SearchDoctorActivity doctors = AppDriver.next(SearchDoctorActivity.class);

        // search by name
        Screens.tap(doctors.findViewById(R.id.layout_doctor_search));
        // The keyword popup is the latest popup window after tapping the search button.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText keyword = firstEditText(popup);
        // an empty search asks for a name or ID
        Screens.tap(withText(popup, "搜索"));
        assertEquals(doctors.getString(R.string.str_search_doctor_tooltip), ShadowToast.getTextOfLatestToast());
        keyword.setText("李");
        Screens.tap(withText(popup, "搜索"));
        ListView list = doctors.getAbsListView();
        // Both conditions must hold together: 李医生 is listed and 周医生 is not.
        AppDriver.waitUntil("the doctor found", () -> row(list, "李医生") != null && row(list, "周医生") == null);

        // not a friend: the simple profile, whose 添加医生 sends a friend request
        Screens.tapRow(list, rowIndex(list, "李医生"));
        DoctorSimpleActivity profile = AppDriver.next(DoctorSimpleActivity.class);
        AppDriver.waitUntil("the doctor's profile", () -> shows(profile.getWindow().getDecorView(), "副主任医师"));
        Screens.tap(profile.findViewById(R.id.layout_add_doctor));
        AuthenticationActivity auth = AppDriver.next(AuthenticationActivity.class);
        NewFriendTest.sendRequest(auth, "想咨询孩子的病情");
        // The loop keeps the last record whose FriendUserNumber reads "3005". If none does, sent
        // stays null and the next line fails.
        JsonObject sent = null;
        for (JsonObject r : backend.getRecords("Users/Friend.ashx"))
            if (r.has("FriendUserNumber") && r.get("FriendUserNumber").getAsString().equals("3005"))
                sent = r;
        assertEquals("想咨询孩子的病情", sent.get("AuthContent").getAsString());
        // A request sent from a search is marked Search.
        assertEquals("Search", sent.get("SourceTitle").getAsString());
    }
}
