package com.seldaza.expandedcombat.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Two-handed weapon that adds only its sort boundary to the parent.
 */
public class StaffItem extends TwoHandedWeaponItem {

	public StaffItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn,
			float reachDistanceIn, Item.Properties properties) {
		super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, reachDistanceIn, properties);
	}

	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True where a run of StaffItem stacks ends.
		return before.func_77973_b() instanceof StaffItem && !(after.func_77973_b() instanceof StaffItem);
	}

}
