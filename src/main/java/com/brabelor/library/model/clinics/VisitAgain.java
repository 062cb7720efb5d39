package com.brabelor.library.model.clinics;

public class VisitAgain {
    private String DoctorNumber;
    private String Explain;
    private String VisitTime;

    public String getDoctorNumber() {
        return DoctorNumber;
    }

    public String getExplain() {
        return Explain;
    }

    public String getVisitTime() {
        return VisitTime;
    }
}
