/*
 * Two data-free marker classes, one for a successful login and one for logout.
 */
package com.brabelor.library.model.eventbus;

public class LoginEvent {

    public static class LoginSuccessEvent{

    }

    public static class LogoutEvent{

    }

}
