package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Chakram;
import com.seldaza.expandedcombat.entity.ThrownWeapon;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

/**
 * A thrown ring that bounces on to a nearby entity of the kind it hit, searching within its
 * speed × 2.
 */
public class ChakramItem extends ThrowableWeaponItem {

    public ChakramItem(Tier tierIn, Item.Properties properties) {
        super(12, tierIn, 3.0F, 2.0F, 0.0F, 5, 1.75F, properties);
    }

    @Override
    protected ThrownWeapon createThrownWeapon(Level worldIn, Player player, ItemStack stack) {
        return new Chakram(ExpandedCombat.CHAKRAM.get(), worldIn).instance(player, stack);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last chakram in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof ChakramItem && !(after.m_41720_() instanceof ChakramItem);
    }
}
