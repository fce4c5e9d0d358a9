/*
 * Makes a two-handed spear that is thrown by releasing a held use that has lasted at least 10
 * ticks, and a shorter hold does nothing. On the side where f_46443_ is false, the throw costs 1
 * durability and builds a Spear entity from the stack through createThrownWeapon. The entity takes
 * the stack's f_44956_ level and is spawned in the world. The stack leaves the inventory unless
 * the f_35937_ ability is set, and in that case the thrown entity is only pickable under
 * CREATIVE_ONLY.
 */
package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Spear;
import com.seldaza.expandedcombat.entity.ThrownWeapon;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class SpearItem extends ThrowableWeaponItem implements TwoHanded {

	public SpearItem(Tier tierIn, Item.Properties properties) {
		super(15, tierIn, 4.0F, 1.2F, 0.5F, 10, 1.5F, properties);
	}

	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.SPEAR;
	}

	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public void m_5551_(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft) {
		if (entityLiving instanceof Player) {
			Player player = (Player) entityLiving;
			// This counts ticks held, since use time counts down from 72000. A release before 10
			// ticks throws nothing and leaves the stack as it was.
			int i = this.m_8105_(stack) - timeLeft;
			if (i >= 10) {

				// Everything below runs only when f_46443_ is false, and otherwise the release has
				// no effect here.
				if (!worldIn.f_46443_) {
					stack.m_41622_(1, player, (user) -> {
						user.m_21190_(entityLiving.m_7655_());
					});
					ThrownWeapon spear = this.createThrownWeapon(worldIn, player, stack);
					spear.m_36767_((byte)EnchantmentHelper.m_44843_(Enchantments.f_44956_, stack));
					spear.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
					spear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);

					if (player.m_150110_().f_35937_) {
						spear.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
					}

					worldIn.m_7967_(spear);
					worldIn.m_6269_(null, spear, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
					// When f_35937_ is set, the stack stays in the inventory, and the
					// CREATIVE_ONLY pickup set above applies to the thrown copy.
					if (!player.m_150110_().f_35937_) {
						player.m_150109_().m_36057_(stack);
					}
					player.m_36246_(Stats.f_12982_.m_12902_(this));
				}
			}

		}

	}

	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
		ItemStack itemstack = playerIn.m_21120_(handIn);
		// With m_41776_ at 250, a stack whose m_41773_ is 249 or more cannot start a throw, and
		// any other stack starts the hold that m_5551_ later measures.
		if (itemstack.m_41773_() >= itemstack.m_41776_() - 1) {
			return InteractionResultHolder.m_19100_(itemstack);
		}
		playerIn.m_6672_(handIn);
		return InteractionResultHolder.m_19096_(itemstack);
	}

	@Override
	protected ThrownWeapon createThrownWeapon(Level worldIn, Player player, ItemStack stack) {
		return new Spear(ExpandedCombat.SPEAR.get(), worldIn).instance(player, stack);
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		// f_44955_ and f_44956_ are allowed at the table in addition to whatever the parent
		// allows.
		return enchantment == Enchantments.f_44955_ || enchantment == Enchantments.f_44956_
				|| super.canApplyAtEnchantingTable(stack, enchantment);
	}
	
	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True only where a run of SpearItem stacks ends: before is a SpearItem and after is not.
		return before.m_41720_() instanceof SpearItem && !(after.m_41720_() instanceof SpearItem);
	}
}
