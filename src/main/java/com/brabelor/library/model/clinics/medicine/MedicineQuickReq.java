/*
 * Declares no fields or methods; instances hold no data of their own.
 */
package com.brabelor.library.model.clinics.medicine;

public class MedicineQuickReq {
}
