// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.player.Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    /** instabuild: creative mode (nothing used up, ammunition given). */
    public boolean f_35937_;
}
