// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.texture.TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/**
 * One named picture inside an atlas, given by its texture coordinates there.
 */
public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    public TextureAtlasSprite(ResourceLocation name, float u0, float u1, float v0, float v1) {
        this.name = name;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    /** getU0 */
    public float m_118409_() {
        return this.u0;
    }

    /** getU1 */
    public float m_118410_() {
        return this.u1;
    }

    /** getV0 */
    public float m_118411_() {
        return this.v0;
    }

    /** getV1 */
    public float m_118412_() {
        return this.v1;
    }

    @Override
    public String toString() {
        return "sprite " + this.name;
    }
}
