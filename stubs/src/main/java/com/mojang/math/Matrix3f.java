// Stand-in for Minecraft 1.17.1's com.mojang.math.Matrix3f.
package com.mojang.math;

import java.util.Arrays;

/**
 * A 3×3 matrix, row by row, as used for normals.
 */
public final class Matrix3f {
    private final float[] m = new float[9];

    public Matrix3f() {
    }

    public Matrix3f(Quaternion rotation) {
        System.arraycopy(rotation(rotation), 0, this.m, 0, 9);
    }

    private Matrix3f(float[] values) {
        System.arraycopy(values, 0, this.m, 0, 9);
    }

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

    public float get(int row, int column) {
        return this.m[row * 3 + column];
    }

    public void setIdentity() {
        Arrays.fill(this.m, 0.0F);
        this.m[0] = this.m[4] = this.m[8] = 1.0F;
    }

    public static Matrix3f createScaleMatrix(float x, float y, float z) {
        Matrix3f matrix = new Matrix3f();
        matrix.m[0] = x;
        matrix.m[4] = y;
        matrix.m[8] = z;
        return matrix;
    }

    /**
     * Sets this to this × other.
     */
    public void mul(Matrix3f other) {
        float[] result = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float sum = 0.0F;
                for (int n = 0; n < 3; n++) {
                    sum += this.m[row * 3 + n] * other.m[n * 3 + column];
                }
                result[row * 3 + column] = sum;
            }
        }
        System.arraycopy(result, 0, this.m, 0, 9);
    }

    public void mul(Quaternion rotation) {
        mul(new Matrix3f(rotation));
    }

    public Matrix3f copy() {
        return new Matrix3f(this.m);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Matrix3f matrix && Arrays.equals(this.m, matrix.m);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.m);
    }

    @Override
    public String toString() {
        return "Matrix3f" + Arrays.toString(this.m);
    }
}
