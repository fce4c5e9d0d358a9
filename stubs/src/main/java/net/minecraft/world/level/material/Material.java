// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.material.Material.
package net.minecraft.world.level.material;

/**
 * Bare markers, unlike Minecraft's: no colour, solidity or other properties.
 */
public final class Material {
    public static final Material AIR = new Material();
    public static final Material STONE = new Material();
    /** GLASS. */
    public static final Material f_76275_ = new Material();
}
