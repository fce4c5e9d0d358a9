// Stand-in for Minecraft 1.17.1's net.minecraft.world.phys.AABB.
package net.minecraft.world.phys;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 from, Vec3 to) {
        this(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_);
    }

    /** The full cube of the block at pos. */
    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1.0D, pos.m_123342_() + 1.0D, pos.m_123343_() + 1.0D);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public AABB m_82400_(double amount) {
        return m_82377_(amount, amount, amount);
    }

    public AABB move(double x, double y, double z) {
        return new AABB(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /**
     * Grows the box on the side the vector points to (negative components grow the minimum).
     */
    public AABB expandTowards(Vec3 vec) {
        return new AABB(
                this.minX + Math.min(vec.f_82479_, 0.0D), this.minY + Math.min(vec.f_82480_, 0.0D), this.minZ + Math.min(vec.f_82481_, 0.0D),
                this.maxX + Math.max(vec.f_82479_, 0.0D), this.maxY + Math.max(vec.f_82480_, 0.0D), this.maxZ + Math.max(vec.f_82481_, 0.0D));
    }

    public boolean intersects(AABB other) {
        return this.minX < other.maxX && this.maxX > other.minX && this.minY < other.maxY && this.maxY > other.minY
                && this.minZ < other.maxZ && this.maxZ > other.minZ;
    }

    public boolean contains(Vec3 vec) {
        return vec.f_82479_ >= this.minX && vec.f_82479_ < this.maxX && vec.f_82480_ >= this.minY && vec.f_82480_ < this.maxY
                && vec.f_82481_ >= this.minZ && vec.f_82481_ < this.maxZ;
    }

    /**
     * The point where the segment from..to first crosses the box's surface, if it does.
     */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        // A segment that starts inside the box yields the point where it leaves; Minecraft's clip
        // returns empty then, since it only tests the faces a segment enters.
        Crossing crossing = crossing(from, to);
        return crossing == null ? Optional.empty() : Optional.of(crossing.point(from, to));
    }

    /**
     * Where the segment from..to first crosses the box's surface, as a hit on the block at pos
     * (the box being that block's shape), or null when it misses.
     */
    @Nullable
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        // Minecraft's AABB has no such instance method: its static clip takes a list of boxes,
        // moves each to pos and keeps the nearest hit.
        Crossing crossing = crossing(from, to);
        return crossing == null ? null : new BlockHitResult(crossing.point(from, to), crossing.face, pos, false);
    }

    /**
     * Slab test: the segment enters the box at the largest entry parameter and leaves at the
     * smallest exit parameter. A segment starting inside the box crosses the surface where it
     * leaves.
     */
    @Nullable
    private Crossing crossing(Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {this.minX, this.minY, this.minZ};
        double[] max = {this.maxX, this.maxY, this.maxZ};
        Direction[] negative = {Direction.WEST, Direction.DOWN, Direction.NORTH};
        Direction[] positive = {Direction.EAST, Direction.UP, Direction.SOUTH};
        double enter = Double.NEGATIVE_INFINITY;
        double exit = Double.POSITIVE_INFINITY;
        Direction enterFace = null;
        Direction exitFace = null;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-7D) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double toMin = (min[axis] - start[axis]) / delta[axis];
            double toMax = (max[axis] - start[axis]) / delta[axis];
            boolean forward = delta[axis] > 0.0D;
            double near = forward ? toMin : toMax;
            double far = forward ? toMax : toMin;
            if (near > enter) {
                enter = near;
                enterFace = forward ? negative[axis] : positive[axis];
            }
            if (far < exit) {
                exit = far;
                exitFace = forward ? positive[axis] : negative[axis];
            }
        }
        if (enterFace == null || enter > exit) {
            return null;
        }
        if (enter >= 0.0D) {
            return enter <= 1.0D ? new Crossing(enter, enterFace) : null;
        }
        return exit >= 0.0D && exit <= 1.0D ? new Crossing(exit, exitFace) : null;
    }

    private record Crossing(double t, Direction face) {
        Vec3 point(Vec3 from, Vec3 to) {
            return new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * this.t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * this.t,
                    from.f_82481_ + (to.f_82481_ - from.f_82481_) * this.t);
        }
    }
}
