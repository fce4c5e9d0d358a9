// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/** A mob: a living entity that can attack (the stand-in's mobs have no AI; the console makes them attack). */
public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0D).add(Attributes.f_22282_);
    }

    /**
     * doHurtTarget(Entity): a melee hit for the attack-damage attribute plus the main hand's
     * enchantment bonus, with its knockback and Fire Aspect.
     */
    public boolean doHurtTarget(Entity target) {
        this.detectEquipmentUpdates();
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        if (target instanceof LivingEntity living) {
            damage += EnchantmentHelper.m_44833_(this.m_21205_(), living.m_6336_());
            knockback += EnchantmentHelper.m_44894_(this);
        }
        int fireAspect = EnchantmentHelper.m_44914_(this);
        if (fireAspect > 0) {
            target.m_20254_(fireAspect * 4);
        }
        boolean hurt = target.m_6469_(DamageSource.m_19370_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity) {
                this.knockBackHit(target, knockback);
            }
            if (target instanceof LivingEntity living) {
                EnchantmentHelper.m_44823_(living, this);
            }
            EnchantmentHelper.m_44896_(this, target);
        }
        return hurt;
    }
}
