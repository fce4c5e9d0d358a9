// Stand-in for Minecraft 1.17.1's net.minecraft.world.inventory.Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_;

    /**
     * The x and y are dropped here; Minecraft's Slot keeps them as its screen position.
     */
    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
    }

    public ItemStack m_7993_() {
        return this.f_40218_.getItem(this.slot);
    }

    public void m_5852_(ItemStack stack) {
        this.f_40218_.setItem(this.slot, stack);
        this.m_6654_();
    }

    public void m_6654_() {
        this.f_40218_.setChanged();
    }

    public int getContainerSlot() {
        return this.slot;
    }
}
