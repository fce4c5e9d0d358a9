package com.seldaza.expandedcombat.item;

import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.SweepingEnchantment;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/**
 * Weapon that blocks while held in use and hits the entities around each struck target.
 */
public class SaiItem extends WeaponItem {

	public SaiItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn,
			Properties properties) {
		super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
	}

	/**
	 * Sweeps the entities around the hit target, knocking them back and damaging
	 * them.
	 */
	public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		if (attacker instanceof PlayerEntity) {
			PlayerEntity player = (PlayerEntity) attacker;
			// Splash damage is 1 plus the helper's ratio times the attack attribute, so a ratio of
			// 0.5 with 8 gives 5.
			float strengthModifier = 1f + EnchantmentHelper.func_191527_a(player) * (float) player.func_233637_b_(Attributes.field_233823_f_);

			//We need entities with an exact condition
			//And we also need to check each entity personally
			for (LivingEntity livingentity : player.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
				// This skips the attacker, the main target, anyone func_184191_r matches and armor
				// stands for which func_181026_s holds. The search box is the target's box grown
				// by 1 sideways and 0.25 up and down.
				if (livingentity != player && livingentity != target && !player.func_184191_r(livingentity)
						&& (!(livingentity instanceof ArmorStandEntity) || !((ArmorStandEntity) livingentity).func_181026_s())
						&& player.func_70068_e(livingentity) < 9.0D) {

					// The constant converts yaw from degrees to radians, so the push follows the
					// way the attacker faces.
					livingentity.func_233627_a_(0.4F,
							(double) MathHelper.func_76126_a(player.field_70177_z * 0.017453292F),
							(double) (-MathHelper.func_76134_b(player.field_70177_z * 0.017453292F)));
					// The player branch uses a player damage source and adds the sound and
					// particles. Non-players get a mob source and no effects.
					livingentity.func_70097_a(DamageSource.func_76365_a(player), strengthModifier);
				}
			}

			player.field_70170_p.func_184148_a((PlayerEntity) null, player.func_226277_ct_(), player.func_226278_cu_(),
					player.func_226281_cx_(), SoundEvents.field_187730_dW, player.func_184176_by(), 1.0F, 1.0F);
			player.func_184810_cG(); //Spawns the sweep particles
		} else {
			//For non-player attackers
			float strengthModifier = 1f + EnchantmentHelper.func_191527_a(attacker) * (float) attacker.func_233637_b_(Attributes.field_233823_f_);

			for (LivingEntity livingentity : attacker.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
				if (livingentity != attacker && livingentity != target && !attacker.func_184191_r(livingentity)
						&& (!(livingentity instanceof ArmorStandEntity) || !((ArmorStandEntity) livingentity).func_181026_s())
						&& attacker.func_70068_e(livingentity) < 9.0D) {

					livingentity.func_233627_a_(0.4F,
							(double) MathHelper.func_76126_a(attacker.field_70177_z * 0.017453292F),
							(double) (-MathHelper.func_76134_b(attacker.field_70177_z * 0.017453292F)));
					livingentity.func_70097_a(DamageSource.func_76358_a(attacker), strengthModifier);
				}
			}
		}

		// The parent still handles the normal hit after the splash.
		return super.func_77644_a(stack, target, attacker);
	}

	public UseAction func_77661_b(ItemStack stack) {
		return UseAction.BLOCK;
	}

	public int func_77626_a(ItemStack stack) {
		return 72000;
	}

	@Override
	public void func_77615_a(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft) {
		//Back to the default model
		stack.func_196082_o().func_74776_a("CustomModelData", 0.0f);
	}

	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
		ItemStack itemstack = playerIn.func_184586_b(handIn);
		// Use is refused when at most one point of durability is left.
		if (itemstack.func_77952_i() >= itemstack.func_77958_k() - 1) {
			return ActionResult.func_226251_d_(itemstack);
		}
		// set model data
		itemstack.func_196082_o().func_74776_a("CustomModelData", 1.0f);
		playerIn.func_184598_c(handIn);
		return ActionResult.func_226249_b_(itemstack);
	}

	@Override
	public boolean onDroppedByPlayer(ItemStack stack, PlayerEntity player) {
		//Back to the default model
		stack.func_196082_o().func_74776_a("CustomModelData", 0.0f);
		return true;
	}

	public boolean isShield(ItemStack stack, @Nullable LivingEntity entity) {
		return true;
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return enchantment instanceof SweepingEnchantment || super.canApplyAtEnchantingTable(stack, enchantment);
	}

	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True exactly where a run of SaiItem stacks ends.
		return before.func_77973_b() instanceof SaiItem && !(after.func_77973_b() instanceof SaiItem);
	}

}
