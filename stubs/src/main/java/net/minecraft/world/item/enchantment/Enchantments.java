// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.enchantment.Enchantments.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;

/**
 * The vanilla enchantments the project uses, with their vanilla rarity, category, slots and
 * maximum level, registered under "minecraft:" when this class loads.
 */
public class Enchantments {
    /** The enchantment registry, filled as the constants below are created. */
    static final Map<ResourceLocation, Enchantment> REGISTRY = new LinkedHashMap<>();
    private static final EquipmentSlot[] MAINHAND = new EquipmentSlot[] {EquipmentSlot.MAINHAND};

    /** SHARPNESS. */
    public static final Enchantment f_44977_ = register("sharpness", new DamageEnchantment(Enchantment.Rarity.COMMON, DamageEnchantment.ALL, MAINHAND));
    /** SMITE. */
    public static final Enchantment f_44978_ = register("smite", new DamageEnchantment(Enchantment.Rarity.UNCOMMON, DamageEnchantment.UNDEAD, MAINHAND));
    /** BANE_OF_ARTHROPODS. */
    public static final Enchantment f_44979_ = register("bane_of_arthropods", new DamageEnchantment(Enchantment.Rarity.UNCOMMON, DamageEnchantment.ARTHROPODS, MAINHAND));
    /** KNOCKBACK. */
    public static final Enchantment f_44980_ = register("knockback", new KnockbackEnchantment(Enchantment.Rarity.UNCOMMON, MAINHAND));
    /** FIRE_ASPECT. */
    public static final Enchantment f_44981_ = register("fire_aspect", new FireAspectEnchantment(Enchantment.Rarity.RARE, MAINHAND));
    /** MOB_LOOTING. */
    public static final Enchantment f_44982_ = register("looting", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, MAINHAND));
    /** SWEEPING_EDGE. */
    public static final Enchantment f_44983_ = register("sweeping", new SweepingEdgeEnchantment(Enchantment.Rarity.RARE, MAINHAND));
    public static final Enchantment UNBREAKING = register("unbreaking", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, 3, EquipmentSlot.values()));
    /** POWER_ARROWS. */
    public static final Enchantment f_44988_ = register("power", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, 5, MAINHAND));
    /** PUNCH_ARROWS. */
    public static final Enchantment f_44989_ = register("punch", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 2, MAINHAND));
    /** FLAMING_ARROWS. */
    public static final Enchantment f_44990_ = register("flame", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 1, MAINHAND));
    /** INFINITY_ARROWS. */
    public static final Enchantment f_44952_ = register("infinity", new Plain(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, 1, MAINHAND));
    /** LOYALTY. */
    public static final Enchantment f_44955_ = register("loyalty", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.TRIDENT, 3, MAINHAND));
    /** IMPALING: 2.5 per level against water mobs. */
    public static final Enchantment f_44956_ = register("impaling", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.TRIDENT, 5, MAINHAND) {
        @Override
        public float m_7335_(int level, MobType type) {
            return type == MobType.f_21644_ ? (float)level * 2.5F : 0.0F;
        }
    });
    /** CHANNELING. */
    public static final Enchantment f_44958_ = register("channeling", new Plain(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.TRIDENT, 1, MAINHAND));
    /** MULTISHOT. */
    public static final Enchantment f_44959_ = register("multishot", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW, 1, MAINHAND));
    /** QUICK_CHARGE. */
    public static final Enchantment f_44960_ = register("quick_charge", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.CROSSBOW, 3, MAINHAND));
    /** PIERCING. */
    public static final Enchantment f_44961_ = register("piercing", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.CROSSBOW, 4, MAINHAND));

    private static Enchantment register(String name, Enchantment enchantment) {
        ResourceLocation id = new ResourceLocation(ResourceLocation.DEFAULT_NAMESPACE, name);
        enchantment.setRegistryName(id);
        REGISTRY.put(id, enchantment);
        return enchantment;
    }

    /** An enchantment whose only own behaviour is its maximum level (vanilla has a class for each). */
    private static class Plain extends Enchantment {
        private final int maxLevel;

        /**
         * Unlike Minecraft's per-enchantment classes, these carry no rules on which enchantments
         * exclude each other, such as Multishot with Piercing or Infinity with Mending, so nothing
         * here keeps such pairs apart.
         */
        Plain(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, EquipmentSlot... slots) {
            super(rarity, category, slots);
            this.maxLevel = maxLevel;
        }

        @Override
        public int m_6586_() {
            return this.maxLevel;
        }
    }
}
