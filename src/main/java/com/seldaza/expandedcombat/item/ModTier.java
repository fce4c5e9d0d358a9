package com.seldaza.expandedcombat.item;

import java.util.function.Supplier;

import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * A tier of this mod's own. The repair ingredient is built on its first request and then kept, so
 * a tier can be declared before the items its ingredient names exist.
 */
public class ModTier implements Tier {

    /**
     * The guns' tiers, repaired with flint. Their speed also sets a gun's spread as 1/(1+speed),
     * so the musket shoots tightest and the blunderbuss widest.
     */
    public static final ModTier FLINTLOCK = new ModTier(0, 96, 5.0f, 0.0f, 8, () -> {
        return Ingredient.m_43929_(Items.f_42484_);
    });
    public static final ModTier BLUNDERBUSS = new ModTier(0, 64, 3.0f, 0.0f, 8, () -> {
        return Ingredient.m_43929_(Items.f_42484_);
    });
    public static final ModTier MUSKET = new ModTier(0, 128, 7.0f, 0.0f, 8, () -> {
        return Ingredient.m_43929_(Items.f_42484_);
    });

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final LazyLoadedValue<Ingredient> repairIngredient;

    public ModTier(int level, int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = new LazyLoadedValue<>(repairIngredient);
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
        return this.repairIngredient.m_13971_();
    }
}
