/*
 * A WeaponItem whose hit handler adds its own sweep: living entities around the struck target get
 * a push and a fixed-formula hit. negateKnockback then zeroes the motion of each swept entity, and
 * of the main target, before the superclass handler runs. Player and non-player attackers take
 * parallel paths that differ in the damage source, and only players get the sound and the m_36346_
 * call. Enchanting admits sweeping-edge enchantments and excludes knockback ones.
 */
package com.seldaza.expandedcombat.item;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.KnockbackEnchantment;
import net.minecraft.world.item.enchantment.SweepingEdgeEnchantment;

public class KatanaItem extends WeaponItem
{
    public KatanaItem(Tier tierIn, Item.Properties properties) {
        super(3, tierIn, 3.0F, 1.8F, 0.0F, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        if (attacker instanceof Player)
        {
            Player player = (Player) attacker;
            // Damage per swept entity is 1 plus the m_44821_ value times the attacker's f_22281_
            // attribute; a value of 0.5 with an attribute of 6 gives 4.
            float sweepDamage = 1.0f + EnchantmentHelper.m_44821_(player) * (float)player.m_21133_(Attributes.f_22281_);
            // Candidates come from the target's box grown by 1 horizontally and 0.25 vertically.
            // The test skips the attacker, the target, entities m_7307_ matches, armour stands
            // with m_31677_ set, and anything whose m_20280_ result is 9 or more.
            for (LivingEntity target2 : player.f_19853_.m_45976_(LivingEntity.class, target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D)))
            {
                if (target2 != player && target2 != target && !player.m_7307_(target2) && (!(target2 instanceof ArmorStand) || !((ArmorStand)target2).m_31677_()) && player.m_20280_(target2) < 9.0D)
                {
                    // The push direction comes from the attacker's yaw, converted from degrees to
                    // radians.
                    target2.m_147240_(0.4f, Mth.m_14031_(player.m_146908_() * ((float)Math.PI/180F)), -Mth.m_14089_(player.m_146908_() * ((float)Math.PI/180F)));
                    target2.m_6469_(DamageSource.m_19344_(player), sweepDamage);
                    // Called after the push and the hit, so the swept entity's motion ends at
                    // zero.
                    negateKnockback(target2);
                }
            }
            player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, player.m_5720_(), 1.0F, 1.0F);
            player.m_36346_();
        }
        else
        {
            // Same sweep as the player branch, but with m_19370_ as the damage source and without
            // the sound.
            float sweepDamage = 1.0f + EnchantmentHelper.m_44821_(attacker) * (float)attacker.m_21133_(Attributes.f_22281_);
            for (LivingEntity target2 : attacker.f_19853_.m_45976_(LivingEntity.class, target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D)))
            {
                if (target2 != attacker && target2 != target && !attacker.m_7307_(target2) && (!(target2 instanceof ArmorStand) || !((ArmorStand)target2).m_31677_()) && attacker.m_20280_(target2) < 9.0D)
                {
                    target2.m_147240_(0.4f, Mth.m_14031_(attacker.m_146908_() * ((float)Math.PI/180F)), -Mth.m_14089_(attacker.m_146908_() * ((float)Math.PI/180F)));
                    target2.m_6469_(DamageSource.m_19370_(attacker), sweepDamage);
                    negateKnockback(target2);
                }
            }
        }
        // The main target is zeroed too, before the superclass handler sees the hit.
        negateKnockback(target);
        return super.m_7579_(stack, target, attacker);
    }

    private void negateKnockback(LivingEntity target)
    {
        target.m_20334_(0.0d, 0.0d, 0.0d);
        // A server player whose velocity was flagged is sent the zeroed velocity, and the flag is
        // cleared.
        if (target instanceof ServerPlayer && target.f_19864_)
        {
            ((ServerPlayer)target).f_8906_.m_141995_(new ClientboundSetEntityMotionPacket(target));
            target.f_19864_ = false;
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Sweeping-edge enchantments pass even if the superclass refuses them. Knockback
        // enchantments fail even if it accepts them, because the negation applies to the whole
        // disjunction.
        return (enchantment instanceof SweepingEdgeEnchantment || super.canApplyAtEnchantingTable(stack, enchantment)) && !(enchantment instanceof KnockbackEnchantment);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // Lets a new katana land right after a run of existing katanas.
        return before.m_41720_() instanceof KatanaItem && !(after.m_41720_() instanceof KatanaItem);
    }
}
