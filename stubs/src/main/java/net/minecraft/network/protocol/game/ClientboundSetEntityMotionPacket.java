// Stand-in for Minecraft 1.17.1's net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Tells a client an entity's motion.
 */
public class ClientboundSetEntityMotionPacket implements Packet {
    private final int id;
    private final Vec3 motion;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.id = entity.m_142049_();
        // The motion is kept as given here, while Minecraft clamps each axis to ±3.9.
        this.motion = entity.m_20184_();
    }

    @Override
    public String toString() {
        return "set motion of entity " + this.id + " to " + this.motion;
    }
}
