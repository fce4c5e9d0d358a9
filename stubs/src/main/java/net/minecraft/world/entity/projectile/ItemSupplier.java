// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.projectile.ItemSupplier.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** A projectile drawn as an item. */
public interface ItemSupplier {
    /** getItem(). */
    ItemStack m_7846_();
}
