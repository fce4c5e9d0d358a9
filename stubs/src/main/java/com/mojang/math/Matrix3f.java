// Stand-in for Minecraft 1.17.1's com.mojang.math.Matrix3f.
package com.mojang.math;

/**
 * A 3×3 matrix, row by row; the stand-in needs only the rotation matrix of a quaternion.
 */
public final class Matrix3f {
    /**
     * The rotation matrix of a unit quaternion, row by row.
     */
    static float[] rotation(Quaternion q) {
        float i = q.i();
        float j = q.j();
        float k = q.k();
        float r = q.r();
        return new float[] {
                1.0F - 2.0F * (j * j + k * k), 2.0F * (i * j - k * r), 2.0F * (i * k + j * r),
                2.0F * (i * j + k * r), 1.0F - 2.0F * (i * i + k * k), 2.0F * (j * k - i * r),
                2.0F * (i * k - j * r), 2.0F * (j * k + i * r), 1.0F - 2.0F * (i * i + j * j)
        };
    }
}
