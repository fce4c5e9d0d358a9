// Stand-in for Minecraft 1.17.1's net.minecraft.world.damagesource.EntityDamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's version, hits by non-player living entities do not scale with difficulty
 * here.
 */
public class EntityDamageSource extends DamageSource {
    protected final Entity entity;

    public EntityDamageSource(String msgId, Entity entity) {
        super(msgId);
        this.entity = entity;
    }

    @Override
    public Entity m_7639_() {
        return this.entity;
    }

    @Nullable
    @Override
    public Vec3 getSourcePosition() {
        return this.entity.m_20182_();
    }

    @Override
    public String toString() {
        return "EntityDamageSource (" + this.entity + ")";
    }
}
