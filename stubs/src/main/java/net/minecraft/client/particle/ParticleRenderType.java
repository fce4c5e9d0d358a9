// Stand-in for Minecraft 1.17.1's net.minecraft.client.particle.ParticleRenderType.
package net.minecraft.client.particle;

/**
 * How a particle's vertices are drawn; particles are drawn in groups of one render type.
 */
public interface ParticleRenderType {
    /** PARTICLE_SHEET_TRANSLUCENT: the particle atlas, blended by alpha */
    ParticleRenderType f_107431_ = () -> "PARTICLE_SHEET_TRANSLUCENT";

    String name();
}
