package com.seldaza.expandedcombat.item;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * Ammunition for the guns. A Bullet entity reads getDamage when it hits.
 */
public class BulletItem extends Item implements ISortedItem {

    private final float damage;

    public BulletItem(Tier tier, Item.Properties properties) {
        super(properties);
        // 6 plus the tier's m_6631_() value, so an iron bullet (2) deals 8 and a netherite one
        // (4) deals 10.
        this.damage = 6.0F + tier.m_6631_();
    }

    public float getDamage() {
        return this.damage;
    }

    @Override
    public int getIndex() {
        return 17;
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True only where a run of bullets ends.
        return before.m_41720_() instanceof BulletItem && !(after.m_41720_() instanceof BulletItem);
    }

    @Override
    public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items) {
        if (this.m_41389_(group)) {
            this.addToItemGroupSorted(new ItemStack(this), items);
        }
    }
}
