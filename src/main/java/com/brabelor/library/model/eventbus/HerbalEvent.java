/*
 * Payload classes for herbal medicine changes. Each is a plain holder of public fields that are
 * set in its constructors and read directly by receivers. Several carry an optional tag, a success
 * flag and a list of HerbalMedicineInfo, and each list is kept by reference rather than copied.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;

import java.util.List;

public class HerbalEvent {

    public static class HerbalChangeTypeEvent{

        public String mTag;
        public List<HerbalMedicineInfo> mHerbalMedicineInfos;

        /**
         * Stores the tag and the list as given; neither is checked for null.
         */
        public HerbalChangeTypeEvent(String pTag,List<HerbalMedicineInfo> pMedicineInfos) {
            mTag = pTag;
            mHerbalMedicineInfos = pMedicineInfos;
        }
    }

    public static class HerbalChangeTypeClearEvent{

        public String mTag;
        public boolean mSuccess;
        public List<HerbalMedicineInfo> mHerbalMedicineInfos;

        /**
         * Leaves mTag and mHerbalMedicineInfos null, so receivers must check them before use; the
         * longer overloads fill them in turn.
         */
        public HerbalChangeTypeClearEvent(boolean pSuccess) {
            this.mSuccess = pSuccess;
        }

        public HerbalChangeTypeClearEvent(boolean pSuccess, List<HerbalMedicineInfo> pMedicineInfos) {
            this.mSuccess = pSuccess;
            mHerbalMedicineInfos = pMedicineInfos;
        }

        public HerbalChangeTypeClearEvent(String pTag,boolean pSuccess, List<HerbalMedicineInfo> pMedicineInfos) {
            mTag = pTag;
            this.mSuccess = pSuccess;
            mHerbalMedicineInfos = pMedicineInfos;
        }
    }

    /**
     * Has the same shape and constructor set as HerbalChangeTypeClearEvent; any field that the
     * chosen constructor skips stays null.
     */
    public static class HerbalSpecReplaceEvent{

        public String mTag;
        public boolean mSuccess;
        public List<HerbalMedicineInfo> mHerbalMedicineInfos;

        public HerbalSpecReplaceEvent(boolean pSuccess) {
            this.mSuccess = pSuccess;
        }

        public HerbalSpecReplaceEvent(boolean pSuccess, List<HerbalMedicineInfo> pMedicineInfos) {
            this.mSuccess = pSuccess;
            mHerbalMedicineInfos = pMedicineInfos;
        }

        public HerbalSpecReplaceEvent(String pTag,boolean pSuccess, List<HerbalMedicineInfo> pMedicineInfos) {
            mTag = pTag;
            this.mSuccess = pSuccess;
            mHerbalMedicineInfos = pMedicineInfos;
        }
    }


    /**
     * Carries only the outcome flag, with no tag or medicine list.
     */
    public static class HerbalChangeTypeResultEvent{

        public boolean mSuccess;

        public HerbalChangeTypeResultEvent(boolean pSuccess) {
            this.mSuccess = pSuccess;
        }
    }

}
