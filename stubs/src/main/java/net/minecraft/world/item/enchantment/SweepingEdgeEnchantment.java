// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.enchantment.SweepingEdgeEnchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Costs are inherited; Minecraft's class overrides them.
 */
public class SweepingEdgeEnchantment extends Enchantment {
    public SweepingEdgeEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    /** getSweepingDamageRatio(int): 1 - 1 / (level + 1), so 0.5, 0.67, 0.75. */
    public static float m_45195_(int level) {
        return 1.0F - 1.0F / (float)(level + 1);
    }
}
