/*
 * Empty model class in the call package with no declared members.
 */
package com.brabelor.library.model.usercenter.call;

public class SetMobileReq {
}
