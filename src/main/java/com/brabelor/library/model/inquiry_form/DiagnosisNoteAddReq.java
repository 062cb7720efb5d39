/*
 * Declares no fields or methods, so it carries no data.
 */
package com.brabelor.library.model.inquiry_form;

public class DiagnosisNoteAddReq {
}
