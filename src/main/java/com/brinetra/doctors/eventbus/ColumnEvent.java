/*
 * Event-bus message that carries one integer position for subscribers to read.
 */
package com.brinetra.doctors.eventbus;

public class ColumnEvent {
    public int position;

    public ColumnEvent(int position) {
        this.position = position;
    }
}
