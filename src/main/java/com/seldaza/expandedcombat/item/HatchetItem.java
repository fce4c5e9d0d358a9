package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Hatchet;
import com.seldaza.expandedcombat.entity.ThrownWeapon;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

/**
 * A thrown axe. A player it hits has their shield disabled.
 */
public class HatchetItem extends ThrowableWeaponItem {

    public HatchetItem(Tier tierIn, Item.Properties properties) {
        super(13, tierIn, 4.0F, 1.2F, 0.0F, 10, 1.5F, properties);
    }

    @Override
    protected ThrownWeapon createThrownWeapon(Level worldIn, Player player, ItemStack stack) {
        return new Hatchet(ExpandedCombat.HATCHET.get(), worldIn).instance(player, stack);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last hatchet in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof HatchetItem && !(after.m_41720_() instanceof HatchetItem);
    }
}
