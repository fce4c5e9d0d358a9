// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /**
     * Registers the @SubscribeEvent methods of target: the static ones when target is a Class,
     * the non-static ones of its class otherwise. Registering the same target again does nothing.
     */
    void register(Object target);

    /** Calls every matching listener; returns true when the event is cancelable and was cancelled. */
    boolean post(Event event);
}
