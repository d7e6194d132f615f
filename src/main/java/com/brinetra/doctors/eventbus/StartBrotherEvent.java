/*
 * Event-bus message that holds the SupportFragment a subscriber should start; the constructor
 * stores the instance it is given.
 */
package com.brinetra.doctors.eventbus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 通过EventBus通知启动目标Fragment
 */
public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
