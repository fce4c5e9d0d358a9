// Stand-in for Minecraft 1.17.1's net.minecraft.client.particle.SmokeParticle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;

/**
 * A grey puff that drifts up with its given speed, slows down and is gone after a few ticks.
 */
public class SmokeParticle extends Particle {
    private final TextureAtlasSprite sprite;
    private final float size;

    protected SmokeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        float grey = this.f_107223_.nextFloat() * 0.3F;
        this.m_107253_(grey, grey, grey);
        this.f_107226_ = -0.1F;
        this.friction = 0.96F;
        this.f_107225_ = 8 + this.f_107223_.nextInt(8);
        this.size = 0.1F + this.f_107223_.nextFloat() * 0.1F;
        // The sprite is picked once here and kept for the particle's whole life in this stub,
        // while Minecraft's smoke particle changes its sprite as it ages.
        this.sprite = sprites.m_7102_(this.f_107223_);
    }

    /** A square facing the camera. */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks) {
        Vec3 relative = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_).m_82546_(camera.m_90583_());
        Quaternion facing = camera.rotation();
        float[][] corners = {{-1.0F, -1.0F}, {-1.0F, 1.0F}, {1.0F, 1.0F}, {1.0F, -1.0F}};
        float[][] uvs = {{this.sprite.m_118410_(), this.sprite.m_118412_()}, {this.sprite.m_118410_(), this.sprite.m_118411_()},
                {this.sprite.m_118409_(), this.sprite.m_118411_()}, {this.sprite.m_118409_(), this.sprite.m_118412_()}};
        int light = this.m_6355_(partialTicks);
        for (int i = 0; i < 4; ++i) {
            Vector3f corner = new Vector3f(corners[i][0], corners[i][1], 0.0F);
            corner.m_122251_(facing);
            corner.m_122261_(this.size);
            corner.m_122272_((float) relative.f_82479_, (float) relative.f_82480_, (float) relative.f_82481_);
            consumer.m_5483_(corner.m_122239_(), corner.m_122260_(), corner.m_122269_()).m_7421_(uvs[i][0], uvs[i][1])
                    .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new SmokeParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
