/*
 * A two-handed WeaponItem with fixed stats given to its super constructor. It reports that it can
 * disable shields in every case and names this in its tooltip.
 */
package com.seldaza.expandedcombat.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class HalberdItem extends WeaponItem implements TwoHanded
{
    public HalberdItem(Tier tierIn, Item.Properties properties) {
        super(5, tierIn, 6.0F, 0.9F, 0.5F, properties);
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker)
    {
        // The answer ignores both stacks and both entities, so every hit qualifies.
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
        super.m_7373_(stack, worldIn, tooltip, flagIn);
        // Appended after the superclass lines, so the shieldbreaker entry comes last.
        tooltip.add(new TranslatableComponent("tag.expandedcombat.shieldbreaker"));
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // Sorted insertion puts a new halberd straight after the last of a run of halberds.
        return before.m_41720_() instanceof HalberdItem && !(after.m_41720_() instanceof HalberdItem);
    }
}
