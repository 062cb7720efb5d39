/*
 * Event that wraps one ClinicsPackageType value, supplied through the constructor and kept in a
 * public field.
 */
package com.brabelor.library.model.eventbus;

import com.brabelor.library.model.clinics_free.ClinicsPackageType;

public class ConfirmClinicsServerEvent {
    public ClinicsPackageType mPackageType;

    public ConfirmClinicsServerEvent(ClinicsPackageType mPackageType) {
        this.mPackageType = mPackageType;
    }
}
