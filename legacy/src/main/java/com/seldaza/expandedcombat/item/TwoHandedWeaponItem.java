/*
 * A base for tiered two-handed weapons that give main-hand attribute modifiers for damage, speed,
 * knockback and reach. The damage modifier is halved while the off hand holds something. That
 * state is not read live: func_77663_a writes an OffHandOccupied value onto the stack each
 * inventory tick, and getAttributeModifiers reads it, so the modifiers follow the off hand as of
 * the last tick. Each hit costs one durability point. Creative listing goes through
 * addToItemGroupSorted.
 */
package com.seldaza.expandedcombat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.enchantment.DamageEnchantment;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.enchantment.FireAspectEnchantment;
import net.minecraft.enchantment.IVanishable;
import net.minecraft.enchantment.KnockbackEnchantment;
import net.minecraft.entity.Entity;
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
import net.minecraft.item.TieredItem;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeMod;

public abstract class TwoHandedWeaponItem extends TieredItem implements IVanishable, ISortedItem {

    private final int index;
    /**
     * Holds the tier-adjusted value, so getAttackDamage and the damage modifier both return the
     * sum, never attackDamageIn alone.
     */
    private final float attackDamage;
    private final float attackSpeed;
    private final float attackKnockback;
    private final float reachDistance;
    /**
     * These are fixed UUIDs, so every map rebuilt by getAttributeModifiers carries knockback and
     * reach modifiers with the same identity. Damage and speed reuse the inherited field_111210_e
     * and field_185050_h instead.
     */
    private static final UUID ATTACK_KNOCKBACK_MODIFIER = UUID.fromString("D8B6FED4-16E9-449C-A083-1F88F8E2AF1E");
    private static final UUID REACH_DISTANCE_MODIFIER = UUID.fromString("118A4840-0918-4710-B162-3B4DA7D70DC2");

    public TwoHandedWeaponItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, float reachDistanceIn, Properties properties) {
        super(tierIn, properties);
        this.index = indexIn;
        // The tier's func_200929_c() value is added once here. For example, 6.0 with a tier value
        // of 2.0 stores 8.0.
        this.attackDamage = attackDamageIn + tierIn.func_200929_c();
        this.attackSpeed = attackSpeedIn;
        this.attackKnockback = attackKnockbackIn;
        this.reachDistance = reachDistanceIn;
    }

    public int getIndex() {
        return this.index;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public boolean func_195938_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player) {
        return !player.func_184812_l_();
    }

    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit passes 1 and the attacker to func_222118_a, and the callback names MAINHAND.
        // The method returns true on every hit.
        stack.func_222118_a(1, attacker, e -> {
            e.func_213361_c(EquipmentSlotType.MAINHAND);
        });
        return true;
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType equipmentSlot, ItemStack stack) {
        // A new map is built on every call, so the damage value tracks whatever func_77663_a last
        // stored. For example, 8.0 damage becomes 4.0 when OffHandOccupied is set.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        // Damage is halved while the off hand holds something
        builder.put(Attributes.field_233823_f_, new AttributeModifier(field_111210_e, "Weapon modifier", this.attackDamage * (stack.func_196082_o().func_74767_n("OffHandOccupied") ? 0.5D : 1.0D), AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.field_233825_h_, new AttributeModifier(field_185050_h, "Weapon modifier", this.attackSpeed, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.field_233824_g_, new AttributeModifier(ATTACK_KNOCKBACK_MODIFIER, "Weapon modifier", this.attackKnockback, AttributeModifier.Operation.ADDITION));
        builder.put(ForgeMod.REACH_DISTANCE.get(), new AttributeModifier(REACH_DISTANCE_MODIFIER, "Weapon modifier", this.reachDistance, AttributeModifier.Operation.ADDITION));

        // Only MAINHAND gets these four modifiers. Any other slot falls back to
        // super.func_111205_h, so none of them apply from the off hand.
        return equipmentSlot == EquipmentSlotType.MAINHAND ? builder.build() : super.func_111205_h(equipmentSlot);
    }

    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (this.func_194125_a(group)) {
            this.addToItemGroupSorted(new ItemStack(this), items);
        }
    }

    // Keeps the off-hand flag on the stack up to date every inventory tick
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // A holder that is not a LivingEntity, or an off-hand stack for which func_190926_b() is
        // true, writes 0. The flag is cleared rather than left at a stale 1.
        if (entityIn instanceof LivingEntity && !((LivingEntity)entityIn).func_184582_a(EquipmentSlotType.OFFHAND).func_190926_b()) {
            stack.func_196082_o().func_74774_a("OffHandOccupied", (byte)1);
        } else {
            stack.func_196082_o().func_74774_a("OffHandOccupied", (byte)0);
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Accepts any DamageEnchantment, KnockbackEnchantment or FireAspectEnchantment, plus
        // field_185304_p and whatever super accepts.
        return enchantment instanceof DamageEnchantment || enchantment instanceof KnockbackEnchantment || enchantment == Enchantments.field_185304_p || enchantment instanceof FireAspectEnchantment || super.canApplyAtEnchantingTable(stack, enchantment);
    }

}
