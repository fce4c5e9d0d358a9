// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.enchantment.EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.function.BiConsumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

/**
 * Reads enchantments from the {id, lvl} compounds of a stack's "Enchantments" list and sums their
 * effects.
 */
public class EnchantmentHelper {
    /** A compound {id: "<namespace>:<path>", lvl: level} as kept in the "Enchantments" list. */
    public static CompoundTag storeEnchantment(@Nullable ResourceLocation id, int level) {
        CompoundTag compound = new CompoundTag();
        compound.m_128359_("id", String.valueOf(id));
        compound.m_128376_("lvl", (short)level);
        return compound;
    }

    /** The level stored in the compound, between 0 and 255. */
    public static int getEnchantmentLevel(CompoundTag compound) {
        return Math.max(0, Math.min(255, compound.m_128451_("lvl")));
    }

    @Nullable
    public static ResourceLocation getEnchantmentId(CompoundTag compound) {
        return ResourceLocation.tryParse(compound.m_128461_("id"));
    }

    /** getItemEnchantmentLevel(Enchantment, ItemStack). */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        ResourceLocation id = enchantment.getRegistryName();
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag compound = list.m_128728_(i);
            if (id != null && id.equals(getEnchantmentId(compound))) {
                return getEnchantmentLevel(compound);
            }
        }
        return 0;
    }

    private static void runIterationOnItem(BiConsumer<Enchantment, Integer> visitor, ItemStack stack) {
        if (!stack.m_41619_()) {
            ListTag list = stack.m_41785_();
            for (int i = 0; i < list.size(); ++i) {
                CompoundTag compound = list.m_128728_(i);
                Enchantment enchantment = Enchantment.byName(getEnchantmentId(compound));
                if (enchantment != null) {
                    visitor.accept(enchantment, getEnchantmentLevel(compound));
                }
            }
        }
    }

    /** getDamageBonus(ItemStack, MobType): the sum of the stack's enchantments' bonuses. */
    public static float m_44833_(ItemStack stack, MobType type) {
        float[] bonus = new float[1];
        runIterationOnItem((enchantment, level) -> bonus[0] += enchantment.m_7335_(level, type), stack);
        return bonus[0];
    }

    /** doPostHurtEffects(LivingEntity, Entity): none of the stand-in's enchantments has one. */
    public static void m_44823_(@Nullable LivingEntity user, Entity attacker) {
    }

    /** doPostDamageEffects(LivingEntity, Entity): none of the stand-in's enchantments has one. */
    public static void m_44896_(@Nullable LivingEntity user, Entity target) {
    }

    /** getEnchantmentLevel(Enchantment, LivingEntity): the highest level in the slots the enchantment works from. */
    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int best = 0;
        for (ItemStack stack : enchantment.m_44684_(entity).values()) {
            best = Math.max(best, m_44843_(enchantment, stack));
        }
        return best;
    }

    /** getSweepingDamageRatio(LivingEntity). */
    public static float m_44821_(LivingEntity entity) {
        int level = m_44836_(Enchantments.f_44983_, entity);
        return level > 0 ? SweepingEdgeEnchantment.m_45195_(level) : 0.0F;
    }

    /** getKnockbackBonus(LivingEntity). */
    public static int m_44894_(LivingEntity entity) {
        return m_44836_(Enchantments.f_44980_, entity);
    }

    /** getFireAspect(LivingEntity). */
    public static int m_44914_(LivingEntity entity) {
        return m_44836_(Enchantments.f_44981_, entity);
    }

    /** getLoyalty(ItemStack). */
    public static int m_44928_(ItemStack stack) {
        return m_44843_(Enchantments.f_44955_, stack);
    }

    /** hasChanneling(ItemStack). */
    public static boolean m_44936_(ItemStack stack) {
        return m_44843_(Enchantments.f_44958_, stack) > 0;
    }
}
