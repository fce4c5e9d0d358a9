// Stand-in for Mojang's com.mojang.blaze3d.vertex.BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vertex consumer that keeps every finished vertex instead of uploading it.
 */
public class BufferBuilder implements VertexConsumer {
    /** One finished vertex: position, texture coordinates, colour and packed light. */
    public record Vertex(double x, double y, double z, float u, float v, float red, float green, float blue, float alpha, int light) {
        @Override
        public String toString() {
            return String.format("(%.3f, %.3f, %.3f) uv(%.3f, %.3f) rgba(%.2f, %.2f, %.2f, %.2f) light %d", x, y, z, u, v, red, green, blue, alpha, light);
        }
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private boolean building;
    private double x, y, z;
    private float u, v;
    private float red = 1.0F, green = 1.0F, blue = 1.0F, alpha = 1.0F;
    private int light;

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        if (this.building) {
            throw new IllegalStateException("Vertex not ended before the next one");
        }
        this.building = true;
        this.x = x;
        this.y = y;
        this.z = z;
        this.u = 0.0F;
        this.v = 0.0F;
        this.red = this.green = this.blue = this.alpha = 1.0F;
        this.light = 0;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int packedLight) {
        this.light = packedLight;
        return this;
    }

    @Override
    public void m_5752_() {
        if (!this.building) {
            throw new IllegalStateException("No vertex to end");
        }
        // Elements never set keep defaults here (white, uv 0, light 0); Minecraft's BufferBuilder
        // instead throws unless every element of its vertex format was filled.
        this.vertices.add(new Vertex(this.x, this.y, this.z, this.u, this.v, this.red, this.green, this.blue, this.alpha, this.light));
        this.building = false;
    }

    public List<Vertex> vertices() {
        return Collections.unmodifiableList(this.vertices);
    }
}
