/*
 * Thrown weapon entity that lowers a spin angle by 30 each tick and turns its yaw toward its
 * horizontal heading while in flight. When it hits a player, it calls m_36384_(true) on that
 * player before the normal hit handling runs.
 */
package com.seldaza.expandedcombat.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class Hatchet extends ThrownWeapon {

    public float spin = 0.0f, spinOld = 0.0f;

    public Hatchet(EntityType<? extends Hatchet> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_8119_() {
        spinOld = spin;
        if(!f_36703_) {
            spin -= 30.0f;
            Vec3 vec3 = m_20184_();
            // atan2 of x against z velocity, converted to degrees. For example, movement purely
            // along +x gives 90.
            m_146922_(m_37273_(f_19859_, (float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * 57.2957763671875D)));
        }
        super.m_8119_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity entity = result.m_82443_();
        // Runs before super, so it takes effect before that hit is processed.
        if(entity instanceof Player) ((Player)entity).m_36384_(true);
        super.m_5790_(result);
    }
}
