// Stand-in for Minecraft 1.17.1's net.minecraft.client.multiplayer.ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The client's view of the integrated server's world: the same blocks, entities and records, with
 * f_46443_ true.
 */
public class ClientLevel extends Level {
    public ClientLevel(ServerLevel world) {
        super(world, true);
    }

    public List<Entity> entitiesForRendering() {
        return this.getAllEntities();
    }
}
