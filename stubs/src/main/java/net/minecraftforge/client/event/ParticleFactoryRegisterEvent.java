// Stand-in for Forge's net.minecraftforge.client.event.ParticleFactoryRegisterEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod buses once Minecraft and its particle engine exist, for particle providers. */
public class ParticleFactoryRegisterEvent extends Event {
    public ParticleFactoryRegisterEvent() {
    }
}
