// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.Vanishable.
package net.minecraft.world.item;

public interface Vanishable {
}
