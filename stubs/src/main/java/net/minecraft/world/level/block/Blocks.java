// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Material;

public class Blocks {
    /**
     * Only air, stone and glass; Minecraft's defaulted block registry gives air, not null, for an
     * unknown name.
     */
    private static final Map<ResourceLocation, Block> BY_NAME = new LinkedHashMap<>();

    /** AIR. */
    public static final Block f_50016_ = register("air", new Block(Material.AIR, SoundType.STONE));
    public static final Block STONE = register("stone", new Block(Material.STONE, SoundType.STONE));
    public static final Block GLASS = register("glass", new Block(Material.f_76275_, SoundType.GLASS));

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        BY_NAME.put(id, block.setRegistryName(id));
        return block;
    }

    /** The block registered under this name, or null. */
    @Nullable
    public static Block byName(ResourceLocation name) {
        return BY_NAME.get(name);
    }
}
