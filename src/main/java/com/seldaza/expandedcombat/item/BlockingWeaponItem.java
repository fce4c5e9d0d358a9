package com.seldaza.expandedcombat.item;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A weapon that blocks like a shield while it is held in use. The host's shield logic then posts
 * ShieldBlockEvent, which ExpandedCombat.onShieldBlock narrows to plain melee hits. The blocking
 * model comes from the "guard" item property, not from the stack's tag. SaiItem keeps its own
 * 1.16.5 copies of these members.
 */
public abstract class BlockingWeaponItem extends WeaponItem {

    public BlockingWeaponItem(int indexIn, Tier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Properties properties) {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
    }

    /**
     * BLOCK is what makes the host treat the user as blocking once the use has run a few ticks.
     */
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        return this.startUsing(playerIn, handIn);
    }

    /**
     * Forge's shield check, true for every stack and user.
     */
    @Override
    public boolean isShield(ItemStack stack, @Nullable LivingEntity entity) {
        return true;
    }
}
