// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.enchantment.DamageEnchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;

/**
 * Sharpness (type 0), Smite (1) and Bane of Arthropods (2).
 */
public class DamageEnchantment extends Enchantment {
    public static final int ALL = 0;
    public static final int UNDEAD = 1;
    public static final int ARTHROPODS = 2;
    /** type. */
    public final int f_44621_;

    public DamageEnchantment(Enchantment.Rarity rarity, int type, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
        this.f_44621_ = type;
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    /** Sharpness: 0.5 per level plus 0.5; Smite and Bane: 2.5 per level against their mobs. */
    @Override
    public float m_7335_(int level, MobType type) {
        if (this.f_44621_ == ALL) {
            return 1.0F + (float)Math.max(0, level - 1) * 0.5F;
        } else if (this.f_44621_ == UNDEAD && type == MobType.f_21641_) {
            return (float)level * 2.5F;
        } else if (this.f_44621_ == ARTHROPODS && type == MobType.f_21642_) {
            return (float)level * 2.5F;
        }
        return 0.0F;
    }
}
