// Stand-in for Minecraft 1.17.1's net.minecraft.client.main.Main.
package net.minecraft.client.main;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/**
 * The start of the stand-in client.
 */
public class Main {
    /**
     * Creates the client with its world (the integrated server's level, seen through a ClientLevel)
     * and the local player "Player" in it, then loads the mods: Minecraft and its particle engine
     * exist before the first mod event. The entity renderers are built once loading has registered
     * their providers.
     */
    public static Minecraft boot(Set<String> extraMods) {
        ServerLevel world = new ServerLevel();
        ServerPlayer player = new ServerPlayer(world, "Player");
        world.m_7967_(player);
        Minecraft minecraft = new Minecraft(new ClientLevel(world), player);
        ModLoader.loadMods(extraMods);
        minecraft.m_91290_().reload();
        return minecraft;
    }
}
