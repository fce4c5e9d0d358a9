package com.seldaza.expandedcombat.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class HalberdItem extends TwoHandedWeaponItem
{
    public HalberdItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, float reachDistanceIn, Item.Properties properties) {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, reachDistanceIn, properties);
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker)
    {
        // Any hit with a halberd may disable a shield, whatever the enchantments or stack.
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn)
    {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        // The shieldbreaker line is added after the parent's tooltip lines.
        tooltip.add(new TranslationTextComponent("tag.expandedcombat.shieldbreaker"));
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last halberd in a run, keeping halberds grouped in the creative tab.
        return before.func_77973_b() instanceof HalberdItem && !(after.func_77973_b() instanceof HalberdItem);
    }
}
