/*
 * An empty model class; it declares no fields, constructors or methods.
 */
package com.brabelor.library.model.usercenter;

public class PassInvitationRes {
}
