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

/**
 * A tiered weapon that adds damage, speed and knockback modifiers only in the main hand. Its
 * creative-tab entry is placed through addToItemGroupSorted.
 */
public abstract class WeaponItem extends TieredItem implements IVanishable, ISortedItem {

    private final int index;
    private final float attackDamage;
    private final float attackSpeed;
    private final float attackKnockback;
    /**
     * Same value as TwoHandedWeaponItem's knockback UUID.
     */
    private static final UUID ATTACK_KNOCKBACK_MODIFIER = UUID.fromString("D8B6FED4-16E9-449C-A083-1F88F8E2AF1E");

    public WeaponItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Properties properties) {
        super(tierIn, properties);
        this.index = indexIn;
        // attackDamageIn plus the tier's func_200929_c() value. For example, 4.0 plus 3.0 gives
        // 7.0.
        this.attackDamage = attackDamageIn + tierIn.func_200929_c();
        this.attackSpeed = attackSpeedIn;
        this.attackKnockback = attackKnockbackIn;
    }

    public int getIndex() {
        return this.index;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public boolean func_195938_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player) {
        // Returns false whenever func_184812_l_() is true for the player.
        return !player.func_184812_l_();
    }

    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit passes 1 and the attacker to func_222118_a. The callback always names MAINHAND,
        // and the method always returns true.
        stack.func_222118_a(1, attacker, e -> {
            e.func_213361_c(EquipmentSlotType.MAINHAND);
        });
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType equipmentSlot) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        builder.put(Attributes.field_233823_f_, new AttributeModifier(field_111210_e, "Weapon modifier", this.attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.field_233825_h_, new AttributeModifier(field_185050_h, "Weapon modifier", this.attackSpeed, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.field_233824_g_, new AttributeModifier(ATTACK_KNOCKBACK_MODIFIER, "Weapon modifier", this.attackKnockback, AttributeModifier.Operation.ADDITION));

        // For any slot other than MAINHAND, the built map is discarded and super's map is
        // returned.
        return equipmentSlot == EquipmentSlotType.MAINHAND ? builder.build() : super.func_111205_h(equipmentSlot);
    }

    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        // Nothing is added unless func_194125_a(group) is true.
        if (this.func_194125_a(group)) {
            this.addToItemGroupSorted(new ItemStack(this), items);
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Damage, knockback and fire-aspect enchantments plus field_185304_p are accepted.
        // Anything super accepts is also allowed.
        return enchantment instanceof DamageEnchantment || enchantment instanceof KnockbackEnchantment || enchantment == Enchantments.field_185304_p || enchantment instanceof FireAspectEnchantment || super.canApplyAtEnchantingTable(stack, enchantment);
    }

}
