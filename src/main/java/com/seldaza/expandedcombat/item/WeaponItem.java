package com.seldaza.expandedcombat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.FireAspectEnchantment;
import net.minecraft.world.item.enchantment.KnockbackEnchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A tiered weapon that adds damage, speed and knockback modifiers only in the main hand. Its
 * creative-tab entry is placed through addToItemGroupSorted.
 */
public abstract class WeaponItem extends SwordItem implements Vanishable, ISortedItem {

    private final int index;
    private final float attackDamage;
    private final float attackSpeed;
    private final float attackKnockback;
    /**
     * Attacks a second, always positive. The attack-speed modifier is this minus 4, so 1.6 gives
     * the sword's -2.4.
     */
    public final float speed;
    /**
     * Same value as TwoHandedWeaponItem's knockback UUID.
     */
    private static final UUID ATTACK_KNOCKBACK_MODIFIER = UUID.fromString("D8B6FED4-16E9-449C-A083-1F88F8E2AF1E");

    public WeaponItem(int indexIn, Tier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Properties properties) {
        super(tierIn, (int) attackDamageIn, attackSpeedIn - 4.0F, properties);
        this.index = indexIn;
        // attackDamageIn plus the tier's m_6631_() value. For example, 4.0 plus 3.0 gives
        // 7.0.
        this.attackDamage = attackDamageIn + tierIn.m_6631_();
        this.speed = attackSpeedIn;
        this.attackSpeed = attackSpeedIn - 4.0F;
        this.attackKnockback = attackKnockbackIn;
    }

    public int getIndex() {
        return this.index;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public boolean m_6777_(BlockState state, Level worldIn, BlockPos pos, Player player) {
        // Returns false whenever m_7500_() is true for the player.
        return !player.m_7500_();
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit passes 1 and the attacker to m_41622_. The callback always names MAINHAND,
        // and the method always returns true.
        stack.m_41622_(1, attacker, e -> {
            e.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", this.attackSpeed, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22282_, new AttributeModifier(ATTACK_KNOCKBACK_MODIFIER, "Weapon modifier", this.attackKnockback, AttributeModifier.Operation.ADDITION));

        // For any slot other than MAINHAND, the built map is discarded and super's map is
        // returned.
        return equipmentSlot == EquipmentSlot.MAINHAND ? builder.build() : super.m_7167_(equipmentSlot);
    }

    public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items) {
        // Nothing is added unless m_41389_(group) is true.
        if (this.m_41389_(group)) {
            this.addToItemGroupSorted(new ItemStack(this), items);
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Damage, knockback and fire-aspect enchantments plus f_44982_ are accepted.
        // Anything super accepts is also allowed.
        return enchantment instanceof DamageEnchantment || enchantment instanceof KnockbackEnchantment || enchantment == Enchantments.f_44982_ || enchantment instanceof FireAspectEnchantment || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    /**
     * Starts a held use of the stack in the hand, as the blocking and throwing weapons do. It is
     * refused when at most one point of durability is left, for example 249 against 250.
     */
    protected InteractionResultHolder<ItemStack> startUsing(Player playerIn, InteractionHand handIn) {
        ItemStack stack = playerIn.m_21120_(handIn);
        if (stack.m_41773_() >= stack.m_41776_() - 1) {
            return InteractionResultHolder.m_19100_(stack);
        }
        playerIn.m_6672_(handIn);
        return InteractionResultHolder.m_19096_(stack);
    }
}
