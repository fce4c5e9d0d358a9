// Stand-in for Minecraft 1.17.1's com.mojang.math.Vector3f.
package com.mojang.math;

public final class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final Vector3f f_122225_ = new Vector3f(0.0F, 1.0F, 0.0F);
    public static final Vector3f f_122227_ = new Vector3f(0.0F, 0.0F, 1.0F);
    private float x;
    private float y;
    private float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float m_122239_() {
        return this.x;
    }

    public float m_122260_() {
        return this.y;
    }

    public float m_122269_() {
        return this.z;
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_122261_(float factor) {
        this.x *= factor;
        this.y *= factor;
        this.z *= factor;
    }

    public void m_122272_(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    /**
     * Rotates this vector by the quaternion: q × v × q⁻¹.
     */
    public void m_122251_(Quaternion rotation) {
        Quaternion result = new Quaternion(rotation);
        result.m_80148_(new Quaternion(this.x, this.y, this.z, 0.0F));
        Quaternion inverse = new Quaternion(rotation);
        inverse.conj();
        result.m_80148_(inverse);
        set(result.i(), result.j(), result.k());
    }

    public Quaternion m_122270_(float radians) {
        return new Quaternion(this, radians, false);
    }

    public Quaternion m_122240_(float degrees) {
        return new Quaternion(this, degrees, true);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Vector3f v && Float.compare(v.x, this.x) == 0 && Float.compare(v.y, this.y) == 0
                && Float.compare(v.z, this.z) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Float.floatToIntBits(this.x) + Float.floatToIntBits(this.y)) + Float.floatToIntBits(this.z);
    }

    @Override
    public String toString() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}
