// Stand-in for Minecraft 1.17.1's net.minecraft.client.particle.Particle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;

/**
 * A client-side effect with a position, motion, colour and a lifetime in ticks.
 */
public abstract class Particle {
    /** level */
    protected final ClientLevel f_107208_;
    /** x, y, z */
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    /** xd, yd, zd: motion per tick */
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    /** random */
    protected final Random f_107223_ = new Random();
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_;
    /** gravity: share of 0.04 blocks per tick pulled down each tick */
    protected float f_107226_;
    /** rCol, gCol, bCol, alpha */
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    /** roll, in radians */
    protected float f_107231_;
    /** Motion kept each tick. */
    protected float friction = 0.98F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.setPos(x, y, z);
        this.f_107225_ = 20;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public void setPos(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    /** setColor */
    public void m_107253_(float red, float green, float blue) {
        this.f_107227_ = red;
        this.f_107228_ = green;
        this.f_107229_ = blue;
    }

    /** setAlpha */
    protected void m_107271_(float alpha) {
        this.f_107230_ = alpha;
    }

    /** tick: ages the particle, then moves it by its motion under gravity and friction. */
    public void m_5989_() {
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        this.f_107216_ -= 0.04D * this.f_107226_;
        this.setPos(this.f_107212_ + this.f_107215_, this.f_107213_ + this.f_107216_, this.f_107214_ + this.f_107217_);
        this.f_107215_ *= this.friction;
        this.f_107216_ *= this.friction;
        this.f_107217_ *= this.friction;
    }

    /** render: writes this particle's vertices, relative to the camera. */
    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks);

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    /** remove */
    public void m_107274_() {
        this.removed = true;
    }

    public boolean isAlive() {
        return !this.removed;
    }

    /** getLightColor: the stand-in world has no light sources, so only sky light counts. */
    protected int m_6355_(float partialTick) {
        BlockPos pos = new BlockPos(this.f_107212_, this.f_107213_, this.f_107214_);
        return LightTexture.pack(0, this.f_107208_.m_45527_(pos) ? 15 : 0);
    }

    public double getX() {
        return this.f_107212_;
    }

    public double getY() {
        return this.f_107213_;
    }

    public double getZ() {
        return this.f_107214_;
    }

    public float getAlpha() {
        return this.f_107230_;
    }

    @Override
    public String toString() {
        return String.format("%s at (%.3f, %.3f, %.3f) age %d/%d alpha %.2f", this.getClass().getSimpleName(),
                this.f_107212_, this.f_107213_, this.f_107214_, this.f_107224_, this.f_107225_, this.f_107230_);
    }
}
