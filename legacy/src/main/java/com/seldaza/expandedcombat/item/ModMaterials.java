/*
 * Stat sets for item tiers are kept as constants of an enum that implements IItemTier. Each
 * constant stores a harvest level, a use count, efficiency, attack damage, enchantability and a
 * repair ingredient supplier. The five numeric getters each return one stored field, and the
 * ingredient getter reads a LazyValue, so the supplier runs on first request rather than when the
 * enum is initialised.
 */
package com.seldaza.expandedcombat.item;

import java.util.function.Supplier;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.LazyValue;

public class ModMaterials
{
    public static enum ModItemTier implements IItemTier {
        EMERALD(2, 512, 8.0f, 3.0f, 20, () -> {
            return Ingredient.func_199804_a(Items.field_151166_bC);
        }),
        FLINTLOCK(0, 96, 5.0f, 0.0f, 8, () -> {
            return Ingredient.func_199804_a(Items.field_151145_ak);
        }),
        BLUNDERBUSS(0, 64, 3.0f, 0.0f, 8, () -> {
            return Ingredient.func_199804_a(Items.field_151145_ak);
        }),
        MUSKET(0, 128, 7.0f, 0.0f, 8, () -> {
            return Ingredient.func_199804_a(Items.field_151145_ak);
        }),
        /**
         * The bullet and throwing star constants have zero uses, efficiency and enchantability and
         * differ only in attack damage: 8, 10 and 12 for bullets, and 5, 6 and 7 for stars. Their
         * repair suppliers return null.
         */
        IRON_BULLET(0, 0, 0.0f, 8.0f, 0, () -> {return null;}),
        GOLDEN_BULLET(0, 0, 0.0f, 10.0f, 0, () -> {return null;}),
        NETHERITE_BULLET(0, 0, 0.0f, 12.0f, 0, () -> {return null;}),
        IRON_THROWING_STAR(0, 0, 0.0f, 5.0f, 0, () -> {return null;}),
        GOLDEN_THROWING_STAR(0, 0, 0.0f, 6.0f, 0, () -> {return null;}),
        NETHERITE_THROWING_STAR(0, 0, 0.0f, 7.0f, 0, () -> {return null;});

        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float attackDamage;
        private final int enchantability;
        private final LazyValue<Ingredient> repairMaterial;

        ModItemTier(int harvestLevelIn, int maxUsesIn, float efficiencyIn, float attackDamageIn, int enchantabilityIn, Supplier<Ingredient> repairMaterialIn){
            this.harvestLevel = harvestLevelIn;
            this.maxUses = maxUsesIn;
            this.efficiency = efficiencyIn;
            this.attackDamage = attackDamageIn;
            this.enchantability = enchantabilityIn;
            this.repairMaterial = new LazyValue<>(repairMaterialIn);
        }

        public int func_200926_a()
        {
            return this.maxUses;
        }

        public float func_200928_b()
        {
            return this.efficiency;
        }

        public float func_200929_c()
        {
            return this.attackDamage;
        }

        public int func_200925_d()
        {
            return this.harvestLevel;
        }

        public int func_200927_e()
        {
            return this.enchantability;
        }

        /**
         * For the bullet and star constants this yields the null their suppliers return.
         */
        public Ingredient func_200924_f()
        {
            return this.repairMaterial.func_179281_c();
        }
    }
}
