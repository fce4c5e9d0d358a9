// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod buses after the registry events, for client-only setup. */
public class FMLClientSetupEvent extends Event {
    public FMLClientSetupEvent() {
    }
}
