// Stand-in for Forge's net.minecraftforge.network.NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class NetworkHooks {
    /** Forge's packet that lets a client create a modded entity: its id, type, position, rotation and motion. */
    public static Packet<?> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    /** Forge's spawn message (FMLPlayMessages.SpawnEntity) as one packet. */
    public static class SpawnEntity implements Packet {
        private final int id;
        private final ResourceLocation type;
        private final Vec3 position;
        private final float yRot;
        private final float xRot;
        private final Vec3 motion;

        SpawnEntity(Entity entity) {
            this.id = entity.m_142049_();
            this.type = entity.m_6095_().getRegistryName();
            this.position = entity.m_20182_();
            this.yRot = entity.m_146908_();
            this.xRot = entity.m_146909_();
            this.motion = entity.m_20184_();
        }

        @Override
        public String toString() {
            return "spawn entity " + id + " of type " + type + " at " + position + " rotated " + yRot + "/" + xRot
                    + " moving " + motion;
        }
    }
}
