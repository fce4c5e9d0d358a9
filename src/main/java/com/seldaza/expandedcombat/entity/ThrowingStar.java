/*
 * A projectile built on AbstractArrow that keeps the thrown item stack and a random throw angle in
 * synced entity data. After construction, a thrower calls instance() to set the owner, the stack,
 * the angle and the base damage, and m_8097_ registers the starting values for both entries. Each
 * m_8119_ call advances a spin counter and re-aims the entity from its velocity before the parent
 * logic runs. m_8060_ and m_5790_ decide what happens on block and entity contact. The stack is
 * written to and read back from NBT under "ThrowingStar".
 */
package com.seldaza.expandedcombat.entity;

import com.seldaza.expandedcombat.item.ThrowingStarItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class ThrowingStar extends AbstractArrow implements ItemSupplier {

    /**
     * spin only grows while f_36703_ is false, and spinOld holds its value from the previous
     * m_8119_ call, so a reader can blend between the two.
     */
    public float spin = 0;
    public float spinOld = 0;

    /**
     * Both entries start from the defaults registered in m_8097_: an empty stack and an angle of
     * 0.
     */
    private static final EntityDataAccessor<ItemStack> ID_THROWING_STAR_STACK = SynchedEntityData.m_135353_(ThrowingStar.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Float> ID_THROW_ANGLE = SynchedEntityData.m_135353_(ThrowingStar.class, EntityDataSerializers.f_135029_);

    public ThrowingStar(EntityType<? extends ThrowingStar> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Returns this so the call can be chained onto construction. The angle is drawn once here and
     * stays fixed for the star's life.
     */
    public ThrowingStar instance(LivingEntity thrower, ItemStack stack) {
        m_5602_(thrower);
        this.f_19804_.m_135381_(ID_THROWING_STAR_STACK, stack.m_41777_());
        this.f_19804_.m_135381_(ID_THROW_ANGLE, this.f_19796_.nextFloat(360));
        if (stack.m_41720_() instanceof ThrowingStarItem) {
            // Base damage is the item's getDamage(), plus nextGaussian() scaled by 0.25, plus 0.11
            // times m_19028_() of m_46791_(). For example, getDamage 4, noise 0 and a factor of 2
            // give 4.22. For any other item, the inherited damage is left as is.
            this.m_36781_(((ThrowingStarItem)stack.m_41720_()).getDamage() + this.f_19796_.nextGaussian() * 0.25 + this.f_19853_.m_46791_().m_19028_() * 0.11F);
        }
        return this;
    }

    public float getThrowAngle () {
        return this.f_19804_.m_135370_(ID_THROW_ANGLE);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ID_THROWING_STAR_STACK, ItemStack.f_41583_);
        this.f_19804_.m_135372_(ID_THROW_ANGLE, 0F);
    }

    @Override
    public void m_8119_() {
        // spinOld is copied before any change. While f_36703_ is false the two differ by 90 after
        // each call; once it is set they become equal.
        spinOld = spin;
        if (!this.f_36703_) {
            // At 90 per call, four calls make one full 360 turn.
            spin += 90F;
            Vec3 vec3 = this.m_20184_();
            double d0 = vec3.m_165924_();
            // Pitch and yaw are recomputed from the velocity: vertical speed against horizontal
            // length, and x against z. Each is scaled by 180/π and passed through m_37273_
            // together with the previous value.
            this.m_146926_(m_37273_(this.f_19860_, (float)(Mth.m_14136_(vec3.f_82480_, d0) * (180F / (float)Math.PI))));
            this.m_146922_(m_37273_(this.f_19859_, (float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (180F / (float)Math.PI))));
        }

        // The parent logic runs last, so it sees the updated spin, pitch and yaw.
        super.m_8119_();
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        BlockPos blockpos = hitResult.m_82425_();
        BlockState blockstate = this.f_19853_.m_8055_(blockpos);
        blockstate.m_60669_(this.f_19853_, blockstate, hitResult, this);
        // vec3 runs from the entity's position to the hit point. It becomes the new velocity, and
        // the entity is moved 0.05 against its direction from where it currently is.
        Vec3 vec3 = hitResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(vec3);
        Vec3 vec31 = vec3.m_82541_().m_82490_(0.05000000074505806D);
        this.m_20343_(this.m_20185_() - vec31.f_82479_, this.m_20186_() - vec31.f_82480_, this.m_20189_() - vec31.f_82481_);
        // The sound comes from the hit block's state and plays at the hit point, with 0.5F and
        // 1.5F as the last two arguments.
        this.f_19853_.m_6263_(null, hitResult.m_82450_().f_82479_, hitResult.m_82450_().f_82480_, hitResult.m_82450_().f_82481_, blockstate.m_60827_().m_56775_(), SoundSource.BLOCKS, 0.5F, 1.5F);
        // Setting f_36703_ stops the spin and re-aiming in m_8119_ from then on.
        this.f_36703_ = true;
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        Entity entity = hitResult.m_82443_();
        Entity owner = this.m_37282_();
        // Contact with the owner does nothing at all: no damage, no sound and no removal.
        if (entity != owner) {
            // With no owner, the projectile itself is named as the cause.
            DamageSource damagesource = DamageSource.m_19361_(this, owner == null ? this : owner);
            SoundEvent soundevent = SoundEvents.f_11916_;
            // The damage is the value set in instance(), cast to float.
            if (entity.m_6469_(damagesource, (float)this.m_36789_())) {
                // For EntityType.f_20566_ the method returns early, so neither the sound nor
                // m_146870_ runs for that hit.
                if (entity.m_6095_() == EntityType.f_20566_) {
                    return;
                }

                if (entity instanceof LivingEntity) {
                    LivingEntity livingentity = (LivingEntity)entity;
                    if (owner instanceof LivingEntity) {
                        EnchantmentHelper.m_44823_(livingentity, owner);
                        EnchantmentHelper.m_44896_((LivingEntity)owner, livingentity);
                    }
                    this.m_7761_(livingentity);
                }
            }

            // These two lines run whether the damage call succeeded or not, so every other
            // non-owner contact plays the sound and calls m_146870_.
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), soundevent, this.m_5720_(), 1.0F, 1.0F);
            this.m_146870_();
        }
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The stack is read only if the "ThrowingStar" entry has type 10; otherwise the synced
        // stack keeps its current value.
        if (nbt.m_128425_("ThrowingStar", 10)) {
            this.f_19804_.m_135381_(ID_THROWING_STAR_STACK, ItemStack.m_41712_(nbt.m_128469_("ThrowingStar")));
        }
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // The same "ThrowingStar" key that m_7378_ reads.
        nbt.m_128365_("ThrowingStar", this.m_7846_().m_41739_(new CompoundTag()));
    }

    @Override
    public ItemStack m_7846_() {
        return this.f_19804_.m_135370_(ID_THROWING_STAR_STACK);
    }

    protected ItemStack m_7941_() {
        return this.m_7846_().m_41777_();
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_11916_;
    }

    @Override
    protected float m_6882_() {
        return 0.6F;
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
