/*
 * An AbstractArrow projectile that explodes on its first block contact or non-owner entity contact
 * and yields no item. Both hit handlers act only when m_5776_ is false. They create a 3.5
 * explosion at the bundle's position with BREAK interaction, then call m_146870_. The damage
 * source names the owner when the owner is a Player, and is null otherwise. Each m_8119_ call
 * emits a particle after the parent logic.
 */
package com.seldaza.expandedcombat.entity;

import com.seldaza.expandedcombat.ExpandedCombat;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

public class TntBundle extends AbstractArrow implements ItemSupplier {

    public TntBundle(EntityType<? extends TntBundle> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Only the owner is set; the bundle keeps no stack or damage of its own.
     */
    public TntBundle instance(LivingEntity thrower) {
        this.m_5602_(thrower);
        return this;
    }

    @Override
    public ItemStack m_7846_() {
        // Builds a new ExpandedCombat.TNT_STICK stack on every call instead of reading stored
        // state.
        return new ItemStack(ExpandedCombat.TNT_STICK);
    }

    protected ItemStack m_7941_() {
        // An empty stack, together with m_142470_ returning false, means nothing is handed back.
        return ItemStack.f_41583_;
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        Entity entity = hitResult.m_82443_();
        // Contact with the owner causes no explosion and no removal.
        if (!this.f_19853_.m_5776_() && entity != this.m_37282_()) {
            // The null and false arguments are passed as they stand; 3.5F is the explosion size
            // and BREAK is the block interaction.
            this.f_19853_.m_7703_(null, this.m_37282_() instanceof Player ? DamageSource.m_19373_((Player) this.m_37282_()) : null, null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.5F, false, Explosion.BlockInteraction.BREAK);
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        // Unlike the entity handler, this one has no owner check, so any block contact triggers
        // the explosion.
        if (!this.f_19853_.m_5776_()) {
            this.f_19853_.m_7703_(null, this.m_37282_() instanceof Player ? DamageSource.m_19373_((Player) this.m_37282_()) : null, null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.5F, false, Explosion.BlockInteraction.BREAK);
            this.m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The particle spawns at the post-update position, with 0.0, 0.25 and 0.0 as the last
        // three arguments.
        this.f_19853_.m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.25D, 0.0D);
    }

    @Override
    protected boolean m_142470_(Player player) {
        return false;
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_11916_;
    }

    @Override
    protected float m_6882_() {
        return 0.7F;
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
