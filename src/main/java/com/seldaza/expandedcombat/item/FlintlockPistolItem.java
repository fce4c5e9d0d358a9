/*
 * A single-shot gun item whose loaded ammo lives only in the stack's "Ammo" compound tag, which
 * m_7203_ and load share. Each use reads that tag and fires what it holds as a Bullet entity, or
 * else starts a held use that ends with load writing new ammo into it. The instance keeps only
 * fixed values, so per-shot state travels with the stack. Enchantment levels on the stack adjust
 * the bullet, the loaded count and the reload time.
 */
package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.Bullet;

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
import net.minecraft.world.item.Item;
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

public class FlintlockPistolItem extends GunItem implements Vanishable, ISortedItem
{
    private final int index;
    protected final float inaccuracy;
    private final Tier tier;

    public FlintlockPistolItem(Item.Properties properties)
    {
        super(ModTier.FLINTLOCK, properties);
        // Sort key for ISortedItem: the pistol goes in front of the first sorted entry with an
        // index above 18.
        this.index = 18;
        // Spread handed to the bullet on firing; it falls as the tier's m_6624_ value rises, so a
        // value of 1 would give 0.5 and a value of 0 gives 1.0.
        this.inaccuracy = 1.0F / (1.0F + ModTier.FLINTLOCK.m_6624_());
        this.tier = ModTier.FLINTLOCK;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public int m_6473_()
    {
        return tier.m_6601_();
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair)
    {
        return this.tier.m_6282_().test(repair) || super.m_6832_(toRepair, repair);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn)
    {
        ItemStack stack = playerIn.m_21120_(handIn);

        // While a cooldown runs, neither firing nor reloading happens. The pistol never sets one
        // itself, so firing a loaded gun is never delayed.
        if (playerIn.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19100_(stack);

        // Rebuilt from the tag on each use; no field carries the round between uses.
        ItemStack ammo = ItemStack.m_41712_(stack.m_41784_().m_128469_("Ammo"));
        if (!ammo.m_41619_())
        {
            if (!worldIn.f_46443_)
            {
                stack.m_41622_(1, playerIn, (entity) -> entity.m_21190_(handIn));
                // Spawning, sound and stats happen only in this branch. The other branch uses the
                // client Minecraft instance for a particle and calls m_20256_ on the player.
                Bullet bullet = new Bullet(ExpandedCombat.BULLET.get(), worldIn).instance(playerIn, ammo);
                bullet.m_6034_(playerIn.m_20185_(), playerIn.m_20188_() - 0.1D, playerIn.m_20189_());
                bullet.m_37251_(playerIn, playerIn.m_146909_(), playerIn.m_146908_(), 0.0F, 3.0F, this.inaccuracy);
                bullet.m_36767_((byte)5);
                int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
                // Adds powerLevel * 0.5 + 0.5 to the bullet's current value: level 1 adds 1.0 and
                // level 3 adds 2.0.
                if (powerLevel > 0) bullet.m_36781_(bullet.m_36789_() + powerLevel * 0.5D + 0.5D);
                int punchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
                if (punchLevel > 0) bullet.m_36735_(punchLevel);
                if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) bullet.m_20254_(100);

                worldIn.m_7967_(bullet);
                worldIn.m_6269_(null, playerIn, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.25F, 5.0F);
                playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
            }
            else
            {
                Vec3 forward = playerIn.m_20156_();
                Minecraft.m_91087_().f_91061_.m_107370_(ParticleTypes.f_123762_, playerIn.m_20185_() + forward.f_82479_, playerIn.m_20186_() + playerIn.m_20192_() - 0.5D + forward.f_82480_, playerIn.m_20189_() + forward.f_82481_, 0.0D, 0.0D, 0.0D).m_107253_(1.0F, 1.0F, 1.0F);
                playerIn.m_20256_(playerIn.m_20156_().m_82490_(-0.2D));
            }
            // Runs after either branch; after m_41774_(1) the ammo is written back, so the next
            // use reads the updated tag.
            ammo.m_41774_(1);
            stack.m_41784_().m_128365_("Ammo", ammo.m_41739_(new CompoundTag()));
            return InteractionResultHolder.m_19090_(stack);
        }

        // When m_6298_ gives an m_41619_ stack and the player lacks the f_35937_ flag, only a
        // sound plays and the use fails, so no held use or reload begins.
        if (playerIn.m_6298_(stack).m_41619_() && !playerIn.m_150110_().f_35937_)
        {
            worldIn.m_6269_(null, playerIn, SoundEvents.f_12443_, SoundSource.PLAYERS, 0.25F, 3.0F);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Otherwise the use is held, and load below runs once it has lasted getReloadTime ticks.
        playerIn.m_6672_(handIn);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    protected void load(Level worldIn, Player playerIn, ItemStack stack)
    {
        ItemStack ammo = playerIn.m_6298_(stack);
        // Default round, kept when the found ammo's item is Items.f_42412_.
        ItemStack loadedAmmo = new ItemStack(ExpandedCombat.IRON_BULLET);

        if (!ammo.m_41619_() || playerIn.m_150110_().f_35937_)
        {
            // Here the found ammo is copied, or the default is kept, and given a count, so the
            // found stack is not split. The else branch splits 1 or 2 off it instead.
            if (playerIn.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0)
            {
                if (ammo.m_41720_() != Items.f_42412_) loadedAmmo = ammo.m_41777_();
                // Enchantment f_44959_ raises the loaded count from 1 to 2.
                if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0) {
                    loadedAmmo.m_41764_(2);
                } else {
                    loadedAmmo.m_41764_(1);
                }
            }
            else
            {
                if (EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0) loadedAmmo = ammo.m_41620_(2);
                else loadedAmmo = ammo.m_41620_(1);
            }

            // Written only inside the if, yet the sound below plays either way.
            stack.m_41784_().m_128365_("Ammo", loadedAmmo.m_41739_(new CompoundTag()));
        }

        // Loading and firing are separate uses: this one only loads.
        worldIn.m_6269_(null, playerIn, SoundEvents.f_12444_, SoundSource.PLAYERS, 0.25F, 3.0F);
    }

    @Override
    public int getReloadTime(ItemStack stack)
    {
        int reloadLevel = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
        // Twenty ticks minus four per level of f_44960_: level 1 gives 16, and level 3 gives 8.
        return (reloadLevel == 0) ? 20 : (20 - (reloadLevel * 4));
    }

    public boolean m_6777_(BlockState state, Level worldIn, BlockPos pos, Player player)
    {
        return !player.m_7500_();
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // Each hit costs one point through m_41622_.
        stack.m_41622_(1, attacker, (entity) -> entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> items) {
        // Added only when m_41389_ accepts the tab, and then by sorted insertion instead of
        // appending.
        if (this.m_41389_(group)) addToItemGroupSorted(new ItemStack(this), items);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Six enchantments are allowed on top of what the superclass accepts.
        return (enchantment == Enchantments.f_44952_) || (enchantment == Enchantments.f_44990_) || (enchantment == Enchantments.f_44989_) || (enchantment == Enchantments.f_44988_) || (enchantment == Enchantments.f_44960_) || (enchantment == Enchantments.f_44959_) || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public Predicate<ItemStack> m_6437_()
    {
        return (item) -> {
            // Only BulletItem stacks count as ammunition when searching the inventory.
            return item.m_41720_() instanceof BulletItem;
        };
    }

    public int m_6615_()
    {
        return 8;
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // Lets a new pistol land right after a run of existing pistols.
        return before.m_41720_() instanceof FlintlockPistolItem && !(after.m_41720_() instanceof FlintlockPistolItem);
    }
}
