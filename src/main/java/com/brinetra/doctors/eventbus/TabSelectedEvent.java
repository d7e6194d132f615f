/*
 * Event-bus message that carries the integer position of a selected tab.
 */
package com.brinetra.doctors.eventbus;

public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
