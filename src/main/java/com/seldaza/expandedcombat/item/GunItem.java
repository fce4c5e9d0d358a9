package com.seldaza.expandedcombat.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

/**
 * A gun, keeping its rounds in the stack's "Ammo" tag. Loading is a held use, like a crossbow's
 * charge: the gun's use starts it, and the rounds go in once it has been held for getReloadTime
 * ticks.
 */
public abstract class GunItem extends ProjectileWeaponItem {

    /**
     * The tier's uses give the gun its durability, which also keeps it to one a stack.
     */
    public GunItem(Tier tier, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
    }

    /**
     * True when the stack's "Ammo" tag holds a round. Reading it does not create the tag; the
     * player is not consulted.
     */
    public static boolean isLoaded(Player player, ItemStack stack) {
        return stack.m_41782_() && !ItemStack.m_41712_(stack.m_41783_().m_128469_("Ammo")).m_41619_();
    }

    /**
     * Ticks a loading use must be held before load runs.
     */
    public abstract int getReloadTime(ItemStack stack);

    /**
     * Takes rounds for the gun from the player's ammunition and writes them to the "Ammo" tag.
     */
    protected abstract void load(Level worldIn, Player playerIn, ItemStack stack);

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public void m_5929_(Level worldIn, LivingEntity entity, ItemStack stack, int count) {
        // count runs down from m_8105_, so the difference is the number of ticks held so far. The
        // rounds go in once; holding on after that does nothing.
        if (entity instanceof Player player && !isLoaded(player, stack) && this.m_8105_(stack) - count >= this.getReloadTime(stack)) {
            this.load(worldIn, player, stack);
        }
    }
}
