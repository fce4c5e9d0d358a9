/*
 * Ammunition item that keeps a sort index and an attack damage made of its own base plus a tier
 * value, and inserts itself into item group listings through addToItemGroupSorted.
 */
package com.seldaza.expandedcombat.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class AmmoItem extends Item implements ISortedItem
{
    private final int index;
    private final float attackDamage;

    public AmmoItem(int indexIn, IItemTier tierIn, float attackDamageIn, Properties properties)
    {
        super(properties);

        // Damage is fixed at construction: a base of 2.0 with a tier value of 1.0 stores 3.0.
        this.attackDamage = attackDamageIn + tierIn.func_200929_c();
        this.index = indexIn;
    }

    public float getAttackDamage()
    {
        return this.attackDamage;
    }

    public int getIndex()
    {
        return this.index;
    }

    public boolean between(ItemStack before, ItemStack after)
    {
        // True only where a run of ammo ends, for example an ammo stack followed by any other
        // item.
        return before.func_77973_b() instanceof AmmoItem && !(after.func_77973_b() instanceof AmmoItem);
    }

    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items)
    {
        if (this.func_194125_a(group))
        {
            addToItemGroupSorted(new ItemStack(this), items);
        }
    }
}
