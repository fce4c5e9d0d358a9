// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.ProjectileWeaponItem.
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

/**
 * A weapon that shoots ammunition; LivingEntity.getProjectile looks for what its predicates
 * accept, in the hands first, then in the inventory.
 */
public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    /** getSupportedHeldProjectiles(). */
    public Predicate<ItemStack> m_6442_() {
        return this.m_6437_();
    }

    /** getAllSupportedProjectiles(). */
    public abstract Predicate<ItemStack> m_6437_();

    /** getHeldProjectile(LivingEntity, Predicate): the off hand first, then the main hand. */
    public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> predicate) {
        if (predicate.test(entity.m_21120_(InteractionHand.OFF_HAND))) {
            return entity.m_21120_(InteractionHand.OFF_HAND);
        }
        return predicate.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
    }

    @Override
    public int m_6473_() {
        return 1;
    }

    /** getDefaultProjectileRange(). */
    public abstract int m_6615_();
}
