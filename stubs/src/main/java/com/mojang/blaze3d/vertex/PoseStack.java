// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of poses: each holds the position matrix that later draws use.
 */
public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        Matrix4f pose = new Matrix4f();
        pose.setIdentity();
        this.poseStack.addLast(new Pose(pose));
    }

    public void translate(double x, double y, double z) {
        this.last().pose.multiply(Matrix4f.createTranslateMatrix((float) x, (float) y, (float) z));
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose pose = this.poseStack.getLast();
        // Only the position matrix changes; Minecraft's Pose also keeps a normal matrix, updated
        // by scale and mulPose.
        pose.pose.multiply(Matrix4f.createScaleMatrix(x, y, z));
    }

    /** mulPose */
    public void m_85845_(Quaternion rotation) {
        Pose pose = this.poseStack.getLast();
        pose.pose.multiply(rotation);
    }

    /** pushPose */
    public void m_85836_() {
        Pose pose = this.poseStack.getLast();
        this.poseStack.addLast(new Pose(pose.pose.copy()));
    }

    /** popPose */
    public void m_85849_() {
        // Throws before removing the base pose; Minecraft's popPose removes it.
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

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f pose() {
            return this.pose;
        }
    }
}
