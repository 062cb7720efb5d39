package com.tw.sylero.ui.usercenter.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 远程开方 (a pharmacy clerk's tab): patient entry, the online-order check and the choice of a reviewing doctor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp") // tall enough that every row of a list is laid out
public class RemotePrescriptionTest {

    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // the user's role (read at login) makes the app show the tab; the services the server grants fill it
        backend.getRecords("Users/UserConfig.ashx").add(json("{ModularName:'处方',Name:'角色',Value:'店员'}"));
        backend.getRecords("Prescription/RemotePrescribing.ashx").add(
                json("{VideoInquiry:1,RemoteTrial:1,PharmacistTrial:1,RemotePrescribing:1}"));
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(
                json("{Name:'钱六',MobileNumber:'13900000009',Prescription:{DoctorName:'赵医生'}}"));
        main = AppDriver.loginToMain(backend, "13800000221", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** Types into the edit dialog shown last and confirms it. */
    private static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.layout_et_group)).setText(text);
        dialog.findViewById(R.id.layout_tv_ok).performClick();
    }

    @Test
    public void patientIsEnteredAndAnOnlineOrderGoesToReview() {
        Screens.tabs(main).getTabAt(3).select();
        assertEquals("远程开方", Screens.tabs(main).getTabAt(3).getText().toString());
        // an unfinished consultation is offered first; the clerk declines it
        Screens.tapDialog("取消");
        GridView methods = main.findViewById(R.id.layout_grid_method);
        AppDriver.waitUntil("the granted services", () -> methods.getAdapter().getCount() == 4);
        methods.performItemClick(null, 1, 0); // 远程审方
        PatientInfoInputActivity patient = AppDriver.next(PatientInfoInputActivity.class);

        patient.findViewById(R.id.layout_next_step).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        Screens.tapAgain(patient.findViewById(R.id.layout_tirv_mobile));
        enter("13900000001");
        Screens.tapAgain(patient.findViewById(R.id.layout_tirv_truename));
        enter("王五");
        Screens.tapAgain(patient.findViewById(R.id.layout_tirv_card_number));
        enter("110101199003071234");
        Screens.waitForText(patient, "13900000001", "王五", "110101199003071234", "男");
        Screens.tapAgain(patient.findViewById(R.id.layout_next_step));
        UploadPrescriptionActivity upload = AppDriver.next(UploadPrescriptionActivity.class);
        JsonObject saved = backend.getRecords("Prescription/GrassrootsClinicPatient.ashx").get(0);
        assertEquals("王五", saved.get("Name").getAsString());
        assertEquals("1990-03-07", saved.get("BirthDay").getAsString());

        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(json("{OrderID:8801,DrugStoreOrderID:'YD2026',"
                + "Medicine:[{MedicineID:7,Name:'连花清瘟胶囊',Quantity:2}]}"));
        upload.findViewById(R.id.layout_img_online_order).performClick();
        UploadOrderTextActivity order = AppDriver.next(UploadOrderTextActivity.class);
        order.findViewById(R.id.layout_btn_next).performClick();
        assertEquals("请输入医随身订单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.layout_et_content)).setText("YD2026");
        Screens.tapAgain(order.findViewById(R.id.layout_btn_next));
        PrescriptionOrderDetailActivity detail = AppDriver.next(PrescriptionOrderDetailActivity.class);
        Screens.waitForText(detail, "连花清瘟胶囊", "下一步");

        // the handler's doctor list (the stand-in keeps one store per handler: the order records go first)
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").clear();
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(json("{Online:1,LineCount:2,"
                + "Doctor:{UserNumber:901,TrueName:'赵医生',ProfessionalTitles:'主任医师',LicensedScope:'内科'}}"));
        backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").add(json("{Online:0,"
                + "Doctor:{UserNumber:902,TrueName:'孙医生',ProfessionalTitles:'主治医师',LicensedScope:'儿科'}}"));
        detail.findViewById(R.id.item_img_buy).performClick();
        ChoiceVisitDoctorActivity doctors = AppDriver.next(ChoiceVisitDoctorActivity.class);
        Screens.waitForText(doctors, "选择审方医生", "赵医生", "在线", "孙医生", "离线");
        android.widget.ListView online = doctors.findViewById(R.id.layout_listView_online);
        backend.getRecords("Users/Doctor.ashx").add(json("{UserNumber:'901',TrueName:'赵医生',State:'Verify_Pass'}"));
        online.performItemClick(online.getChildAt(0), 0, 0);
        VisitDoctorInfoActivity doctor = AppDriver.next(VisitDoctorInfoActivity.class);
        Screens.waitForText(doctor, "赵医生", doctor.getString(R.string.str_certified));
        doctor.findViewById(R.id.layout_btn_add).performClick();
        assertTrue(doctor.isFinishing());
        org.robolectric.Shadows.shadowOf(doctors).receiveResult(doctor.getIntent(),
                org.robolectric.Shadows.shadowOf(doctor).getResultCode(), org.robolectric.Shadows.shadowOf(doctor).getResultIntent());
        assertEquals(VisitVideoActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        JsonObject committed = backend.getRecords("Prescription/GrassrootsClinicOrder.ashx").get(2);
        assertEquals(901, committed.get("DoctorUserNumber").getAsLong());
        assertEquals("YD2026", committed.get("DrugStoreOrderID").getAsString());
        assertEquals(1, committed.get("OrderType").getAsInt());
    }
}
