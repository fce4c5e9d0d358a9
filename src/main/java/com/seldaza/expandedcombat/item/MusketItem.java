package com.seldaza.expandedcombat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Bullet;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Gun that keeps its loaded rounds in the stack's "Ammo" tag. A use fires when a round is loaded,
 * otherwise a held use loads it. A bayonet in the "Bayonet" tag makes it a melee weapon as
 * well.
 */
public class MusketItem extends GunItem implements Vanishable, ISortedItem {

	private final int index;
	private final float attackSpeed;
	protected final float inaccuracy;
    private final Tier tier;

	public MusketItem(Item.Properties properties) {
		super(ModTier.MUSKET, properties);
		this.index = 20;
		// The speed modifier applies with a bayonet, whose own damage the musket's melee uses:
		// -3.0 gives one attack a second.
		this.attackSpeed = -3.0F;
		// A higher tier value gives a smaller spread: 0 gives 1.0 and 3 gives 0.25.
		this.inaccuracy = 1.0F / (1.0F + ModTier.MUSKET.m_6624_());
		this.tier = ModTier.MUSKET;
	}

	/**
	 * The bayonet stack kept in the musket's "Bayonet" tag, or the empty stack when there is none.
	 */
	public static ItemStack getBayonet(ItemStack stack) {
		return stack.m_41782_() ? ItemStack.m_41712_(stack.m_41783_().m_128469_("Bayonet")) : ItemStack.f_41583_;
	}

	/**
	 * The tier of the stack's bayonet, or null when it has none.
	 */
	@Nullable
	private static Tier getBayonetTier(ItemStack stack) {
		return getBayonet(stack).m_41720_() instanceof TieredItem bayonet ? bayonet.m_43314_() : null;
	}

	/**
	 * A WeaponItem clicked onto the musket in an inventory becomes its bayonet, and any previous
	 * bayonet goes back to the cursor. The musket's enchantment list drops the entries marked
	 * IsBayonet and takes copies of the new bayonet's enchantments, marked the same way.
	 */
	@Override
	public boolean m_142305_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
		if (!(other.m_41720_() instanceof WeaponItem)) {
			return false;
		}
		ItemStack previous = getBayonet(stack);
		ListTag own = stack.m_41785_();
		ListTag enchantments = new ListTag();
		for (int i = 0; i < own.size(); i++) {
			if (!own.m_128728_(i).m_128471_("IsBayonet")) {
				enchantments.add(own.m_128728_(i));
			}
		}
		ListTag bayonet = other.m_41785_();
		for (int i = 0; i < bayonet.size(); i++) {
			CompoundTag entry = bayonet.m_128728_(i).m_6426_();
			entry.m_128379_("IsBayonet", true);
			enchantments.add(entry);
		}
		stack.m_41784_().m_128365_("Enchantments", enchantments);
		stack.m_41784_().m_128365_("Bayonet", other.m_41739_(new CompoundTag()));
		access.m_142104_(previous);
		return true;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Return the enchantability factor of the item, most of the time is based
	 * on material.
	 */
	public int getItemEnchantability(ItemStack stack) {
		Tier bayonetTier = getBayonetTier(stack);
		if (bayonetTier != null) {
			// With a bayonet the two tiers are averaged by integer division, so 14 and 9 give 11.
			return ((tier.m_6601_() + bayonetTier.m_6601_()) / 2);
		}
		return tier.m_6601_();
	}

	/**
	 * Return whether this item is repairable in an anvil.
	 */
	public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
		Tier bayonetTier = getBayonetTier(toRepair);
		// Either tier's repair material is accepted, and the bayonet test is skipped when there is
		// no bayonet tier.
		return this.tier.m_6282_().test(repair)
				|| (bayonetTier != null && bayonetTier.m_6282_().test(repair))
				|| super.m_6832_(toRepair, repair);
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
		ItemStack stack = playerIn.m_21120_(handIn);

		// Nothing happens while a cooldown is running. The musket never sets one itself, since
		// loading is a held use.
		if (!playerIn.m_36335_().m_41519_(this)) {
			// A stack that was never loaded has no "Ammo" entry, which reads back as an empty
			// stack and leads into the loading branch.
			ItemStack ammo = ItemStack.m_41712_(stack.m_41784_().m_128469_("Ammo"));

			if (!ammo.m_41619_()) {
				// Only this branch spawns the bullet, plays the shot sound and counts the stat.
				// The other branch goes through the Minecraft client singleton for the smoke and
				// recoil.
				if (!worldIn.f_46443_) {
					stack.m_41622_(1, playerIn, (user) -> {
						user.m_21190_(handIn);
					});
					Bullet bullet = new Bullet(ExpandedCombat.BULLET.get(), worldIn).instance(playerIn, ammo);

					bullet.m_6034_(playerIn.m_20185_(), playerIn.m_20188_() - 0.1D, playerIn.m_20189_());
					bullet.m_37251_(playerIn, playerIn.m_146909_(), playerIn.m_146908_(), 0.0F, 5.0F, this.inaccuracy);
					bullet.m_36767_((byte) 5);

					int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
					if (powerLevel > 0) {
						// Each level adds 0.5 and there is a flat 0.5 on top, so level 3 adds 2.0
						// to the bullet's current value.
						bullet.m_36781_(bullet.m_36789_() + powerLevel * 0.5D + 0.5D);
					}

					int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
					if (punchLevel > 0) {
						bullet.m_36735_(punchLevel);
					}

					int flameLevel = EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack);
					if (flameLevel > 0) {
						bullet.m_20254_(100);
					}

					worldIn.m_7967_(bullet);
					worldIn.m_6269_(null, playerIn, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.25F, 5.0F);
					playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
				} else {
					Vec3 look = playerIn.m_20156_();

					Minecraft.m_91087_().f_91061_
							.m_107370_(ParticleTypes.f_123762_, playerIn.m_20185_() + look.f_82479_,
									playerIn.m_20186_() + playerIn.m_20192_() - 0.5D
											+ look.f_82480_,
									playerIn.m_20189_() + look.f_82481_, 0.0D, 0.0D, 0.0D)
							.m_107253_(1.0F, 1.0F, 1.0F);
					// Recoil pushes the player against the look direction at a fifth of its
					// length.
					playerIn.m_20256_(playerIn.m_20156_().m_82490_(-0.2D));
				}

				// Only one round is spent per shot, so a stack loaded with two rounds fires twice
				// before it needs loading again.
				ammo.m_41774_(1);
				stack.m_41784_().m_128365_("Ammo", ammo.m_41739_(new CompoundTag())); // don't need to set the slot
				return InteractionResultHolder.m_19090_(stack);
			} else if (!playerIn.m_6298_(stack).m_41619_() || playerIn.m_150110_().f_35937_) {
				// The use is held, and load below runs once it has lasted getReloadTime ticks.
				playerIn.m_6672_(handIn);
				return InteractionResultHolder.m_19096_(stack);
			} else {
				// There is no loaded round and nothing to load, so the use fails after a sound.
				worldIn.m_6269_(null, playerIn, SoundEvents.f_12443_, SoundSource.PLAYERS,
						0.25F, 3.0F);
				return InteractionResultHolder.m_19100_(stack);
			}
		} else {
			return InteractionResultHolder.m_19100_(stack);
		}
	}

	@Override
	protected void load(Level worldIn, Player playerIn, ItemStack stack) {
				ItemStack ammo = playerIn.m_6298_(stack);
				// This default round is what gets loaded when the found ammo is empty or is
				// Items.f_42412_.
				ItemStack loadedAmmo = new ItemStack(ExpandedCombat.IRON_BULLET);

				if (!ammo.m_41619_() || playerIn.m_150110_().f_35937_) {
					if (playerIn.m_150110_().f_35937_
							|| EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0) {
						// In this branch the rounds are copied and the found ammo stack is never
						// drawn from.
						if (ammo.m_41720_() != Items.f_42412_) {
							loadedAmmo = ammo.m_41777_();
						}
						if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0) {
							loadedAmmo.m_41764_(2);
						} else {
							loadedAmmo.m_41764_(1);
						}
					} else if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0) {
						// Here the rounds are taken out of the found ammo stack itself.
						loadedAmmo = ammo.m_41620_(2);
					} else {
						loadedAmmo = ammo.m_41620_(1);
					}
					stack.m_41784_().m_128365_("Ammo", loadedAmmo.m_41739_(new CompoundTag())); // don't need to set the slot
				}

				worldIn.m_6269_(null, playerIn, SoundEvents.f_12444_, SoundSource.PLAYERS,
						0.25F, 3.0F);
	}

	@Override
	public int getReloadTime(ItemStack stack) {
				int quickCharge = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
				// The reload takes 40 ticks, 8 fewer per level, so level 3 gives 16 and level 5
				// gives 0.
				return (quickCharge == 0) ? 40 : (40 - 8 * quickCharge);
	}

	/**
	 * The bayonet's damage, or 0 without a bayonet.
	 */
	public float getAttackDamage(ItemStack stack) {
		return getBayonet(stack).m_41720_() instanceof WeaponItem bayonet ? bayonet.m_43299_() : 0.0F;
	}

	public boolean m_6777_(BlockState state, Level worldIn, BlockPos pos, Player player) {
		return !player.m_7500_();
	}

	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// Every melee hit costs one durability, and a break is reported for the main hand.
		stack.m_41622_(1, attacker, (user) -> {
			user.m_21166_(EquipmentSlot.MAINHAND);
		});
		return true;
	}

	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot equipmentSlot, ItemStack stack) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
				this.getAttackDamage(stack), AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier",
				this.attackSpeed, AttributeModifier.Operation.ADDITION));
		// The damage and speed modifiers apply only in the main hand and only with a bayonet. A
		// plain musket uses the parent's modifiers.
		return equipmentSlot == EquipmentSlot.MAINHAND && !getBayonet(stack).m_41619_() ? builder.build()
				: super.getAttributeModifiers(equipmentSlot, stack);
	}

	public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items) {
		if (this.m_41389_(group)) {
			ItemStack itemStack = new ItemStack(this);
			addToItemGroupSorted(itemStack, items);
		}
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		// Without a bayonet only the ranged enchantments are added. With one, the melee
		// enchantments are added too.
		if (getBayonetTier(stack) == null) {
			return enchantment == Enchantments.f_44952_ || enchantment == Enchantments.f_44990_
					|| enchantment == Enchantments.f_44989_ || enchantment == Enchantments.f_44988_
					|| enchantment == Enchantments.f_44960_ || enchantment == Enchantments.f_44959_
					|| super.canApplyAtEnchantingTable(stack, enchantment);
		} else {
			return enchantment instanceof DamageEnchantment || enchantment == Enchantments.f_44982_
					|| enchantment == Enchantments.f_44981_ || enchantment == Enchantments.f_44980_
					|| enchantment == Enchantments.f_44952_ || enchantment == Enchantments.f_44990_
					|| enchantment == Enchantments.f_44989_ || enchantment == Enchantments.f_44988_
					|| enchantment == Enchantments.f_44960_ || enchantment == Enchantments.f_44959_
					|| super.canApplyAtEnchantingTable(stack, enchantment);
		}
	}

	@Override
	public Predicate<ItemStack> m_6437_() {
		return (item) -> {
			return item.m_41720_() instanceof BulletItem;
		};
	}

	@Override
	public int m_6615_() {
		return 8;
	}

	@Override
	public boolean between(ItemStack before, ItemStack after) {
		// True exactly where a run of MusketItem stacks ends and another item begins.
		return before.m_41720_() instanceof MusketItem && !(after.m_41720_() instanceof MusketItem);
	}
}
