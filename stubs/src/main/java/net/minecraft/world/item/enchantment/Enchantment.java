// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

import com.google.common.collect.Maps;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Enchantment extends ForgeRegistryEntry<Enchantment> {
    private final EquipmentSlot[] slots;
    /** category. */
    public final EnchantmentCategory f_44672_;
    @Nullable
    protected String descriptionId;

    /**
     * The rarity argument is dropped here and cannot be read back, whereas Minecraft's Enchantment
     * stores it and returns it from getRarity.
     */
    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.f_44672_ = category;
        this.slots = slots;
    }

    /** The enchantment registered under the name, or null. */
    @Nullable
    public static Enchantment byName(@Nullable ResourceLocation name) {
        return name == null ? null : Enchantments.REGISTRY.get(name);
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

    /** getMaxLevel(). */
    public int m_6586_() {
        return 1;
    }

    /** getDamageBonus(int, MobType). */
    public float m_7335_(int level, MobType type) {
        return 0.0F;
    }

    /** getDescriptionId(): "enchantment.<namespace>.<path>". */
    public String m_44704_() {
        if (this.descriptionId == null) {
            ResourceLocation name = this.getRegistryName();
            this.descriptionId = "enchantment." + name.getNamespace() + "." + name.getPath().replace('/', '.');
        }
        return this.descriptionId;
    }

    /** getFullname(int): the name, gray (the stand-in has no curses), followed by the level unless both are 1. */
    public Component m_44700_(int level) {
        MutableComponent name = new TranslatableComponent(this.m_44704_());
        name.m_130940_(ChatFormatting.GRAY);
        if (level != 1 || this.m_6586_() != 1) {
            name.m_7220_(new TextComponent(" ")).m_7220_(new TranslatableComponent("enchantment.level." + level));
        }
        return name;
    }

    public enum Rarity {
        COMMON,
        UNCOMMON,
        RARE,
        VERY_RARE
    }
}
