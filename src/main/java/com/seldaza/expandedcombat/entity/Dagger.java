/*
 * Thrown weapon entity with no behaviour of its own; all of it comes from ThrownWeapon.
 */
package com.seldaza.expandedcombat.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Dagger extends ThrownWeapon {

    public Dagger(EntityType<? extends Dagger> type, Level world) {
        super(type, world);
    }

}
