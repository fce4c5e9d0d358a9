// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.projectile.AbstractArrow.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow-like projectile. Each tick it looks along its motion for the first block (Level.clip)
 * and the nearest entity it can hit before that (m_6351_), hands the hit to m_5790_ / m_8060_,
 * then moves, keeps 99% of its motion and falls by 0.05. A hit entity takes baseDamage times the
 * speed, rounded up; a hit block stops it in the block (f_36703_) until the block is gone.
 * Players touching it pick it up as f_36705_ allows.
 */
public abstract class AbstractArrow extends Projectile {
    private static final EntityDataAccessor<Byte> PIERCE_LEVEL = SynchedEntityData.m_135353_(AbstractArrow.class, EntityDataSerializers.f_135027_);

    @Nullable
    private BlockState lastState;
    /** inGround. */
    protected boolean f_36703_;
    /** inGroundTime. */
    protected int f_36704_;
    /** pickup. */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    public int shakeTime;
    private int life;
    private double baseDamage = 2.0D;
    private int knockback;
    private SoundEvent soundEvent;
    @Nullable
    private Set<Integer> piercingIgnoreEntityIds;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        this.soundEvent = this.m_7239_();
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(PIERCE_LEVEL, (byte) 0);
    }

    /** setOwner(Entity): a player's arrow may be picked up, only by a creative player when the owner is one. */
    @Override
    public void m_5602_(@Nullable Entity owner) {
        super.m_5602_(owner);
        if (owner instanceof Player player) {
            this.f_36705_ = player.m_150110_().f_35937_ ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
        }
    }

    @Override
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        super.shoot(x, y, z, velocity, inaccuracy);
        this.life = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        boolean noPhysics = this.m_36797_();
        Vec3 motion = this.m_20184_();
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            this.turnToMotion(motion);
            this.f_19859_ = this.getYRot();
            this.f_19860_ = this.getXRot();
        }
        BlockPos pos = this.m_142538_();
        BlockState state = this.f_19853_.m_8055_(pos);
        if (!state.m_60795_() && !noPhysics) {
            // Every block of the stand-in is a full cube, so being in a block's cell is being in it.
            this.f_36703_ = true;
        }
        if (this.shakeTime > 0) {
            --this.shakeTime;
        }
        if (this.f_36703_ && !noPhysics) {
            if (this.lastState != state && this.shouldFall()) {
                this.startFalling();
            } else if (!this.f_19853_.f_46443_) {
                this.m_6901_();
            }
            ++this.f_36704_;
            return;
        }
        this.f_36704_ = 0;
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = this.f_19853_.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        while (!this.isRemoved()) {
            EntityHitResult entityHit = this.m_6351_(from, to);
            if (entityHit != null) {
                hit = entityHit;
            }
            if (hit != null && hit.m_6662_() != HitResult.Type.MISS && !noPhysics) {
                this.onHit(hit);
            }
            if (entityHit == null || this.getPierceLevel() <= 0) {
                break;
            }
            hit = null;
        }
        motion = this.m_20184_();
        double x = this.getX() + motion.f_82479_;
        double y = this.getY() + motion.f_82480_;
        double z = this.getZ() + motion.f_82481_;
        this.turnToMotion(noPhysics ? new Vec3(-motion.f_82479_, motion.f_82480_, -motion.f_82481_) : motion);
        this.setXRot(m_37273_(this.f_19860_, this.getXRot()));
        this.setYRot(m_37273_(this.f_19859_, this.getYRot()));
        this.m_20256_(motion.m_82490_(0.99D));
        if (!this.isNoGravity() && !noPhysics) {
            Vec3 slowed = this.m_20184_();
            this.m_20334_(slowed.f_82479_, slowed.f_82480_ - 0.05D, slowed.f_82481_);
        }
        this.setPos(x, y, z);
    }

    /** Stuck in a block that is no longer there: nothing within 0.06 of the arrow. */
    private boolean shouldFall() {
        AABB around = new AABB(this.m_20182_(), this.m_20182_()).m_82400_(0.06D);
        for (AABB block : this.blockBoxes(around)) {
            if (block.intersects(around)) {
                return false;
            }
        }
        return true;
    }

    private void startFalling() {
        this.f_36703_ = false;
        Vec3 motion = this.m_20184_();
        this.m_20256_(motion.m_82542_(this.f_19796_.nextFloat() * 0.2F, this.f_19796_.nextFloat() * 0.2F, this.f_19796_.nextFloat() * 0.2F));
        this.life = 0;
    }

    /** tickDespawn(): an arrow stuck for a minute disappears. */
    protected void m_6901_() {
        ++this.life;
        if (this.life >= 1200) {
            this.m_146870_();
        }
    }

    /** onHitEntity(EntityHitResult): damage ceil(speed x baseDamage), knockback, then the arrow is gone or bounces off. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity entity = result.m_82443_();
        float speed = (float) this.m_20184_().m_82553_();
        int damage = (int) Math.ceil(Mth.clamp((double) speed * this.baseDamage, 0.0D, 2.147483647E9D));
        if (this.getPierceLevel() > 0) {
            if (this.piercingIgnoreEntityIds == null) {
                this.piercingIgnoreEntityIds = new HashSet<>();
            }
            if (this.piercingIgnoreEntityIds.size() >= this.getPierceLevel() + 1) {
                this.m_146870_();
                return;
            }
            this.piercingIgnoreEntityIds.add(entity.m_142049_());
        }
        Entity owner = this.m_37282_();
        DamageSource source = DamageSource.arrow(this, owner == null ? this : owner);
        boolean enderman = entity.m_6095_() == EntityType.f_20566_;
        int fireTicks = entity.getRemainingFireTicks();
        if (this.m_6060_() && !enderman) {
            entity.m_20254_(5);
        }
        if (entity.m_6469_(source, (float) damage)) {
            if (enderman) {
                return;
            }
            if (entity instanceof LivingEntity living) {
                if (this.knockback > 0) {
                    Vec3 push = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(this.knockback * 0.6D);
                    if (push.lengthSqr() > 0.0D) {
                        living.push(push.f_82479_, 0.1D, push.f_82481_);
                    }
                }
                if (!this.f_19853_.f_46443_ && owner instanceof LivingEntity shooter) {
                    EnchantmentHelper.m_44823_(living, shooter);
                    EnchantmentHelper.m_44896_(shooter, living);
                }
                this.m_7761_(living);
            }
            this.m_5496_(this.soundEvent, 1.0F, 1.2F / (this.f_19796_.nextFloat() * 0.2F + 0.9F));
            if (this.getPierceLevel() <= 0) {
                this.m_146870_();
            }
        } else {
            entity.setRemainingFireTicks(fireTicks);
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
            this.setYRot(this.getYRot() + 180.0F);
            this.f_19859_ += 180.0F;
            if (!this.f_19853_.f_46443_ && this.m_20184_().lengthSqr() < 1.0E-7D) {
                if (this.f_36705_ == Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }
                this.m_146870_();
            }
        }
    }

    /** onHitBlock(BlockHitResult): stops just short of the hit point and sticks in the block. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        this.lastState = this.f_19853_.m_8055_(result.m_82425_());
        super.m_8060_(result);
        Vec3 toHit = result.m_82450_().m_82492_(this.getX(), this.getY(), this.getZ());
        this.m_20256_(toHit);
        Vec3 back = toHit.m_82541_().m_82490_(0.05D);
        this.m_20343_(this.getX() - back.f_82479_, this.getY() - back.f_82480_, this.getZ() - back.f_82481_);
        this.m_5496_(this.soundEvent, 1.0F, 1.2F / (this.f_19796_.nextFloat() * 0.2F + 0.9F));
        this.f_36703_ = true;
        this.shakeTime = 7;
        this.m_36767_((byte) 0);
        this.piercingIgnoreEntityIds = null;
    }

    /** getDefaultHitGroundSoundEvent(): the arrow's hit sound. */
    protected abstract SoundEvent m_7239_();

    /** findHitEntity(Vec3, Vec3): the nearest entity it can hit on the segment. */
    @Nullable
    protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
        return ProjectileUtil.getEntityHitResult(this.f_19853_, this, from, to, this.m_142469_().expandTowards(this.m_20184_()).m_82400_(1.0D),
                this::canHitEntity);
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        return super.canHitEntity(entity) && (this.piercingIgnoreEntityIds == null || !this.piercingIgnoreEntityIds.contains(entity.m_142049_()));
    }

    /** playerTouch(Player): a player touching a stuck arrow picks it up if it may. */
    @Override
    public void m_6123_(Player player) {
        if (!this.f_19853_.f_46443_ && (this.f_36703_ || this.m_36797_()) && this.shakeTime <= 0) {
            if (this.m_142470_(player)) {
                this.m_146870_();
            }
        }
    }

    /** tryPickup(Player): ALLOWED puts the pickup item in the inventory; CREATIVE_ONLY lets a creative player take it. */
    protected boolean m_142470_(Player player) {
        return switch (this.f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(this.m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    /** getPickupItem(). */
    protected abstract ItemStack m_7941_();

    /** doPostHurtEffects(LivingEntity): after a hit that hurt. */
    protected void m_7761_(LivingEntity target) {
    }

    /** getWaterInertia(). */
    protected float m_6882_() {
        return 0.6F;
    }

    /** setBaseDamage(double). */
    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    /** getBaseDamage(). */
    public double m_36789_() {
        return this.baseDamage;
    }

    /** setKnockback(int). */
    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    /** setPierceLevel(byte). */
    public void m_36767_(byte level) {
        this.f_19804_.m_135381_(PIERCE_LEVEL, level);
    }

    public byte getPierceLevel() {
        return this.f_19804_.m_135370_(PIERCE_LEVEL);
    }

    /** setNoPhysics(boolean): flies through everything (a returning trident). */
    public void m_36790_(boolean noPhysics) {
        this.noPhysics = noPhysics;
    }

    /** isNoPhysics(). */
    public boolean m_36797_() {
        return this.noPhysics;
    }

    public boolean isInGround() {
        return this.f_36703_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
