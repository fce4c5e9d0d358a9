// Stand-in for Minecraft 1.17.1's com.mojang.math.Quaternion.
package com.mojang.math;

/**
 * A rotation as a quaternion i, j, k (vector part) and r (real part).
 */
public final class Quaternion {
    private float i;
    private float j;
    private float k;
    private float r;

    public Quaternion(float i, float j, float k, float r) {
        this.i = i;
        this.j = j;
        this.k = k;
        this.r = r;
    }

    /**
     * The rotation by the angle about the (unit) axis, counter-clockwise looking down the axis.
     */
    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) {
            angle *= (float)Math.PI / 180.0F;
        }
        float sin = (float)Math.sin(angle / 2.0F);
        this.i = axis.m_122239_() * sin;
        this.j = axis.m_122260_() * sin;
        this.k = axis.m_122269_() * sin;
        this.r = (float)Math.cos(angle / 2.0F);
    }

    public Quaternion(Quaternion other) {
        this(other.i, other.j, other.k, other.r);
    }

    public float i() {
        return this.i;
    }

    public float j() {
        return this.j;
    }

    public float k() {
        return this.k;
    }

    public float r() {
        return this.r;
    }

    /**
     * Sets this to this × other: the other rotation is applied first, then this one.
     */
    public void m_80148_(Quaternion other) {
        float i1 = this.r * other.i + this.i * other.r + this.j * other.k - this.k * other.j;
        float j1 = this.r * other.j - this.i * other.k + this.j * other.r + this.k * other.i;
        float k1 = this.r * other.k + this.i * other.j - this.j * other.i + this.k * other.r;
        float r1 = this.r * other.r - this.i * other.i - this.j * other.j - this.k * other.k;
        this.i = i1;
        this.j = j1;
        this.k = k1;
        this.r = r1;
    }

    public void conj() {
        this.i = -this.i;
        this.j = -this.j;
        this.k = -this.k;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Quaternion q && Float.compare(q.i, this.i) == 0 && Float.compare(q.j, this.j) == 0
                && Float.compare(q.k, this.k) == 0 && Float.compare(q.r, this.r) == 0;
    }

    @Override
    public int hashCode() {
        int hash = Float.floatToIntBits(this.i);
        hash = 31 * hash + Float.floatToIntBits(this.j);
        hash = 31 * hash + Float.floatToIntBits(this.k);
        return 31 * hash + Float.floatToIntBits(this.r);
    }

    @Override
    public String toString() {
        return "Quaternion[" + this.r + " + " + this.i + "i + " + this.j + "j + " + this.k + "k]";
    }
}
