/*
 * Throwable dagger that adds a sweep to every melee hit and throws a Dagger entity when a held use
 * is released. On a hit, living entities near the target take sweep damage and knockback before
 * the superclass handles the hit; a player attacker also triggers a sound and m_36346_. A use
 * starts holding unless durability is nearly gone. m_5551_ turns the remaining use time into held
 * ticks and throws on the server once at least 5 have passed.
 */
package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Dagger;
import com.seldaza.expandedcombat.entity.ThrownWeapon;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.SweepingEdgeEnchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DaggerItem extends ThrowableWeaponItem
{
    public DaggerItem(Tier tierIn, Properties properties)
    {
        // The 5 and 1.75F passed here also appear as literals in m_5551_, so changing one place
        // leaves the other unchanged.
        super(14, tierIn, 2.0F, 2.4F, 0.0F, 5, 1.75F, properties);
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        if (attacker instanceof Player)
        {
            Player player = (Player)attacker;
            // Sweep damage is 1 plus the EnchantmentHelper.m_44821_ value times the attribute: 0.5
            // and 4.0 give 3.0.
            float sweepDamage = 1.0F + EnchantmentHelper.m_44821_(player) * (float)player.m_21133_(Attributes.f_22281_);

            // Candidates come from the target's box widened by 1.0 horizontally and 0.25
            // vertically.
            for(LivingEntity livingentity : player.f_19853_.m_45976_(LivingEntity.class, target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D)))
            {
                // Skips the attacker, the target, entities for which m_7307_ holds, armor stands
                // where m_31677_ holds, and anything whose m_20280_ value from the attacker is 9.0
                // or more.
                if (livingentity != player && livingentity != target && !player.m_7307_(livingentity) && (!(livingentity instanceof ArmorStand) || !((ArmorStand)livingentity).m_31677_()) && player.m_20280_(livingentity) < 9.0D)
                {
                    // Knockback has strength 0.4 along the sine and negated cosine of the
                    // attacker's m_146908_ angle, converted from degrees by π/180.
                    livingentity.m_147240_(0.4F, Mth.m_14031_(player.m_146908_() * ((float) Math.PI / 180F)), -Mth.m_14089_(player.m_146908_() * ((float) Math.PI / 180F)));
                    // Players deal DamageSource.m_19344_ damage; the non-player branch uses
                    // m_19370_ and plays no sound.
                    livingentity.m_6469_(DamageSource.m_19344_(player), sweepDamage);
                }
            }

            player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, player.m_5720_(), 1.0F, 1.0F);
            player.m_36346_();
        }
        else
        {
            float sweepDamage = 1.0F + EnchantmentHelper.m_44821_(attacker) * (float)attacker.m_21133_(Attributes.f_22281_);

            for(LivingEntity livingentity : attacker.f_19853_.m_45976_(LivingEntity.class, target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D)))
            {
                if (livingentity != attacker && livingentity != target && !attacker.m_7307_(livingentity) && (!(livingentity instanceof ArmorStand) || !((ArmorStand)livingentity).m_31677_()) && attacker.m_20280_(livingentity) < 9.0D)
                {
                    livingentity.m_147240_(0.4F, Mth.m_14031_(attacker.m_146908_() * ((float) Math.PI / 180F)), -Mth.m_14089_(attacker.m_146908_() * ((float) Math.PI / 180F)));
                    livingentity.m_6469_(DamageSource.m_19370_(attacker), sweepDamage);
                }
            }
        }
        // The sweep comes on top of the superclass result, which is returned unchanged.
        return super.m_7579_(stack, target, attacker);
    }

    public int m_8105_(ItemStack stack)
    {
        // m_5551_ subtracts timeLeft from this 72000 to get held ticks: a timeLeft of 71990 means
        // 10 ticks, enough to throw.
        return 72000;
    }

    public void m_5551_(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft)
    {
        if (entityLiving instanceof Player)
        {
            Player player = (Player)entityLiving;
            int i = this.m_8105_(stack) - timeLeft;
            // Releases under 5 ticks, and every client call, do nothing.
            if (i >= 5 && !worldIn.f_46443_)
            {
                stack.m_41622_(1, player, (user) -> {
                    user.m_21190_(entityLiving.m_7655_());
                });
                ThrownWeapon dagger = this.createThrownWeapon(worldIn, player, stack);
                dagger.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
                dagger.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.75F, 1.0F);
                // Creative throws get CREATIVE_ONLY pickup and keep the stack; other throws pass
                // the stack to the inventory's m_36057_.
                if (player.m_150110_().f_35937_)
                {
                    dagger.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                }

                worldIn.m_7967_(dagger);
                worldIn.m_6269_(null, dagger, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_)
                {
                    player.m_150109_().m_36057_(stack);
                }

                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
        }
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        ItemStack stack = playerIn.m_21120_(handIn);
        // Refuses use when at most 1 durability remains, since a throw costs 1: with a maximum of
        // 100, damage 99 fails.
        if (stack.m_41773_() >= stack.m_41776_() - 1)
        {
            return InteractionResultHolder.m_19100_(stack);
        }
        else
        {
            playerIn.m_6672_(handIn);
            return InteractionResultHolder.m_19096_(stack);
        }
    }

    @Override
    protected ThrownWeapon createThrownWeapon(Level worldIn, Player player, ItemStack stack)
    {
        return new Dagger(ExpandedCombat.DAGGER.get(), worldIn).instance(player, stack);
    }

    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
        // Two translation keys, shown for every stack.
        tooltip.add(new TranslatableComponent("tag.expandedcombat.sweeping"));
        tooltip.add(new TranslatableComponent("tag.expandedcombat.throwable"));
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Any SweepingEdgeEnchantment, plus f_44955_, plus whatever the superclass allows.
        return enchantment instanceof SweepingEdgeEnchantment
                || enchantment == Enchantments.f_44955_
                || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public boolean between(ItemStack before, ItemStack after)
    {
        // True only at the boundary where daggers end.
        return before.m_41720_() instanceof DaggerItem && !(after.m_41720_() instanceof DaggerItem);
    }
}
