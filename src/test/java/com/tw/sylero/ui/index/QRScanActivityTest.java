/*
 * Feeds preview frames holding QR codes to the scan screen and checks where each decoded code
 * leads, as the server's QRCode.ashx records decide. setUp maps DOCTOR_CODE to user 13900000002,
 * seeds his friend record, logs in, grants the camera permission and opens the scan screen from
 * Mine. camera() makes the capture fragment open its camera and reads it back through reflection.
 * showToCamera encodes a text as a QR matrix and delivers it as one NV21 frame through the shadow
 * camera's preview callback.
 */
package com.tw.sylero.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.SurfaceView;

import com.ag.zxing.activity.CaptureFragment;
import com.ag.zxing.activity.CodeUtils;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleActivity;
import com.tw.sylero.ui.chat.suffer.SufferSimpleActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QRScanActivityTest {

    /**
     * Serves as both the Code and the SourceData of the seeded record, and is the text the doctor
     * tests scan.
     */
    private static final String DOCTOR_CODE = "http://share.example/u/13900000002";

    private BackendServer backend;
    /**
     * Opened anew in every setUp; the tests watch it for finishing.
     */
    private QRScanActivity scan;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        backend.getRecords("Commons/QRCode.ashx").add(new JsonParser().parse("{\"Code\":\"" + DOCTOR_CODE
                + "\",\"UserNumber\":13900000002,\"SourceData\":\"" + DOCTOR_CODE + "\"}").getAsJsonObject());
        backend.getRecords("Users/Friend.ashx").add(new JsonParser().parse("{\"FriendUserNumber\":13900000002,"
                + "\"IMAccess\":\"p13900000002\",\"NickName\":\"李医生\",\"FriendType\":\"医生\"}").getAsJsonObject());
        MainActivity main = AppDriver.loginToMain(backend, "13800000027", "secret27");
        // The permission is granted before the scan screen opens, so the screen can use the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.tapMineRow(main, R.id.layout_scan_code);
        scan = AppDriver.next(QRScanActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The camera the capture screen has open, once its preview surface exists. */
    private Camera camera() throws Exception {
        CaptureFragment capture = null;
        // Keeps the last CaptureFragment the scan screen has. If there is none, capture stays null
        // and the next line fails.
        for (Fragment f : scan.getSupportFragmentManager().getFragments())
            if (f instanceof CaptureFragment)
                capture = (CaptureFragment) f;
        // Calling surfaceCreated with the preview surface's holder makes the fragment open its
        // camera before that camera is read.
        capture.surfaceCreated(Screens.find(capture.getView(), SurfaceView.class).getHolder());
        // The open camera is the static sCamera field of CodeUtils, read through reflection.
        Field field = CodeUtils.class.getDeclaredField("sCamera");
        field.setAccessible(true);
        return (Camera) field.get(null);
    }

    /** A preview frame (NV21) showing the QR code that ZXing's encoder makes of the text. */
    private static void showToCamera(Camera camera, String text) throws Exception {
        // QRCodeWriter returns a matrix of at least 240 by 240. The frame is sized from the matrix
        // itself, so w and h match it exactly.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int w = matrix.getWidth(), h = matrix.getHeight();
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes. At 240 by 240 that
        // is 57600 + 28800 = 86400 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // 128 is the neutral chroma value; the luma part is overwritten below, leaving a
        // grey-scale image.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                frame[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame, or the frame would be read with the wrong width
        // and height.
        parameters.setPreviewSize(w, h);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void aScannedDoctorCodeOpensTheDoctorTheServerNames() throws Exception {
        showToCamera(camera(), DOCTOR_CODE);
        AppDriver.waitUntil("the scan screen to close", scan::isFinishing);
        android.content.Intent opened = AppDriver.nextIntent();
        assertEquals(DoctorSimpleActivity.class.getName(), opened.getComponent().getClassName());
        // On failure the message shows all the intent's extras; the check only needs the bundle's
        // text to contain the doctor's number.
        assertTrue(String.valueOf(opened.getExtras()), String.valueOf(opened.getBundleExtra("Key_Bundle")).contains("13900000002"));
    }

    /** A patient's code opens his page, with the name the server gives his IM account. */
    @Test
    public void aScannedPatientCodeOpensHisPageWithHisName() throws Exception {
        AppDriver.register(backend, "13900000003", "secret3");
        // Unquoted keys and single quotes are lenient JSON, which JsonParser accepts.
        backend.getRecords("Commons/QRCode.ashx").add(new JsonParser().parse("{Code:'http://share.example/u/13900000003',"
                + "UserNumber:13900000003}").getAsJsonObject());
        // Inserted at index 0 so this patient's record comes before the doctor's record from
        // setUp.
        backend.getRecords("Users/Friend.ashx").add(0, new JsonParser().parse("{FriendUserNumber:13900000003,"
                + "IMAccess:'p13900000003',NickName:'谢婉清',FriendType:'患者'}").getAsJsonObject());
        showToCamera(camera(), "http://share.example/u/13900000003");
        Screens.waitForText(AppDriver.next(SufferSimpleActivity.class), "谢婉清");
    }

    @Test
    public void aCodeTheServerDoesNotKnowIsToldAndScanningGoesOn() throws Exception {
        showToCamera(camera(), "http://elsewhere.example/x");
        // An unknown code gets the server's 无法识别的二维码 toast, and the scan screen stays open.
        AppDriver.waitUntil("the server's answer", () -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());

        // A known code scanned afterwards on the same screen still closes it, so scanning went on
        // after the failure.
        showToCamera(camera(), DOCTOR_CODE);
        AppDriver.waitUntil("the scan screen to close", scan::isFinishing);
    }
}
