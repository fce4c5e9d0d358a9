// Stand-in for Minecraft 1.17.1's net.minecraft.client.Camera.
package net.minecraft.client;

import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * The point of view: at the entity's eyes, or 4 blocks behind (or in front of) them when detached.
 */
public class Camera {
    private static final double DETACHED_DISTANCE = 4.0D;
    private Entity entity;
    private Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);
    private Quaternion rotation = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);

    public void setup(Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.entity = entity;
        Vec3 eyes = entity.m_146892_();
        Vec3 look = entity.m_20154_();
        float yRot = entity.m_146908_();
        float xRot = entity.m_146909_();
        if (!detached) {
            this.position = eyes;
        } else if (mirrored) {
            this.position = eyes.m_82549_(look.m_82490_(DETACHED_DISTANCE));
            yRot += 180.0F;
            xRot = -xRot;
        } else {
            this.position = eyes.m_82546_(look.m_82490_(DETACHED_DISTANCE));
        }
        this.setRotation(yRot, xRot);
    }

    /** Turns by the yaw about Y, then by the pitch about X: flat draws turned by it face the camera. */
    private void setRotation(float yRot, float xRot) {
        this.rotation = Vector3f.f_122225_.m_122240_(-yRot);
        this.rotation.m_80148_(Vector3f.f_122223_.m_122240_(xRot));
    }

    /** getPosition */
    public Vec3 m_90583_() {
        return this.position;
    }

    /** getEntity */
    public Entity m_90592_() {
        return this.entity;
    }

    public Quaternion rotation() {
        return this.rotation;
    }
}
