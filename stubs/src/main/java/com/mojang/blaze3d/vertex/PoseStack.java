// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of poses: each holds the position matrix and the normal matrix that later draws use.
 */
public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        Matrix4f pose = new Matrix4f();
        pose.setIdentity();
        Matrix3f normal = new Matrix3f();
        normal.setIdentity();
        this.poseStack.addLast(new Pose(pose, normal));
    }

    public void translate(double x, double y, double z) {
        this.last().pose.multiply(Matrix4f.createTranslateMatrix((float) x, (float) y, (float) z));
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose pose = this.poseStack.getLast();
        pose.pose.multiply(Matrix4f.createScaleMatrix(x, y, z));
        if (x == y && y == z) {
            // A uniform scale leaves normals' directions alone, only a mirror flips them.
            if (x < 0.0F) {
                pose.normal.mul(Matrix3f.createScaleMatrix(-1.0F, -1.0F, -1.0F));
            }
        } else {
            // Normals take the inverse transpose, which for a scale is the reciprocal scale.
            pose.normal.mul(Matrix3f.createScaleMatrix(1.0F / x, 1.0F / y, 1.0F / z));
        }
    }

    /** mulPose */
    public void m_85845_(Quaternion rotation) {
        Pose pose = this.poseStack.getLast();
        pose.pose.multiply(rotation);
        pose.normal.mul(rotation);
    }

    /** pushPose */
    public void m_85836_() {
        Pose pose = this.poseStack.getLast();
        this.poseStack.addLast(new Pose(pose.pose.copy(), pose.normal.copy()));
    }

    /** popPose */
    public void m_85849_() {
        if (this.poseStack.size() == 1) {
            throw new IllegalStateException("Pose stack underflow: popPose without pushPose");
        }
        this.poseStack.removeLast();
    }

    public Pose last() {
        return this.poseStack.getLast();
    }

    /** True when every pushPose has been popped. */
    public boolean clear() {
        return this.poseStack.size() == 1;
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return this.pose;
        }

        public Matrix3f normal() {
            return this.normal;
        }
    }
}
