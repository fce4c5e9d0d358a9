// Stand-in for Minecraft 1.17.1's net.minecraft.core.particles.SimpleParticleType.
package net.minecraft.core.particles;

/**
 * A particle type without parameters: the type is its own options.
 */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }
}
