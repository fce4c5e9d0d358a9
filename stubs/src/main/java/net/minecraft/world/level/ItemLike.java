// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.ItemLike.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem(). */
    Item m_5456_();
}
