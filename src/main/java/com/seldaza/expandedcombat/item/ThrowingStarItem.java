package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.entity.projectile.ThrowingStarEntity;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;

/**
 * A thrown item whose damage is stored with the tier's bonus added and whose creative-tab entry is
 * placed through addToItemGroupSorted.
 */
public class ThrowingStarItem extends Item implements ISortedItem, IThrowableItem {

    private final int index;
    private final float attackDamage;

    public ThrowingStarItem(int indexIn, IItemTier tierIn, float attackDamageIn, Properties properties) {
        super(properties);
        // The stored damage is attackDamageIn plus the tier's func_200929_c() value. For example,
        // 2.0 with a tier value of 3.0 gives 5.0.
        this.attackDamage = attackDamageIn + tierIn.func_200929_c();
        this.index = indexIn;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // func_77615_a subtracts timeLeft from this constant, so both sides must keep the same
        // 72000.
        return 72000;
    }

    public void func_77615_a(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entityLiving;
            // i is 72000 minus timeLeft. A timeLeft of 71999 gives 1, the smallest value that
            // throws.
            int i = this.func_77626_a(stack) - timeLeft;

            if (i >= 1) {
                if (!worldIn.field_72995_K) {
                    // The star gets a new one-count stack of the same item, not stack itself.
                    ThrowingStarEntity star = new ThrowingStarEntity(worldIn, player, new ItemStack(stack.func_77973_b()));
                    star.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.25F, 1.0F);
                    // This check and the later shrink use the same field_75098_d flag. The star's
                    // pickup status and the stack's loss therefore stay matched.
                    if (player.field_71075_bZ.field_75098_d) {
                        star.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
                    }

                    worldIn.func_217376_c(star);
                    worldIn.func_217384_a(null, star, SoundEvents.field_203274_ip, SoundCategory.PLAYERS, 1.0F, 1.0F);
                    if (!player.field_71075_bZ.field_75098_d) {
                        stack.func_190918_g(1);
                    }

                    player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
                }

            }
        }
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        playerIn.func_184598_c(handIn);

        return ActionResult.func_226249_b_(itemstack);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True only at the boundary where a ThrowingStarItem stack is followed by a stack of any
        // other item.
        return before.func_77973_b() instanceof ThrowingStarItem && !(after.func_77973_b() instanceof ThrowingStarItem);
    }

    @Override
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (this.func_194125_a(group)) {
            this.addToItemGroupSorted(new ItemStack(this), items);
        }
    }

}
