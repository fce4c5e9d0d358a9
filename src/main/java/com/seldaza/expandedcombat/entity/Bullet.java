/*
 * Arrow-based projectile fired from a bullet item stack, which is kept in synced entity data
 * together with a "small" flag. instance() is called after construction to set the owner and the
 * stack. On a block hit it can break the block of one material, plays a sound, and spawns debris
 * and a hole particle on the hit face. On an entity hit its base damage comes from the BulletItem
 * and the shooter's enchantments, and it is removed. Each tick adds a small upward push and
 * removes the bullet once the flag set on block hits is true.
 */
package com.seldaza.expandedcombat.entity;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.item.BulletItem;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class Bullet extends AbstractArrow implements ItemSupplier {
    /**
     * Both keys are defined with defaults in m_8097_. Set and get calls rely on that having run.
     */
    private static final EntityDataAccessor<ItemStack> ID_BULLET_STACK = SynchedEntityData.m_135353_(Bullet.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Boolean> ID_SMALL = SynchedEntityData.m_135353_(Bullet.class, EntityDataSerializers.f_135035_);

    public Bullet(EntityType<? extends Bullet> type, Level world) {
        super(type, world);
    }

    /**
     * Returns this so the call can be chained after construction. The stack passes through
     * m_41777_ before it is stored.
     */
    public Bullet instance(LivingEntity shooter, ItemStack stack) {
        m_5602_(shooter);
        f_19804_.m_135381_(ID_BULLET_STACK, stack.m_41777_());
        m_36767_((byte)5);
        return this;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults: an empty stack and not small. Reads before instance() or before loading from
        // NBT see these values.
        f_19804_.m_135372_(ID_BULLET_STACK, ItemStack.f_41583_);
        f_19804_.m_135372_(ID_SMALL, false);
    }

    @Override
    public void m_5602_(@Nullable Entity entity) {
        super.m_5602_(entity);
        // Assigned after super, so it overrides whatever super sets, on every owner change.
        f_36705_ = Pickup.DISALLOWED;
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        BlockPos pos = result.m_82425_();
        BlockState state = f_19853_.m_8055_(pos);

        // Glass is shattered and the bullet continues to the block behind it
        if (f_19853_.m_46469_().m_46207_(GameRules.f_46132_) && state.m_60767_() == Material.f_76275_) {
            f_19853_.m_46961_(pos, false);
            // Looks one step past the hit face, opposite the face's direction. If that block fails
            // m_60795_, its state replaces state for the hit handler, the sound and the particles.
            if(!f_19853_.m_8055_(pos.m_142300_(result.m_82434_().m_122424_())).m_60795_()) state = f_19853_.m_8055_(pos.m_142300_(result.m_82434_().m_122424_()));
        }

        // Passes the possibly replaced state but the original hit result, so the position and face
        // still refer to the block that was struck.
        state.m_60669_(f_19853_, state, result, this);
        // A block still standing stops the bullet, which m_8119_ then removes.
        if (!f_19853_.m_8055_(pos).m_60795_()) f_36703_ = true;

        Vec3i normal = result.m_82434_().m_122436_();

        // Small bullets play at volume 0.25 and others at 0.5, both at pitch 1.5.
        f_19853_.m_6263_(null, result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_, state.m_60827_().m_56775_(), SoundSource.BLOCKS, isSmall() ? 0.25f : 0.5f, 1.5f);

        if(!state.m_60795_()) {
            // Five debris particles, each with its own random velocity.
            for(int i = 0; i < 5; i++) {
                // A random direction in the unit cube, normalized, then scaled to a length between
                // 0.0875 and 0.1.
                Vec3 vec3 = new Vec3(f_19796_.nextDouble(2.0d) - 1.0d, f_19796_.nextDouble(2.0d) - 1.0d, f_19796_.nextDouble(2.0d) - 1.0d).m_82541_().m_82490_(f_19796_.nextDouble(0.0125d) + 0.0875d);
                // Removes the velocity part along the face axis and adds twice the normal. For the
                // up face with v = (0.05, -0.07, 0.03), this gives (0.05, 2, 0.03): a strong push
                // out of the face with a small sideways spread.
                vec3 = vec3.m_82546_(vec3.m_82542_(normal.m_123341_(), normal.m_123342_(), normal.m_123343_())).m_82549_(new Vec3(normal.m_123341_(), normal.m_123342_(), normal.m_123343_()).m_82490_(2.0d));
                f_19853_.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state), result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
            }
            // Placed 0.025 off the surface along the normal. The normal itself goes into the
            // particle's speed arguments.
            f_19853_.m_7106_(ExpandedCombat.BULLET_HOLE, result.m_82450_().f_82479_ + normal.m_123341_() * 0.025d, result.m_82450_().f_82480_ + normal.m_123342_() * 0.025d, result.m_82450_().f_82481_ + normal.m_123343_() * 0.025d, normal.m_123341_(), normal.m_123342_(), normal.m_123343_());
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if(f_19804_.m_135370_(ID_BULLET_STACK).m_41720_() instanceof BulletItem) {
            // Base damage is the item damage divided by the current speed. For example, damage 6
            // at speed 3 gives a base of 2.
            this.m_36781_(((BulletItem)f_19804_.m_135370_(ID_BULLET_STACK).m_41720_()).getDamage() / (float) m_20184_().m_82553_());
        }
        // All three enchantment levels are read from the shooter, so an owner that is not a
        // LivingEntity leaves the damage unscaled.
        if(m_37282_() instanceof LivingEntity) {
            LivingEntity shooter = (LivingEntity) m_37282_();
            // m_36789_ here returns the base, set just above for a bullet item. The enchantment
            // level from the shooter adds 0.25 × level × base, so level 2 on a base of 2 adds 1.
            this.m_36781_(m_36789_() + EnchantmentHelper.m_44836_(Enchantments.f_44988_, shooter) * m_36789_() * 0.25d);
            m_36735_(EnchantmentHelper.m_44836_(Enchantments.f_44989_, shooter));
            if(EnchantmentHelper.m_44836_(Enchantments.f_44990_, shooter) > 0) m_20254_(100);
        }
        // The struck entity is taken before super runs, so it can be compared with the owner
        // afterwards.
        Entity entity = result.m_82443_();
        super.m_5790_(result);
        // The bullet is removed after hitting anything except its own owner.
        if(entity != m_37282_()) m_146870_();
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Tag type 10 is a compound tag. If "Bullet" is missing or of another type, the synced
        // stack keeps its current value.
        if(nbt.m_128425_("Bullet", 10)) f_19804_.m_135381_(ID_BULLET_STACK, ItemStack.m_41712_(nbt.m_128469_("Bullet")));
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Written under the same "Bullet" key that m_7378_ reads, so the stack survives a save and
        // load.
        nbt.m_128365_("Bullet", m_7846_().m_41739_(new CompoundTag()));
    }

    @Override
    public ItemStack m_7846_() {
        return f_19804_.m_135370_(ID_BULLET_STACK);
    }

    protected ItemStack m_7941_() {
        // Returns the empty stack, not the synced bullet stack.
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Offsets part of the arrow gravity for a flatter trajectory
        m_20256_(m_20184_().m_82549_(new Vec3(0d, 0.0375d, 0d)));
        // Removes the bullet on the tick after a block hit has set the flag.
        if(f_36703_) m_146870_();
    }

    public boolean isSmall() {
        // Read by m_8060_ to lower the impact sound volume.
        return f_19804_.m_135370_(ID_SMALL);
    }

    public void setSmall() {
        // Only ever sets the flag to true. This class has no call that clears it.
        f_19804_.m_135381_(ID_SMALL, true);
    }

    @Override
    protected boolean m_142470_(Player player) {
        // Always false for any player.
        return false;
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_144124_;
    }

    protected float m_6882_() {
        return 0.9f;
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    public Packet<?> m_5654_() {
        // Uses Forge's spawn packet so the client can build this entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
