/*
 * Hands out EventBus's process-wide default instance, so every poster and subscriber shares one
 * bus.
 */
package lorvilia.opencart.mobikul.eventbus.provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Gives the app's one event bus.
 */
public final class EventBusProvider {

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
