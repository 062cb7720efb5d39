/*
 * Event carrying one isPlaying flag, supplied at construction.
 */
package com.brabelor.library.model.eventbus;

public class PlayStatusChangeEvent {
    public boolean isPlaying;

    public PlayStatusChangeEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
