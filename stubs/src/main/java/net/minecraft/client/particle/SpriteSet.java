// Stand-in for Minecraft 1.17.1's net.minecraft.client.particle.SpriteSet.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * The sprites a particle type can be drawn with.
 */
public interface SpriteSet {
    /** get: one of the sprites, picked at random */
    TextureAtlasSprite m_7102_(Random random);
}
