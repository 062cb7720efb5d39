/*
 * Event holders for medicine templates and herbal medicine lists. The save, delete and name events
 * carry no data or one MedicineData, while the add events carry a list of medicine entries.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;

import java.util.List;

public class MedicineTempleteEvent {

    public static class HerbalMedicineSaveEvent{

        public HerbalMedicineSaveEvent() {
        }
    }

    public static class HerbalMedicineNameEvent{

        public HerbalMedicineNameEvent(MedicineData pMedicineData) {
            mMedicineData = pMedicineData;
        }

        public MedicineData mMedicineData;
    }

    public static class TempleteDeleteEvent{

        public TempleteDeleteEvent() {
        }
    }

    public static class TempleteSaveEvent{

        public TempleteSaveEvent() {
        }
    }

    public static class HerbalTempleteSaveEvent{

        public HerbalTempleteSaveEvent() {
        }
    }

    public static class HerbalTempleteDelEvent{

        public HerbalTempleteDelEvent() {
        }
    }



    public static class HerbalMedicineAddEvent{

        /**
         * Keeps the caller's list reference, so later edits to that list are visible through
         * mData. mOverride is always assigned here, so its false initializer is replaced on every
         * construction.
         */
        public HerbalMedicineAddEvent(boolean pOverride, List<HerbalMedicineInfo> pHerbalMedicineInfos) {
            mData = pHerbalMedicineInfos;
            mOverride = pOverride;
        }

        public List<HerbalMedicineInfo> mData;
        public boolean mOverride = false;
    }

    public static class TempleteMedicineAddEvent{

        /**
         * mData may be null or empty, because no check is made.
         */
        public TempleteMedicineAddEvent(List<MedicineData> pMedicineDatas) {
            mData = pMedicineDatas;
        }

        public List<MedicineData> mData;
    }
}
