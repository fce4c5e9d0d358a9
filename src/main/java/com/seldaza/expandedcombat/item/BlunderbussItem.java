package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.projectile.BulletEntity;

import java.util.Random;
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

public class BlunderbussItem extends ShootableItem implements IVanishable, ISortedItem, IGunItem
{
    private final int index;
    protected final float inaccuracy;
    private final IItemTier tier;
    /**
     * One shared Random for every blunderbuss instance.
     */
    private static Random random = new Random();

    public BlunderbussItem(int indexIn, IItemTier tierIn, @Nullable IItemTier bayonetTierIn, Properties properties)
    {
        super(properties);
        this.index = indexIn;
        // A higher tier value narrows the spread. For example, 0 gives 1.0 and 2 gives 1/3.
        this.inaccuracy = 1.0f / (1.0f + tierIn.func_200928_b());
        this.tier = tierIn;
    }

    public int getIndex()
    {
        return this.index;
    }

    public int func_77619_b()
    {
        return this.tier.func_200927_e();
    }

    public boolean func_82789_a(ItemStack toRepair, ItemStack repair)
    {
        return this.tier.func_200924_f().test(repair) || super.func_82789_a(toRepair, repair);
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // Refuse use while the reload cooldown set further down is still running.
        if (playerIn.func_184811_cZ().func_185141_a(this))
        {
            return ActionResult.func_226251_d_(stack);
        }
        else
        {
            //Check if there's ammo in the gun
            ItemStack ammo = ItemStack.func_199557_a(stack.func_196082_o().func_74775_l("Ammo"));
            // A non-empty stored stack means the gun is loaded, so this use fires. Otherwise it
            // falls through to reloading.
            if (!ammo.func_190926_b())
            {
                // Damage, bullets, sound and stats happen only on this side. The else branch is
                // the client-side one.
                if (!worldIn.field_72995_K)
                {
                    //Damage the weapon
                    stack.func_222118_a(1, playerIn, (itemStack) -> {
                        itemStack.func_213334_d(playerIn.func_184600_cs());
                    });

                    //Create bullets
                    for (int i = 0; i < ammo.func_190916_E(); i++)
                    {
                        BulletEntity bullet = new BulletEntity(worldIn, playerIn, ammo);
                        // Each angle offset lies within ±15 × inaccuracy. For example, an
                        // inaccuracy of 0.5 gives ±7.5.
                        bullet.func_234612_a_(
                            playerIn,
                            playerIn.field_70125_A + (random.nextFloat() - 0.5f) * (this.inaccuracy * 30.0f),
                            playerIn.field_70177_z + (random.nextFloat() - 0.5f) * (this.inaccuracy * 30.0f),
                            0.0f,
                            3.0f,
                            this.inaccuracy * 10.0f
                        );
                        bullet.func_213872_b((byte)5);

                        //Apply enchantments
                        int level = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
                        if (level > 0)
                        {
                            // Level 1 adds 1.0 and level 3 adds 2.0.
                            bullet.func_70239_b(bullet.func_70242_d() + level * 0.5 + 0.5);
                        }
                        level = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
                        if (level > 0)
                        {
                            bullet.func_70240_a(level);
                        }
                        level = EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack);
                        if (level > 0)
                        {
                            // Fixed at 100 for any level above zero.
                            bullet.func_70015_d(100);
                        }

                        worldIn.func_217376_c(bullet);
                    }

                    //Play shoot sounds
                    worldIn.func_217384_a(
                        (PlayerEntity)null,
                        playerIn,
                        SoundEvents.field_187539_bB,
                        SoundCategory.PLAYERS,
                        0.25f,
                        5.0f
                    );

                    playerIn.func_71029_a(Stats.field_75929_E.func_199076_b(this));
                }
                else
                {
                    //Spawn client particles
                    Vector3d look = playerIn.func_189651_aD();
                    Minecraft.func_71410_x().field_71452_i.func_199280_a(
                        ParticleTypes.field_197601_L,
                        playerIn.func_226277_ct_() + look.field_72450_a,
                            playerIn.func_226278_cu_() + playerIn.func_70047_e() - 0.5d + look.field_72448_b,
                            playerIn.func_226281_cx_() + look.field_72449_c,
                            0.0d,
                            0.0d,
                            0.0d
                    ).func_70538_b(1.0f, 1.0f, 1.0f);

                    //Minor knockback to the player on the client side
                    playerIn.func_213317_d(playerIn.func_189651_aD().func_186678_a(-0.2d));
                }

                //Empty the weapon
                ammo.func_190918_g(8);
                // Write the stored stack back so the next use sees the reduced count.
                stack.func_196082_o().func_218657_a("Ammo", ammo.func_77955_b(new CompoundNBT()));
                return ActionResult.func_226249_b_(stack);
            }

            //Check if the player has ammo
            if (!playerIn.func_213356_f(stack).func_190926_b() || playerIn.field_71075_bZ.field_75098_d)
            {
                //Fill the gun
                ammo = playerIn.func_213356_f(stack);
                // Default load. It stays in place when creative finds no ammo, or when the found
                // item is the vanilla one checked below.
                ItemStack loadedAmmo = new ItemStack(ExpandedCombat.IRON_BULLET);
                if (!ammo.func_190926_b() || playerIn.field_71075_bZ.field_75098_d)
                {
                    //Take ammo from the inventory unless in creative mode or the gun has Infinity
                    if (!playerIn.field_71075_bZ.field_75098_d && EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) <= 0)
                    {
                        // The same enchantment decides between 16 and 8 in both branches. Keep the
                        // two in step.
                        if (EnchantmentHelper.func_77506_a(Enchantments.field_222192_G, stack) > 0)
                        {
                            loadedAmmo = ammo.func_77979_a(16);
                        }
                        else
                        {
                            loadedAmmo = ammo.func_77979_a(8);
                        }
                    }
                    else
                    {
                        // This branch takes a copy, so the inventory stack is never reduced here.
                        if (ammo.func_77973_b() != Items.field_151032_g)
                        {
                            loadedAmmo = ammo.func_77946_l();
                        }

                        if (EnchantmentHelper.func_77506_a(Enchantments.field_222192_G, stack) > 0)
                        {
                            loadedAmmo.func_190920_e(16);
                        }
                        else
                        {
                            loadedAmmo.func_190920_e(8);
                        }
                    }
                    stack.func_196082_o().func_218657_a("Ammo", loadedAmmo.func_77955_b(new CompoundNBT()));
                }

                worldIn.func_217384_a(
                    (PlayerEntity)null,
                    playerIn,
                    SoundEvents.field_187839_fV,
                    SoundCategory.PLAYERS,
                    0.25f,
                    3.0f
                );

                //Apply reload cooldown
                int level = EnchantmentHelper.func_77506_a(Enchantments.field_222193_H, stack);
                // Level 1 gives 40, level 2 gives 30 and level 3 gives 20.
                playerIn.func_184811_cZ().func_185145_a(this, level == 0 ? 50 : 50 - 10 * level);

                return ActionResult.func_226248_a_(stack);
            }

            worldIn.func_217384_a(
                (PlayerEntity)null,
                playerIn,
                SoundEvents.field_187837_fU,
                SoundCategory.PLAYERS,
                0.25f,
                3.0f
            );
            return ActionResult.func_226251_d_(stack);
        }
    }

    public boolean func_195938_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player)
    {
        return !player.func_184812_l_();
    }

    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // Each hit costs one durability point.
        stack.func_222118_a(1, attacker, (attackerEntity) -> {
            attackerEntity.func_213361_c(EquipmentSlotType.MAINHAND);
        });
        return true;
    }

    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items)
    {
        if (this.func_194125_a(group))
        {
            addToItemGroupSorted(new ItemStack(this), items);
        }
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // These enchantments are accepted on top of whatever the superclass allows.
        return enchantment == Enchantments.field_185312_x
                || enchantment == Enchantments.field_185311_w
                || enchantment == Enchantments.field_185310_v
                || enchantment == Enchantments.field_185309_u
                || enchantment == Enchantments.field_222193_H
                || enchantment == Enchantments.field_222192_G
                || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public Predicate<ItemStack> func_220004_b()
    {
        return (itemStack) -> {
            // Any AmmoItem or subclass counts as ammo.
            return itemStack.func_77973_b() instanceof AmmoItem;
        };
    }

    /**
     * Default projectile range
     */
    public int func_230305_d_()
    {
        return 8;
    }

    public boolean between(ItemStack before, ItemStack after)
    {
        // True only at the end of a run of blunderbusses in the sorted list.
        return before.func_77973_b() instanceof BlunderbussItem && !(after.func_77973_b() instanceof BlunderbussItem);
    }
}
