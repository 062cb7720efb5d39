package com.tw.sylero.ui.usercenter.prescription.medicine;

import com.brabelor.library.ui.patient.prescribe2pattient.BaseHandPrescriptionFragment;

/**
 * 功能：手写处方图片
 */
public class HandPrescriptionFragment extends BaseHandPrescriptionFragment {
}
