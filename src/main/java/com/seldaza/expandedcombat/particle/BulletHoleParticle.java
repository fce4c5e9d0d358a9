/*
 * Client-side decal particle: a flat square textured with one sprite from a SpriteSet, placed at
 * the spawn point and turned to face along the (dx, dy, dz) vector it was spawned with.
 * BulletHoleProvider builds each one and picks its sprite before returning it, which has to happen
 * before the first render because the UV getters read that sprite. Each tick m_5989_ advances a
 * counter toward a random limit, calls m_107274_ when that limit is reached or when m_60795_ holds
 * for the block state one step back along the stored vector, and derives the fade value from the
 * same counter. m_5744_ rebuilds the four corners every frame from the position, the stored vector
 * and the random spin.
 */
package com.seldaza.expandedcombat.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BulletHoleParticle extends Particle {
    /**
     * Stays null until setSprite or pickSprite runs, and the four UV getters dereference it.
     */
    protected TextureAtlasSprite sprite;
    /**
     * Field initializers run after the superclass constructor, so f_107223_ already exists here.
     * The half-width falls in 0.25 to 0.375, and because the corners span -1..1 the square is 0.5
     * to 0.75 wide.
     */
    protected float quadSize = 0.25F + this.f_107223_.nextFloat() * 0.125F;

    protected BulletHoleParticle(ClientLevel world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, dx, dy, dz);
        // Limit for the tick counter in m_5989_, from 150 to 199 inclusive.
        this.f_107225_ = this.f_107223_.nextInt(50) + 150;
        // Random in-plane spin in [0, 2π) radians, applied in m_5744_.
        this.f_107231_ = this.f_107223_.nextFloat(6.2831855F);
        this.f_107226_ = 0.0F;
        // Written back directly so the stored vector is exactly the spawn arguments, whatever the
        // superclass constructor did with them; m_5744_ uses it for orientation and m_5989_ for
        // the block check.
        this.f_107215_ = dx;
        this.f_107216_ = dy;
        this.f_107217_ = dz;
    }

    protected void setSprite(TextureAtlasSprite spriteIn) {
        this.sprite = spriteIn;
    }

    protected float getU0() {
        return this.sprite.m_118409_();
    }

    protected float getU1() {
        return this.sprite.m_118410_();
    }

    protected float getV0() {
        return this.sprite.m_118411_();
    }

    protected float getV1() {
        return this.sprite.m_118412_();
    }

    /**
     * Draws from the set with the particle's own random source, so the sprite can differ from
     * particle to particle.
     */
    public void pickSprite(SpriteSet sprites) {
        this.setSprite(sprites.m_7102_(this.f_107223_));
    }

    public float getQuadSize(float partialTicks) {
        return this.quadSize;
    }

    @Override
    public void m_5744_(VertexConsumer vert, Camera cam, float partialTicks) {
        // Camera-relative position; the corners are built around this offset.
        Vec3 vec3d = (new Vec3(this.f_107212_, this.f_107213_, this.f_107214_)).m_82546_(cam.m_90583_());
        Vec3 fwdV = (new Vec3(this.f_107215_, this.f_107216_, this.f_107217_)).m_82541_();

        Quaternion q;
        // When |z| of the unit direction reaches 1, the direction is parallel to (0, 0, -1) and
        // their cross product would be zero, so a fixed turn about y is used instead: π for +z and
        // none for -z.
        if (Math.abs((float)fwdV.f_82481_) < 1F) {
            // The axis is perpendicular to both (0, 0, -1) and the direction; the angle is π/2,
            // given in radians by the false flag.
            Vec3 uV = new Vec3(0, 0, -1).m_82537_(fwdV).m_82541_();
            Vector3f axis = new Vector3f((float) uV.f_82479_, (float) uV.f_82480_, (float) uV.f_82481_);
            q = new Quaternion(axis, 1.5707964F, false);
        } else {
            q = new Quaternion(new Vector3f(0, 1, 0),
                    fwdV.f_82481_ > 0 ? 3.1415927F : 0.0F, false);
        }

        // Adds the constructor's random spin; an angle of exactly 0 skips the extra quaternion
        // product.
        if (this.f_107231_ != 0) {
            q.m_80148_(Vector3f.f_122227_.m_122270_(this.f_107231_));
        }

        // Unit square in the z = 0 plane, rebuilt each frame because the loop changes these
        // vectors in place.
        Vector3f[] avector3f = new Vector3f[]{
                new Vector3f(-1.0F, -1.0F, 0.0F),
                new Vector3f(-1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, -1.0F, 0.0F)
        };
        float f = this.getQuadSize(partialTicks);

        // Rotate, then scale, then translate: translating any earlier would rotate or scale the
        // camera offset as well. With a size of 0.3, the corner (1, 1, 0) ends 0.3 from the centre
        // along each rotated axis.
        for (int i = 0; i < 4; ++i) {
            Vector3f vec = avector3f[i];
            vec.m_122251_(q);
            vec.m_122261_(f);
            vec.m_122272_((float) vec3d.f_82479_, (float) vec3d.f_82480_, (float) vec3d.f_82481_);
        }

        // Corners 0 to 3 go around the square; the left corners take U1 and the right ones U0, the
        // bottom takes V1 and the top V0.
        float f3 = this.getU0();
        float f4 = this.getU1();
        float f5 = this.getV0();
        float f6 = this.getV1();
        // One light value is shared by all four vertices.
        int j = this.m_6355_(partialTicks);
        vert.m_5483_(avector3f[0].m_122239_(), avector3f[0].m_122260_(), avector3f[0].m_122269_())
                .m_7421_(f4, f6).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(j).m_5752_();
        vert.m_5483_(avector3f[1].m_122239_(), avector3f[1].m_122260_(), avector3f[1].m_122269_())
                .m_7421_(f4, f5).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(j).m_5752_();
        vert.m_5483_(avector3f[2].m_122239_(), avector3f[2].m_122260_(), avector3f[2].m_122269_())
                .m_7421_(f3, f5).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(j).m_5752_();
        vert.m_5483_(avector3f[3].m_122239_(), avector3f[3].m_122260_(), avector3f[3].m_122269_())
                .m_7421_(f3, f6).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(j).m_5752_();
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        // Post-increment compares the old count, so with a limit of 150 m_107274_ is first called
        // on the tick the counter reads 150, which leaves it at 151.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        }
        // the block behind the hole, opposite to the stored surface direction
        BlockPos pos = new BlockPos(
                Mth.m_14107_(this.f_107212_),
                Mth.m_14107_(this.f_107213_),
                Mth.m_14107_(this.f_107214_)
        ).m_141950_(new BlockPos(
                Mth.m_14107_(this.f_107215_),
                Mth.m_14107_(this.f_107216_),
                Mth.m_14107_(this.f_107217_)));
        // Example: position (10.4, 64.0, 5.7) with stored vector (0, 1, 0) floors to (10, 64, 5)
        // minus (0, 1, 0), which checks (10, 63, 5). The vector is not normalized here, so a
        // component of 2 steps two blocks, and a component of -0.5 floors to -1, which moves the
        // check one block in the positive direction.
        if (this.f_107208_.m_8055_(pos).m_60795_()) {
            this.m_107274_();
        }
        // Clamped to 0..1. With f_107225_ = 150 and f_107224_ = 130: (150 - 130) / 40 = 0.5.
        // It stays at 1 until f_107224_ is f_107225_ - 40, then fades out over the last 40 ticks.
        this.m_107271_(Mth.m_14036_((this.f_107225_ - this.f_107224_) / 40.0F, 0.0F, 1.0F));
    }

    @OnlyIn(Dist.CLIENT)
    public static class BulletHoleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public BulletHoleProvider(SpriteSet spritesIn) {
            this.sprites = spritesIn;
        }

        @Override
        public Particle m_6966_(SimpleParticleType particle, ClientLevel world,
                                double x, double y, double z, double xD, double yD, double zD) {
            BulletHoleParticle bullethole = new BulletHoleParticle(world, x, y, z, xD, yD, zD);
            // Must run before the first m_5744_, since getU0 through getV1 read the sprite.
            bullethole.pickSprite(this.sprites);
            return bullethole;
        }
    }
}
