// Stand-in for Minecraft 1.17.1's net.minecraft.world.damagesource.IndirectEntityDamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

/**
 * Unlike Minecraft's class, this stub does not override the death message to name the owner.
 */
public class IndirectEntityDamageSource extends EntityDamageSource {
    @Nullable
    private final Entity owner;

    public IndirectEntityDamageSource(String msgId, Entity directEntity, @Nullable Entity owner) {
        super(msgId, directEntity);
        this.owner = owner;
    }

    @Nullable
    @Override
    public Entity m_7640_() {
        return this.entity;
    }

    @Nullable
    @Override
    public Entity m_7639_() {
        return this.owner;
    }
}
