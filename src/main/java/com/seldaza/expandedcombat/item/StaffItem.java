/*
 * Two-handed melee weapon built from fixed values passed to WeaponItem, and between is true only
 * when before is a StaffItem and after is not.
 */
package com.seldaza.expandedcombat.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class StaffItem extends WeaponItem implements TwoHanded {

	public StaffItem(Tier tierIn, Item.Properties properties) {
		super(9, tierIn, 3.0F, 1.6F, 1.0F, properties);
	}

	@Override
	public boolean between(ItemStack before, ItemStack after) {
		return before.m_41720_() instanceof StaffItem && !(after.m_41720_() instanceof StaffItem);
	}

}
