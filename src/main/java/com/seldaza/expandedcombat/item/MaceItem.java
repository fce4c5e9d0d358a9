package com.seldaza.expandedcombat.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * A heavy, slow club with extra knockback.
 */
public class MaceItem extends WeaponItem {

    public MaceItem(Tier tierIn, Item.Properties properties) {
        super(4, tierIn, 5.0F, 1.0F, 1.0F, properties);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last mace in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof MaceItem && !(after.m_41720_() instanceof MaceItem);
    }
}
