/*
 * Drives a pharmacy clerk's remote-prescription tab against a seeded backend. The tests cover
 * entering a patient and sending an online order to a reviewing doctor over video, and resuming an
 * unfinished consultation that the doctor refuses. They also cover building a prescription of
 * medicines, herbs and an attachment for a prescribing doctor, sending a handwritten prescription
 * to a pharmacist, and browsing the record tiles. setUp seeds the clerk role, the four granted
 * services and one usage frequency before login, because login reads them. Each test then opens
 * tab 3 and picks a service from its grid. Results are checked by reading back the records the app
 * posted, and the helpers at the bottom reach fragments, layout and private fields the screens do
 * not expose.
 */
package com.tw.sylero.ui.usercenter.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.ui.patient.MedicineUsageActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.HandPrescriptionFragment;
import com.tw.sylero.ui.usercenter.prescription.medicine.HerbMedicineListFragment;
import com.tw.sylero.ui.usercenter.prescription.medicine.HerbalMedicineTypesActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.HerbalMedicineUsageActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.MedicineChoiceActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.PatentMedicineListFragment;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Gallery;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 远程开方 (a pharmacy clerk's tab): patient entry, the online-order check and the choice of a reviewing doctor. */
@RunWith(RobolectricTestRunner.class)
public class RemotePrescriptionTest {

    /**
     * Record lists are keyed by path including the action query. That keeps the service and doctor
     * lists apart from the plain GrassrootsClinicOrder.ashx list, which holds the orders.
     */
    private static final String SERVICES = "Prescription/RemotePrescribing.ashx?action=getprescriptionservices";
    private static final String DOCTORS = "Prescription/GrassrootsClinicOrder.ashx?action=getdoctorlist";
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // the user's role (read at login) makes the app show the tab; the services the server grants fill it
        backend.getRecords("Users/UserConfig.ashx").add(json("{ModularName:'处方',Name:'角色',Value:'店员'}"));
        // All four service flags are 1, which openTab relies on when it waits for exactly four
        // entries in the service grid.
        backend.getRecords(SERVICES).add(
                json("{VideoInquiry:1,RemoteTrial:1,PharmacistTrial:1,RemotePrescribing:1}"));
        // the frequencies a medicine's usage is chosen from (the user's settings, read at login)
        backend.getRecords("Users/UserConfig.ashx").add(json("{ModularName:'药品用法用量',Name:'使用频次',"
                + "Value:'[{\"Key\":\"tid\",\"Value\":\"一日三次\"}]'}"));
        // Login comes after all seeding so that it reads the role and the frequency. The
        // frequency's Value is a JSON array held as a string, and its single entry is option 0 in
        // the usage dialog, shown and sent as 一日三次.
        main = AppDriver.loginToMain(backend, "13800000221", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Gson's JsonParser.parse is lenient, which lets the seeds use unquoted keys and single-quoted
     * strings. Text that is not an object fails at getAsJsonObject.
     */
    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** Types into the edit dialog shown last and confirms it. */
    private static void enter(String text) {
        // Every field of the patient page is edited through the same dialog layout. The latest
        // shown dialog is therefore the one the preceding tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.layout_et_group)).setText(text);
        Screens.tap(dialog.findViewById(R.id.layout_tv_ok));
    }

    /** Opens the 远程开方 tab and waits for the services the server grants. */
    private GridView openTab() {
        // Tapping tab 3 makes the main screen load the service grid. The title check pins which
        // tab index 3 is. The grid is awaited until it exists and holds all four granted services.
        Screens.tapTab(Screens.tabs(main), 3);
        assertEquals("远程开方", Screens.tabs(main).getTabAt(3).getText().toString());
        AppDriver.waitUntil("the granted services", () -> main.findViewById(R.id.layout_grid_method) != null
                && ((GridView) main.findViewById(R.id.layout_grid_method)).getAdapter().getCount() == 4);
        return main.findViewById(R.id.layout_grid_method);
    }

    /** Enters the patient (mobile, name, ID number) and goes on. */
    private static void enterPatient(PatientInfoInputActivity patient) {
        Screens.tapAgain(patient.findViewById(R.id.layout_tirv_mobile));
        enter("13900000001");
        Screens.tapAgain(patient.findViewById(R.id.layout_tirv_truename));
        enter("王五");
        Screens.tapAgain(patient.findViewById(R.id.layout_tirv_card_number));
        enter("110101199003071234");
        // The sex was never typed, yet the wait includes 男, so the page fills it in from the ID
        // number.
        Screens.waitForText(patient, "13900000001", "王五", "110101199003071234", "男");
        Screens.tapAgain(patient.findViewById(R.id.layout_next_step));
    }

    @Test
    public void patientIsEnteredAndAnOnlineOrderGoesToReview() {
        // With this order record present, opening the tab first offers an unfinished consultation.
        // Tests that seed nothing here before opening the tab get no dialog.
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(
                json("{Name:'钱六',MobileNumber:'13900000009',Prescription:{DoctorName:'赵医生'}}"));
        // This first tap only raises the dialog. openTab taps the tab again once the dialog is
        // declined.
        Screens.tapTab(Screens.tabs(main), 3);
        // an unfinished consultation is offered first; the clerk declines it
        Screens.tapDialog("取消");
        Screens.tapRow(openTab(), 1); // 远程审方
        PatientInfoInputActivity patient = AppDriver.next(PatientInfoInputActivity.class);

        // Next step with every field empty fails first on the mobile number.
        Screens.tap(patient.findViewById(R.id.layout_next_step));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        enterPatient(patient);
        UploadPrescriptionActivity upload = AppDriver.next(UploadPrescriptionActivity.class);
        Screens.waitForText(upload, "上传处方", "医随身订单", "拍照", "相册");
        // The stored patient's BirthDay 1990-03-07 matches the digits 19900307 in the ID number,
        // though no date was typed.
        JsonObject saved = backend.getRecords("Prescription/GrassrootsClinicPatient.ashx").get(0);
        assertEquals("王五", saved.get("Name").getAsString());
        assertEquals("1990-03-07", saved.get("BirthDay").getAsString());

        // This second record in the orders list is the online order, looked up by DrugStoreOrderID
        // YD2026. The commit after choosing a doctor becomes the third record, read below at index
        // 2.
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(json("{OrderID:8801,DrugStoreOrderID:'YD2026',"
                + "Medicine:[{MedicineID:7,Name:'连花清瘟胶囊',Quantity:2}]}"));
        Screens.tap(upload.findViewById(R.id.layout_img_online_order));
        UploadOrderTextActivity order = AppDriver.next(UploadOrderTextActivity.class);
        // An empty order number is refused with a toast.
        Screens.tap(order.findViewById(R.id.layout_btn_next));
        assertEquals("请输入医随身订单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.layout_et_content)).setText("YD2026");
        Screens.tapAgain(order.findViewById(R.id.layout_btn_next));
        PrescriptionOrderDetailActivity detail = AppDriver.next(PrescriptionOrderDetailActivity.class);
        Screens.waitForText(detail, "连花清瘟胶囊", "下一步");

        // the handler's doctor list
        backend.getRecords(DOCTORS).add(json("{Online:1,LineCount:2,"
                + "Doctor:{UserNumber:901,IMAccess:'d901',TrueName:'赵医生',ProfessionalTitles:'主任医师',LicensedScope:'内科'}}"));
        backend.getRecords(DOCTORS).add(json("{Online:0,"
                + "Doctor:{UserNumber:902,TrueName:'孙医生',ProfessionalTitles:'主治医师',LicensedScope:'儿科'}}"));
        Screens.tap(detail.findViewById(R.id.item_img_buy));
        ChoiceVisitDoctorActivity doctors = AppDriver.next(ChoiceVisitDoctorActivity.class);
        // The two doctors differ in Online, shown as 在线 for 1 and 离线 for 0. Only the online list
        // is tapped.
        Screens.waitForText(doctors, "选择审方医生", "赵医生", "在线", "孙医生", "离线");
        android.widget.ListView online = doctors.findViewById(R.id.layout_listView_online);
        // Seeded just before the tap, so the profile that opens finds doctor 901 with State
        // Verify_Pass and shows the certified label.
        backend.getRecords("Users/Doctor.ashx").add(json("{UserNumber:'901',TrueName:'赵医生',State:'Verify_Pass'}"));
        Screens.tapRow(online, 0);
        VisitDoctorInfoActivity doctor = AppDriver.next(VisitDoctorInfoActivity.class);
        Screens.waitForText(doctor, "赵医生", doctor.getString(R.string.str_certified));
        // The add button finishes the profile. Its result, handed to the doctor list, commits the
        // order and leads to the video screen.
        Screens.tap(doctor.findViewById(R.id.layout_btn_add));
        assertTrue(doctor.isFinishing());
        Taps.returnResult(doctors, doctor);
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        VisitVideoActivity visit = AppDriver.next(VisitVideoActivity.class);
        // The committed order names the chosen doctor 901, keeps the online order's YD2026 and
        // carries OrderType 1 on this path. The later tests commit 4 for prescribing and 5 for
        // pharmacist review.
        JsonObject committed = backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").get(2);
        assertEquals(901, committed.get("DoctorUserNumber").getAsLong());
        assertEquals("YD2026", committed.get("DrugStoreOrderID").getAsString());
        assertEquals(1, committed.get("OrderType").getAsInt());

        // the consultation: the doctor's video call is taken on the waiting screen; hanging up shows the prescription
        // (its wait timer starts once the camera and microphone are granted: then the doctor calls)
        AppDriver.waitUntil("the wait timer", () -> (Boolean) field(visit.findViewById(R.id.chronometer_wait), "mStarted"));
        // The call comes from d901, the chosen doctor's IMAccess. Taking it hides the waiting info
        // view.
        com.hyphenate.chat.EMClient.getInstance().callManager().receiveCall("d901", true);
        AppDriver.waitUntil("the doctor's call taken", () -> visit.findViewById(R.id.layout_info_view).getVisibility() == android.view.View.GONE);
        Screens.tap(visit.findViewById(R.id.btn_hangup_call));
        // Hanging up closes the video screen and opens the prescription detail, passing the
        // committed order's ID under Key_Bundle and Key_Params.
        PrescriptionDetailActivity prescription = AppDriver.next(PrescriptionDetailActivity.class);
        assertEquals(committed.get("ID").getAsLong(), prescription.getIntent().getBundleExtra("Key_Bundle").getLong("Key_Params"));
        assertTrue(visit.isFinishing());
    }

    @Test
    public void anUnfinishedConsultationIsResumedAndTheDoctorsRefusalEndsTheWait() throws Exception {
        // The record carries ID 8900 and a DoctorInfo naming d901. The dialog's 继续问诊 therefore
        // resumes straight into the video screen with that doctor.
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(json("{ID:8900,Name:'钱六',MobileNumber:'13900000009',"
                + "Prescription:{DoctorName:'赵医生'},DoctorInfo:{UserNumber:901,IMAccess:'d901',TrueName:'赵医生',BeforeCount:1}}"));
        // Permissions are granted before the tab tap here, because the video screen opens directly
        // from the dialog.
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Screens.tapTab(Screens.tabs(main), 3);
        Screens.tapDialog("继续问诊");
        VisitVideoActivity visit = AppDriver.next(VisitVideoActivity.class);
        AppDriver.waitUntil("the wait timer", () -> (Boolean) field(visit.findViewById(R.id.chronometer_wait), "mStarted"));

        // the doctor's refusal (an IM command naming the order) closes the wait
        com.hyphenate.chat.EMMessage refusal = com.tw.sylero.ChatDriver.textFrom("d901", "");
        refusal.setAttribute("a", "mdspdr");
        // The refusal names id 8900, the resumed order's ID, and the waiting screen closes with a
        // toast that the doctor is busy.
        refusal.setAttribute("d", "{\"id\":8900}");
        com.tw.sylero.ChatDriver.receive(refusal);
        AppDriver.waitUntil("the wait to close", visit::isFinishing);
        assertEquals("医生正忙，请稍后重试或更换问诊医生", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void medicinesWithTheirUsageGoToAPrescribingDoctor() throws Exception {
        Screens.tapRow(openTab(), 3); // 远程开方 (no unfinished consultation: no dialog)
        enterPatient(AppDriver.next(PatientInfoInputActivity.class));
        Prescribe2PatientActivity prescribe = AppDriver.next(Prescribe2PatientActivity.class);
        Screens.waitForText(prescribe, "选择药品", "成药(0)", "草药(0)", "附件(0)");
        // Sending with no medicine and no attachment is refused.
        Screens.tap(prescribe.findViewById(R.id.layout_tv_send));
        assertEquals("请添加药品或上传附件", ShadowToast.getTextOfLatestToast());

        // Seeded just before the search so the medicine list finds it. Its Norms value is the text
        // the search result is awaited on.
        backend.getRecords("Clinics/Medicines.ashx").add(json("{ID:7,Name:'连花清瘟胶囊',Norms:'0.35g*24粒',Unit:'盒',Price:'12.5'}"));
        Screens.tap(fragmentView(prescribe, PatentMedicineListFragment.class).findViewById(R.id.layout_add_medicine));
        MedicineChoiceActivity choice = AppDriver.next(MedicineChoiceActivity.class);
        EditText search = ((com.brabelor.library.widgets.NormalSearchView) choice.findViewById(R.id.layout_search_view)).getSearchEditText();
        search.setText("连花清瘟胶囊");
        // The search is started by sending IME_ACTION_SEARCH to the field after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitForText(choice, "0.35g*24粒");
        ListView medicines = ((PullToRefreshListView) choice.findViewById(R.id.layout_listview)).getRefreshableView();
        // The header count is the position of the first medicine row.
        Screens.tapRow(medicines, medicines.getHeaderViewsCount());

        MedicineUsageActivity usage = AppDriver.next(MedicineUsageActivity.class);
        Screens.tap(usage.findViewById(R.id.layout_frequency));
        Dialog frequencies = Screens.latestDialog();
        GridView options = frequencies.findViewById(R.id.layout_gridView);
        // Option 0 is the only frequency seeded at login. OK applies it, and the remark is typed
        // next.
        Screens.tapRow(options, 0);
        Screens.tap(frequencies.findViewById(R.id.layout_tv_ok));
        ((EditText) usage.findViewById(R.id.layout_et_remark)).setText("饭后服用");
        Screens.tapAgain(usage.findViewById(R.id.layout_tv_ok));
        assertTrue(usage.isFinishing());
        // The usage screen finished on OK, but the choice screen is still on top of the
        // prescription, so it is closed with back.
        Screens.back(choice); // back to the prescription
        // The tab title now counts 1, and the row joins the frequency and the remark with a space
        // after 用法用量：.
        Screens.waitForText(prescribe, "成药(1)", "连花清瘟胶囊", "用法用量：一日三次 饭后服用");

        // a herb: all producers, the herb picked by name, its amount, and the number of doses
        backend.getRecords("Clinics/Medicines.ashx").add(json("{ID:21,Name:'黄芪',Unit:'g',MedicineType:1}"));
        Screens.selectTab(prescribe, "草药(0)");
        View herbs = fragmentView(prescribe, HerbMedicineListFragment.class);
        Screens.tap(herbs.findViewById(R.id.layout_add_medicine));
        HerbalMedicineTypesActivity producers = AppDriver.next(HerbalMedicineTypesActivity.class);
        Screens.tap(producers.findViewById(R.id.layout_choice_1));
        Screens.tapAgain(producers.findViewById(R.id.layout_tv_next));
        choice = AppDriver.next(MedicineChoiceActivity.class);
        search = ((com.brabelor.library.widgets.NormalSearchView) choice.findViewById(R.id.layout_search_view)).getSearchEditText();
        search.setText("黄芪");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A herb row offers + 开药 directly. Tapping it adds the herb and finishes the choice screen
        // without any usage screen.
        Screens.waitForText(choice, "黄芪", "+ 开药");
        Screens.tap(choice.getWindow().getDecorView(), "+ 开药");
        assertTrue(choice.isFinishing());
        Screens.waitForText(prescribe, "草药(1)", "黄芪");
        Screens.tapAgain(herbs.findViewById(R.id.layout_tv_update)); // 编辑: the amounts can be typed
        Screens.waitFor(prescribe, "the herb list in edit mode", t -> t.contains("完成"));
        relayout(prescribe); // the rows in edit mode (Robolectric leaves this window's layout pending once others opened)
        ((EditText) herbs.findViewById(R.id.item_et_count)).setText("15");
        // the usage row (the list's footer, which Robolectric's grid layout leaves unattached) shows 编辑 now
        TextView usageEdit = (TextView) field(fragment(prescribe, HerbMedicineListFragment.class), "mLayoutTvUsageUpdate");
        assertEquals("编辑", usageEdit.getText().toString());
        Screens.tapAgain(usageEdit);
        HerbalMedicineUsageActivity herbalUsage = AppDriver.next(HerbalMedicineUsageActivity.class);
        // One tap on the add image before saving, and the number of doses committed below is 2.
        Screens.tap(herbalUsage.findViewById(R.id.layout_img_add));
        Screens.tapAgain(herbalUsage.findViewById(R.id.layout_tv_add));
        assertTrue(herbalUsage.isFinishing());

        // a photo of a hand-written prescription as the attachment
        Screens.selectTab(prescribe, "附件(0)");
        // The attachment grid gets its adapter only once the tab is shown, hence the wait. Its
        // last cell is the add cell.
        GridView attachments = fragmentView(prescribe, HandPrescriptionFragment.class).findViewById(R.id.layout_gridView);
        AppDriver.waitUntil("the attachment grid", () -> attachments.getAdapter() != null);
        Screens.tapRow(attachments, attachments.getAdapter().getCount() - 1);
        Gallery.pickFor(prescribe, "rx.png");
        Screens.waitForText(prescribe, "附件(1)");

        // One online doctor with LineCount 3 gives the header 1位医生在线 and the row text 待开处方:3张.
        backend.getRecords(DOCTORS).add(json("{Online:1,LineCount:3,"
                + "Doctor:{UserNumber:903,TrueName:'周医生',ProfessionalTitles:'副主任医师',LicensedScope:'内科',IMAccess:'d903'}}"));
        Screens.tapAgain(prescribe.findViewById(R.id.layout_tv_send));
        ChoicePrescribtionDoctorActivity doctors = AppDriver.next(ChoicePrescribtionDoctorActivity.class);
        Screens.waitForText(doctors, "选择开方医生", "1位医生在线", "周医生", "待开处方:3张");
        // a department picked from all departments
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx?action=getlicensedscopelist").add(json("{ID:30,Name:'内科',Children:[{ID:31,Name:'心内科',OnlineCount:1}]}"));
        Screens.tapAgain(doctors.findViewById(R.id.layout_all_department));
        ChoiceDoctorDepartmentActivity departments = AppDriver.next(ChoiceDoctorDepartmentActivity.class);
        Screens.waitForText(departments, "内科", "心内科");
        GridView scopes = departments.findViewById(R.id.layout_gridView);
        Screens.tapRow(scopes, 0);
        Taps.returnResult(doctors, departments);
        Screens.waitForText(doctors, "心内科", "周医生");
        // 请他开处方 commits the prescription and produces an intent for NewChatActivity. The test
        // checks that intent by class name instead of taking the activity.
        Screens.tap(doctors.getWindow().getDecorView(), "请他开处方");
        assertEquals(com.tw.sylero.ui.chat.consultingroom.NewChatActivity.class.getName(),
                AppDriver.nextIntent().getComponent().getClassName());
        // The committed record has OrderType 4 and doctor 903. The patent medicine keeps ID 7 with
        // its frequency and remark, and one attachment image is listed. The herbs form one
        // HerbalMedicines object with dose count 2 and the typed amount 15.
        JsonObject committed = backend.getRecords("Prescription/RemotePrescribing.ashx").get(0);
        assertEquals(4, committed.get("OrderType").getAsInt());
        assertEquals(903, committed.get("DoctorUserNumber").getAsLong());
        JsonObject medicine = committed.getAsJsonArray("Medicines").get(0).getAsJsonObject();
        assertEquals(7, medicine.get("MedicineID").getAsLong());
        assertEquals("一日三次", medicine.get("Frequency").getAsString());
        assertEquals("饭后服用", medicine.get("Remark").getAsString());
        assertEquals(1, committed.getAsJsonArray("PrescriptionImgs").size());
        JsonObject herbal = committed.getAsJsonObject("HerbalMedicines");
        assertEquals(2, herbal.get("DrugsNumber").getAsInt());
        assertEquals("黄芪", herbal.getAsJsonArray("HerbalMedicineInfo").get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals(15, herbal.getAsJsonArray("HerbalMedicineInfo").get(0).getAsJsonObject().get("DosageNumber").getAsInt());
        // The prescription screen closes after the commit.
        assertTrue(prescribe.isFinishing());
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager. The
     * test fails with an AssertionError naming the type when none is attached.
     */
    private static android.support.v4.app.Fragment fragment(Prescribe2PatientActivity prescribe, Class<?> type) {
        for (android.support.v4.app.Fragment f : prescribe.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The fragment's root view is returned, so findViewById on it searches only within that tab.
     */
    private static View fragmentView(Prescribe2PatientActivity prescribe, Class<?> type) {
        return fragment(prescribe, type).getView();
    }

    /**
     * Measures the decor view at exactly its current width and height and lays it out at the
     * origin. Views added since the last pass get positions without changing the window's size.
     */
    private static void relayout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /**
     * Reads a field by name, private ones included, starting at the owner's runtime class and
     * climbing the superclasses, because getDeclaredField sees only fields the class itself
     * declares. The first class declaring the name wins. No match up to Object, or a refused
     * access, fails the test with an AssertionError.
     */
    private static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        throw new AssertionError("no field " + name);
    }

    @Test
    public void aHandPrescriptionGoesToAPharmacist() throws Exception {
        Screens.tapRow(openTab(), 2); // 药师审方
        // a patient seen before, picked from the clerk's patient list
        backend.getRecords("Prescription/GrassrootsClinicPatient.ashx").add(json("{Name:'王五',MobileNumber:'13900000001',"
                + "IdentityCard:'110101199003071234',Sex:'男',BirthDay:'1990-03-07',LastVisitTime:'2026-11-01 09:00'}"));
        // The patient record just seeded is read when the patient list opens, which comes after
        // this point.
        PatientInfoInputActivity patient = AppDriver.next(PatientInfoInputActivity.class);
        // The title's right image opens the clerk's patient list. The first data row, after the
        // headers, is the seeded patient, and its result fills all four fields including sex.
        Screens.tap(Screens.titleView(patient, "mRightImage"));
        ChoiceVisitPatientActivity patients = AppDriver.next(ChoiceVisitPatientActivity.class);
        Screens.waitForText(patients, "王五");
        ListView rows = ((PullToRefreshListView) patients.findViewById(R.id.layout_listview)).getRefreshableView();
        Screens.tapRow(rows, rows.getHeaderViewsCount());
        Taps.returnResult(patient, patients);
        Screens.waitForText(patient, "13900000001", "王五", "110101199003071234", "男");
        Screens.tapAgain(patient.findViewById(R.id.layout_next_step));
        UploadHandPrescriptionActivity hand = AppDriver.next(UploadHandPrescriptionActivity.class);
        Screens.waitForText(hand, "上传处方", "手写处方", "保存");
        // Saving with no image is refused with a toast.
        Screens.tap(hand.findViewById(R.id.layout_tv_save));
        assertEquals("请上传处方图片", ShadowToast.getTextOfLatestToast());

        GridView images = hand.findViewById(R.id.layout_gridView);
        Screens.tapRow(images, images.getAdapter().getCount() - 1);
        Gallery.pickFor(hand, "rx.png");
        // The grid counts the add cell plus each uploaded photo, so a count of 2 means the one
        // photo is in.
        AppDriver.waitUntil("the photo uploaded", () -> images.getAdapter().getCount() == 2);

        // Online 0 with LineCount 1 gives the header 1位药师离线 and the row text 待审处方:1张. On this path
        // the same list is titled 选择审方药师.
        backend.getRecords(DOCTORS).add(json("{Online:0,LineCount:1,"
                + "Doctor:{UserNumber:904,TrueName:'吴药师',IMAccess:'d904'}}"));
        Screens.tapAgain(hand.findViewById(R.id.layout_tv_save));
        ChoicePrescribtionDoctorActivity pharmacists = AppDriver.next(ChoicePrescribtionDoctorActivity.class);
        Screens.waitForText(pharmacists, "选择审方药师", "1位药师离线", "吴药师", "待审处方:1张");

        Screens.tap(pharmacists.getWindow().getDecorView(), "请他审处方");
        assertEquals(com.tw.sylero.ui.chat.consultingroom.NewChatActivity.class.getName(),
                AppDriver.nextIntent().getComponent().getClassName());
        // OrderType 5 and pharmacist 904, with the one photo in PrescriptionImgs.
        JsonObject committed = backend.getRecords("Prescription/RemotePrescribing.ashx").get(0);
        assertEquals(5, committed.get("OrderType").getAsInt());
        assertEquals(904, committed.get("DoctorUserNumber").getAsLong());
        assertEquals(1, committed.getAsJsonArray("PrescriptionImgs").size());
        assertTrue(hand.isFinishing());

        // the patient, entered again, is listed once, with this visit's time
        Screens.tap(Screens.titleView(patient, "mRightImage"));
        ChoiceVisitPatientActivity again = AppDriver.next(ChoiceVisitPatientActivity.class);
        // The patient page is still open after the upload screen finished. Committing has set the
        // patient's last visit to today, and the name appearing only once shows the visit updated
        // the existing patient.
        Screens.waitForText(again, "上次登记：" + java.time.LocalDate.now());
        assertEquals(Screens.text(again).indexOf("王五"), Screens.text(again).lastIndexOf("王五"));
    }

    @Test
    public void theRecordTilesListPrescriptionsReviewsAndOrdersByState() {
        openTab(); // no unfinished consultation: the tab shows without the dialog
        // Any dialog still showing must not be the unfinished-consultation one, since no order was
        // seeded before the tab opened.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertTrue(!d.isShowing() || !Screens.text(d.getWindow().getDecorView()).contains("未完成的问诊"));
        GridView records = main.findViewById(R.id.layout_grid_record);
        // Three record tiles: 0 opens the prescriptions, 1 the reviews and 2 the orders, as the
        // taps below use them.
        assertEquals(3, records.getAdapter().getCount());

        // Cleared first so that only the three records seeded here are listed.
        backend.getRecords("Prescription/RemotePrescribing.ashx").clear();
        // Of these three, only 9101 has OrderType 4 with OrderStatus 0. The default tab of the
        // prescription list therefore shows it alone, with 共1条待完成记录. 9102, with status 5, shows
        // under 已完成, and 9103, with OrderType 5, shows only in the review records.
        backend.getRecords("Prescription/RemotePrescribing.ashx").add(json("{ID:9101,OrderType:4,OrderStatus:0,OrderStatusString:'待完成',"
                + "Name:'王五',MobileNumber:'13900000001',Sex:'男',Age:'36岁',CreateDate:'2026-12-15 10:00:00',"
                + "Prescription:{DoctorName:'周医生',Medicine:[{MedicineID:7,Name:'连花清瘟胶囊',Quantity:2}]}}"));
        backend.getRecords("Prescription/RemotePrescribing.ashx").add(json("{ID:9102,OrderType:4,OrderStatus:5,OrderStatusString:'已完成',"
                + "Name:'李四',CreateDate:'2026-12-14 09:00:00'}"));
        backend.getRecords("Prescription/RemotePrescribing.ashx").add(json("{ID:9103,OrderType:5,OrderStatus:0,OrderStatusString:'待完成',"
                + "Name:'赵六',CreateDate:'2026-12-15 11:00:00'}"));
        Screens.tapRow(records, 0); // 处方记录
        PrescriptionRecordActivity prescriptions = AppDriver.next(PrescriptionRecordActivity.class);
        // The row's second line joins mobile, sex and age with two spaces on each side of the bar.
        Screens.waitForText(prescriptions, "处方记录", "王五", "13900000001  |  男  |  36岁", "撤回开处方", "共1条待完成记录");
        assertTrue(!Screens.text(prescriptions).contains("李四") && !Screens.text(prescriptions).contains("赵六"));
        Screens.selectTab(prescriptions, "已完成");
        Screens.waitForText(prescriptions, "李四");
        Screens.selectTab(prescriptions, "待完成");
        ListView rows = ((PullToRefreshListView) prescriptions.findViewById(R.id.layout_listview)).getRefreshableView();
        Screens.tapRow(rows, rows.getHeaderViewsCount());
        PrescriptionDetail2Activity detail = AppDriver.next(PrescriptionDetail2Activity.class);
        Screens.waitForText(detail, "处方详情", "王五", "周医生", "连花清瘟胶囊");
        // The revoke button is tapped on the list screen, which is still open behind the detail.
        // Once confirmed, the 已取消 tab shows a row offering 重新开处方.
        Screens.tap(prescriptions.getWindow().getDecorView(), "撤回开处方"); // a revoked prescription is cancelled
        Screens.tapDialog("确定撤回");
        Screens.selectTab(prescriptions, "已取消");
        Screens.waitForText(prescriptions, "重新开处方");

        Screens.tapRow(records, 1); // 审方记录
        Screens.waitForText(AppDriver.next(PrescriptionRecordActivity.class), "药师审方记录", "赵六", "撤回审处方");

        // 9201 is listed under the default tab with its OrderStatusString 待支付 as the label. 9202,
        // whose status is 已取消, is not listed there.
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(json("{ID:9201,OrderStatus:'待完成',OrderStatusString:'待支付',"
                + "Name:'王五',Sex:'男',IdentityCard:'110101199003071234',CreateDate:'2026-12-15 10:00:00',"
                + "PrescriptionImg:['http://127.0.0.1/rx1.png','http://127.0.0.1/rx2.png'],CanShare:true}"));
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(json("{ID:9202,OrderStatus:'已取消',OrderStatusString:'已取消',Name:'孙七'}"));
        Screens.tapRow(records, 2); // 订单记录
        PrescriptionOrderActivity orders = AppDriver.next(PrescriptionOrderActivity.class);
        Screens.waitForText(orders, "订单记录", "王五", "男  |  110101199003071234", "待支付");
        assertTrue(!Screens.text(orders).contains("孙七"));
        ListView orderRows = ((PullToRefreshListView) orders.findViewById(R.id.layout_listview)).getRefreshableView();
        Screens.tapRow(orderRows, orderRows.getHeaderViewsCount());
        PrescriptionDetailActivity rx = AppDriver.next(PrescriptionDetailActivity.class);
        // Two PrescriptionImg URLs give the title 处方详情（1/2）, with the first of the two images
        // shown.
        Screens.waitForText(rx, "处方详情（1/2）", "打印");
        Taps.tapText(rx.getWindow().getDecorView(), "打印");
        // The print button opens a dialog that names the sharing and saving options in the order
        // the pattern gives. (?s) lets .* match across line breaks.
        AppDriver.waitUntil("the print options", () -> Screens.text(Taps.dialog()).matches("(?s)分享到.*保存至相册.*发送至微信.*"));
    }
}
