/*
 * Request body with a package type string and a long user number, both set through setters.
 */
package com.brabelor.library.model.clinics_free;

public class ClinicsFreeRequestServeReq {
    private String PackageType;
    private long UserNumber;

    public ClinicsFreeRequestServeReq() {
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }
}
