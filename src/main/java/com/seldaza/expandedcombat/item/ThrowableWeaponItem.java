package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.entity.ThrownWeapon;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

/**
 * A weapon that is thrown. Holding use charges the throw, and releasing it after chargeTime ticks
 * spawns the weapon's ThrownWeapon entity, which carries a copy of the stack. DaggerItem and
 * SpearItem keep their own 1.16.5 throw, which follows the same rules.
 */
public abstract class ThrowableWeaponItem extends WeaponItem {

    /**
     * Ticks the use must be held before a release throws.
     */
    private final int chargeTime;
    /**
     * Launch velocity passed to m_37251_.
     */
    private final float velocity;

    public ThrowableWeaponItem(int indexIn, Tier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, int chargeTimeIn, float velocityIn, Properties properties) {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
        this.chargeTime = chargeTimeIn;
        this.velocity = velocityIn;
    }

    /**
     * Builds this weapon's entity for the stack, owned by the player, through
     * new X(ExpandedCombat.X.get(), level).instance(player, stack).
     */
    protected abstract ThrownWeapon createThrownWeapon(Level worldIn, Player player, ItemStack stack);

    @Override
    public int m_8105_(ItemStack stack) {
        // m_5551_ subtracts timeLeft from this constant to get the ticks held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        return this.startUsing(playerIn, handIn);
    }

    @Override
    public void m_5551_(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof Player player) {
            // This is how long the item was held, for example 72000 - 71990 = 10.
            int i = this.m_8105_(stack) - timeLeft;
            if (i >= this.chargeTime && !worldIn.f_46443_) {
                stack.m_41622_(1, player, (user) -> {
                    user.m_21190_(entityLiving.m_7655_());
                });
                ThrownWeapon thrown = this.createThrownWeapon(worldIn, player, stack);
                thrown.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
                thrown.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, this.velocity, 1.0F);
                // A creative thrower keeps the weapon, so the thrown copy can only be picked up in
                // creative mode.
                if (player.m_150110_().f_35937_) {
                    thrown.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                }

                worldIn.m_7967_(thrown);
                worldIn.m_6269_(null, thrown, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    // Otherwise the held stack leaves the inventory and travels with the entity.
                    player.m_150109_().m_36057_(stack);
                }

                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
        }
    }
}
