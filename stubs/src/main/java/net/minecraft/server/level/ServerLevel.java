// Stand-in for Minecraft 1.17.1's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

/** The stand-in's world on the server side (f_46443_ false). */
public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }
}
