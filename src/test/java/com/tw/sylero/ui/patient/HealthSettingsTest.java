/*
 * Exercises the health settings reached from the mine tab: the health-file open-mode switch, the
 * drug allergy list, disease labels and follow-up plans. setUp starts a new backend and logs a
 * user in, and each test then taps through the screens. Entries are typed with the shared enter
 * helper, which fills the dialog shown last. The tests check both what the screens show and what
 * the backend or the local config stored.
 */
package com.tw.sylero.ui.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.utils.helper.DataHelper;
import com.google.gson.JsonObject;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** 健康设置: the health-file switch, drug allergies, disease labels and follow-up plans. */
@RunWith(RobolectricTestRunner.class)
public class HealthSettingsTest {

    private BackendServer backend;
    /**
     * The main screen after login, shared by the tests to reach the mine tab.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        main = AppDriver.loginToMain(backend, "13800000191", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Types into the edit dialog shown last and confirms it. */
    private static void enter(String text) {
        // Takes the dialog that Robolectric recorded last, so it has to be called straight after
        // the tap that opens the edit dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.layout_et_group)).setText(text);
        Screens.tap(dialog.findViewById(R.id.layout_tv_ok));
    }

    @Test
    public void healthFileSwitchAndDrugAllergiesAreSaved() {
        Screens.tapMineMenu(main, 1);
        PatientMedicalActivity records = AppDriver.next(PatientMedicalActivity.class);
        Screens.tap(Screens.titleView(records, "mRightImage"));
        Screens.tapPopup("健康设置");
        HealthySetActivity set = AppDriver.next(HealthySetActivity.class);
        Screens.waitForText(set, "健康设置", "药方设置", "药物过敏史");

        Screens.tap(set.findViewById(R.id.layout_drug_setting));
        MedicalSettingActivity setting = AppDriver.next(MedicalSettingActivity.class);
        Screens.waitForText(setting, "公开模式");
        // The expected state after the tap is the opposite of the switch's current state.
        boolean open = !((android.widget.Checkable) setting.findViewById(R.id.layout_switch_button)).isChecked();
        Screens.tap(setting.findViewById(R.id.layout_switch_button));
        // The setting screen sets result code 118 once the save is done, so polling for it waits
        // out the request.
        AppDriver.waitUntil("the setting saved", () -> shadowOf(setting).getResultCode() == 118);
        assertTrue(backend.getRecords("Users/UserConfig.ashx").toString().contains(ModularKeyType.HealthFile_OpenMode.getType()));
        // The locally cached config must agree with the switch's new state, not just with the
        // backend.
        assertEquals(open, DataHelper.getInstance().getUserConfigInfo(ModularType.HeathFile, ModularKeyType.HealthFile_OpenMode).isOpen());

        Screens.tapAgain(set.findViewById(R.id.layout_drug_allergic));
        MedicineAllergicActivity allergic = AppDriver.next(MedicineAllergicActivity.class);
        for (String drug : new String[]{"青霉素", "阿司匹林"}) {
            Screens.tap(Screens.titleView(allergic, "mRightText"));
            enter(drug);
            Screens.waitForText(allergic, drug);
        }
        Screens.tap(Screens.titleView(allergic, "mRightText"));
        enter(" ");
        // An entry of a single space is not stored, so only the two drugs are on the backend.
        assertEquals(2, backend.getRecords("Clinics/MedicineAllergic.ashx").size());

        // Reopening loads the list from the backend again.
        MedicineAllergicActivity again = Screens.reopen(allergic);
        Screens.waitForText(again, "青霉素", "阿司匹林");
        Screens.tap(again.findViewById(R.id.item_img_del));
        Screens.tapDialog("确认删除");
        // Exactly one of the two names must remain; the delete icon found first decides which one
        // goes, so the check accepts either.
        Screens.waitFor(again, "one deleted", t -> t.contains("青霉素") != t.contains("阿司匹林"));
    }

    @Test
    public void diseaseLabelsAreAddedAndDeleted() {
        Screens.tap(Screens.mine(main).findViewById(R.id.layout_with_help));
        WithHelpActivity labels = AppDriver.next(WithHelpActivity.class);
        Screens.waitForText(labels, "暂无相关疾病"); // the first load is in: a late one would replace the rows
        Screens.tap(Screens.titleView(labels, "mRightText"));
        enter("糖尿病");
        Screens.waitForText(labels, "糖尿病");
        // The first stored label record must carry the entered name.
        JsonObject saved = backend.getRecords("Users/UserLabel.ashx").get(0);
        assertEquals("糖尿病", saved.get("Name").getAsString());

        Screens.tap(labels.findViewById(R.id.item_img_del));
        Screens.tapDialog("确认删除");
        android.widget.ListView list = Screens.find(labels.getWindow().getDecorView(), android.widget.ListView.class);
        // Only header views left means the label's row is gone.
        AppDriver.waitUntil("the label deleted", () -> list.getAdapter().getCount() == list.getHeaderViewsCount());
        assertTrue(backend.getRecords("Users/UserLabel.ashx").isEmpty());
    }

    @Test
    public void followUpPlansShowTheVisitTime() {
        JsonObject plan = new JsonObject();
        plan.addProperty("DoctorNumber", "13800000191");
        plan.addProperty("Explain", "下周复查血糖");
        plan.addProperty("VisitTime", "2026-12-20 09:30:00");
        backend.getRecords("Clinics/VisitAgain.ashx").add(plan);
        JsonObject doctor = new JsonObject();
        doctor.addProperty("FriendUserNumber", "13800000191");
        doctor.addProperty("TrueName", "李医生");
        doctor.addProperty("IMAccess", "d191");
        doctor.addProperty("FriendType", "医生");
        backend.getRecords("Users/Friend.ashx").add(doctor);
        // a second plan of another doctor: each row shows its own doctor (looked up by user number) and text
        JsonObject second = backend.getRecords("Clinics/VisitAgain.ashx").get(0).deepCopy();
        second.addProperty("DoctorNumber", 13800000192L);
        second.addProperty("Explain", "一月后复诊");
        backend.getRecords("Clinics/VisitAgain.ashx").add(second);
        JsonObject other = doctor.deepCopy();
        other.addProperty("FriendUserNumber", "13800000192");
        other.addProperty("TrueName", "王医生");
        other.addProperty("IMAccess", "d192");
        backend.getRecords("Users/Friend.ashx").add(other);

        Screens.tapMineMenu(main, 2);
        FurtherPlanActivity plans = AppDriver.next(FurtherPlanActivity.class);
        // The visit time is shown in year-month-day form without seconds, next to the first
        // doctor's name and text.
        Screens.waitForText(plans, "2026年12月20日 09:30", "李医生:下周复查血糖");
        Screens.waitForText(plans, "王医生:一月后复诊");
        // Neither doctor's name appears with the other doctor's text.
        assertFalse(Screens.text(plans).contains("李医生:一月后复诊") || Screens.text(plans).contains("王医生:下周复查血糖"));
        android.widget.ListView rows = Screens.find(plans.getWindow().getDecorView(), android.widget.ListView.class);
        // The second data row, past the header views, starts the doctor's page, and the plans
        // screen stays open.
        Screens.tapRow(rows, rows.getHeaderViewsCount() + 1);
        assertEquals(com.tw.sylero.ui.chat.doctor.DoctorSimpleActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        assertFalse(plans.isFinishing());
    }
}
