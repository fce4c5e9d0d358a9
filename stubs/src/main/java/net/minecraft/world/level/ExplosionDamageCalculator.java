// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.ExplosionDamageCalculator.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Decides which blocks an explosion may break; the default breaks every block it reaches. */
public class ExplosionDamageCalculator {
    public boolean shouldBlockExplode(Explosion explosion, Level level, BlockPos pos, BlockState state, float radius) {
        return true;
    }
}
