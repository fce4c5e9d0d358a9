// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * A player: inventory, abilities and item cooldowns; the melee attack; item use as the
 * client and the server's game mode do it (useItem, releaseUsingItem); touching items and arrows.
 * Each tick posts TickEvent.PlayerTickEvent START and END around the living entity's tick and
 * ticks the cooldowns and the inventory (Item.inventoryTick).
 */
public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private ItemStack lastItemInMainHand = ItemStack.f_41583_;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.f_22281_, 1.0D).add(Attributes.MOVEMENT_SPEED, 0.1D)
                .add(Attributes.f_22283_).add(Attributes.f_22282_).add(Attributes.LUCK);
    }

    @Override
    protected float getEyeHeight(EntityDimensions dimensions) {
        return 1.62F;
    }

    @Override
    public Component m_7755_() {
        return new TextComponent(this.name);
    }

    // ---- ticking

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        this.cooldowns.tick();
        ++this.attackStrengthTicker;
        ItemStack mainHand = this.m_21205_();
        if (!ItemStack.m_41728_(this.lastItemInMainHand, mainHand)) {
            if (this.lastItemInMainHand.m_41720_() != mainHand.m_41720_()) {
                this.resetAttackStrengthTicker();
            }
            this.lastItemInMainHand = mainHand.m_41777_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** The inventory ticks, then the player moves and touches what its box reaches (items, arrows). */
    @Override
    public void aiStep() {
        this.inventory.tick();
        super.aiStep();
        if (this.m_6084_() && !this.m_5833_()) {
            for (Entity entity : this.f_19853_.getEntities(this, this.m_142469_().m_82377_(1.0D, 0.5D, 1.0D), e -> true)) {
                entity.m_6123_(this);
            }
        }
    }

    // ---- inventory, abilities, stats

    /** getInventory(). */
    public Inventory m_150109_() {
        return this.inventory;
    }

    /** getAbilities(). */
    public Abilities m_150110_() {
        return this.abilities;
    }

    /** getCooldowns(). */
    public ItemCooldowns m_36335_() {
        return this.cooldowns;
    }

    /** isCreative(). */
    public boolean m_7500_() {
        return this.abilities.f_35937_;
    }

    /** Switches creative mode: instabuild and invulnerability together. */
    public void setCreative(boolean creative) {
        this.abilities.f_35937_ = creative;
        this.abilities.invulnerable = creative;
    }

    /** awardStat(Stat): the stand-in keeps no statistics. */
    public void m_36246_(Stat<?> stat) {
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> this.inventory.getSelected();
            case OFFHAND -> this.inventory.offhand.get(0);
            default -> this.inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> this.inventory.items.set(this.inventory.selected, stack);
            case OFFHAND -> this.inventory.offhand.set(0, stack);
            default -> this.inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** getProjectile(ItemStack): held ammunition first, then the inventory's; creative gets an arrow when there is none. */
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem shooter)) {
            return ItemStack.f_41583_;
        }
        ItemStack held = ProjectileWeaponItem.m_43010_(this, shooter.m_6442_());
        if (!held.m_41619_()) {
            return held;
        }
        Predicate<ItemStack> supported = shooter.m_6437_();
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (supported.test(stack)) {
                return stack;
            }
        }
        return this.abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // ---- item use

    /**
     * What the client's use key does: the main hand, then the off hand, until one use consumes
     * the action.
     */
    public InteractionResult startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            if (!this.m_21120_(hand).m_41619_()) {
                InteractionResult result = this.useItem(hand);
                if (result.m_19077_()) {
                    if (result == InteractionResult.SUCCESS) {
                        this.swing(hand);
                    }
                    return result;
                }
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * The server's game mode using the item in a hand: nothing while it cools down; Forge's
     * PlayerInteractEvent.RightClickItem (cancelled: no use); Item.use; the resulting stack is
     * put in the hand (in creative with its count unchanged).
     */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        if (this.m_5833_() || stack.m_41619_() || this.cooldowns.m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand))) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        int damage = stack.m_41773_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(this.f_19853_, this, hand);
        ItemStack result = holder.m_19095_();
        if (result == stack && result.m_41613_() == count && result.m_41779_() <= 0 && result.m_41773_() == damage) {
            return holder.m_19089_();
        }
        if (holder.m_19089_() == InteractionResult.FAIL && result.m_41779_() > 0 && !this.m_6117_()) {
            return holder.m_19089_();
        }
        this.m_21008_(hand, result);
        if (this.m_7500_()) {
            result.m_41764_(count);
        }
        if (result.m_41619_()) {
            this.m_21008_(hand, ItemStack.f_41583_);
        }
        return holder.m_19089_();
    }

    // ---- melee

    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0D / this.m_21133_(Attributes.f_22283_) * 20.0D);
    }

    /** How recharged the attack is, 0 to 1: the ticks since the last attack over the weapon's delay. */
    public float getAttackStrengthScale(float partialTicks) {
        return Mth.m_14036_(((float) this.attackStrengthTicker + partialTicks) / this.getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F);
    }

    public void resetAttackStrengthTicker() {
        this.attackStrengthTicker = 0;
    }

    /**
     * attack(Entity): vanilla's melee hit. Damage is the attack-damage attribute (with the main
     * hand's modifiers) scaled by the recharge, plus the enchantment bonus against the target's
     * mob type (the stand-in tracks no falls, so no hit is critical). Knockback is the attack-knockback attribute plus
     * the Knockback enchantment; a fully charged hit on the ground with a sword sweeps the
     * entities around the target. Fire Aspect sets the target on fire, and the main-hand item's
     * hurtEnemy runs.
     */
    public void m_5706_(Entity target) {
        this.detectEquipmentUpdates();
        if (target.isRemoved() || target == this) {
            return;
        }
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float bonus = EnchantmentHelper.m_44833_(this.m_21205_(), target instanceof LivingEntity living ? living.m_6336_() : MobType.f_21640_);
        float strength = this.getAttackStrengthScale(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        bonus *= strength;
        this.resetAttackStrengthTicker();
        if (damage <= 0.0F && bonus <= 0.0F) {
            return;
        }
        boolean charged = strength > 0.9F;
        float knockback = (float) this.m_21133_(Attributes.f_22282_) + EnchantmentHelper.m_44894_(this);
        boolean sprintHit = false;
        if (this.isSprinting() && charged) {
            ++knockback;
            sprintHit = true;
        }
        damage += bonus;
        boolean sweep = charged && !sprintHit && this.onGround && this.m_21205_().m_41720_() instanceof SwordItem;
        int fireAspect = EnchantmentHelper.m_44914_(this);
        boolean litForHit = false;
        if (target instanceof LivingEntity && fireAspect > 0 && !target.m_6060_()) {
            litForHit = true;
            target.m_20254_(1);
        }
        Vec3 targetMotion = target.m_20184_();
        if (!target.m_6469_(DamageSource.m_19344_(this), damage)) {
            if (litForHit) {
                target.clearFire();
            }
            return;
        }
        float yaw = this.getYRot() * ((float) Math.PI / 180F);
        if (knockback > 0.0F) {
            this.knockBackHit(target, knockback);
            this.setSprinting(false);
        }
        if (sweep) {
            float sweepDamage = 1.0F + EnchantmentHelper.m_44821_(this) * damage;
            for (LivingEntity other : this.f_19853_.m_45976_(LivingEntity.class, target.m_142469_().m_82377_(1.0D, 0.25D, 1.0D))) {
                if (other != this && other != target && !this.m_7307_(other) && (!(other instanceof ArmorStand stand) || !stand.m_31677_())
                        && this.m_20280_(other) < 9.0D) {
                    other.m_147240_(0.4F, Mth.m_14031_(yaw), -Mth.m_14089_(yaw));
                    other.m_6469_(DamageSource.m_19344_(this), sweepDamage);
                }
            }
            this.m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);
            this.m_36346_();
        }
        if (target instanceof ServerPlayer player && target.f_19864_) {
            player.f_8906_.m_141995_(new ClientboundSetEntityMotionPacket(target));
            target.f_19864_ = false;
            target.m_20256_(targetMotion);
        }
        if (target instanceof LivingEntity living) {
            EnchantmentHelper.m_44823_(living, this);
        }
        EnchantmentHelper.m_44896_(this, target);
        ItemStack weapon = this.m_21205_();
        if (!weapon.m_41619_() && target instanceof LivingEntity living) {
            weapon.m_41640_(living, this);
            if (weapon.m_41619_()) {
                this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }
        if (target instanceof LivingEntity && fireAspect > 0) {
            target.m_20254_(fireAspect * 4);
        }
    }

    /** sweepAttack(): the sweep particle in front of the player. */
    public void m_36346_() {
        double dx = -Mth.m_14031_(this.getYRot() * ((float) Math.PI / 180F));
        double dz = Mth.m_14089_(this.getYRot() * ((float) Math.PI / 180F));
        this.f_19853_.m_7106_(ParticleTypes.SWEEP_ATTACK, this.getX() + dx, this.getY(0.5D), this.getZ() + dz, dx, 0.0D, dz);
    }

    public double getY(double fraction) {
        return this.getY() + this.getBbHeight() * fraction;
    }

    // ---- damage and shields

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.abilities.invulnerable && !source.isBypassInvul()) {
            return false;
        }
        if (source.scalesWithDifficulty()) {
            switch (this.f_19853_.m_46791_()) {
                case PEACEFUL -> amount = 0.0F;
                case EASY -> amount = Math.min(amount / 2.0F + 1.0F, amount);
                case HARD -> amount = amount * 3.0F / 2.0F;
                default -> {
                }
            }
        }
        return amount != 0.0F && super.m_6469_(source, amount);
    }

    /** A blocked melee hit: the attacker's main-hand item may disable the shield (Forge's canDisableShield). */
    @Override
    protected void blockUsingShield(LivingEntity attacker) {
        super.blockUsingShield(attacker);
        if (attacker.m_21205_().canDisableShield(this.useItem, this, attacker)) {
            this.m_36384_(true);
        }
    }

    /** A shield that blocks 3 or more damage loses 1 + that much durability. */
    @Override
    protected void hurtCurrentlyUsedShield(float damage) {
        if (this.useItem.isShield(this) && damage >= 3.0F) {
            int amount = 1 + Mth.m_14143_(damage);
            InteractionHand hand = this.m_7655_();
            this.useItem.m_41622_(amount, this, player -> player.m_21190_(hand));
            if (this.useItem.m_41619_()) {
                this.m_21008_(hand, ItemStack.f_41583_);
                this.stopUsingItem();
            }
        }
    }

    /** disableShield(boolean): a 25% chance (100% when the attacker sprints) that the shield in use cools down for 5 seconds. */
    public void m_36384_(boolean sprinting) {
        float chance = 0.25F;
        if (sprinting) {
            chance += 0.75F;
        }
        if (this.f_19796_.nextFloat() < chance && !this.useItem.m_41619_()) {
            this.cooldowns.m_41524_(this.useItem.m_41720_(), 100);
            this.stopUsingItem();
        }
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }
}
