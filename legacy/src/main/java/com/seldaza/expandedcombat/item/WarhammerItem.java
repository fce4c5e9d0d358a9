/*
 * A throwable melee weapon that charges and then throws. func_77659_a starts a held use and sets
 * CustomModelData to 1. On release after at least 10 ticks, the server spawns a WarhammerEntity
 * from the stack, applies enchantment bonuses and removes the stack outside creative. Both release
 * and dropping reset CustomModelData to 0. While charging, onUsingTick may summon lightning.
 * onEntitySwing, under func_225608_bj_, sets off a blast on the server and a pushback on the
 * client, limited by a per-item cooldown for players.
 */
package com.seldaza.expandedcombat.item;

import com.seldaza.expandedcombat.entity.projectile.WarhammerEntity;

import java.util.Random;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.Explosion;
import net.minecraft.world.ExplosionContext;
import net.minecraft.world.World;

public class WarhammerItem extends WeaponItem implements IThrowableItem {

    /**
     * One Random per item instance, shared by every stack of this item. Only onUsingTick draws
     * from it.
     */
    private final Random random = new Random();

    public WarhammerItem(int indexIn, IItemTier tierIn, float attackDamageIn, float attackSpeedIn, float attackKnockbackIn, Properties properties) {
        super(indexIn, tierIn, attackDamageIn, attackSpeedIn, attackKnockbackIn, properties);
    }

    public UseAction func_77661_b(ItemStack stack) {
        return UseAction.SPEAR;
    }

    /**
     * func_77615_a subtracts timeLeft from this constant to find how long the use was held.
     */
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    public void func_77615_a(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft) {
        // Switch back to the normal model once charging ends
        stack.func_196082_o().func_74776_a("CustomModelData", 0.0F);
        if (entityLiving instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entityLiving;
            // The hold time is 72000 minus timeLeft. For example, timeLeft 71992 gives 8, so only
            // the model reset happens, while 71990 gives 10 and the throw goes ahead.
            if (this.func_77626_a(stack) - timeLeft >= 10) {
                // Only the side where field_72995_K is false spawns the entity and changes the
                // inventory.
                if (!worldIn.field_72995_K) {
                    // One durability point is taken before the stack is passed to WarhammerEntity.
                    stack.func_222118_a(1, player, p -> {
                        p.func_213334_d(entityLiving.func_184600_cs());
                    });
                    WarhammerEntity hammer = new WarhammerEntity(worldIn, player, stack);
                    int i = EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, stack);
                    // Adds level × 0.5 + 0.5 to the func_70242_d() value. For example, level 3
                    // adds 2.0.
                    if (i > 0) {
                        hammer.func_70239_b(hammer.func_70242_d() + (double)i * 0.5D + 0.5D);
                    }

                    int j = EnchantmentHelper.func_77506_a(Enchantments.field_180313_o, stack);
                    if (j > 0) {
                        hammer.func_70240_a(j);
                    }

                    // Any level above zero passes the same 100 to func_70015_d; the level itself
                    // is not used.
                    if (EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, stack) > 0) {
                        hammer.func_70015_d(100);
                    }

                    hammer.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.25F, 1.0F);
                    // This check and the removal below both test field_75098_d, so the hammer is
                    // CREATIVE_ONLY pickup exactly when the stack stays in the inventory.
                    if (player.field_71075_bZ.field_75098_d) {
                        hammer.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
                    }

                    worldIn.func_217376_c(hammer);
                    worldIn.func_217384_a(null, hammer, SoundEvents.field_203274_ip, SoundCategory.PLAYERS, 1.0F, 1.0F);
                    if (!player.field_71075_bZ.field_75098_d) {
                        // The whole stack is removed through func_184437_d, not shrunk by one.
                        player.field_71071_by.func_184437_d(stack);
                    }

                    player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
                }
            }
        }
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        // Refused when damage is within one point of the maximum. For example, 249 against 250
        // starts no charge and leaves CustomModelData unchanged.
        if (itemstack.func_77952_i() >= itemstack.func_77958_k() - 1) {
            return ActionResult.func_226251_d_(itemstack);
        } else {
            // Charging model while the throw is being held
            itemstack.func_196082_o().func_74776_a("CustomModelData", 1.0F);
            // Starts the held use that func_77615_a later ends with the remaining timeLeft.
            playerIn.func_184598_c(handIn);
            return ActionResult.func_226249_b_(itemstack);
        }
    }

    public void onUsingTick(ItemStack stack, LivingEntity player, int count) {
        // The random test passes about one call in ten, and all three conditions must hold for
        // lightning.
        if (this.random.nextFloat() < 0.1F && player.field_70170_p.func_72911_I() && EnchantmentHelper.func_203192_h(stack)) {
            // The target is two blocks above the holder's position. The bolt spawns only if
            // func_226660_f_ accepts that position.
            BlockPos blockpos = player.func_233580_cy_().func_177971_a(new Vector3i(0, 2, 0));
            if (player.field_70170_p.func_226660_f_(blockpos)) {
                LightningBoltEntity lightningboltentity = EntityType.field_200728_aG.func_200721_a(player.field_70170_p);
                lightningboltentity.func_233576_c_(Vector3d.func_237492_c_(blockpos));
                lightningboltentity.func_233623_a_(true);
                // A holder that is not a ServerPlayerEntity passes null here.
                lightningboltentity.func_204809_d(player instanceof ServerPlayerEntity ? (ServerPlayerEntity)player : null);
                player.field_70170_p.func_217376_c(lightningboltentity);
            }
        }

    }

    public boolean onDroppedByPlayer(ItemStack stack, PlayerEntity player) {
        // Clears the charging value set in func_77659_a so a dropped stack doesn't keep it.
        // Returning true lets the drop proceed.
        stack.func_196082_o().func_74776_a("CustomModelData", 0.0F);
        return true;
    }

    // Swinging while sneaking sets off a harmless-to-blocks blast and pushes the wielder back
    public boolean onEntitySwing(ItemStack stack, LivingEntity entityIn) {
        PlayerEntity playerentity = null;
        if (entityIn instanceof PlayerEntity) {
            playerentity = (PlayerEntity) entityIn;
            // While this item is on the player's cooldown, the swing does nothing.
            if (playerentity.func_184811_cZ().func_185141_a(this)) {
                return false;
            }
        }

        if (entityIn.func_225608_bj_()) {
            // f is the tier's func_200928_b() value. For example, 8.0 gives a blast strength of
            // 4.0 on the server and a push of 0.5 against the look direction on the client.
            float f = this.func_200891_e().func_200928_b();
            if (!entityIn.field_70170_p.field_72995_K) {
                entityIn.field_70170_p.func_230546_a_(entityIn, playerentity != null ? DamageSource.func_76365_a(playerentity) : DamageSource.func_76358_a(entityIn), (ExplosionContext) null, entityIn.func_226277_ct_(), entityIn.func_226278_cu_(), entityIn.func_226281_cx_(), f / 2.0F, EnchantmentHelper.func_90036_a(entityIn) > 0, Explosion.Mode.NONE);
                if (playerentity != null) {
                    // Passing 60 starts the cooldown tested at the top of this method. Non-player
                    // wielders get no cooldown.
                    playerentity.func_184811_cZ().func_185145_a(this, 60);
                    playerentity.func_71029_a(Stats.field_75929_E.func_199076_b(this));
                }

                // Each blast costs 2 durability points, taken on the server only.
                stack.func_222118_a(2, entityIn, p -> {
                    p.func_213361_c(EquipmentSlotType.MAINHAND);
                });
            } else {
                Vector3d vector3d = entityIn.func_189651_aD();
                // Motion is replaced rather than added to: it becomes the look vector scaled by
                // -f/16.
                entityIn.func_213317_d(vector3d.func_186678_a(-f / 16.0D));
            }
        }

        // Returns false whether or not a blast or push happened.
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Adds field_203193_C and field_203196_F to what WeaponItem already accepts.
        return enchantment == Enchantments.field_203193_C || enchantment == Enchantments.field_203196_F || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean between(ItemStack before, ItemStack after) {
        // True only for a move from a warhammer stack to a stack holding another item.
        return before.func_77973_b() instanceof WarhammerItem && !(after.func_77973_b() instanceof WarhammerItem);
    }

}
