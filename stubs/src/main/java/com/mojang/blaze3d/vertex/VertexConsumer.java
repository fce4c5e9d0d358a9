// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

/**
 * Receives vertices one attribute at a time; m_5752_ closes the vertex being built.
 */
public interface VertexConsumer {
    /** Position of a new vertex. */
    VertexConsumer m_5483_(double x, double y, double z);

    /** Colour of the current vertex. */
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    /** Texture coordinates of the current vertex. */
    VertexConsumer m_7421_(float u, float v);

    /** Packed light of the current vertex. */
    VertexConsumer m_85969_(int packedLight);

    /** Ends the current vertex. */
    void m_5752_();
}
