/*
 * Defines an item that, on each call of func_77659_a, spawns a TNTStickEntity from the player into
 * the world, plays a sound at it, takes one stick from the held stack unless field_75098_d is set,
 * and records a stat. For sorting, it reports where a run of its stacks ends, and it adds one
 * stack through addToItemGroupSorted when func_194125_a accepts the group.
 */
package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.entity.projectile.TNTStickEntity;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;

/**
 * Thrown explosive that throws on every use, with no charge time and no cooldown.
 */
public class TNTStickItem extends Item implements ISortedItem, IThrowableItem {

	/**
	 * Value returned by getIndex, set once in the constructor.
	 */
	private final int index;

	public TNTStickItem(int indexIn, Properties properties) {
		super(properties);
		this.index = indexIn;
	}

	public int getIndex() {
		return this.index;
	}

	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
		ItemStack stack = playerIn.func_184586_b(handIn);
		TNTStickEntity tntStick = new TNTStickEntity(worldIn, playerIn);

		// The entity is set up from the player's field_70125_A and field_70177_z before it is
		// added to the world.
		tntStick.func_234612_a_(playerIn, playerIn.field_70125_A, playerIn.field_70177_z, 0.0F, 1.1F, 6.0F);

		worldIn.func_217376_c(tntStick);
		// The sound is played at the new entity, with a null player argument.
		worldIn.func_217384_a((PlayerEntity) null, tntStick, SoundEvents.field_187797_fA, SoundCategory.PLAYERS, 1.0F,
				1.0F);

		// Unless playerIn.field_71075_bZ.field_75098_d is set, one stick is taken from the held
		// stack after the throw.
		if (!playerIn.field_71075_bZ.field_75098_d) {
			stack.func_190918_g(1);
		}

		playerIn.func_71029_a(Stats.field_75929_E.func_199076_b(this));
		// Returns the same stack object, already shrunk when a stick was taken.
		return ActionResult.func_226249_b_(stack);
	}

	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True exactly where a run of TNTStickItem stacks ends.
		return before.func_77973_b() instanceof TNTStickItem && !(after.func_77973_b() instanceof TNTStickItem);
	}

	public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
		if (this.func_194125_a(group)) {
			// Builds a new single stack on each call, so every listing gets its own instance.
			ItemStack itemStack = new ItemStack(this);
			this.addToItemGroupSorted(itemStack, items);
		}
	}
}
