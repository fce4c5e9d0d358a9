package com.seldaza.expandedcombat.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * A long-bladed polearm that adds only its stats and sort boundary to the parent.
 */
public class GlaiveItem extends WeaponItem {

    public GlaiveItem(Tier tierIn, Item.Properties properties) {
        super(1, tierIn, 5.0F, 1.1F, 0.0F, properties);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last glaive in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof GlaiveItem && !(after.m_41720_() instanceof GlaiveItem);
    }
}
