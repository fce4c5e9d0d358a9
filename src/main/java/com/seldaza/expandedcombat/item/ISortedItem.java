/*
 * Inserts a stack into a creative tab list ordered by getIndex, with between letting an item sit
 * next to its own kind.
 */
package com.seldaza.expandedcombat.item;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public interface ISortedItem {
    int getIndex();

    boolean between(ItemStack before, ItemStack after);

    default void addToItemGroupSorted(ItemStack stack, NonNullList<ItemStack> items) {
        final Item item = stack.m_41720_();
        // Stacks whose item is not sorted are dropped, not appended.
        if (!(item instanceof ISortedItem)) return;

        for (int i = 0; i < items.size(); i++) {
            final Item other = items.get(i).m_41720_();
            if (other instanceof ISortedItem && ((ISortedItem) other).getIndex() > ((ISortedItem) item).getIndex()) {
                items.add(i, stack);
                return;
            }

            // At the first slot the previous entry is a fresh Blocks.f_50016_ stack. For example,
            // the pistol (index 18) inserted among entries with indexes 5 and 20 lands at position
            // 1. With no match, the stack is appended.
            final ItemStack before = (i > 0) ? items.get(i - 1) : new ItemStack(Blocks.f_50016_);
            final ItemStack after = items.get(i);
            if (((ISortedItem) item).between(before, after)) {
                items.add(i, stack);
                return;
            }
        }
        items.add(stack);
    }
}
