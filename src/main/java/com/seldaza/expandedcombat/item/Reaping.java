package com.seldaza.expandedcombat.item;

/**
 * Marks a weapon whose kills may drop the victim's head, as ExpandedCombat.onLivingDeath rolls for
 * it. A faster weapon gets more tries.
 */
public interface Reaping {}
