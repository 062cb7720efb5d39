/*
 * Declares an empty type with no fields or methods, so an instance carries no data.
 */
package com.brabelor.library.model.clinics;

public class SubmitClinicsResult {
}
