package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.TntBundle;

import net.minecraft.core.NonNullList;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

/**
 * The TNT stick. A use lights its fuse, kept in the stack's "Fuse" tag; a use on a lit stick
 * throws it as a TntBundle. A fuse that burns down in an inventory blows up at its holder.
 */
public class TntBundleItem extends Item implements ISortedItem {

    /**
     * Ticks from lighting to the blast.
     */
    private static final int FUSE = 80;

    public TntBundleItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * True while the stack's fuse is burning.
     */
    public static boolean isPrimed(ItemStack stack) {
        return getFuse(stack) > 0;
    }

    /**
     * The ticks left on the fuse, 0 for an unlit stack. Reading it does not create the tag.
     */
    public static int getFuse(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_("Fuse") : 0;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack stack = playerIn.m_21120_(handIn);
        if (!isPrimed(stack)) {
            stack.m_41784_().m_128405_("Fuse", FUSE);
            return InteractionResultHolder.m_19090_(stack);
        }

        if (!worldIn.f_46443_) {
            TntBundle tntBundle = new TntBundle(ExpandedCombat.TNT_BUNDLE.get(), worldIn).instance(playerIn);
            tntBundle.m_6034_(playerIn.m_20185_(), playerIn.m_20188_() - 0.1D, playerIn.m_20189_());
            tntBundle.m_37251_(playerIn, playerIn.m_146909_(), playerIn.m_146908_(), 0.0F, 1.1F, 6.0F);
            worldIn.m_7967_(tntBundle);
            worldIn.m_6269_(null, tntBundle, SoundEvents.f_12473_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // One lit stick is thrown, and the rest of the stack stays lit. A creative thrower keeps
        // the stack, put out.
        if (!playerIn.m_150110_().f_35937_) {
            stack.m_41774_(1);
        } else {
            stack.m_41784_().m_128473_("Fuse");
        }

        playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Burns the fuse down by one tick. At 0 the stack is used up in a blast where its holder
     * stands, as strong as a thrown bundle's.
     */
    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entity, int itemSlot, boolean isSelected) {
        if (isPrimed(stack)) {
            int fuse = getFuse(stack) - 1;
            stack.m_41784_().m_128405_("Fuse", fuse);
            if (fuse <= 0) {
                if (!worldIn.f_46443_) {
                    worldIn.m_46511_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 3.5F, Explosion.BlockInteraction.BREAK);
                }
                stack.m_41764_(0);
            }
        }
    }

    @Override
    public int getIndex() {
        return 21;
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True exactly where a run of TNT sticks ends.
        return before.m_41720_() instanceof TntBundleItem && !(after.m_41720_() instanceof TntBundleItem);
    }

    @Override
    public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items) {
        if (this.m_41389_(group)) {
            this.addToItemGroupSorted(new ItemStack(this), items);
        }
    }
}
