/*
 * Thrown weapon entity that advances a spin angle by 30 each tick while in flight and pitches
 * itself along its velocity. It also stops dealing damage once it is farther from its owner than
 * three times its item's speed. It reports true from hasInertLoyalty to ThrownWeapon.
 */
package com.seldaza.expandedcombat.entity;

import com.seldaza.expandedcombat.item.BoomerangItem;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Boomerang extends ThrownWeapon {

    public float spin = 0.0f, spinOld = 0.0f;

    public Boomerang(EntityType<? extends Boomerang> type, Level world) {
        super(type, world);
    }

    @Override
    public boolean hasInertLoyalty() {
        return true;
    }

    @Override
    public void m_8119_() {
        // The previous tick's angle is kept next to the new one, so both values are available each
        // tick.
        spinOld = spin;
        if(!f_36703_) {
            spin += 30.0f;
            Vec3 vec3 = m_20184_();
            double horizontal = vec3.m_165924_();
            // atan2 of vertical speed against horizontal speed, multiplied by 180/π to get
            // degrees. For example, equal vertical and horizontal speeds give 45.
            m_146926_(m_37273_(f_19860_, (float)(Mth.m_14136_(vec3.f_82480_, horizontal) * 57.2957763671875D)));
        }
        // Once it has flown too far from its owner it stops dealing damage
        if(m_37282_() != null) {
            // With an item speed of 2, any distance beyond 6 from the owner sets dealtDamage. This
            // is skipped when the held stack is not a BoomerangItem.
            if(m_7846_().m_41720_() instanceof BoomerangItem && m_20270_(m_37282_()) > ((BoomerangItem)m_7846_().m_41720_()).speed * 3.0f) dealtDamage = true;
        }
        super.m_8119_();
    }

}
