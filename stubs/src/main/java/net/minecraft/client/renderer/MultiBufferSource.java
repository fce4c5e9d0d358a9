// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

/**
 * Where draws put their vertices; the stand-in's item and entity draws are recorded instead.
 */
public interface MultiBufferSource {
    static MultiBufferSource.BufferSource immediate(BufferBuilder builder) {
        return new BufferSource(builder);
    }

    class BufferSource implements MultiBufferSource {
        protected final BufferBuilder builder;

        protected BufferSource(BufferBuilder builder) {
            this.builder = builder;
        }
    }
}
