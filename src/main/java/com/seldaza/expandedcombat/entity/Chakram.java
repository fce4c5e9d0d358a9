/*
 * Thrown weapon entity that advances a spin angle by 45 each tick while in flight and pitches
 * itself along its velocity. After hitting an entity it can redirect toward another entity of the
 * same class near the one it hit. It then resets dealtDamage so it can hit again.
 */
package com.seldaza.expandedcombat.entity;

import com.seldaza.expandedcombat.item.ChakramItem;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class Chakram extends ThrownWeapon {

    public float spin = 0.0f, spinOld = 0.0f;

    public Chakram(EntityType<? extends Chakram> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_8119_() {
        spinOld = spin;
        if(!f_36703_) {
            spin += 45.0f;
            Vec3 vec3 = m_20184_();
            double horizontal = vec3.m_165924_();
            m_146926_(m_37273_(f_19860_, (float)(Mth.m_14136_(vec3.f_82480_, horizontal) * 57.2957763671875D)));
        }
        super.m_8119_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity entity = result.m_82443_();
        // Hits on entities of type f_20566_ never bounce.
        if(entity.m_6095_() == EntityType.f_20566_) return;
        // Bounce on towards a nearby entity of the same kind
        if(m_7846_().m_41720_() instanceof ChakramItem) {
            // Searches a box around the chakram grown by twice the item speed. It matches the
            // struck entity's runtime class, so a subclass instance also qualifies.
            for(Entity target : f_19853_.m_45976_(entity.getClass(), m_142469_().m_82400_(((ChakramItem)m_7846_().m_41720_()).speed * 2.0f))) {
                // The first entry in the returned list that is within speed of the struck entity
                // wins. For example, a speed of 3 searches 6 out and accepts targets within 3.
                if(target != entity && target.m_20270_(entity) <= ((ChakramItem)m_7846_().m_41720_()).speed) {
                    // Cleared so the redirected flight can deal damage again.
                    dealtDamage = false;
                    // The new velocity has length speed / 2 toward the target. For example, a
                    // speed of 2 gives 1 per tick, which reaches the target before it falls.
                    m_20256_(target.m_20182_().m_82546_(entity.m_20182_()).m_82541_().m_82490_(((ChakramItem)m_7846_().m_41720_()).speed / 2.0d));
                    return;
                }
            }
        }
    }
}
