package com.seldaza.expandedcombat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.projectile.BulletEntity;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.DamageEnchantment;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.enchantment.IVanishable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.ShootableItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Gun that keeps its loaded rounds in the stack's "Ammo" tag. A use fires when a round is loaded,
 * otherwise it tries to load and starts a cooldown. A bayonet tier makes it a melee weapon as
 * well.
 */
public class MusketItem extends ShootableItem implements IVanishable, ISortedItem, IGunItem {

	private final int index;
	private final float attackDamage;
	private final float attackSpeed;
	protected final float inaccuracy;
    public final String bayonet;
    private final IItemTier tier;
    private final IItemTier bayonetTier;

	public MusketItem(int indexIn, IItemTier tierIn, @Nullable IItemTier bayonetTierIn, @Nullable String bayonetIn, float attackDamageIn, float attackSpeedIn, Item.Properties properties) {
		super(properties);
		this.index = indexIn;
		// Both tier bonuses are added once here, so getAttackDamage and the attribute modifiers
		// already include them. A null bayonet tier adds nothing.
		this.attackDamage = attackDamageIn + tierIn.func_200929_c() + (bayonetTierIn != null ? bayonetTierIn.func_200929_c() : 0);
		this.attackSpeed = attackSpeedIn;
		// A higher tier value gives a smaller spread: 0 gives 1.0 and 3 gives 0.25.
		this.inaccuracy = 1.0F / (1.0F + tierIn.func_200928_b());
		this.bayonet = bayonetIn;
		this.tier = tierIn;
		this.bayonetTier = bayonetTierIn;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Return the enchantability factor of the item, most of the time is based
	 * on material.
	 */
	public int func_77619_b() {
		if (bayonetTier != null) {
			// With a bayonet the two tiers are averaged by integer division, so 14 and 9 give 11.
			return ((tier.func_200927_e() + bayonetTier.func_200927_e()) / 2);
		}
		return tier.func_200927_e();
	}

	/**
	 * Return whether this item is repairable in an anvil.
	 */
	public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
		// Either tier's repair material is accepted, and the bayonet test is skipped when there is
		// no bayonet tier.
		return this.tier.func_200924_f().test(repair)
				|| (bayonetTier != null && bayonetTier.func_200924_f().test(repair))
				|| super.func_82789_a(toRepair, repair);
	}

	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
		ItemStack stack = playerIn.func_184586_b(handIn);

		// Nothing happens while the cooldown started by loading is running, so loading and firing
		// cannot overlap.
		if (!playerIn.func_184811_cZ().func_185141_a(this)) {
			// A stack that was never loaded has no "Ammo" entry, which reads back as an empty
			// stack and leads into the loading branch.
			ItemStack ammo = ItemStack.func_199557_a(stack.func_196082_o().func_74775_l("Ammo"));

			if (!ammo.func_190926_b()) {
				// Only this branch spawns the bullet, plays the shot sound and counts the stat.
				// The other branch goes through the Minecraft client singleton for the smoke and
				// recoil.
				if (!worldIn.field_72995_K) {
					stack.func_222118_a(1, playerIn, (user) -> {
						user.func_213334_d(playerIn.func_184600_cs());
					});
					BulletEntity bullet = new BulletEntity(worldIn, playerIn, ammo);

					bullet.func_234612_a_(playerIn, playerIn.field_70125_A, playerIn.field_70177_z, 0.0F, 5.0F, this.inaccuracy);
					bullet.func_213872_b((byte) 5);

					int powerLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
					if (powerLevel > 0) {
						// Each level adds 0.5 and there is a flat 0.5 on top, so level 3 adds 2.0
						// to the bullet's current value.
						bullet.func_70239_b(bullet.func_70242_d() + ((double) powerLevel * 0.5D) + 0.5D);
					}

					int punchLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
					if (punchLevel > 0) {
						bullet.func_70240_a(punchLevel);
					}

					int flameLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack);
					if (flameLevel > 0) {
						bullet.func_70015_d(100);
					}

					worldIn.func_217376_c(bullet);
					worldIn.func_217384_a((PlayerEntity) null, playerIn, SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 0.25F, 5.0F);
					playerIn.func_71029_a(Stats.field_75929_E.func_199076_b(this));
				} else {
					Vector3d look = playerIn.func_189651_aD();

					Minecraft.func_71410_x().field_71452_i
							.func_199280_a(ParticleTypes.field_197601_L, playerIn.func_226277_ct_() + look.field_72450_a,
									playerIn.func_226278_cu_() + (double) playerIn.func_70047_e() - 0.5D
											+ look.field_72448_b,
									playerIn.func_226281_cx_() + look.field_72449_c, 0.0D, 0.0D, 0.0D)
							.func_70538_b(1.0F, 1.0F, 1.0F);
					// Recoil pushes the player against the look direction at a fifth of its
					// length.
					playerIn.func_213317_d(playerIn.func_189651_aD().func_186678_a(-0.2D));
				}

				// Only one round is spent per shot, so a stack loaded with two rounds fires twice
				// before it needs loading again.
				ammo.func_190918_g(1);
				stack.func_196082_o().func_218657_a("Ammo", ammo.func_77955_b(new CompoundNBT())); // don't need to set the slot
				return ActionResult.func_226248_a_(stack);
			} else if (!playerIn.func_213356_f(stack).func_190926_b() || playerIn.field_71075_bZ.field_75098_d) {
				ammo = playerIn.func_213356_f(stack);
				// This default round is what gets loaded when the found ammo is empty or is
				// Items.field_151032_g.
				ItemStack loadedAmmo = new ItemStack(ExpandedCombat.IRON_BULLET);

				if (!ammo.func_190926_b() || playerIn.field_71075_bZ.field_75098_d) {
					if (playerIn.field_71075_bZ.field_75098_d
							|| EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0) {
						// In this branch the rounds are copied and the found ammo stack is never
						// drawn from.
						if (ammo.func_77973_b() != Items.field_151032_g) {
							loadedAmmo = ammo.func_77946_l();
						}
						if (EnchantmentHelper.func_77506_a(Enchantments.field_222192_G, stack) > 0) {
							loadedAmmo.func_190920_e(2);
						} else {
							loadedAmmo.func_190920_e(1);
						}
					} else if (EnchantmentHelper.func_77506_a(Enchantments.field_222192_G, stack) > 0) {
						// Here the rounds are taken out of the found ammo stack itself.
						loadedAmmo = ammo.func_77979_a(2);
					} else {
						loadedAmmo = ammo.func_77979_a(1);
					}
					stack.func_196082_o().func_218657_a("Ammo", loadedAmmo.func_77955_b(new CompoundNBT())); // don't need to set the slot
				}

				worldIn.func_217384_a((PlayerEntity) null, playerIn, SoundEvents.field_187839_fV, SoundCategory.PLAYERS,
						0.25F, 3.0F);

				int quickCharge = EnchantmentHelper.func_77506_a(Enchantments.field_222193_H, stack);
				// The cooldown is 40 ticks, 8 fewer per level, so level 3 gives 16 and level 5
				// gives 0.
				playerIn.func_184811_cZ().func_185145_a(this, (quickCharge == 0) ? 40 : (40 - 8 * quickCharge));
				return ActionResult.func_226248_a_(stack);
			} else {
				// There is no loaded round and nothing to load, so the use fails after a sound.
				worldIn.func_217384_a((PlayerEntity) null, playerIn, SoundEvents.field_187837_fU, SoundCategory.PLAYERS,
						0.25F, 3.0F);
				return ActionResult.func_226251_d_(stack);
			}
		} else {
			return ActionResult.func_226251_d_(stack);
		}
	}

	public float getAttackDamage() {
		return this.attackDamage;
	}

	public boolean func_195938_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player) {
		return !player.func_184812_l_();
	}

	public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// Every melee hit costs one durability, and a break is reported for the main hand.
		stack.func_222118_a(1, attacker, (user) -> {
			user.func_213361_c(EquipmentSlotType.MAINHAND);
		});
		return true;
	}

	public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType equipmentSlot) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		builder.put(Attributes.field_233823_f_, new AttributeModifier(field_111210_e, "Weapon modifier",
				this.attackDamage, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.field_233825_h_, new AttributeModifier(field_185050_h, "Weapon modifier",
				this.attackSpeed, AttributeModifier.Operation.ADDITION));
		// The damage and speed modifiers apply only in the main hand and only with a bayonet. A
		// plain musket uses the parent's modifiers.
		return equipmentSlot == EquipmentSlotType.MAINHAND && bayonet != null ? builder.build()
				: super.func_111205_h(equipmentSlot);
	}

	public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
		if (this.func_194125_a(group)) {
			ItemStack itemStack = new ItemStack(this);
			addToItemGroupSorted(itemStack, items);
		}
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		// Without a bayonet only the ranged enchantments are added. With one, the melee
		// enchantments are added too.
		if (this.bayonetTier == null) {
			return enchantment == Enchantments.field_185312_x || enchantment == Enchantments.field_185311_w
					|| enchantment == Enchantments.field_185310_v || enchantment == Enchantments.field_185309_u
					|| enchantment == Enchantments.field_222193_H || enchantment == Enchantments.field_222192_G
					|| super.canApplyAtEnchantingTable(stack, enchantment);
		} else {
			return enchantment instanceof DamageEnchantment || enchantment == Enchantments.field_185304_p
					|| enchantment == Enchantments.field_77334_n || enchantment == Enchantments.field_180313_o
					|| enchantment == Enchantments.field_185312_x || enchantment == Enchantments.field_185311_w
					|| enchantment == Enchantments.field_185310_v || enchantment == Enchantments.field_185309_u
					|| enchantment == Enchantments.field_222193_H || enchantment == Enchantments.field_222192_G
					|| super.canApplyAtEnchantingTable(stack, enchantment);
		}
	}

	@Override
	public Predicate<ItemStack> func_220004_b() {
		return (item) -> {
			return item.func_77973_b() instanceof AmmoItem;
		};
	}

	@Override
	public int func_230305_d_() {
		return 8;
	}

	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True exactly where a run of MusketItem stacks ends and another item begins.
		return before.func_77973_b() instanceof MusketItem && !(after.func_77973_b() instanceof MusketItem);
	}
}
