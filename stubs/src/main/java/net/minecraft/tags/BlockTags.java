// Stand-in for Minecraft 1.17.1's net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * The block tags, holding the stand-in's blocks: stone is overworld base stone, glass is
 * impermeable.
 */
public class BlockTags {
    private static final TagCollection<Block> TAGS = new TagCollection<>(Map.of(
            new ResourceLocation("base_stone_overworld"), Tag.fromList(List.of(Blocks.STONE)),
            new ResourceLocation("impermeable"), Tag.fromList(List.of(Blocks.GLASS))));

    private BlockTags() {
    }

    public static TagCollection<Block> m_13115_() {
        return TAGS;
    }
}
