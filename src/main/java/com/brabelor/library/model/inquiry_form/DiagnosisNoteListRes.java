/*
 * Diagnosis note entry built on CommonObject, adding ConsultationTime, CreateDate and
 * TreatmentInstructions strings plus an ImageRemarkReq list, all readable through getters only.
 * Parceling first delegates to CommonObject, then writes the inherited ID and the four local
 * fields. The Parcel constructor reads them back in that same sequence.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class DiagnosisNoteListRes extends CommonObject {
    private String ConsultationTime;
    private String CreateDate;
    private List<ImageRemarkReq> Images;
    private String TreatmentInstructions;

    public DiagnosisNoteListRes() {
    }

    public String getConsultationTime() {
        return ConsultationTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public List<ImageRemarkReq> getImages() {
        return Images;
    }

    public String getTreatmentInstructions() {
        return TreatmentInstructions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its part first, so its data comes before ID in the parcel. The
        // Parcel constructor calls super(in) first for the same reason.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.ID);
        dest.writeString(this.ConsultationTime);
        dest.writeString(this.CreateDate);
        // Pairs with createTypedArrayList using ImageRemarkReq.CREATOR. A null list is written as
        // a marker, so getImages() returns null again after a round trip.
        dest.writeTypedList(this.Images);
        dest.writeString(this.TreatmentInstructions);
    }

    protected DiagnosisNoteListRes(Parcel in) {
        super(in);
        // Assigned after super(in), so this parcel value replaces any ID the base constructor may
        // have set.
        this.ID = in.readLong();
        this.ConsultationTime = in.readString();
        this.CreateDate = in.readString();
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.TreatmentInstructions = in.readString();
    }

    public static final Creator<DiagnosisNoteListRes> CREATOR = new Creator<DiagnosisNoteListRes>() {
        @Override
        public DiagnosisNoteListRes createFromParcel(Parcel source) {
            return new DiagnosisNoteListRes(source);
        }

        @Override
        public DiagnosisNoteListRes[] newArray(int size) {
            return new DiagnosisNoteListRes[size];
        }
    };
}
