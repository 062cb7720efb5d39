/*
 * Scan page: each decoded result reaches onScanResult, which passes the scanned user number, the
 * Scan source type and the result's source data to ViewController.showMessageAvatarClick.
 */
package com.tw.sylero.ui.index;

import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.ui.qrcode.BaseQRScanActivity;

/**
 * 扫一扫
 */
public class QRScanActivity extends BaseQRScanActivity {

    @Override
    public void onScanResult(ScanCodeResult model) {
        ViewController.showMessageAvatarClick(this, model.getUserNumber(),
                FriendSourceType.Scan.getTypeValue(), model.getSourceData());
    }
}
