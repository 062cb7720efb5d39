/*
 * Process-wide registry of the HTTP service wrappers. A lazily created singleton holds them, and
 * each getter builds its wrapper on the first call and returns that same object afterwards. The
 * instance uses double-checked locking on a volatile field. Every getter is synchronized on the
 * factory, so two threads asking at once receive one wrapper. Because they share that one lock, no
 * two getters run at the same time. Since a wrapper is built once, whatever it reads while being
 * constructed stays fixed for the rest of the process.
 */
package com.brabelor.library.dao.factory;

import com.brabelor.library.rxjava.http.RxAudioHttp;
import com.brabelor.library.rxjava.http.RxCaseHttp;
import com.brabelor.library.rxjava.http.RxClinicsFreeHttp;
import com.brabelor.library.rxjava.http.RxClinicsHttp;
import com.brabelor.library.rxjava.http.RxCommonHttp;
import com.brabelor.library.rxjava.http.RxDoctorHttp;
import com.brabelor.library.rxjava.http.RxFoundHttp;
import com.brabelor.library.rxjava.http.RxIMFriendHttp;
import com.brabelor.library.rxjava.http.RxMavinHttp;
import com.brabelor.library.rxjava.http.RxMedicineHttp;
import com.brabelor.library.rxjava.http.RxPattientHttp;
import com.brabelor.library.rxjava.http.RxPrescriptionHttp;
import com.brabelor.library.rxjava.http.RxShareHttp;
import com.brabelor.library.rxjava.http.RxShopHttp;
import com.brabelor.library.rxjava.http.RxUserHttp;

/**
 * Hands out one instance of each service wrapper. A wrapper is built on first use, so it takes
 * the base URL that InitHelper set before any request.
 */
public class ServiceFactory {

    /**
     * volatile ensures that a thread seeing a non-null value in the unlocked first check also sees
     * a fully constructed factory.
     */
    private static volatile ServiceFactory instance;

    /**
     * Each wrapper field stays null until its getter first runs, and is read or written only
     * inside a synchronized getter.
     */
    private RxCommonHttp mRxCommonHttp;
    private RxUserHttp mRxUserHttp;
    private RxDoctorHttp mRxDoctorHttp;
    private RxIMFriendHttp mRxIMFriendHttp;
    private RxPattientHttp mRxPattientHttp;
    private RxMedicineHttp mRxMedicineHttp;
    private RxClinicsHttp mRxClinicsHttp;
    private RxPrescriptionHttp mRxPrescriptionHttp;
    private RxCaseHttp mRxCaseHttp;
    private RxAudioHttp mRxAudioHttp;
    private RxFoundHttp mRxFoundHttp;
    private RxShopHttp mRxShopHttp;
    private RxShareHttp mRxShareHttp;
    private RxMavinHttp mRxMavinHttp;
    private RxClinicsFreeHttp mRxClinicsFreeHttp;

    public static ServiceFactory getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from creating two factories.
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Every getter below follows this pattern: lock the factory, create the wrapper if it is still
     * null, then return the cached one.
     */
    public synchronized RxCommonHttp getRxCommonHttp() {
        if (mRxCommonHttp == null) mRxCommonHttp = new RxCommonHttp();
        return mRxCommonHttp;
    }

    public synchronized RxUserHttp getRxUserHttp() {
        if (mRxUserHttp == null) mRxUserHttp = new RxUserHttp();
        return mRxUserHttp;
    }

    public synchronized RxDoctorHttp getRxDoctorHttp() {
        if (mRxDoctorHttp == null) mRxDoctorHttp = new RxDoctorHttp();
        return mRxDoctorHttp;
    }

    public synchronized RxIMFriendHttp getRxIMFriendHttp() {
        if (mRxIMFriendHttp == null) mRxIMFriendHttp = new RxIMFriendHttp();
        return mRxIMFriendHttp;
    }

    public synchronized RxPattientHttp getRxPattientHttp() {
        if (mRxPattientHttp == null) mRxPattientHttp = new RxPattientHttp();
        return mRxPattientHttp;
    }

    public synchronized RxMedicineHttp getRxMedicineHttp() {
        if (mRxMedicineHttp == null) mRxMedicineHttp = new RxMedicineHttp();
        return mRxMedicineHttp;
    }

    public synchronized RxClinicsHttp getRxCLinicsHttp() {
        if (mRxClinicsHttp == null) mRxClinicsHttp = new RxClinicsHttp();
        return mRxClinicsHttp;
    }

    public synchronized RxPrescriptionHttp getPrescriptionHttp() {
        if (mRxPrescriptionHttp == null) mRxPrescriptionHttp = new RxPrescriptionHttp();
        return mRxPrescriptionHttp;
    }

    public synchronized RxCaseHttp getRxCaseHttp() {
        if (mRxCaseHttp == null) mRxCaseHttp = new RxCaseHttp();
        return mRxCaseHttp;
    }

    public synchronized RxAudioHttp getRxAudioHttp() {
        if (mRxAudioHttp == null) mRxAudioHttp = new RxAudioHttp();
        return mRxAudioHttp;
    }

    public synchronized RxFoundHttp getRxFoundHttp() {
        if (mRxFoundHttp == null) mRxFoundHttp = new RxFoundHttp();
        return mRxFoundHttp;
    }

    public synchronized RxShopHttp getRxShopHttp() {
        if (mRxShopHttp == null) mRxShopHttp = new RxShopHttp();
        return mRxShopHttp;
    }

    public synchronized RxShareHttp getRxShareHttp() {
        if (mRxShareHttp == null) mRxShareHttp = new RxShareHttp();
        return mRxShareHttp;
    }

    public synchronized RxMavinHttp getRxMavinHttp() {
        if (mRxMavinHttp == null) mRxMavinHttp = new RxMavinHttp();
        return mRxMavinHttp;
    }

    public synchronized RxClinicsFreeHttp getRxClinicsFreeHttp() {
        if (mRxClinicsFreeHttp == null) mRxClinicsFreeHttp = new RxClinicsFreeHttp();
        return mRxClinicsFreeHttp;
    }
}
