// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.Explosion.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An explosion at a point with a radius. explode() hurts and pushes the entities within twice the
 * radius and collects the blocks within the radius; finalizeExplosion() plays the sound, adds the
 * particle and, for BREAK and DESTROY, breaks the collected blocks. The stand-in's world has no
 * fire block, so an explosion's fire flag changes nothing, and it breaks every block it reaches,
 * so the damage calculator is not asked.
 */
public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final DamageSource damageSource;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource,
                     @Nullable ExplosionDamageCalculator damageCalculator, double x, double y, double z,
                     float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.damageSource = damageSource == null ? DamageSource.explosion(this) : damageSource;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.blockInteraction = blockInteraction;
    }

    public void explode() {
        Vec3 centre = new Vec3(x, y, z);
        BlockPos centreBlock = new BlockPos(x, y, z);
        if (blockInteraction != BlockInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        BlockPos pos = new BlockPos(centreBlock.m_123341_() + dx, centreBlock.m_123342_() + dy, centreBlock.m_123343_() + dz);
                        double ox = pos.m_123341_() + 0.5 - x;
                        double oy = pos.m_123342_() + 0.5 - y;
                        double oz = pos.m_123343_() + 0.5 - z;
                        if (ox * ox + oy * oy + oz * oz <= radius * radius && !level.m_8055_(pos).m_60795_()) {
                            toBlow.add(pos);
                        }
                    }
                }
            }
        }

        double reach = radius * 2.0;
        AABB area = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (Entity entity : level.getEntities(source, area, e -> true)) {
            double distance = entity.m_20182_().distanceTo(centre);
            if (distance > reach) {
                continue;
            }
            // Pushed away from the centre, towards the middle of the entity's box.
            AABB box = entity.m_142469_();
            Vec3 away = new Vec3((box.minX + box.maxX) / 2 - x, (box.minY + box.maxY) / 2 - y, (box.minZ + box.maxZ) / 2 - z);
            double length = away.m_82553_();
            double impact = (1.0 - distance / reach) * getSeenPercent(entity, centre, centreBlock);
            // Full exposure at the centre deals 1 + 7 * radius (25.5 for a 3.5 TNT bundle); it
            // falls off linearly to 1 at twice the radius.
            entity.m_6469_(damageSource, (float) (1.0 + impact * 7.0 * radius));
            if (length > 1.0E-4) {
                entity.m_20256_(entity.m_20184_().m_82549_(away.m_82490_(impact / length)));
            }
        }
    }

    /** The share of sample points of the entity's box with no solid block between them and the centre. */
    private double getSeenPercent(Entity entity, Vec3 centre, BlockPos centreBlock) {
        AABB box = entity.m_142469_();
        int seen = 0;
        int total = 0;
        for (int i = 0; i <= 2; i++) {
            for (int j = 0; j <= 2; j++) {
                for (int k = 0; k <= 2; k++) {
                    // Sample points are kept just inside the box, so a box resting on a floor
                    // does not sample the floor itself.
                    double fi = 0.05 + 0.45 * i;
                    double fj = 0.05 + 0.45 * j;
                    double fk = 0.05 + 0.45 * k;
                    Vec3 point = new Vec3(box.minX + fi * (box.maxX - box.minX),
                            box.minY + fj * (box.maxY - box.minY),
                            box.minZ + fk * (box.maxZ - box.minZ));
                    // A line that only touches a block at the centre itself (an explosion on a
                    // floor) is not blocked.
                    BlockHitResult hit = level.clipBlocks(point, centre, centreBlock);
                    if (hit == null || hit.m_82450_().distanceToSqr(centre) < 1.0E-8) {
                        seen++;
                    }
                    total++;
                }
            }
        }
        return (double) seen / total;
    }

    public void finalizeExplosion() {
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F,
                (1.0F + (level.random.nextFloat() - level.random.nextFloat()) * 0.2F) * 0.7F);
        level.m_7106_(ParticleTypes.EXPLOSION, x, y, z, 1.0, 0.0, 0.0);
        for (BlockPos pos : toBlow) {
            level.removeBlock(pos, false);
        }
    }

    /** The living entity behind the explosion: the exploder, or a projectile's owner. */
    @Nullable
    public LivingEntity getSourceMob() {
        if (source instanceof LivingEntity living) {
            return living;
        }
        if (source instanceof Projectile projectile && projectile.m_37282_() instanceof LivingEntity owner) {
            return owner;
        }
        return null;
    }

    public enum BlockInteraction {
        NONE,
        BREAK,
        DESTROY
    }
}
