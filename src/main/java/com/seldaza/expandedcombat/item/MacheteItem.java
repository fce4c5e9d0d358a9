package com.seldaza.expandedcombat.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * A broad blade between the sword and the axe in damage and speed.
 */
public class MacheteItem extends WeaponItem {

    public MacheteItem(Tier tierIn, Item.Properties properties) {
        super(7, tierIn, 4.0F, 1.4F, 0.0F, properties);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last machete in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof MacheteItem && !(after.m_41720_() instanceof MacheteItem);
    }
}
