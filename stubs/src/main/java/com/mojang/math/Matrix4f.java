// Stand-in for Minecraft 1.17.1's com.mojang.math.Matrix4f.
package com.mojang.math;

import java.util.Arrays;

/**
 * A 4×4 transformation matrix, row by row; a point is transformed as a column vector.
 */
public final class Matrix4f {
    private final float[] m = new float[16];

    public Matrix4f() {
    }

    public Matrix4f(Quaternion rotation) {
        float[] r = Matrix3f.rotation(rotation);
        for (int row = 0; row < 3; row++) {
            System.arraycopy(r, row * 3, this.m, row * 4, 3);
        }
        this.m[15] = 1.0F;
    }

    private Matrix4f(float[] values) {
        System.arraycopy(values, 0, this.m, 0, 16);
    }

    public void setIdentity() {
        Arrays.fill(this.m, 0.0F);
        this.m[0] = this.m[5] = this.m[10] = this.m[15] = 1.0F;
    }

    public static Matrix4f createScaleMatrix(float x, float y, float z) {
        Matrix4f matrix = new Matrix4f();
        matrix.m[0] = x;
        matrix.m[5] = y;
        matrix.m[10] = z;
        matrix.m[15] = 1.0F;
        return matrix;
    }

    public static Matrix4f createTranslateMatrix(float x, float y, float z) {
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.m[3] = x;
        matrix.m[7] = y;
        matrix.m[11] = z;
        return matrix;
    }

    /**
     * Sets this to this × other, so the other transformation applies to a point first.
     */
    public void multiply(Matrix4f other) {
        float[] result = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                float sum = 0.0F;
                for (int n = 0; n < 4; n++) {
                    sum += this.m[row * 4 + n] * other.m[n * 4 + column];
                }
                result[row * 4 + column] = sum;
            }
        }
        System.arraycopy(result, 0, this.m, 0, 16);
    }

    public void multiply(Quaternion rotation) {
        multiply(new Matrix4f(rotation));
    }

    /**
     * The point transformed by this matrix.
     */
    public Vector3f transformPosition(Vector3f point) {
        // Minecraft's Matrix4f has no such method, and positions there go through
        // Vector4f.transform. This one takes the point's w as 1 and ignores the fourth row, so a
        // projective matrix gives an undivided result.
        float x = point.m_122239_();
        float y = point.m_122260_();
        float z = point.m_122269_();
        return new Vector3f(this.m[0] * x + this.m[1] * y + this.m[2] * z + this.m[3],
                this.m[4] * x + this.m[5] * y + this.m[6] * z + this.m[7],
                this.m[8] * x + this.m[9] * y + this.m[10] * z + this.m[11]);
    }

    public Matrix4f copy() {
        return new Matrix4f(this.m);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Matrix4f matrix && Arrays.equals(this.m, matrix.m);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.m);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Matrix4f:\n");
        for (int row = 0; row < 4; row++) {
            builder.append(this.m[row * 4]).append(' ').append(this.m[row * 4 + 1]).append(' ')
                    .append(this.m[row * 4 + 2]).append(' ').append(this.m[row * 4 + 3]).append('\n');
        }
        return builder.toString();
    }
}
