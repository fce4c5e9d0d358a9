package com.seldaza.expandedcombat.item;

/**
 * Marks a weapon held in both hands. While one is in the main hand, off-hand interactions are
 * cancelled and the off hand is neither drawn in first person nor shown on the body.
 */
public interface TwoHanded {}
