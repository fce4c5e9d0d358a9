/*
 * Thrown weapon entity with no behaviour of its own; all of it comes from ThrownWeapon.
 */
package com.seldaza.expandedcombat.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Spear extends ThrownWeapon {

    public Spear(EntityType<? extends Spear> type, Level world) {
        super(type, world);
    }

}
