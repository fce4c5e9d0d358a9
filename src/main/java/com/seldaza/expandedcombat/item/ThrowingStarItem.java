/*
 * A stackable throwing item. Use starts at once with no condition, and a release after at least
 * one tick has the server spawn a ThrowingStar holding a new one-item stack. Outside creative,
 * that release then takes one from the held stack. The stored damage comes from the tier, and
 * every star uses sort index 16 for creative listing through addToItemGroupSorted.
 */
package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.ThrowingStar;

import net.minecraft.core.NonNullList;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class ThrowingStarItem extends Item implements ISortedItem {

    private final int index;
    private final float attackDamage;

    public ThrowingStarItem(Tier tierIn, Properties properties) {
        super(properties);
        // The stored damage is 2.0 plus the tier's m_6631_() value. For example,
        // 2.0 with a tier value of 3.0 gives 5.0.
        this.attackDamage = 2.0F + tierIn.m_6631_();
        // Every throwing star gets index 16, whatever its tier.
        this.index = 16;
    }

    public float getDamage() {
        return this.attackDamage;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // m_5551_ subtracts timeLeft from this constant, so both sides must keep the same
        // 72000.
        return 72000;
    }

    public void m_5551_(ItemStack stack, Level worldIn, LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof Player) {
            Player player = (Player) entityLiving;
            int i = this.m_8105_(stack) - timeLeft;

            // Any hold of at least one tick throws. For example, timeLeft 71999 gives 1, while
            // releasing at 72000 gives 0 and nothing happens.
            if (i >= 1) {
                if (!worldIn.f_46443_) {
                    // The projectile gets a new stack of the same item rather than the held stack,
                    // so data on the held stack is not carried into it.
                    ThrowingStar star = new ThrowingStar(ExpandedCombat.THROWING_STAR.get(), worldIn).instance(player, new ItemStack(stack.m_41720_()));
                    // The throw starts at the player's x and z, 0.1 below the m_20188_() height.
                    star.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
                    star.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.25F, 1.0F);
                    // This check and the later shrink use the same f_35937_ flag. The star's
                    // pickup status and the stack's loss therefore stay matched.
                    if (player.m_150110_().f_35937_) {
                        star.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                    }

                    worldIn.m_7967_(star);
                    worldIn.m_6269_(null, star, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    if (!player.m_150110_().f_35937_) {
                        // Only one star is taken, while WarhammerItem removes the whole stack.
                        stack.m_41774_(1);
                    }

                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }

            }
        }
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack itemstack = playerIn.m_21120_(handIn);
        // Unlike WarhammerItem, there is no durability check, so use always starts.
        playerIn.m_6672_(handIn);

        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True only for a move from a throwing-star stack to a stack holding another item.
        return before.m_41720_() instanceof ThrowingStarItem && !(after.m_41720_() instanceof ThrowingStarItem);
    }

    @Override
    public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items) {
        if (this.m_41389_(group)) {
            this.addToItemGroupSorted(new ItemStack(this), items);
        }
    }

}
