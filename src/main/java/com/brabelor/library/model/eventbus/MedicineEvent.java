/*
 * Event holders for medicine and prescription screens. Most are empty marker classes whose type
 * alone is the message; two carry one object each.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;

public class MedicineEvent {

    public static class MedicineClearEvent {

    }

    public static class MedicineTimerEvent {

    }

    public static class MedicineDetailTimerEvent {

    }

    public static class MedicineRecommendEvent {

    }

    public static class MedicineHideNameEvent {

    }

    public static class MedicineControlEvent {

    }

    /**
     * Holds the MedicineData reference passed in, which may be null because the constructor does
     * no check.
     */
    public static class MedicineUpdateEvent {
        public MedicineUpdateEvent(MedicineData pMedicineData) {
            mMedicineData = pMedicineData;
        }

        public MedicineData mMedicineData;

    }


    public static class PrescriptionPhotographEvent {
    }

    /**
     * Carries the image remark entry to delete, stored as given.
     */
    public static class PrescriptionPhotographDeleteEvent {
        public ImageRemarkReq mImageRemarkReq;

        public PrescriptionPhotographDeleteEvent(ImageRemarkReq pImageRemarkReq) {
            this.mImageRemarkReq = pImageRemarkReq;
        }
    }

    public static class PrescriptionSaveDataEvent {
    }
}
