/*
 * Carries one long user number for a state request, set through its only setter; it stays 0 if
 * never set.
 */
package com.brabelor.library.model.clinics;

public class ClinicsStateReq {
    private long UserNumber;

    public ClinicsStateReq() {
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }
}
