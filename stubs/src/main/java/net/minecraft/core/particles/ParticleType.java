// Stand-in for Minecraft 1.17.1's net.minecraft.core.particles.ParticleType.
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class ParticleType<T extends ParticleOptions> extends ForgeRegistryEntry<ParticleType<?>> {
    /**
     * overrideLimiter: whether the particle shows even when the particle setting would hide it.
     */
    protected ParticleType(boolean overrideLimiter) {
    }
}
