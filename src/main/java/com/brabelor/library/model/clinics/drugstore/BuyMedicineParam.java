/*
 * Holds an app name and a URL as strings, read through getters only; DrugStoreBuyRes has the same
 * two fields.
 */
package com.brabelor.library.model.clinics.drugstore;

public class BuyMedicineParam {
    private String APPName;
    private String URL;

    public String getAPPName() {
        return APPName;
    }

    public String getURL() {
        return URL;
    }
}
