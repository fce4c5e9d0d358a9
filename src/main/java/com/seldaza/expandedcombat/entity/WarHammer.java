/*
 * A ThrownWeapon that, while f_36703_ is false, adds 15 to its spin and realigns its yaw from
 * horizontal velocity before the ThrownWeapon logic runs.
 */
package com.seldaza.expandedcombat.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WarHammer extends ThrownWeapon {

    public float spin = 0;
    public float spinOld = 0;

    public WarHammer(EntityType<? extends WarHammer> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public void m_8119_() {
        // spinOld holds the previous value for blending. At 15 per call, a full 360 turn takes 24
        // calls.
        spinOld = spin;
        if (!this.f_36703_) spin += 15F;
        if (!this.f_36703_) {
            Vec3 vec3 = this.m_20184_();
            // Only yaw is recomputed, from the x and z velocity; pitch is left to the parent
            // logic.
            this.m_146922_(m_37273_(this.f_19859_, (float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (180F / (float)Math.PI))));
        }
        super.m_8119_();
    }
}
