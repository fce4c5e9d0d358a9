package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.entity.ThrownWeapon;
import com.seldaza.expandedcombat.entity.WarHammer;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A throwable hammer. Holding use charges a throw that spawns a WarHammer entity, and charging in
 * a thunderstorm with channeling can call down lightning. A sneaking swing sets off a blast and
 * pushes the wielder back.
 */
public class WarHammerItem extends ThrowableWeaponItem {

    /**
     * One Random per item, shared by every stack of it. It is used only for the lightning roll.
     */
    private final Random random = new Random();

    public WarHammerItem(Tier tierIn, Item.Properties properties) {
        super(11, tierIn, 7.0F, 0.7F, 1.0F, 10, 1.25F, properties);
    }

    @Override
    protected ThrownWeapon createThrownWeapon(Level worldIn, Player player, ItemStack stack) {
        return new WarHammer(ExpandedCombat.WARHAMMER.get(), worldIn).instance(player, stack);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    /**
     * Each charging tick has a 1 in 10 roll. With thunder and channeling it strikes the block two
     * above the user, if that block sees the sky. The bolt is visual only.
     */
    @Override
    public void m_5929_(Level worldIn, LivingEntity entity, ItemStack stack, int count) {
        if (this.random.nextFloat() < 0.1F && worldIn.m_46470_() && EnchantmentHelper.m_44936_(stack)) {
            BlockPos blockpos = entity.m_142538_().m_141952_(new Vec3i(0, 2, 0));
            if (worldIn.m_45527_(blockpos)) {
                LightningBolt lightningbolt = EntityType.f_20465_.m_20615_(worldIn);
                lightningbolt.m_20219_(Vec3.m_82539_(blockpos));
                lightningbolt.m_20874_(true);
                // Non-server players and other users pass null here.
                lightningbolt.m_20879_(entity instanceof ServerPlayer ? (ServerPlayer) entity : null);
                worldIn.m_7967_(lightningbolt);
            }
        }
    }

    /**
     * Forge's swing hook. Swinging while sneaking sets off a blast that leaves blocks alone, and
     * pushes the wielder back. Players then wait 60 ticks for the next one; other entities may
     * repeat it freely. Always false, so the swing itself goes ahead.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        Player player = null;
        if (entity instanceof Player) {
            player = (Player) entity;
            if (player.m_36335_().m_41519_(this)) {
                return false;
            }
        }

        if (entity.m_6144_()) {
            // The blast strength is the tier's speed / 2 and the push is that speed / 16 along the
            // reversed look vector, so a speed of 8 gives strength 4 and a push of 0.5.
            float tierSpeed = this.m_43314_().m_6624_();
            if (!entity.f_19853_.f_46443_) {
                // The blast, cooldown, stat and the durability cost of 2 happen on the server, the
                // push on the client.
                entity.f_19853_.m_7703_(entity, player != null ? DamageSource.m_19344_(player) : DamageSource.m_19370_(entity), null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), tierSpeed / 2.0F, EnchantmentHelper.m_44914_(entity) > 0, Explosion.BlockInteraction.NONE);
                if (player != null) {
                    player.m_36335_().m_41524_(this, 60);
                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }

                stack.m_41622_(2, entity, e -> {
                    e.m_21166_(EquipmentSlot.MAINHAND);
                });
            } else {
                entity.m_20256_(entity.m_20156_().m_82490_(-tierSpeed / 16.0D));
            }
        }

        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Loyalty and channeling on top of what super accepts.
        return enchantment == Enchantments.f_44955_ || enchantment == Enchantments.f_44958_ || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True just after the last warhammer in a run, keeping them grouped in the creative tab.
        return before.m_41720_() instanceof WarHammerItem && !(after.m_41720_() instanceof WarHammerItem);
    }
}
