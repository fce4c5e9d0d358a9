// Stand-in for Minecraft 1.17.1's net.minecraft.core.BlockPos.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public BlockPos(Vec3 vec) {
        this(vec.f_82479_, vec.f_82480_, vec.f_82481_);
    }

    /**
     * This stub always makes a new position, even for a zero offset; vanilla returns this.
     */
    public BlockPos offset(int x, int y, int z) {
        return new BlockPos(m_123341_() + x, m_123342_() + y, m_123343_() + z);
    }

    public BlockPos m_141952_(Vec3i other) {
        return offset(other.m_123341_(), other.m_123342_(), other.m_123343_());
    }

    public BlockPos m_141950_(Vec3i other) {
        return offset(-other.m_123341_(), -other.m_123342_(), -other.m_123343_());
    }

    public BlockPos m_142300_(Direction direction) {
        return m_141952_(direction.m_122436_());
    }
}
