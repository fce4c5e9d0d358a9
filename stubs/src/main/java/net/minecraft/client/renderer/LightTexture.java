// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.LightTexture.
package net.minecraft.client.renderer;

/**
 * Packs block light and sky light (0 to 15 each) into the one int that draws take.
 */
public class LightTexture {
    public static int pack(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }
}
