/*
 * Write-only request of four fields: a string ConsultationTime, a long ID, a list of
 * ImageRemarkReq and a string TreatmentInstructions. setImages stores the given list reference as
 * is, so later changes to that list show up in this request.
 */
package com.brabelor.library.model.inquiry_form;

import java.util.List;

public class DiagnosisNoteEditReq {
    private String ConsultationTime;
    private long ID;
    private List<ImageRemarkReq> Images;
    private String TreatmentInstructions;

    public DiagnosisNoteEditReq() {
    }

    public void setConsultationTime(String consultationTime) {
        ConsultationTime = consultationTime;
    }

    public void setID(long id) {
        ID = id;
    }

    public void setImages(List<ImageRemarkReq> images) {
        Images = images;
    }

    public void setTreatmentInstructions(String treatmentInstructions) {
        TreatmentInstructions = treatmentInstructions;
    }
}
