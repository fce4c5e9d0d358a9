// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.texture.OverlayTexture.
package net.minecraft.client.renderer.texture;

/**
 * The overlay tint (hurt flash, creeper swell) a draw uses, packed as u | v << 16.
 */
public class OverlayTexture {
    /** NO_OVERLAY: no tint */
    public static final int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
