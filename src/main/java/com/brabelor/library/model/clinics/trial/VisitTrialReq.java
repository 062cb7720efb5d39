/*
 * Declares an empty class; its body defines no fields or methods.
 */
package com.brabelor.library.model.clinics.trial;

public class VisitTrialReq {
}
