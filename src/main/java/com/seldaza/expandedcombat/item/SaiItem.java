/*
 * Makes a blocking weapon whose melee hits sweep: each hit knocks back living entities near the
 * target and gives them a flat sweep damage, then the parent class handles the hit itself. Player
 * attackers also get a sweep sound and particles, and other attackers do not. A use is held for up
 * to 72000 ticks with the block animation, but it cannot start when the stack is within one point
 * of m_41776_.
 */
package com.seldaza.expandedcombat.item;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.SweepingEdgeEnchantment;
import net.minecraft.world.level.Level;

public class SaiItem extends BlockingWeaponItem {

	public SaiItem(Tier tierIn, Properties properties) {
		super(8, tierIn, 2.0F, 2.0F, 0.0F, properties);
	}

	/**
	 * Sweeps the entities around the hit target, knocking them back and damaging
	 * them.
	 */
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		if (attacker instanceof Player) {
			Player player = (Player) attacker;
			// Sweep damage is 1 plus m_44821_ times the attacker's f_22281_ value, so 0.5 and 6
			// give 1 + 0.5 * 6 = 4, and with m_44821_ at 0 each swept entity takes just 1.
			float sweepDamage = 1f + EnchantmentHelper.m_44821_(player) * (float) player.m_21133_(Attributes.f_22281_);

			//We need entities with an exact condition
			//And we also need to check each entity personally
			for (LivingEntity livingentity : player.f_19853_.m_45976_(LivingEntity.class, target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D))) {
				// This skips the attacker, the main target, anyone m_7307_ matches and armor
				// stands for which m_31677_ holds. The search box is the target's box grown
				// by 1 sideways and 0.25 up and down.
				if (livingentity != player && livingentity != target && !player.m_7307_(livingentity)
						&& (!(livingentity instanceof ArmorStand) || !((ArmorStand) livingentity).m_31677_())
						&& player.m_20280_(livingentity) < 9.0D) {

					// 0.017453292 turns the degrees from m_146908_ into radians, so the push of
					// strength 0.4 follows the attacker's facing.
					livingentity.m_147240_(0.4F,
							Mth.m_14031_(player.m_146908_() * 0.017453292F),
							-Mth.m_14089_(player.m_146908_() * 0.017453292F));
					livingentity.m_6469_(DamageSource.m_19344_(player), sweepDamage);
				}
			}

			// Only the player branch plays the sound and spawns particles, once per hit however
			// many entities were swept.
			player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(),
					player.m_20189_(), SoundEvents.f_12317_, player.m_5720_(), 1.0F, 1.0F);
			player.m_36346_(); //Spawns the sweep particles
		} else {
			//For non-player attackers
			float sweepDamage = 1f + EnchantmentHelper.m_44821_(attacker) * (float) attacker.m_21133_(Attributes.f_22281_);

			// Same box, filters and m_20280_ limit as the player branch, but damage comes from
			// m_19370_ rather than m_19344_.
			for (LivingEntity livingentity : attacker.f_19853_.m_45976_(LivingEntity.class, target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D))) {
				if (livingentity != attacker && livingentity != target && !attacker.m_7307_(livingentity)
						&& (!(livingentity instanceof ArmorStand) || !((ArmorStand) livingentity).m_31677_())
						&& attacker.m_20280_(livingentity) < 9.0D) {

					livingentity.m_147240_(0.4F,
							Mth.m_14031_(attacker.m_146908_() * 0.017453292F),
							-Mth.m_14089_(attacker.m_146908_() * 0.017453292F));
					livingentity.m_6469_(DamageSource.m_19370_(attacker), sweepDamage);
				}
			}
		}

		// The loop skipped the main target, so the parent's handling is what applies to it.
		return super.m_7579_(stack, target, attacker);
	}

	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BLOCK;
	}

	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
		ItemStack itemstack = playerIn.m_21120_(handIn);
		// With m_41776_ at 250, a stack whose m_41773_ is 249 or more fails here, and any other
		// stack starts the held use.
		if (itemstack.m_41773_() >= itemstack.m_41776_() - 1) {
			return InteractionResultHolder.m_19100_(itemstack);
		}
		playerIn.m_6672_(handIn);
		return InteractionResultHolder.m_19096_(itemstack);
	}

	public boolean isShield(ItemStack stack, @Nullable LivingEntity entity) {
		return true;
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return enchantment instanceof SweepingEdgeEnchantment || super.canApplyAtEnchantingTable(stack, enchantment);
	}

	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True only where a run of SaiItem stacks ends: before is a SaiItem and after is not.
		return before.m_41720_() instanceof SaiItem && !(after.m_41720_() instanceof SaiItem);
	}

}
