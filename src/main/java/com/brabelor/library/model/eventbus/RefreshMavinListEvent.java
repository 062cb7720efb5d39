/*
 * Event with no payload; receivers react to its class alone.
 */
package com.brabelor.library.model.eventbus;

public class RefreshMavinListEvent {
    public RefreshMavinListEvent() {
    }
}
