// Stand-in for Minecraft 1.17.1's net.minecraft.world.inventory.Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() {
        return this.f_40218_.getItem(this.slot);
    }

    public boolean m_6657_() {
        return !this.m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        this.f_40218_.setItem(this.slot, stack);
        this.m_6654_();
    }

    public void m_6654_() {
        this.f_40218_.setChanged();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public int m_6641_() {
        return this.f_40218_.getMaxStackSize();
    }

    public int m_5866_(ItemStack stack) {
        return Math.min(this.m_6641_(), stack.m_41741_());
    }

    public ItemStack m_6201_(int amount) {
        ItemStack stack = this.m_7993_().m_41620_(amount);
        this.m_6654_();
        return stack;
    }

    /**
     * Puts as much of the stack as fits into this slot and returns what is left.
     */
    public ItemStack m_150659_(ItemStack stack) {
        if (!stack.m_41619_() && this.m_5857_(stack)) {
            ItemStack current = this.m_7993_();
            int i = Math.min(stack.m_41613_(), this.m_5866_(stack) - current.m_41613_());
            if (current.m_41619_()) {
                this.m_5852_(stack.m_41620_(i));
            } else if (ItemStack.m_150942_(current, stack) && i > 0) {
                stack.m_41774_(i);
                current.m_41769_(i);
                this.m_5852_(current);
            }
        }
        return stack;
    }

    public int getContainerSlot() {
        return this.slot;
    }
}
