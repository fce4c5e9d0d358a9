// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.SlotAccess.
package net.minecraft.world.entity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    SlotAccess f_147290_ = new SlotAccess() {
        @Override
        public ItemStack m_142196_() {
            return ItemStack.f_41583_;
        }

        @Override
        public boolean m_142104_(ItemStack stack) {
            return false;
        }
    };

    ItemStack m_142196_();

    boolean m_142104_(ItemStack stack);

    static SlotAccess m_147292_(Container container, int slot) {
        return new SlotAccess() {
            @Override
            public ItemStack m_142196_() {
                return container.getItem(slot);
            }

            @Override
            public boolean m_142104_(ItemStack stack) {
                container.setItem(slot, stack);
                return true;
            }
        };
    }
}
