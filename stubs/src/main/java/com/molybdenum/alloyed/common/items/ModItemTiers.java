// Stand-in for the Alloyed mod's com.molybdenum.alloyed.common.items.ModItemTiers.
package com.molybdenum.alloyed.common.items;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The Alloyed mod's tiers; the stand-in has its steel tier only, with plausible values between
 * iron and diamond, repaired with iron ingots (Alloyed's steel ingot is not part of the stand-in).
 */
public enum ModItemTiers implements Tier {
    STEEL(2, 500, 7.0F, 2.5F, 12, () -> Ingredient.m_43929_(Items.IRON_INGOT));

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final Supplier<Ingredient> repairIngredient;

    ModItemTiers(int level, int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = Suppliers.memoize(repairIngredient::get);
    }

    @Override
    public int m_6609_() {
        return this.uses;
    }

    @Override
    public float m_6624_() {
        return this.speed;
    }

    @Override
    public float m_6631_() {
        return this.damage;
    }

    @Override
    public int m_6604_() {
        return this.level;
    }

    @Override
    public int m_6601_() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        return this.repairIngredient.get();
    }
}
