package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.entity.projectile.DaggerEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.enchantment.SweepingEnchantment;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DaggerItem extends WeaponItem
{
    public DaggerItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Properties properties)
    {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
    }

    /**
     * Sweep around the target. Players and other attackers follow the same rules but use different
     * damage sources, so keep both branches in step.
     */
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        if (attacker instanceof PlayerEntity)
        {
            PlayerEntity player = (PlayerEntity)attacker;
            // Sweep damage is 1 plus a ratio times the attack damage attribute. For example, a
            // ratio of 0.5 and an attribute of 8 gives 5.
            float f = 1.0F + EnchantmentHelper.func_191527_a(player) * (float)player.func_233637_b_(Attributes.field_233823_f_);

            // Candidates come from the target's box, grown by 1 horizontally and 0.25 vertically.
            for(LivingEntity livingentity : player.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D)))
            {
                // Skips the attacker, the target, entities for which the team check is true, and
                // armor stands matching the flag. Entities must also be under 9.0 by the distance
                // check.
                if (livingentity != player && livingentity != target && !player.func_184191_r(livingentity) && (!(livingentity instanceof ArmorStandEntity) || !((ArmorStandEntity)livingentity).func_181026_s()) && player.func_70068_e(livingentity) < 9.0D)
                {
                    // Knockback of 0.4 along the attacker's facing. The rotation is converted from
                    // degrees to radians first.
                    livingentity.func_233627_a_(0.4F, (double) MathHelper.func_76126_a(player.field_70177_z * ((float) Math.PI / 180F)), (double) (-MathHelper.func_76134_b(player.field_70177_z * ((float) Math.PI / 180F))));
                    livingentity.func_70097_a(DamageSource.func_76365_a(player), f);
                }
            }

            player.field_70170_p.func_184148_a((PlayerEntity)null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_187730_dW, player.func_184176_by(), 1.0F, 1.0F);
            // Only the player branch plays the sweep sound and runs this call.
            player.func_184810_cG();
        }
        else
        {
            float f = 1.0F + EnchantmentHelper.func_191527_a(attacker) * (float)attacker.func_233637_b_(Attributes.field_233823_f_);

            for(LivingEntity livingentity : attacker.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D)))
            {
                if (livingentity != attacker && livingentity != target && !attacker.func_184191_r(livingentity) && (!(livingentity instanceof ArmorStandEntity) || !((ArmorStandEntity)livingentity).func_181026_s()) && attacker.func_70068_e(livingentity) < 9.0D)
                {
                    livingentity.func_233627_a_(0.4F, (double) MathHelper.func_76126_a(attacker.field_70177_z * ((float) Math.PI / 180F)), (double) (-MathHelper.func_76134_b(attacker.field_70177_z * ((float) Math.PI / 180F))));
                    livingentity.func_70097_a(DamageSource.func_76358_a(attacker), f);
                }
            }
        }
        // Normal hit handling still runs after the sweep.
        return super.func_77644_a(stack, target, attacker);
    }

    public int func_77626_a(ItemStack stack)
    {
        return 72000;
    }

    public void func_77615_a(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft)
    {
        if (entityLiving instanceof PlayerEntity)
        {
            PlayerEntity player = (PlayerEntity)entityLiving;
            // This is how long the item was held, for example 72000 − 71990 = 10. Releasing below
            // 5 throws nothing.
            int i = this.func_77626_a(stack) - timeLeft;
            if (i >= 5 && !worldIn.field_72995_K)
            {
                stack.func_222118_a(1, player, (playerIn) -> {
                    playerIn.func_213334_d(entityLiving.func_184600_cs());
                });
                DaggerEntity dagger = new DaggerEntity(worldIn, player, stack);
                dagger.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.75F, 1.0F);
                // A creative thrower keeps the dagger, so the thrown copy is limited to the
                // CREATIVE_ONLY pickup status.
                if (player.field_71075_bZ.field_75098_d)
                {
                    dagger.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
                }

                worldIn.func_217376_c(dagger);
                worldIn.func_217384_a((PlayerEntity)null, dagger, SoundEvents.field_203274_ip, SoundCategory.PLAYERS, 1.0F, 1.0F);
                if (!player.field_71075_bZ.field_75098_d)
                {
                    // The held stack is removed only outside creative mode.
                    player.field_71071_by.func_184437_d(stack);
                }

                player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
            }
        }
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Refuse once the first value reaches one below the second, for example 249 against 250.
        if (stack.func_77952_i() >= stack.func_77958_k() - 1)
        {
            return ActionResult.func_226251_d_(stack);
        }
        else
        {
            // Start holding the item. Releasing it later leads to the throw above.
            playerIn.func_184598_c(handIn);
            return ActionResult.func_226249_b_(stack);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn)
    {
        // Both tags are shown for every dagger, whatever the stack or enchantments.
        tooltip.add(new TranslationTextComponent("tag.expandedcombat.sweeping"));
        tooltip.add(new TranslationTextComponent("tag.expandedcombat.throwable"));
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Accepts any sweeping enchantment plus one more, in addition to what the superclass
        // allows.
        return enchantment instanceof SweepingEnchantment
                || enchantment == Enchantments.field_203193_C
                || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public boolean between(ItemStack before, ItemStack after)
    {
        // True only at the end of a run of daggers in the sorted list.
        return before.func_77973_b() instanceof DaggerItem && !(after.func_77973_b() instanceof DaggerItem);
    }
}
