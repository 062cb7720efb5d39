/*
 * Exposes four read-only int values, one per service named by its fields: video inquiry, remote
 * trial, pharmacist trial and remote prescribing.
 */
package com.brabelor.library.model.remote_prescribing;

public class PrescriptionServiceRes {
    private int VideoInquiry;
    private int RemoteTrial;
    private int PharmacistTrial;
    private int RemotePrescribing;

    public int getVideoInquiry() {
        return VideoInquiry;
    }

    public int getRemoteTrial() {
        return RemoteTrial;
    }

    public int getPharmacistTrial() {
        return PharmacistTrial;
    }

    public int getRemotePrescribing() {
        return RemotePrescribing;
    }
}
