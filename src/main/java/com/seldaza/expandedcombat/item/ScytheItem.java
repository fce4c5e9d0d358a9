package com.seldaza.expandedcombat.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * A reaping weapon: its kills may drop the victim's head.
 */
public class ScytheItem extends WeaponItem implements Reaping {

    public ScytheItem(Tier tierIn, Item.Properties properties) {
        super(0, tierIn, 4.0F, 1.2F, 0.0F, properties);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last scythe in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof ScytheItem && !(after.m_41720_() instanceof ScytheItem);
    }
}
