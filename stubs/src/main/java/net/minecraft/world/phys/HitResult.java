// Stand-in for Minecraft 1.17.1's net.minecraft.world.phys.HitResult.
package net.minecraft.world.phys;

/**
 * Hit point plus a subclass-given type.
 */
public abstract class HitResult {
    private final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() {
        return this.location;
    }

    public abstract HitResult.Type m_6662_();

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
