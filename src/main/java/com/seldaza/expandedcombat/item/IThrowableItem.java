package com.seldaza.expandedcombat.item;

/**
 * Item identifier to determine if an item is throwable.
 */
public interface IThrowableItem {}
