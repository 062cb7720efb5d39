/*
 * No fields or methods are declared, so an instance holds no data.
 */
package com.brabelor.library.model.clinics.medicine;

public class MedicineSingleReq {
}
