/*
 * Battle axe weapon whose public constructor fixes sort index 6, base damage 7.0, speed 0.8 and
 * knockback 0.0 for WeaponItem, so only tier and properties vary.
 */
package com.seldaza.expandedcombat.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class BattleAxeItem extends WeaponItem
{
    public BattleAxeItem(Tier tierIn, Properties properties)
    {
        this(6, tierIn, 7.0F, 0.8F, 0.0F, properties);
    }

    private BattleAxeItem(int indexIn, Tier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Properties properties)
    {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
    }

    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker)
    {
        // Returns true for every shield, stack and entity combination.
        return true;
    }

    public boolean between(ItemStack before, ItemStack after)
    {
        // True only at the boundary where battle axes end.
        return before.m_41720_() instanceof BattleAxeItem && !(after.m_41720_() instanceof BattleAxeItem);
    }
}
