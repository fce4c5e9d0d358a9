// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

/** The stand-in's blocks have no properties, so each block has exactly one state. */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock(). */
    public Block m_60734_() {
        return block;
    }

    /** getMaterial(). */
    public Material m_60767_() {
        return block.getMaterial();
    }

    /** isAir(). */
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** getSoundType(). */
    public SoundType m_60827_() {
        return block.getSoundType();
    }

    /** onProjectileHit(Level, BlockState, BlockHitResult, Projectile): hands the hit to the block. */
    public void m_60669_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        block.onProjectileHit(level, state, hit, projectile);
    }

    @Override
    public String toString() {
        return "Block{" + block.getRegistryName() + "}";
    }
}
