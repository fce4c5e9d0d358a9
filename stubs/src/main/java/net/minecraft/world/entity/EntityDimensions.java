// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.EntityDimensions.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float width;
    public final float height;

    public EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps no fixed-or-scalable flag, unlike Minecraft's EntityDimensions.
     */
    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height);
    }

    public AABB makeBoundingBox(double x, double y, double z) {
        float half = this.width / 2.0F;
        return new AABB(x - half, y, z - half, x + half, y + this.height, z + half);
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + this.width + ", h=" + this.height;
    }
}
