/*
 * Event holding a public fromIMAccess string, which stays null until a caller assigns it.
 */
package com.brabelor.library.model.eventbus;

public class ClinicsPackageChatEvent {
    public String fromIMAccess;
}
