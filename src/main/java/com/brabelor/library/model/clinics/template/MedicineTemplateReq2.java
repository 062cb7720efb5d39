/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.brabelor.library.model.clinics.template;

public class MedicineTemplateReq2 {
}
