// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Something shot or thrown, with an owner it cannot hit until it has left the owner's box. */
public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner(Entity). */
    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    /** getOwner(). */
    @Nullable
    public Entity m_37282_() {
        return this.owner;
    }

    /** ownedBy(Entity). */
    protected boolean m_150171_(Entity entity) {
        return this.owner != null && this.owner == entity;
    }

    @Override
    public void m_8119_() {
        if (!this.leftOwner) {
            this.leftOwner = this.checkLeftOwner();
        }
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        if (this.owner == null) {
            return true;
        }
        AABB reach = this.m_142469_().expandTowards(this.m_20184_()).m_82400_(1.0D);
        return !reach.intersects(this.owner.m_142469_());
    }

    /** shoot(double, double, double, float, float): sets the motion along the direction, at the speed, spread by inaccuracy. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_()
                .m_82520_(this.f_19796_.nextGaussian() * 0.0075D * inaccuracy, this.f_19796_.nextGaussian() * 0.0075D * inaccuracy,
                        this.f_19796_.nextGaussian() * 0.0075D * inaccuracy)
                .m_82490_(velocity);
        this.m_20256_(motion);
        this.turnToMotion(motion);
        this.f_19859_ = this.getYRot();
        this.f_19860_ = this.getXRot();
    }

    /** Turns to face along motion: yaw from its x and z, pitch from its y over its horizontal length. */
    protected void turnToMotion(Vec3 motion) {
        this.setYRot((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180F / Math.PI)));
        this.setXRot((float) (Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * (180F / Math.PI)));
    }

    /** shootFromRotation(Entity, float, float, float, float, float): shoots where the angles point, plus the shooter's motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        float x = -Mth.m_14031_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        float y = -Mth.m_14031_((xRot + zOffset) * ((float) Math.PI / 180F));
        float z = Mth.m_14089_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        this.shoot(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_, shooter.isOnGround() ? 0.0D : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected void onHit(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            this.m_8060_((BlockHitResult) result);
        }
    }

    /** onHitEntity(EntityHitResult). */
    protected void m_5790_(EntityHitResult result) {
    }

    /** onHitBlock(BlockHitResult): tells the block. */
    protected void m_8060_(BlockHitResult result) {
        BlockState state = this.f_19853_.m_8055_(result.m_82425_());
        state.m_60669_(this.f_19853_, state, result, this);
    }

    /** Living, pickable entities; the owner only once the projectile has left it. */
    protected boolean canHitEntity(Entity entity) {
        if (!entity.m_5833_() && entity.m_6084_() && entity.isPickable()) {
            return this.owner == null || this.leftOwner || entity != this.owner;
        }
        return false;
    }

    /** lerpRotation(float, float): moves the old angle a fifth of the way to the new one, by the short way round. */
    protected static float m_37273_(float from, float to) {
        while (to - from < -180.0F) {
            from -= 360.0F;
        }
        while (to - from >= 180.0F) {
            from += 360.0F;
        }
        return Mth.m_14179_(0.2F, from, to);
    }
}
