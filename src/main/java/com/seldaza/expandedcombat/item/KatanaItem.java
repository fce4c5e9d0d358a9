package com.seldaza.expandedcombat.item;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.KnockbackEnchantment;
import net.minecraft.enchantment.SweepingEnchantment;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;

public class KatanaItem extends WeaponItem
{
    public KatanaItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Item.Properties properties) {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        if (attacker instanceof PlayerEntity)
        {
            PlayerEntity player = (PlayerEntity) attacker;
            // Sweep damage is 1 plus the sweeping ratio times attack damage: ratio 0.5 with attack
            // 8 gives 5. With no sweeping enchantment it is 1.
            float attackDamage = 1.0f + EnchantmentHelper.func_191527_a(player) * (float)player.func_233637_b_(Attributes.field_233823_f_);
            // Searches 1 block out horizontally and 0.25 vertically around the struck target.
            for (LivingEntity target2 : player.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D)))
            {
                // Skips the attacker, the primary target, allies and marker armor stands. Also
                // skips anything farther than 3 blocks, since 9 is the squared distance.
                if (target2 != player && target2 != target && !player.func_184191_r(target2) && (!(target2 instanceof ArmorStandEntity) || !((ArmorStandEntity)target2).func_181026_s()) && player.func_70068_e(target2) < 9.0D)
                {
                    // Knockback of 0.4 along the attacker's yaw, applied before the damage.
                    target2.func_233627_a_(0.4f, MathHelper.func_76126_a(player.field_70177_z * ((float)Math.PI/180F)), -MathHelper.func_76134_b(player.field_70177_z * ((float)Math.PI/180F)));
                    target2.func_70097_a(DamageSource.func_76365_a(player), attackDamage);
                    // Runs after the damage, so each swept entity ends with zero motion.
                    negateKnockback(target2);
                }
            }
            player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_187730_dW, player.func_184176_by(), 1.0F, 1.0F);
            // Sweep sound and particles play only for player attackers.
            player.func_184810_cG();
        }
        else
        {
            float attackDamage = 1.0f + EnchantmentHelper.func_191527_a(attacker) * (float)attacker.func_233637_b_(Attributes.field_233823_f_);
            for (LivingEntity target2 : attacker.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D)))
            {
                if (target2 != attacker && target2 != target && !attacker.func_184191_r(target2) && (!(target2 instanceof ArmorStandEntity) || !((ArmorStandEntity)target2).func_181026_s()) && attacker.func_70068_e(target2) < 9.0D)
                {
                    target2.func_233627_a_(0.4f, MathHelper.func_76126_a(attacker.field_70177_z * ((float)Math.PI/180F)), -MathHelper.func_76134_b(attacker.field_70177_z * ((float)Math.PI/180F)));
                    // Non-player attackers deal mob damage instead of player damage.
                    target2.func_70097_a(DamageSource.func_76358_a(attacker), attackDamage);
                    negateKnockback(target2);
                }
            }
        }
        // The primary target loses its motion too, before the parent's hit handling runs.
        negateKnockback(target);
        return super.func_77644_a(stack, target, attacker);
    }

    private void negateKnockback(LivingEntity target)
    {
        // A server player whose velocity was flagged is sent that velocity first, and the flag is
        // cleared.
        if (target instanceof ServerPlayerEntity && target.field_70133_I)
        {
            ((ServerPlayerEntity)target).field_71135_a.func_147359_a(new SEntityVelocityPacket(target));
            target.field_70133_I = false;
        }
        target.func_213293_j(0.0d, 0.0d, 0.0d);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Knockback enchantments are refused even when the parent would allow them. Sweeping is
        // always allowed.
        return (enchantment instanceof SweepingEnchantment || super.canApplyAtEnchantingTable(stack, enchantment)) && !(enchantment instanceof KnockbackEnchantment);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last katana in a run, grouping katanas in sorted item lists.
        return before.func_77973_b() instanceof KatanaItem && !(after.func_77973_b() instanceof KatanaItem);
    }
}
