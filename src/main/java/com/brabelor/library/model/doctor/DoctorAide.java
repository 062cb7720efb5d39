/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.brabelor.library.model.doctor;

public class DoctorAide {
}
