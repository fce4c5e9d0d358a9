// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.decoration.ArmorStand.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** An armor stand; a marker one is only a point: nothing hits or hurts it. It takes no knockback. */
public class ArmorStand extends LivingEntity {
    private boolean marker;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    /** isMarker(). */
    public boolean m_31677_() {
        return this.marker;
    }

    @Override
    public boolean isPickable() {
        return super.isPickable() && !this.marker;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !this.marker && super.m_6469_(source, amount);
    }

    @Override
    public void m_147240_(double strength, double x, double z) {
    }
}
