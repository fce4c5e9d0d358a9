package com.seldaza.expandedcombat.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * A light club that blocks while held in use.
 */
public class TonfaItem extends BlockingWeaponItem {

    public TonfaItem(Tier tierIn, Item.Properties properties) {
        super(2, tierIn, 2.0F, 2.0F, 0.5F, properties);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last tonfa in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof TonfaItem && !(after.m_41720_() instanceof TonfaItem);
    }
}
