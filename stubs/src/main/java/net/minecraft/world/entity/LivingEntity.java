// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

/**
 * An entity with health, attributes, equipment and item use. hurt() runs vanilla's order with
 * Forge's events: shield block (ShieldBlockEvent), invulnerability ticks, armor, LivingDamageEvent,
 * knockback (LivingKnockBackEvent), death (LivingDeathEvent) and drops (LootingLevelEvent).
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private boolean usingItem;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    /** swinging. */
    public boolean f_20911_;
    public int swingTime;
    /** yBodyRot. */
    public float f_20883_;
    protected float lastHurt;
    protected boolean dead;
    protected int attackStrengthTicker;
    @Nullable
    private LivingEntity lastHurtByMob;
    protected int lastHurtByPlayerTime;
    private int lastLootingLevel = -1;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.equipment.put(slot, ItemStack.f_41583_);
            this.lastEquipment.put(slot, ItemStack.f_41583_);
        }
        this.setHealth(this.getMaxHealth());
    }

    /** The attributes every living entity has. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        // Forge's swim speed, name tag distance and entity gravity attributes are not added here,
        // though Forge adds them to this list.
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.f_22278_).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    /**
     * Both of these ignore the tag, whereas Minecraft's LivingEntity saves and loads health,
     * attributes and effects through them.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
    }

    // ---- ticking

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.updatingUsingItem();
        this.detectEquipmentUpdates();
        this.updateSwingTime();
        if (!this.isRemoved()) {
            this.aiStep();
        }
        // The body snaps to the yaw here, whereas Minecraft turns it gradually toward the movement
        // and the head.
        this.f_20883_ = this.getYRot();
    }

    /** Places the entity, its body and head turned the given way. */
    @Override
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        super.moveTo(x, y, z, yRot, xRot);
        this.f_20883_ = yRot;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (this.invulnerableTime > 0) {
            --this.invulnerableTime;
        }
        if (this.lastHurtByPlayerTime > 0) {
            --this.lastHurtByPlayerTime;
        }
    }

    /** Moves by the motion, then gravity (0.08) and drag: 0.98 vertically, 0.91 in the air and 0.546 on the ground horizontally. */
    public void aiStep() {
        Vec3 motion = this.m_20184_();
        double x = Math.abs(motion.f_82479_) < 0.003D ? 0.0D : motion.f_82479_;
        double y = Math.abs(motion.f_82480_) < 0.003D ? 0.0D : motion.f_82480_;
        double z = Math.abs(motion.f_82481_) < 0.003D ? 0.0D : motion.f_82481_;
        this.m_20334_(x, y, z);
        this.travel();
    }

    protected void travel() {
        boolean wasOnGround = this.onGround;
        this.move(this.m_20184_());
        Vec3 motion = this.m_20184_();
        // Ground friction is a fixed 0.6 here, whereas Minecraft uses the friction of the block
        // below, so ice and slime blocks slide no differently.
        float friction = wasOnGround || this.onGround ? 0.6F * 0.91F : 0.91F;
        // Gravity is a fixed 0.08 here, whereas Forge reads it from its entity gravity attribute.
        double gravity = this.isNoGravity() ? 0.0D : 0.08D;
        this.m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98D, motion.f_82481_ * friction);
    }

    protected void updateSwingTime() {
        if (this.f_20911_) {
            ++this.swingTime;
            // The swing lasts a fixed 6 ticks here, whereas Minecraft's swing length changes with
            // Haste and Mining Fatigue.
            if (this.swingTime >= 6) {
                this.swingTime = 0;
                this.f_20911_ = false;
            }
        } else {
            this.swingTime = 0;
        }
    }

    /** swing(InteractionHand): starts the arm swing, unless the held item's Forge onEntitySwing takes it. */
    public void swing(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && stack.onEntitySwing(this)) {
            return;
        }
        if (!this.f_20911_ || this.swingTime >= 3 || this.swingTime < 0) {
            this.swingTime = -1;
            this.f_20911_ = true;
        }
    }

    /** Applies the attribute modifiers of equipment that changed since the last check, and removes the old ones. */
    public void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = this.lastEquipment.get(slot);
            ItemStack current = this.m_6844_(slot);
            // No LivingEquipmentChangeEvent is posted for a changed slot here, as Forge does.
            if (!ItemStack.m_41728_(current, last)) {
                if (!last.m_41619_()) {
                    this.attributes.removeAttributeModifiers(last.m_41638_(slot));
                }
                if (!current.m_41619_()) {
                    this.attributes.addTransientAttributeModifiers(current.m_41638_(slot));
                }
                this.lastEquipment.put(slot, current.m_41777_());
            }
        }
    }

    // ---- attributes and health

    /** getAttributeValue(Attribute). */
    public double m_21133_(Attribute attribute) {
        return this.attributes.getValue(attribute);
    }

    /** getAttributeBaseValue(Attribute). */
    public double m_21172_(Attribute attribute) {
        return this.attributes.getBaseValue(attribute);
    }

    public float getHealth() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void setHealth(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Mth.m_14036_(health, 0.0F, this.getMaxHealth()));
    }

    public final float getMaxHealth() {
        return (float) this.m_21133_(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return this.getHealth() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.isRemoved() && this.getHealth() > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return !this.isRemoved();
    }

    public int getArmorValue() {
        return Mth.m_14107_(this.m_21133_(Attributes.ARMOR));
    }

    /** getMobType(). */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** getRandom(). */
    public Random m_21187_() {
        return this.f_19796_;
    }

    // ---- equipment

    /** getItemBySlot(EquipmentSlot). */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return this.equipment.get(slot);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    /** getItemInHand(InteractionHand). */
    public ItemStack m_21120_(InteractionHand hand) {
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand(InteractionHand, ItemStack). */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem(). */
    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem(). */
    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    /** getMainArm(). */
    public HumanoidArm m_5737_() {
        // Always the right arm here, whereas in Minecraft mobs and players can be left-handed.
        return HumanoidArm.RIGHT;
    }

    /** broadcastBreakEvent(EquipmentSlot): tells watching clients; the stand-in has no other clients. */
    public void m_21166_(EquipmentSlot slot) {
    }

    /** broadcastBreakEvent(InteractionHand). */
    public void m_21190_(InteractionHand hand) {
        this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    // ---- item use

    /** startUsingItem(InteractionHand): the hand's stack is used for its use duration. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && !this.m_6117_()) {
            // Forge's LivingEntityUseItemEvent.Start is not posted, so nothing can change or
            // cancel the duration as it can in Forge.
            int duration = stack.m_41779_();
            if (duration <= 0) {
                return;
            }
            this.useItem = stack;
            this.useItemRemaining = duration;
            this.usedHand = hand;
            this.usingItem = true;
        }
    }

    /** isUsingItem(). */
    public boolean m_6117_() {
        return this.usingItem;
    }

    /** getUseItem(). */
    public ItemStack m_21211_() {
        return this.useItem;
    }

    /** getUsedItemHand(). */
    public InteractionHand m_7655_() {
        return this.usedHand;
    }

    /** Each tick while using: onUseTick, and completion when the duration runs out. */
    protected void updatingUsingItem() {
        if (this.m_6117_()) {
            ItemStack held = this.m_21120_(this.usedHand);
            if (!held.m_41619_() && held.m_41720_() == this.useItem.m_41720_()) {
                this.useItem = held;
                this.updateUsingItem(this.useItem);
            } else {
                this.stopUsingItem();
            }
        }
    }

    protected void updateUsingItem(ItemStack stack) {
        if (this.useItemRemaining > 0) {
            // No LivingEntityUseItemEvent.Tick is posted here, nor Finish on completion, unlike
            // Forge.
            stack.m_41731_(this.f_19853_, this, this.useItemRemaining);
        }
        if (--this.useItemRemaining == 0 && !this.f_19853_.f_46443_) {
            this.completeUsingItem();
        }
    }

    /** The use ran its full duration: finishUsingItem, whose result replaces the stack in hand. */
    protected void completeUsingItem() {
        InteractionHand hand = this.m_7655_();
        if (this.useItem != this.m_21120_(hand)) {
            this.releaseUsingItem();
        } else if (!this.useItem.m_41619_() && this.m_6117_()) {
            ItemStack result = this.useItem.m_41671_(this.f_19853_, this);
            if (result != this.useItem) {
                this.m_21008_(hand, result);
            }
            this.stopUsingItem();
        }
    }

    /** releaseUsingItem(): the user lets go early; releaseUsing gets the ticks left. */
    public void releaseUsingItem() {
        if (!this.useItem.m_41619_()) {
            this.useItem.m_41674_(this.f_19853_, this, this.useItemRemaining);
        }
        this.stopUsingItem();
    }

    public void stopUsingItem() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
        this.usingItem = false;
    }

    /** Blocking: using an item with the block animation for at least 5 ticks (vanilla reads the animation, not Forge's isShield). */
    public boolean isBlocking() {
        if (this.m_6117_() && !this.useItem.m_41619_()) {
            return this.useItem.m_41780_() == UseAnim.BLOCK && this.useItem.m_41779_() - this.useItemRemaining >= 5;
        }
        return false;
    }

    // ---- damage

    /** hurt(DamageSource, float). */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No LivingAttackEvent is posted first, unlike Forge, so listeners cannot cancel an attack
        // before the shield and invulnerability checks.
        if (this.isInvulnerableTo(source) || this.f_19853_.f_46443_ || this.isDeadOrDying()) {
            return false;
        }
        boolean blocked = false;
        if (amount > 0.0F && this.isDamageSourceBlocked(source)) {
            ShieldBlockEvent event = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                this.hurtCurrentlyUsedShield(amount);
                amount -= event.getBlockedDamage();
                if (!source.m_19360_() && source.m_7640_() instanceof LivingEntity attacker) {
                    this.blockUsingShield(attacker);
                }
                blocked = amount <= 0.0F;
            }
        }
        boolean fresh = true;
        if (this.invulnerableTime > 10) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.actuallyHurt(source, amount - this.lastHurt);
            this.lastHurt = amount;
            fresh = false;
        } else {
            this.lastHurt = amount;
            this.invulnerableTime = 20;
            this.actuallyHurt(source, amount);
        }
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            if (attacker instanceof LivingEntity living) {
                this.setLastHurtByMob(living);
            }
            if (attacker instanceof Player) {
                this.lastHurtByPlayerTime = 100;
            }
        }
        if (fresh) {
            if (!blocked) {
                this.markHurt();
            }
            if (attacker != null) {
                double dx = attacker.getX() - this.getX();
                double dz = attacker.getZ() - this.getZ();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                this.m_147240_(0.4F, dx, dz);
            }
        }
        if (this.isDeadOrDying()) {
            this.die(source);
        }
        return !blocked;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return this.isRemoved() || source.isFire() && this.m_6095_().fireImmune();
    }

    /** Armor, then LivingDamageEvent (which can change the amount), then health falls. */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source) || amount <= 0.0F) {
            return;
        }
        if (!source.isBypassArmor()) {
            // Forge posts LivingHurtEvent before armor, and Minecraft also applies enchantment
            // protection, Resistance and absorption; this applies only armor and toughness.
            amount = CombatRules.getDamageAfterAbsorb(amount, (float) this.getArmorValue(), (float) this.m_21133_(Attributes.ARMOR_TOUGHNESS));
        }
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (amount != 0.0F) {
            this.setHealth(this.getHealth() - amount);
        }
    }

    /** Whether a shield in use faces the damage: its source lies in front of the blocker. */
    public boolean isDamageSourceBlocked(DamageSource source) {
        Entity direct = source.m_7640_();
        boolean piercing = direct instanceof AbstractArrow arrow && arrow.getPierceLevel() > 0;
        if (!source.isBypassArmor() && this.isBlocking() && !piercing) {
            Vec3 from = source.getSourcePosition();
            if (from != null) {
                Vec3 view = this.getViewVector(1.0F);
                Vec3 toMe = this.m_20182_().m_82546_(from).m_82541_();
                return toMe.f_82479_ * view.f_82479_ + toMe.f_82481_ * view.f_82481_ < 0.0D;
            }
        }
        return false;
    }

    protected void hurtCurrentlyUsedShield(float damage) {
    }

    /** The blocker's shield stopped a melee hit from attacker: the attacker is pushed back. */
    protected void blockUsingShield(LivingEntity attacker) {
        attacker.blockedByShield(this);
    }

    protected void blockedByShield(LivingEntity defender) {
        this.m_147240_(0.5D, defender.getX() - this.getX(), defender.getZ() - this.getZ());
    }

    /** knockback(double, double, double): posts LivingKnockBackEvent; pushes away from (x, z) by the strength left after resistance. */
    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        strength = event.getStrength();
        x = event.getRatioX();
        z = event.getRatioZ();
        strength *= 1.0D - this.m_21133_(Attributes.f_22278_);
        if (strength > 0.0D) {
            Vec3 motion = this.m_20184_();
            Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
            this.m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, this.onGround ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                    motion.f_82481_ / 2.0D - push.f_82481_);
        }
    }

    /**
     * A melee hit's knockback, strength / 2 the way this faces: a living target is knocked back,
     * any other pushed; this slows to 60% horizontally.
     */
    protected void knockBackHit(Entity target, float strength) {
        float yaw = this.getYRot() * ((float) Math.PI / 180F);
        if (target instanceof LivingEntity living) {
            living.m_147240_(strength * 0.5F, Mth.m_14031_(yaw), -Mth.m_14089_(yaw));
        } else {
            target.push(-Mth.m_14031_(yaw) * strength * 0.5F, 0.1D, Mth.m_14089_(yaw) * strength * 0.5F);
        }
        this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
    }

    /** getLastHurtByMob(). */
    @Nullable
    public LivingEntity m_21232_() {
        return this.lastHurtByMob;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
    }

    // ---- death and drops

    /** die(DamageSource): LivingDeathEvent (cancelling it keeps the entity from dying), then the drops. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        if (!this.isRemoved() && !this.dead) {
            this.dead = true;
            if (!this.f_19853_.f_46443_) {
                this.dropAllDeathLoot(source);
            }
        }
    }

    /** The looting level from the killer's weapon, through LootingLevelEvent; the drops are added to the level. */
    protected void dropAllDeathLoot(DamageSource source) {
        Entity killer = source.m_7639_();
        int looting = killer instanceof LivingEntity living ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, living.m_21205_()) : 0;
        LootingLevelEvent event = new LootingLevelEvent(this, source, looting);
        MinecraftForge.EVENT_BUS.post(event);
        looting = event.getLootingLevel();
        this.lastLootingLevel = looting;
        // Drops go straight into the level here, whereas Forge first collects them and posts
        // LivingDropsEvent, which can change or cancel them.
        if (this.f_19853_.m_46469_().m_46207_(GameRules.RULE_DOMOBLOOT)) {
            this.dropCustomDeathLoot(source, looting, this.lastHurtByPlayerTime > 0);
        }
    }

    /** What this kind of entity drops on death (the stand-in's plain loot); nothing by default. */
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean killedByPlayer) {
    }

    /** The looting level of the last death's drops, as LootingLevelEvent left it; -1 before any death. */
    public int getLastLootingLevel() {
        return this.lastLootingLevel;
    }

    /** Random count for a drop: 0 to max, plus 0 to looting more. */
    protected int dropCount(int max, int looting) {
        int count = this.f_19796_.nextInt(max + 1);
        if (looting > 0) {
            count += this.f_19796_.nextInt(looting + 1);
        }
        return count;
    }

    /** Drops dropCount(max, looting) of item, if any. */
    protected void dropLoot(Item item, int max, int looting) {
        int count = this.dropCount(max, looting);
        if (count > 0) {
            this.m_19983_(new ItemStack(item, count));
        }
    }
}
