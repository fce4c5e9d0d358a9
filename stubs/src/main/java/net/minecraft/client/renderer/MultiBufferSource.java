// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

/**
 * Where draws put their vertices; the stand-in's item and entity draws are recorded instead.
 */
public interface MultiBufferSource {
}
