// Stand-in for Minecraft 1.17.1's net.minecraft.client.particle.ParticleEngine.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds the particle providers by type and the live particles: builds, ticks and draws them.
 */
public class ParticleEngine {
    /** One particle drawn by render(): its vertices, relative to the camera. */
    public record ParticleDrawn(Particle particle, ParticleRenderType renderType, List<BufferBuilder.Vertex> vertices) implements Minecraft.Drawn {
        @Override
        public String toString() {
            return "particle " + this.particle + " (" + this.renderType.name() + ", " + this.vertices.size() + " vertices)";
        }
    }

    /** Builds a type's provider from the type's sprites (register m_107378_). */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    protected ClientLevel level;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final List<Minecraft.Drawn> drawn;

    public ParticleEngine(ClientLevel level, List<Minecraft.Drawn> drawn) {
        this.level = level;
        this.drawn = drawn;
        this.m_107378_(ParticleTypes.f_123762_, SmokeParticle.Provider::new);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        this.providers.put(type, provider);
    }

    /** register, for providers that draw with the type's sprites; the stand-in has one sprite a type, spanning the particle atlas */
    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation name = type.getRegistryName();
        TextureAtlasSprite sprite = new TextureAtlasSprite(name, 0.0F, 1.0F, 0.0F, 1.0F);
        this.register(type, registration.create(random -> sprite));
    }

    /** createParticle: builds the particle through its type's provider and adds it; null when there is none. */
    @Nullable
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = this.makeParticle(options, x, y, z, xd, yd, zd);
        if (particle != null) {
            this.add(particle);
        }
        return particle;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(options.getType());
        return provider == null ? null : provider.m_6966_(options, this.level, x, y, z, xd, yd, zd);
    }

    public void add(Particle particle) {
        this.particles.add(particle);
    }

    /** Ticks every particle and drops the ones that are no longer alive. */
    public void tick() {
        for (Particle particle : this.particles) {
            particle.m_5989_();
        }
        this.particles.removeIf(particle -> !particle.isAlive());
    }

    /** Draws every particle into its own buffer and records the vertices. */
    public void render(Camera camera, float partialTick) {
        for (Particle particle : this.particles) {
            BufferBuilder buffer = new BufferBuilder();
            particle.m_5744_(buffer, camera, partialTick);
            this.drawn.add(new ParticleDrawn(particle, particle.m_7556_(), buffer.vertices()));
        }
    }

    public List<Particle> getParticles() {
        return Collections.unmodifiableList(this.particles);
    }
}
