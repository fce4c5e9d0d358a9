// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.ExplosionDamageCalculator.
package net.minecraft.world.level;

/** Decides which blocks an explosion may break; the stand-in's explosions break every block they reach and never ask it. */
public class ExplosionDamageCalculator {
}
