/*
 * Exposes a prescription's details: an ID, a payment URL, two lists of image strings and a share
 * flag. There are no setters, so every field is read-only from outside.
 */
package com.brabelor.library.model.prescription;

import java.util.List;

public class PrescriptionDetailRes {
    private long ID;
    private String PayUrl;
    private List<String> PrescriptionImg;
    private List<String> PrescriptionImgBase64;
    private boolean CanShare;

    public long getID() {
        return ID;
    }

    public String getPayUrl() {
        return PayUrl;
    }

    public List<String> getPrescriptionImg() {
        return PrescriptionImg;
    }

    public List<String> getPrescriptionImgBase64() {
        return PrescriptionImgBase64;
    }

    public boolean isCanShare() {
        return CanShare;
    }
}
