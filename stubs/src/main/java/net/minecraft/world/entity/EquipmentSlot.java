// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.EquipmentSlot.
package net.minecraft.world.entity;

/**
 * Has no hand-or-armor slot type, unlike Minecraft's getType().
 */
public enum EquipmentSlot {
    MAINHAND(0, "mainhand"),
    OFFHAND(1, "offhand"),
    FEET(0, "feet"),
    LEGS(1, "legs"),
    CHEST(2, "chest"),
    HEAD(3, "head");

    private final int index;
    private final String name;

    EquipmentSlot(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return this.index;
    }

    /** getName(). */
    public String m_20751_() {
        return this.name;
    }
}
