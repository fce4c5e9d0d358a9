package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Boomerang;
import com.seldaza.expandedcombat.entity.ThrownWeapon;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

/**
 * A thrown weapon that flies back by itself. Its speed also sets the range: beyond speed × 3
 * blocks from the thrower it stops dealing damage.
 */
public class BoomerangItem extends ThrowableWeaponItem {

    public BoomerangItem(Tier tierIn, Item.Properties properties) {
        super(10, tierIn, 2.0F, 2.0F, 0.0F, 10, 1.5F, properties);
    }

    @Override
    protected ThrownWeapon createThrownWeapon(Level worldIn, Player player, ItemStack stack) {
        return new Boomerang(ExpandedCombat.BOOMERANG.get(), worldIn).instance(player, stack);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last boomerang in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof BoomerangItem && !(after.m_41720_() instanceof BoomerangItem);
    }
}
