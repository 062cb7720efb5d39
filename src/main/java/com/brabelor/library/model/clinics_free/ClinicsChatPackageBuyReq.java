/*
 * Declares an empty class whose instances hold no fields or methods.
 */
package com.brabelor.library.model.clinics_free;

public class ClinicsChatPackageBuyReq {
}
