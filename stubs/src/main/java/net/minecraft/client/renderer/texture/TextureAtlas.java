// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.texture.TextureAtlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/**
 * The atlases that sprites are packed into; only their locations are needed.
 */
public class TextureAtlas {
    /** LOCATION_BLOCKS: the atlas holding block and item textures */
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
}
