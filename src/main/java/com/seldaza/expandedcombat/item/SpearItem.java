package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.entity.projectile.SpearEntity;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;

/**
 * Two-handed weapon that is thrown when released after being held long enough.
 */
public class SpearItem extends TwoHandedWeaponItem implements IThrowableItem {

	public SpearItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn,
			float reachDistanceIn, Item.Properties properties) {
		super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, reachDistanceIn, properties);
	}

	public UseAction func_77661_b(ItemStack stack) {
		return UseAction.SPEAR;
	}

	public int func_77626_a(ItemStack stack) {
		return 72000;
	}

	@Override
	public void func_77615_a(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft) {
		//Back to the default model
		stack.func_196082_o().func_74776_a("CustomModelData", 0.0f);

		if (entityLiving instanceof PlayerEntity) {
			PlayerEntity player = (PlayerEntity) entityLiving;
			// This counts ticks held, since use time counts down from 72000. A release before 10
			// ticks only resets the model.
			int i = this.func_77626_a(stack) - timeLeft;
			if (i >= 10) {

				//Back to the default model
				stack.func_196082_o().func_74776_a("CustomModelData", 0.0f);

				if (!worldIn.field_72995_K) {
					stack.func_222118_a(1, player, (user) -> {
						user.func_213334_d(entityLiving.func_184600_cs());
					});
					SpearEntity spear = new SpearEntity(worldIn, player, stack);
					spear.func_213872_b((byte)EnchantmentHelper.func_77506_a(Enchantments.field_203194_D, stack));
					spear.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.5F, 1.0F);

					if (player.field_71075_bZ.field_75098_d) {
						// A spear thrown with the flag set can only be picked up under the same
						// flag, and the stack stays in the inventory.
						spear.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
					}

					worldIn.func_217376_c(spear);
					worldIn.func_217384_a((PlayerEntity) null, spear, SoundEvents.field_203274_ip, SoundCategory.PLAYERS, 1.0F, 1.0F);
					if (!player.field_71075_bZ.field_75098_d) {
						// Otherwise the thrown stack leaves the inventory and travels with the
						// spear entity.
						player.field_71071_by.func_184437_d(stack);
					}
					player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
				}
			}

		}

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

	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return enchantment == Enchantments.field_203193_C || enchantment == Enchantments.field_203194_D
				|| super.canApplyAtEnchantingTable(stack, enchantment);
	}
	
	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True exactly where a run of SpearItem stacks ends.
		return before.func_77973_b() instanceof SpearItem && !(after.func_77973_b() instanceof SpearItem);
	}
}
