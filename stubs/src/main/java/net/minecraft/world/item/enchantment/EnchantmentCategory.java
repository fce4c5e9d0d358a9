// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.enchantment.EnchantmentCategory.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * What an enchantment applies to at the enchanting table. The stand-in has no bow, crossbow or
 * trident, so nothing it holds is in those categories; mod items opt in through
 * canApplyAtEnchantingTable.
 */
public enum EnchantmentCategory {
    BREAKABLE {
        @Override
        public boolean canEnchant(Item item) {
            return item.m_41465_();
        }
    },
    WEAPON {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof SwordItem;
        }
    },
    BOW,
    TRIDENT,
    CROSSBOW;

    public boolean canEnchant(Item item) {
        return false;
    }
}
