/*
 * Declares a response type that has no fields or methods of its own.
 */
package com.brabelor.library.model.prescription;

public class PrescriptionSendRes {
}
