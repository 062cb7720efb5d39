/*
 * Tests the prescription records list reached from the mine tab. setUp logs in and then seeds two
 * prescriptions: one 未提交, and one 已完成 that also carries DrugStoreBuyInfo. prescription builds each
 * record from lenient JSON text, and openRecords opens the list and waits until both states are
 * shown. One test goes on to the detail, the prescription image and the pharmacy purchase; the
 * other covers batch delete and clear-all.
 */
package com.tw.sylero.ui.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonArray;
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
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** 药方记录: the list, batch delete and 一键清空, the detail's state button, 电子处方 and 就近买药. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionRecordTest {

    /**
     * The record family that holds the prescriptions; the delete checks count its records.
     */
    private static final String HEALTHY = "Users/UserHealthy.ashx";
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        main = AppDriver.loginToMain(backend, "13800000181", "secret1");
        backend.getRecords(HEALTHY).add(prescription(11, "未提交", "阿莫西林"));
        backend.getRecords(HEALTHY).add(prescription(12, "已完成", "布洛芬"));
        backend.getRecords(HEALTHY).get(1).add("DrugStoreBuyInfo", new JsonParser().parse("{ID:71}")); // bought
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static JsonObject prescription(long id, String state, String medicine) {
        // Gson's parser accepts the unquoted keys and single quotes here. OrderID is 300 plus the
        // id, so record 11 has order 311, which the medicine match below refers to.
        return new JsonParser().parse("{ID:" + id + ",OrderID:" + (300 + id) + ",OrderState:'" + state
                + "',SourceType:'线上问诊',OrderType:'电子处方',CreateDate:'2026-12-10 10:00:00',"
                + "Doctor:{UserNumber:13800000181,ProfessionalTitles:'主治医师',LicensedScope:'内科'},"
                + "Medicine:[{MedicineID:" + id + ",Name:'" + medicine + "',Quantity:2}],"
                + "MedicinePrescriptionImages:['http://127.0.0.1:1/p" + id + ".png']}").getAsJsonObject();
    }

    private PatientMedicalActivity openRecords() {
        Screens.tapMineMenu(main, 1);
        PatientMedicalActivity records = AppDriver.next(PatientMedicalActivity.class);
        // Both seeded states must be shown before the tests go on.
        Screens.waitForText(records, "未提交", "已完成");
        return records;
    }

    @Test
    public void detailOffersNearbyPharmaciesAndShowsThePrescriptionImage() {
        PatientMedicalActivity records = openRecords();
        ListView list = Screens.find(records.getWindow().getDecorView(), ListView.class);
        Screens.tapRow(list, list.getHeaderViewsCount() + 1); // the bought one shows its medicines too
        Screens.waitForText(AppDriver.next(MedicalDetailActivity.class), "布洛芬");
        // The first data row is the 未提交 record, whose detail offers 匹配附近药店.
        Screens.tapRow(list, list.getHeaderViewsCount());
        MedicalDetailActivity detail = AppDriver.next(MedicalDetailActivity.class);
        Screens.waitForText(detail, "阿莫西林", "匹配附近药店");

        Screens.tap(Screens.titleView(detail, "mRightImage"));
        PrescriptionImageActivity image = AppDriver.next(PrescriptionImageActivity.class);
        assertTrue(Screens.text(image), Screens.text(image).contains("电子处方"));

        // The match for order 311, record 11: one store, store 5, offers its one medicine.
        backend.getRecords("Clinics/ClinicsOrderMedicine.ashx").add(new JsonParser().parse("{OrderID:311,"
                + "MedicineList:[{MedicineID:11,Name:'阿莫西林'}],OrderDrugStoreMedicineList:[{Distance:800,MedicineCount:1,"
                + "MedicineIDs:[11],DrugStore:{ID:5,Name:'康民大药房',Address:'人民路1号'}}]}").getAsJsonObject());
        // Store 5's app name and URL; the URL is what the web view is expected to open.
        backend.getRecords("Shop/DrugStore.ashx").add(new JsonParser().parse("{ID:5,Name:'康民大药房',"
                + "APPName:'com.kangmin.shop',URL:'https://shop.kangmin.example.com/order/311'}").getAsJsonObject());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        Screens.tap(detail.findViewById(R.id.item_img_buy));
        QuickBuyMedicineActivity buy = AppDriver.next(QuickBuyMedicineActivity.class);
        // One medicine in the order, and the store can supply that one.
        Screens.waitForText(buy, "康民大药房", "共1种产品(可供购1种产品）");
        ListView stores = buy.findViewById(R.id.layout_listview);
        Screens.tapRow(stores, 0);
        Screens.tapDialog("前往购药"); // the pharmacy's app is not installed: its page opens in the web view
        // The web view's target is read from the WebViewParams parcelable stored as Key_Object
        // inside the Key_Bundle extra.
        assertEquals("https://shop.kangmin.example.com/order/311", ((com.brabelor.library.model.common.WebViewParams)
                AppDriver.nextIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object")).url);
    }

    @Test
    public void oneRecordIsDeletedThenAllAreCleared() {
        PatientMedicalActivity records = openRecords();
        Screens.tap(Screens.titleView(records, "mRightImage"));
        Screens.tapPopup("批量管理");
        View root = records.getWindow().getDecorView();
        ListView list = Screens.find(root, ListView.class);
        Screens.tap(root.findViewById(R.id.layout_btn_delete)); // nothing chosen: nothing sent
        assertEquals(2, backend.getRecords(HEALTHY).size());
        // Checks the box in the first data row so that exactly one record is chosen.
        Screens.tap(Screens.find(Screens.row(list, list.getHeaderViewsCount()), CheckBox.class));
        Screens.tapAgain(root.findViewById(R.id.layout_btn_delete));
        AppDriver.waitUntil("one deleted", () -> backend.getRecords(HEALTHY).size() == 1);
        // Only one of the two state texts is still shown.
        Screens.waitFor(records, "its row gone", t -> t.contains("未提交") != t.contains("已完成"));

        Screens.tap(Screens.titleView(records, "mRightImage"));
        Screens.tapPopup("一键清空");
        // 是 confirms clearing every record.
        Screens.tapDialog("是");
        AppDriver.waitUntil("all cleared", () -> backend.getRecords(HEALTHY).isEmpty());
        // With no records left, the list shows its empty text.
        Screens.waitForText(records, "暂无药方记录");
    }
}
