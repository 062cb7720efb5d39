/*
 * Holds a doctor number as a long plus an explanation and a visit time as strings, all read
 * through getters.
 */
package com.brabelor.library.model.clinics;

public class VisitAgain {
    private long DoctorNumber;
    private String Explain;
    private String VisitTime;

    public long getDoctorNumber() {
        return DoctorNumber;
    }

    public String getExplain() {
        return Explain;
    }

    public String getVisitTime() {
        return VisitTime;
    }
}
