package com.seldaza.expandedcombat.item;

/**
 * Item identifier to determine if an item is a gun item.
 */
public interface IGunItem {}
