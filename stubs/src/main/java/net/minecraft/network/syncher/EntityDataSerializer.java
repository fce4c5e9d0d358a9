// Stand-in for Minecraft 1.17.1's net.minecraft.network.syncher.EntityDataSerializer.
package net.minecraft.network.syncher;

/**
 * The kind of value an entity data entry holds.
 */
public interface EntityDataSerializer<T> {
}
