// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> implements ItemLike {
    private final Material material;
    private final SoundType soundType;
    private final BlockState defaultState;

    /**
     * Takes the material and sound directly, where Minecraft's Block takes a
     * BlockBehaviour.Properties; the single state is built here once.
     */
    public Block(Material material, SoundType soundType) {
        this.material = material;
        this.soundType = soundType;
        this.defaultState = new BlockState(this);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Material getMaterial() {
        return material;
    }

    public SoundType getSoundType() {
        return soundType;
    }

    public String getDescriptionId() {
        ResourceLocation name = getRegistryName();
        return "block." + name.getNamespace() + "." + name.getPath().replace('/', '.');
    }

    /** getName(). */
    public MutableComponent m_49954_() {
        return new TranslatableComponent(getDescriptionId());
    }

    /** asItem(): the stand-in has no block items, so a block's item is air. */
    @Override
    public Item m_5456_() {
        return Items.f_41852_;
    }

    /** Stone and glass do nothing when a projectile hits them. */
    public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    }
}
