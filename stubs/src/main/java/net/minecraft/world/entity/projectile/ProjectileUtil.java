// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.projectile.ProjectileUtil.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    /**
     * The entity in area (other than the projectile, passing the filter) whose box, grown by 0.3,
     * the segment from-to crosses nearest to from.
     */
    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 hitAt = null;
        for (Entity entity : level.getEntities(projectile, area, filter)) {
            Optional<Vec3> crossing = entity.m_142469_().m_82400_(0.3D).clip(from, to);
            if (crossing.isPresent()) {
                double distance = from.distanceToSqr(crossing.get());
                if (distance < best) {
                    hit = entity;
                    hitAt = crossing.get();
                    best = distance;
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit, hitAt);
    }

    private ProjectileUtil() {
    }
}
