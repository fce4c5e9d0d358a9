package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.projectile.BulletEntity;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.enchantment.IVanishable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.ShootableItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class FlintlockPistolItem extends ShootableItem implements IVanishable, ISortedItem, IGunItem
{
    private final int index;
    protected final float inaccuracy;
    private final IItemTier tier;

    public FlintlockPistolItem(int indexIn, IItemTier tierIn, @Nullable IItemTier bayonetTierIn, Item.Properties properties)
    {
        super(properties);
        this.index = indexIn;
        // Higher tier efficiency gives a tighter spread: FLINTLOCK 5.0 gives 1/6 ≈ 0.167, MUSKET
        // 7.0 gives 0.125, BLUNDERBUSS 3.0 gives 0.25.
        this.inaccuracy = 1.0F / (1.0F + tierIn.func_200928_b());
        this.tier = tierIn;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public int func_77619_b()
    {
        return tier.func_200927_e();
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair)
    {
        return this.tier.func_200924_f().test(repair) || super.func_82789_a(toRepair, repair);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // While the cooldown runs, neither firing nor reloading happens. The cooldown is only set
        // by a reload, so firing a loaded gun is never delayed.
        if (playerIn.func_184811_cZ().func_185141_a(this)) return ActionResult.func_226251_d_(stack);

        // A missing "Ammo" tag reads as an empty stack, so a new pistol falls through to
        // reloading. Reading it also creates the stack's tag.
        ItemStack ammo = ItemStack.func_199557_a(stack.func_196082_o().func_74775_l("Ammo"));
        if (!ammo.func_190926_b())
        {
            // Only the server spawns the bullet, costs durability, plays the shot sound and counts
            // the use. The client shows the particle and recoil.
            if (!worldIn.field_72995_K)
            {
                stack.func_222118_a(1, playerIn, (entity) -> entity.func_213334_d(playerIn.func_184600_cs()));
                BulletEntity bullet = new BulletEntity(worldIn, playerIn, ammo);
                bullet.func_234612_a_(playerIn, playerIn.field_70125_A, playerIn.field_70177_z, 0.0F, 3.0F, this.inaccuracy);
                bullet.func_213872_b((byte)5);
                int firstLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
                // Adds 0.5 per level plus 0.5 to base damage: level 1 gives +1.0, level 4 gives
                // +2.5.
                if (firstLevel > 0) bullet.func_70239_b(bullet.func_70242_d() + (double) firstLevel * 0.5D + 0.5D);
                int secondLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
                if (secondLevel > 0) bullet.func_70240_a(secondLevel);
                if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack) > 0) bullet.func_70015_d(100);

                worldIn.func_217376_c(bullet);
                worldIn.func_217384_a(null, playerIn, SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 0.25F, 5.0F);
                playerIn.func_71029_a(Stats.field_75929_E.func_199076_b(this));
            }
            else
            {
                Vector3d forward = playerIn.func_189651_aD();
                Minecraft.func_71410_x().field_71452_i.func_199280_a(ParticleTypes.field_197601_L, playerIn.func_226277_ct_() + forward.field_72450_a, playerIn.func_226278_cu_() + playerIn.func_70047_e() - 0.5D + forward.field_72448_b, playerIn.func_226281_cx_() + forward.field_72449_c, 0.0D, 0.0D, 0.0D).func_70538_b(1.0F, 1.0F, 1.0F);
                // Recoil pushes the player back by 0.2 of the look vector.
                playerIn.func_213317_d(playerIn.func_189651_aD().func_186678_a(-0.2D));
            }
            // Both sides take one round from their own copy of the stored stack. At zero the
            // stored stack is empty and the next use reloads.
            ammo.func_190918_g(1);
            stack.func_196082_o().func_218657_a("Ammo", ammo.func_77955_b(new CompoundNBT()));
            return ActionResult.func_226248_a_(stack);
        }

        // A non-creative player with no matching ammo gets only a click sound. No cooldown is set.
        if (playerIn.func_213356_f(stack).func_190926_b() && !playerIn.field_71075_bZ.field_75098_d)
        {
            worldIn.func_217384_a(null, playerIn, SoundEvents.field_187837_fU, SoundCategory.PLAYERS, 0.25F, 3.0F);
            return ActionResult.func_226251_d_(stack);
        }

        ammo = playerIn.func_213356_f(stack);
        ItemStack loadedAmmo = new ItemStack(ExpandedCombat.IRON_BULLET);

        // Creative players reach this even when nothing was found.
        if (!ammo.func_190926_b() || playerIn.field_71075_bZ.field_75098_d)
        {
            // Creative or the infinity-style enchantment loads a copy, so the inventory is not
            // consumed.
            if (playerIn.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0)
            {
                // Plain arrows are not copied. The iron bullet default is loaded instead.
                if (ammo.func_77973_b() != Items.field_151032_g) loadedAmmo = ammo.func_77946_l();
                if (EnchantmentHelper.func_77506_a(Enchantments.field_222192_G, stack) > 0) {
                    loadedAmmo.func_190920_e(2);
                } else {
                    loadedAmmo.func_190920_e(1);
                }
            }
            else
            {
                // Splitting takes the rounds out of the inventory stack, and gives fewer than 2 if
                // the stack holds only one.
                if (EnchantmentHelper.func_77506_a(Enchantments.field_222192_G, stack) > 0) loadedAmmo = ammo.func_77979_a(2);
                else loadedAmmo = ammo.func_77979_a(1);
            }

            stack.func_196082_o().func_218657_a("Ammo", loadedAmmo.func_77955_b(new CompoundNBT()));
        }

        // Loading and firing are separate uses: this use only loads and starts the cooldown.
        worldIn.func_217384_a(null, playerIn, SoundEvents.field_187839_fV, SoundCategory.PLAYERS, 0.25F, 3.0F);

        int reloadLevel = EnchantmentHelper.func_77506_a(Enchantments.field_222193_H, stack);
        // Each level takes 4 off 20 ticks: level 0 gives 20, level 3 gives 8.
        playerIn.func_184811_cZ().func_185145_a(this, (reloadLevel == 0) ? 20 : (20 - (reloadLevel * 4)));
        return ActionResult.func_226248_a_(stack);
    }

    public boolean func_195938_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player)
    {
        // Creative players cannot break blocks while holding the pistol.
        return !player.func_184812_l_();
    }

    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // A melee hit costs one durability.
        stack.func_222118_a(1, attacker, (entity) -> entity.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }

    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (this.func_194125_a(group)) addToItemGroupSorted(new ItemStack(this), items);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        return (enchantment == Enchantments.field_185312_x) || (enchantment == Enchantments.field_185311_w) || (enchantment == Enchantments.field_185310_v) || (enchantment == Enchantments.field_185309_u) || (enchantment == Enchantments.field_222193_H) || (enchantment == Enchantments.field_222192_G) || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public Predicate<ItemStack> func_220004_b()
    {
        return (item) -> {
            // Only AmmoItem stacks count as ammunition when searching the inventory.
            return item.func_77973_b() instanceof AmmoItem;
        };
    }

    public int func_230305_d_()
    {
        return 8;
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last pistol in a run, so new pistols group together.
        return before.func_77973_b() instanceof FlintlockPistolItem && !(after.func_77973_b() instanceof FlintlockPistolItem);
    }
}
