package com.brabelor.library.model.remote_prescribing;

/**
 * Declares a request type that has no fields or methods of its own.
 */
public class ResetPharmacistImgReq {
}
