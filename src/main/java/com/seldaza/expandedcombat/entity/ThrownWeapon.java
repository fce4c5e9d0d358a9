/*
 * An abstract base for thrown weapons on AbstractArrow that keeps the thrown stack, a loyalty
 * level and a foil flag in synced entity data. instance() fills these entries from the thrower's
 * stack. m_8119_ then uses dealtDamage, f_36704_ and the loyalty level to pull the weapon back
 * toward its owner or drop it. m_5790_ works out damage, enchantment effects and optional
 * lightning on an entity hit. Subclasses can override hasInertLoyalty() to return without the
 * enchantment. The stack and dealtDamage are saved to NBT.
 */
package com.seldaza.expandedcombat.entity;

import com.seldaza.expandedcombat.item.WeaponItem;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkHooks;

public abstract class ThrownWeapon extends AbstractArrow implements ItemSupplier {

    private static final EntityDataAccessor<ItemStack> ID_WEAPON_STACK = SynchedEntityData.m_135353_(ThrownWeapon.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(ThrownWeapon.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(ThrownWeapon.class, EntityDataSerializers.f_135035_);
    /**
     * Set by the first entity hit, or once f_36704_ exceeds 4. While it is true, m_6351_ finds no
     * entities and m_8119_ may start the return.
     */
    protected boolean dealtDamage;
    /**
     * Counts m_8119_ calls spent returning and is never reset, so the return sound can play only
     * on the first returning call.
     */
    public int clientSideReturnWeaponTickCount;

    public ThrownWeapon(EntityType<? extends ThrownWeapon> entityType, Level world) {
        super(entityType, world);
        // Each constructed instance registers itself on the Forge event bus, so subscriber methods
        // on this class or a subclass can receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public ThrownWeapon instance(LivingEntity thrower, ItemStack stack) {
        this.m_5602_(thrower);
        this.f_19804_.m_135381_(ID_WEAPON_STACK, stack.m_41777_());
        // The loyalty level comes from EnchantmentHelper.m_44928_ on the stack, cast to byte.
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(stack));
        this.f_19804_.m_135381_(ID_FOIL, stack.m_41790_());
        return this;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ID_WEAPON_STACK, ItemStack.f_41583_);
        this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }

    @Override
    public void m_8119_() {
        // Forcing dealtDamage here turns off entity hits and lets the return start even if nothing
        // was hit.
        if (this.f_36704_ > 4) {
            this.dealtDamage = true;
        }

        Entity entity = this.m_37282_();
        int i = this.f_19804_.m_135370_(ID_LOYALTY);
        if (this.hasInertLoyalty() && i == 0) i = 2; // Inert loyalty returns like Loyalty 2, without the return sound.

        // The return needs a positive level, an owner, and either dealtDamage or m_36797_ being
        // true.
        if (i > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
            if (!this.isAcceptibleReturnOwner()) {
                // With an unacceptable owner the weapon is removed. On the side where f_46443_ is
                // false, when f_36705_ is ALLOWED, a copy of the stack is first passed to m_5552_
                // with 0.1F.
                if (!this.f_19853_.f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }

                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 vec3 = entity.m_146892_().m_82546_(this.m_20182_());
                // vec3 points from the weapon to the owner's m_146892_ position, and the weapon's
                // y moves 0.015·i of that gap. For example, level 3 with the owner 10 above moves
                // it up by 0.45.
                this.m_20343_(this.m_20185_(), this.m_20186_() + vec3.f_82480_ * 0.015D * i, this.m_20189_());
                if (this.f_19853_.f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }

                // The velocity becomes 95% of the old value plus the unit direction to the owner
                // times 0.05·i. For example, level 2 adds 0.1 per call, so higher levels pull
                // harder.
                double d0 = 0.05 * i;
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(vec3.m_82541_().m_82490_(d0)));

                // Inert loyalty stays silent, as the comment above the loyalty check says.
                if (this.clientSideReturnWeaponTickCount == 0 && !this.hasInertLoyalty()) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }

                ++this.clientSideReturnWeaponTickCount;
            }
        }

        super.m_8119_();
    }

    /**
     * An owner is acceptable when it is non-null and m_6084_ is true. A ServerPlayer must also
     * have m_5833_ false; any other entity passes on the first two checks alone.
     */
    private boolean isAcceptibleReturnOwner() {
        Entity entity = this.m_37282_();
        if (entity != null && entity.m_6084_()) {
            return !(entity instanceof ServerPlayer) || !entity.m_5833_();
        } else {
            return false;
        }
    }

    @Override
    public ItemStack m_7846_() {
        return this.f_19804_.m_135370_(ID_WEAPON_STACK);
    }

    protected ItemStack m_7941_() {
        return this.m_7846_().m_41777_();
    }

    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    public boolean hasInertLoyalty() {
        return false;
    }

    @Nullable
    @Override
    protected EntityHitResult m_6351_(Vec3 startVec, Vec3 endVec) {
        // Once dealtDamage is true, no entity is ever returned, so a used or returning weapon
        // passes through entities.
        return this.dealtDamage ? null : super.m_6351_(startVec, endVec);
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        Entity entity = hitResult.m_82443_();
        // The base is 2.0, replaced by m_43299_() when the stack's item is a WeaponItem. Living
        // targets then add EnchantmentHelper.m_44833_ for the target's m_6336_.
        float f = 2.0F;
        if (this.m_7846_().m_41720_() instanceof WeaponItem) {
            f = ((WeaponItem) this.m_7846_().m_41720_()).m_43299_();
        }

        if (entity instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity)entity;
            f += EnchantmentHelper.m_44833_(this.m_7846_(), livingentity.m_6336_());
        }

        Entity entity1 = this.m_37282_();
        DamageSource damagesource = DamageSource.m_19361_(this, entity1 == null ? this : entity1);
        // dealtDamage is set before the damage call, so even a rejected hit ends entity collisions
        // and allows the return.
        this.dealtDamage = true;
        SoundEvent soundevent = SoundEvents.f_12514_;
        if (entity.m_6469_(damagesource, f)) {
            // For EntityType.f_20566_, this return skips fire, the velocity change, lightning and
            // the sound.
            if (entity.m_6095_() == EntityType.f_20566_) {
                return;
            }

            if (entity instanceof LivingEntity) {
                LivingEntity livingentity1 = (LivingEntity)entity;
                if (entity1 instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_(livingentity1, entity1);
                    EnchantmentHelper.m_44896_((LivingEntity)entity1, livingentity1);
                }

                this.m_7761_(livingentity1);
            }

            // The level of Enchantments.f_44981_ times 4 goes to m_20254_, but only when m_6060_
            // is false. Level 2 gives 8.
            int fireAspect = EnchantmentHelper.m_44843_(Enchantments.f_44981_, this.m_7846_());
            if (fireAspect > 0 && !entity.m_6060_()) {
                entity.m_20254_(fireAspect * 4);
            }
        }

        // Multiplying the velocity by -0.01, -0.1 and -0.01 reverses and damps it.
        this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
        float f1 = 1.0F;
        // Lightning needs a ServerLevel with m_46470_ true, isChanneling(), and m_45527_ true at
        // the target's block position. Only then does the sound switch to f_12521_ and the volume
        // rise from 1 to 5.
        if (this.f_19853_ instanceof ServerLevel && this.f_19853_.m_46470_() && isChanneling()) {
            BlockPos blockpos = entity.m_142538_();
            if (this.f_19853_.m_45527_(blockpos)) {
                LightningBolt lightningboltentity = EntityType.f_20465_.m_20615_(this.f_19853_);
                lightningboltentity.m_20219_(Vec3.m_82539_(blockpos));
                // The bolt is linked to the owner only when the owner is a ServerPlayer, and to
                // null otherwise.
                lightningboltentity.m_20879_(entity1 instanceof ServerPlayer ? (ServerPlayer)entity1 : null);
                this.f_19853_.m_7967_(lightningboltentity);
                soundevent = SoundEvents.f_12521_;
                f1 = 5.0F;
            }
        }


        this.m_5496_(soundevent, f1, 1.0F);
    }

    public int getLootingLevel() {
        // The level of Enchantments.f_44982_ on the current stack, read fresh on each call.
        return EnchantmentHelper.m_44843_(Enchantments.f_44982_, this.m_7846_());
    }

    public boolean isChanneling() {
        return EnchantmentHelper.m_44936_(this.m_7846_());
    }

    @Override
    protected boolean m_142470_(Player player) {
        // Because && binds tighter than ||, the m_36054_ inventory attempt runs only when the
        // parent refused, m_36797_ is true and m_150171_ accepts the player.
        return super.m_142470_(player) || this.m_36797_() && this.m_150171_(player) && player.m_150109_().m_36054_(this.m_7941_());
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_12515_;
    }

    @Override
    public void m_6123_(Player player) {
        // Only a player accepted by m_150171_ reaches the parent logic, or anyone when there is no
        // owner.
        if (this.m_150171_(player) || this.m_37282_() == null) {
            super.m_6123_(player);
        }

    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The stack is read only when the "Weapon" entry has type 10; otherwise the synced stack
        // keeps its current value.
        if (nbt.m_128425_("Weapon", 10)) {
            this.f_19804_.m_135381_(ID_WEAPON_STACK, ItemStack.m_41712_(nbt.m_128469_("Weapon")));
        }

        this.dealtDamage = nbt.m_128471_("DealtDamage");
        // Loyalty and the glint are not saved. They are recomputed from the loaded stack, so inert
        // loyalty still depends on hasInertLoyalty().
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.m_7846_()));
        this.f_19804_.m_135381_(ID_FOIL, this.m_7846_().m_41790_());
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128365_("Weapon", this.m_7846_().m_41739_(new CompoundTag()));
        // Saving dealtDamage keeps a reloaded weapon from hitting entities again and lets it keep
        // returning.
        nbt.m_128379_("DealtDamage", this.dealtDamage);
    }

    @Override
    public void m_6901_() {
        // The parent logic is skipped when pickup is ALLOWED and there is positive or inert
        // loyalty; it runs in every other case.
        int i = this.f_19804_.m_135370_(ID_LOYALTY);
        if (this.f_36705_ != AbstractArrow.Pickup.ALLOWED || i <= 0 && !hasInertLoyalty()) {
            super.m_6901_();
        }
    }

    @Override
    protected float m_6882_() {
        return 0.8F;
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    @Override
    public Packet<?> m_5654_() {
        // The spawn packet comes from Forge's NetworkHooks.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
