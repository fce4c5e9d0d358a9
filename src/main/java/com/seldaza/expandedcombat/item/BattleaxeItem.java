package com.seldaza.expandedcombat.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class BattleaxeItem extends WeaponItem
{
    public BattleaxeItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Properties properties)
    {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
    }

    /**
     * Returns true for every stack, shield and pair of entities.
     */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker)
    {
        return true;
    }

    public boolean between(ItemStack before, ItemStack after)
    {
        // True only at the end of a run of battleaxes: the stack before is a BattleaxeItem and the
        // one after is not.
        return before.func_77973_b() instanceof BattleaxeItem && !(after.func_77973_b() instanceof BattleaxeItem);
    }
}
