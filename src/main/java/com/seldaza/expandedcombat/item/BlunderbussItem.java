/*
 * Gun that keeps its loaded ammunition as an "Ammo" compound in its stack tag and fires all of it
 * at once as a spread of small bullets. A use with a loaded gun fires, then writes the emptied
 * stack back. A use with an empty gun starts a held use when ammo is found or the player is in
 * creative mode, and load fills the tag once getReloadTime ticks have passed. Firing work splits
 * by side: the server spawns bullets, damages the gun and plays the sound, while the client spawns
 * a particle and pushes the player back.
 */
package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Bullet;

import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BlunderbussItem extends GunItem implements Vanishable, ISortedItem
{
    /**
     * Sort position 19, returned by getIndex.
     */
    private final int index;
    protected final float inaccuracy;
    private final Tier tier;
    /**
     * One generator, shared by every instance, draws the angle offsets for each pellet.
     */
    private static Random random = new Random();

    public BlunderbussItem(Properties properties)
    {
        super(ModTier.BLUNDERBUSS, properties);
        this.index = 19;
        // Spread shrinks as the tier value grows: a value of 3 gives 1/(1+3) = 0.25, so each angle
        // offset spans 7.5 degrees and the last m_37251_ argument is 2.5.
        this.inaccuracy = 1.0f / (1.0f + ModTier.BLUNDERBUSS.m_6624_());
        this.tier = ModTier.BLUNDERBUSS;
    }

    public int getIndex()
    {
        return this.index;
    }

    public int m_6473_()
    {
        return this.tier.m_6601_();
    }

    public boolean m_6832_(ItemStack toRepair, ItemStack repair)
    {
        // Repair succeeds if the tier's predicate accepts the material, or if the superclass
        // accepts it.
        return this.tier.m_6282_().test(repair) || super.m_6832_(toRepair, repair);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        ItemStack stack = playerIn.m_21120_(handIn);

        // Refuse use while a cooldown is running. The blunderbuss never sets one itself.
        if (playerIn.m_36335_().m_41519_(this))
        {
            return InteractionResultHolder.m_19100_(stack);
        }
        else
        {
            //Check if there's ammo in the gun
            ItemStack ammo = ItemStack.m_41712_(stack.m_41784_().m_128469_("Ammo"));
            if (!ammo.m_41619_())
            {
                // Only the server runs this branch. The client takes the else branch for effects,
                // and both sides then run the emptying step.
                if (!worldIn.f_46443_)
                {
                    //Damage the weapon
                    stack.m_41622_(1, playerIn, (user) -> {
                        user.m_21190_(handIn);
                    });

                    //Create bullets
                    for (int i = 0; i < ammo.m_41613_(); i++)
                    {
                        Bullet bullet = new Bullet(ExpandedCombat.BULLET.get(), worldIn).instance(playerIn, ammo);
                        // Pellets: smaller bullets with quieter hits.
                        bullet.setSmall();
                        bullet.m_6034_(playerIn.m_20185_(), playerIn.m_20188_() - 0.1D, playerIn.m_20189_());
                        // Pitch and yaw each get an independent offset of (r − 0.5) × 30 ×
                        // inaccuracy, with r in [0, 1). At inaccuracy 0.25, each offset lies in
                        // [−3.75, 3.75) degrees.
                        bullet.m_37251_(
                            playerIn,
                            playerIn.m_146909_() + (random.nextFloat() - 0.5f) * (this.inaccuracy * 30.0f),
                            playerIn.m_146908_() + (random.nextFloat() - 0.5f) * (this.inaccuracy * 30.0f),
                            0.0f,
                            3.0f,
                            this.inaccuracy * 10.0f
                        );
                        bullet.m_36767_((byte)5);

                        //Apply enchantments
                        int level = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
                        if (level > 0)
                        {
                            // Adds level × 0.5 + 0.5 to the bullet's current value: level 1 adds
                            // 1.0, level 3 adds 2.0.
                            bullet.m_36781_(bullet.m_36789_() + level * 0.5 + 0.5);
                        }
                        level = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
                        if (level > 0)
                        {
                            bullet.m_36735_(level);
                        }
                        level = EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack);
                        if (level > 0)
                        {
                            // Any positive level gives the same 100, whatever the level is.
                            bullet.m_20254_(100);
                        }

                        worldIn.m_7967_(bullet);
                    }

                    //Play shoot sounds
                    worldIn.m_6269_(
                        null,
                        playerIn,
                        SoundEvents.f_11913_,
                        SoundSource.PLAYERS,
                        0.25f,
                        5.0f
                    );

                    playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
                }
                else
                {
                    //Spawn client particles
                    Vec3 look = playerIn.m_20156_();
                    Minecraft.m_91087_().f_91061_.m_107370_(
                        ParticleTypes.f_123762_,
                        playerIn.m_20185_() + look.f_82479_,
                            playerIn.m_20186_() + playerIn.m_20192_() - 0.5d + look.f_82480_,
                            playerIn.m_20189_() + look.f_82481_,
                            0.0d,
                            0.0d,
                            0.0d
                    ).m_107253_(1.0f, 1.0f, 1.0f);

                    //Minor knockback to the player on the client side
                    playerIn.m_20256_(playerIn.m_20156_().m_82490_(-0.2d));
                }

                //Empty the weapon
                ammo.m_41774_(ammo.m_41613_());
                stack.m_41784_().m_128365_("Ammo", ammo.m_41739_(new CompoundTag()));
                return InteractionResultHolder.m_19096_(stack);
            }

            //Check if the player has ammo
            if (!playerIn.m_6298_(stack).m_41619_() || playerIn.m_150110_().f_35937_)
            {
                // The use is held, and load below runs once it has lasted getReloadTime ticks.
                playerIn.m_6672_(handIn);
                return InteractionResultHolder.m_19096_(stack);
            }

            // With no ammo and no creative mode, a sound plays and the use fails without holding.
            worldIn.m_6269_(
                null,
                playerIn,
                SoundEvents.f_12443_,
                SoundSource.PLAYERS,
                0.25f,
                3.0f
            );
            return InteractionResultHolder.m_19100_(stack);
        }
    }

    @Override
    protected void load(Level worldIn, Player playerIn, ItemStack stack)
    {
                //Fill the gun
                ItemStack ammo = playerIn.m_6298_(stack);
                ItemStack loadedAmmo = new ItemStack(ExpandedCombat.IRON_BULLET);
                if (!ammo.m_41619_() || playerIn.m_150110_().f_35937_)
                {
                    //Take ammo from the inventory unless in creative mode or the gun has Infinity
                    if (!playerIn.m_150110_().f_35937_ && EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) <= 0)
                    {
                        // In survival without Infinity, 16 are taken from the found stack through
                        // m_41620_ when the gun has the f_44959_ enchantment, otherwise 8.
                        if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0)
                        {
                            loadedAmmo = ammo.m_41620_(16);
                        }
                        else
                        {
                            loadedAmmo = ammo.m_41620_(8);
                        }
                    }
                    else
                    {
                        // With creative mode or Infinity, the found stack is copied rather than
                        // taken from, then its count is forced to 16 or 8 by the same enchantment
                        // test.
                        if (ammo.m_41720_() != Items.f_42412_)
                        {
                            loadedAmmo = ammo.m_41777_();
                        }

                        if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0)
                        {
                            loadedAmmo.m_41764_(16);
                        }
                        else
                        {
                            loadedAmmo.m_41764_(8);
                        }
                    }
                    // The tag is written only when ammo was found or the player is in creative
                    // mode; otherwise the gun stays empty, though the sound below still plays.
                    stack.m_41784_().m_128365_("Ammo", loadedAmmo.m_41739_(new CompoundTag()));
                }

                worldIn.m_6269_(
                    null,
                    playerIn,
                    SoundEvents.f_12444_,
                    SoundSource.PLAYERS,
                    0.25f,
                    3.0f
                );
    }

    @Override
    public int getReloadTime(ItemStack stack)
    {
                //Apply reload time
                int level = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
                // Base of 50 ticks, minus 10 per level of f_44960_: level 1 gives 40, level 3
                // gives 20.
                return level == 0 ? 50 : 50 - 10 * level;
    }

    public boolean m_6777_(BlockState state, Level worldIn, BlockPos pos, Player player)
    {
        return !player.m_7500_();
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // A melee hit costs 1 durability, the same as one shot.
        stack.m_41622_(1, attacker, (attackerEntity) -> {
            attackerEntity.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }

    public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items)
    {
        if (this.m_41389_(group))
        {
            addToItemGroupSorted(new ItemStack(this), items);
        }
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Six listed enchantments, covering those read when firing, loading and timing the reload,
        // plus whatever the superclass allows.
        return enchantment == Enchantments.f_44952_
                || enchantment == Enchantments.f_44990_
                || enchantment == Enchantments.f_44989_
                || enchantment == Enchantments.f_44988_
                || enchantment == Enchantments.f_44960_
                || enchantment == Enchantments.f_44959_
                || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public Predicate<ItemStack> m_6437_()
    {
        return (itemStack) -> {
            // Any BulletItem or subclass counts as ammo.
            return itemStack.m_41720_() instanceof BulletItem;
        };
    }

    /**
     * Default projectile range
     */
    public int m_6615_()
    {
        return 8;
    }

    public boolean between(ItemStack before, ItemStack after)
    {
        // True only at the boundary where blunderbusses end.
        return before.m_41720_() instanceof BlunderbussItem && !(after.m_41720_() instanceof BlunderbussItem);
    }
}
