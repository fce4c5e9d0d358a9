// Stand-in for Minecraft 1.17.1's net.minecraft.world.Container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots (a player's inventory). */
public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** setChanged(): the contents changed. */
    void setChanged();
}
