// Stand-in for Minecraft 1.17.1's net.minecraft.world.inventory.ClickAction.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
