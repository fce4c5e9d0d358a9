// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

import com.google.common.collect.Maps;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Enchantment extends ForgeRegistryEntry<Enchantment> {
    private final EquipmentSlot[] slots;
    private final Enchantment.Rarity rarity;
    /** category. */
    public final EnchantmentCategory f_44672_;
    @Nullable
    protected String descriptionId;

    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    /** The enchantment registered under the name, or null. */
    @Nullable
    public static Enchantment byName(@Nullable ResourceLocation name) {
        return name == null ? null : Enchantments.REGISTRY.get(name);
    }

    public static Collection<Enchantment> all() {
        return Collections.unmodifiableCollection(Enchantments.REGISTRY.values());
    }

    /** getSlotItems(LivingEntity): the non-empty stacks in the slots this enchantment works from. */
    public Map<EquipmentSlot, ItemStack> m_44684_(LivingEntity entity) {
        Map<EquipmentSlot, ItemStack> map = Maps.newEnumMap(EquipmentSlot.class);
        for (EquipmentSlot slot : this.slots) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_()) {
                map.put(slot, stack);
            }
        }
        return map;
    }

    /** getRarity(). */
    public Enchantment.Rarity m_44699_() {
        return this.rarity;
    }

    /** getMinLevel(). */
    public int m_44702_() {
        return 1;
    }

    /** getMaxLevel(). */
    public int m_6586_() {
        return 1;
    }

    /** getDamageBonus(int, MobType). */
    public float m_7335_(int level, MobType type) {
        return 0.0F;
    }

    /** isCompatibleWith(Enchantment). */
    public final boolean m_44695_(Enchantment other) {
        return this.m_5975_(other) && other.m_5975_(this);
    }

    /** checkCompatibility(Enchantment). */
    protected boolean m_5975_(Enchantment other) {
        return this != other;
    }

    /** getDescriptionId(): "enchantment.<namespace>.<path>". */
    public String m_44704_() {
        if (this.descriptionId == null) {
            ResourceLocation name = this.getRegistryName();
            this.descriptionId = "enchantment." + name.getNamespace() + "." + name.getPath().replace('/', '.');
        }
        return this.descriptionId;
    }

    /** getFullname(int): the name, gray (red for a curse), followed by the level unless both are 1. */
    public Component m_44700_(int level) {
        MutableComponent name = new TranslatableComponent(this.m_44704_());
        name.m_130940_(this.m_6589_() ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || this.m_6586_() != 1) {
            name.m_7220_(new TextComponent(" ")).m_7220_(new TranslatableComponent("enchantment.level." + level));
        }
        return name;
    }

    /** canEnchant(ItemStack). */
    public boolean m_6081_(ItemStack stack) {
        return stack.canApplyAtEnchantingTable(this);
    }

    /** doPostAttack(LivingEntity, Entity, int). */
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
    }

    /** doPostHurt(LivingEntity, Entity, int). */
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
    }

    /** isTreasureOnly(). */
    public boolean m_6591_() {
        return false;
    }

    /** isCurse(). */
    public boolean m_6589_() {
        return false;
    }

    public enum Rarity {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        public int getWeight() {
            return this.weight;
        }
    }
}
