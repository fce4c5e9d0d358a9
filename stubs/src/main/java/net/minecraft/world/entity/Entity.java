// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Something in the world: position (and the one of the last tick), rotation, motion, a box from
 * its type's size, synched data, fire, ticking and removal. The level ticks it: the level counts
 * f_19797_ up and calls m_8119_, which ends in baseTick().
 */
public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private int id = ++nextId;
    /** level. */
    public Level f_19853_;
    /** entityData. */
    protected final SynchedEntityData f_19804_;
    /** random. */
    protected final Random f_19796_ = new Random();
    /** tickCount. */
    public int f_19797_;

    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot;
    private float xRot;
    /** yRotO. */
    public float f_19859_;
    /** xRotO. */
    public float f_19860_;
    public double xo;
    public double yo;
    public double zo;
    /** yOld. */
    public double f_19791_;
    private EntityDimensions dimensions;
    private float eyeHeight;

    protected boolean onGround;
    /** hurtMarked: the motion changed by a hit, to be sent to the client. */
    public boolean f_19864_;
    public boolean noPhysics;
    public int invulnerableTime;
    private int remainingFireTicks;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean noGravity;
    @Nullable
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.setPos(0.0D, 0.0D, 0.0D);
        this.eyeHeight = this.getEyeHeight(this.dimensions);
    }

    /** defineSynchedData(): defines this entity's synched values, once, from the constructor. */
    protected abstract void m_8097_();

    /** readAdditionalSaveData(CompoundTag). */
    public abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData(CompoundTag). */
    public abstract void m_7380_(CompoundTag tag);

    /** getAddEntityPacket(): the stand-in describes every entity's spawn with Forge's spawning packet. */
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    // ---- identity

    /** getType(). */
    public EntityType<?> m_6095_() {
        return this.type;
    }

    /** getId(). */
    public int m_142049_() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** getName(). */
    public Component m_7755_() {
        return this.type.getDescription();
    }

    /** isAlliedTo(Entity): the stand-in has no teams, so nobody is allied. */
    public boolean m_7307_(Entity other) {
        return false;
    }

    /** isSpectator(). */
    public boolean m_5833_() {
        return false;
    }

    // ---- ticking

    /** tick(). */
    public void m_8119_() {
        this.baseTick();
    }

    /** Keeps last tick's position and rotation, and burns while on fire. */
    public void baseTick() {
        this.setOldPosAndRot();
        if (this.remainingFireTicks > 0) {
            if (this.remainingFireTicks % 20 == 0 && !this.type.fireImmune()) {
                this.m_6469_(DamageSource.ON_FIRE, 1.0F);
            }
            --this.remainingFireTicks;
        }
        if (this.getY() < -64.0D) {
            this.m_6469_(DamageSource.OUT_OF_WORLD, 4.0F);
        }
    }

    public void setOldPosAndRot() {
        this.xo = this.getX();
        this.yo = this.f_19791_ = this.getY();
        this.zo = this.getZ();
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
    }

    /**
     * Moves by the given amount, stopped by the blocks (each a full cube) in the way, axis by
     * axis (y first, as vanilla). Sets onGround.
     */
    public void move(Vec3 movement) {
        if (this.noPhysics) {
            this.setPos(this.getX() + movement.f_82479_, this.getY() + movement.f_82480_, this.getZ() + movement.f_82481_);
            return;
        }
        AABB box = this.m_142469_();
        List<AABB> blocks = this.blockBoxes(box.expandTowards(movement));
        double dy = movement.f_82480_;
        for (AABB block : blocks) {
            dy = clip(box.maxX > block.minX && box.minX < block.maxX && box.maxZ > block.minZ && box.minZ < block.maxZ, box.minY, box.maxY, block.minY, block.maxY, dy);
        }
        box = box.move(0.0D, dy, 0.0D);
        double dx = movement.f_82479_;
        for (AABB block : blocks) {
            dx = clip(box.maxY > block.minY && box.minY < block.maxY && box.maxZ > block.minZ && box.minZ < block.maxZ, box.minX, box.maxX, block.minX, block.maxX, dx);
        }
        box = box.move(dx, 0.0D, 0.0D);
        double dz = movement.f_82481_;
        for (AABB block : blocks) {
            dz = clip(box.maxX > block.minX && box.minX < block.maxX && box.maxY > block.minY && box.minY < block.maxY, box.minZ, box.maxZ, block.minZ, block.maxZ, dz);
        }
        boolean verticalCollision = dy != movement.f_82480_;
        this.onGround = verticalCollision && movement.f_82480_ < 0.0D;
        this.setPos(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
        Vec3 motion = this.m_20184_();
        if (dx != movement.f_82479_ || dz != movement.f_82481_) {
            this.m_20334_(dx != movement.f_82479_ ? 0.0D : motion.f_82479_, motion.f_82480_, dz != movement.f_82481_ ? 0.0D : motion.f_82481_);
        }
        if (verticalCollision) {
            motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, 0.0D, motion.f_82481_);
        }
    }

    /** The boxes of the blocks that are not air within area. */
    protected List<AABB> blockBoxes(AABB area) {
        List<AABB> boxes = new java.util.ArrayList<>();
        for (int x = Mth.m_14107_(area.minX); x <= Mth.m_14107_(area.maxX); x++) {
            for (int y = Mth.m_14107_(area.minY); y <= Mth.m_14107_(area.maxY); y++) {
                for (int z = Mth.m_14107_(area.minZ); z <= Mth.m_14107_(area.maxZ); z++) {
                    if (!this.f_19853_.m_8055_(new BlockPos(x, y, z)).m_60795_()) {
                        boxes.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
                    }
                }
            }
        }
        return boxes;
    }

    /**
     * How far a box spanning boxMin..boxMax moves by d along one axis before it meets a block
     * spanning blockMin..blockMax; overlap tells whether the two meet on the other two axes.
     */
    private static double clip(boolean overlap, double boxMin, double boxMax, double blockMin, double blockMax, double d) {
        if (overlap && d > 0.0D && boxMax <= blockMin) {
            return Math.min(d, blockMin - boxMax);
        }
        if (overlap && d < 0.0D && boxMin >= blockMax) {
            return Math.max(d, blockMax - boxMin);
        }
        return d;
    }

    /** isPickable(): whether projectiles and attacks can hit this entity. */
    public boolean isPickable() {
        return false;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public boolean isNoGravity() {
        return this.noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** playerTouch(Player): a player's box touched this entity. */
    public void m_6123_(Player player) {
    }

    // ---- removal

    /** isAlive(). */
    public boolean m_6084_() {
        return !this.isRemoved();
    }

    public boolean isRemoved() {
        return this.removalReason != null;
    }

    public void remove(RemovalReason reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
    }

    /** discard(). */
    public void m_146870_() {
        this.remove(RemovalReason.DISCARDED);
    }

    // ---- damage and fire

    /** hurt(DamageSource, float): plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!this.f_19853_.f_46443_ && !this.isRemoved()) {
            this.markHurt();
        }
        return false;
    }

    protected void markHurt() {
        this.f_19864_ = true;
    }

    /** isOnFire(). */
    public boolean m_6060_() {
        return !this.type.fireImmune() && this.remainingFireTicks > 0;
    }

    /** setSecondsOnFire(int). */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (this.remainingFireTicks < ticks) {
            this.remainingFireTicks = ticks;
        }
    }

    public int getRemainingFireTicks() {
        return this.remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void clearFire() {
        this.remainingFireTicks = 0;
    }

    /** thunderHit(ServerLevel, LightningBolt): struck by lightning, 5 damage and fire. */
    public void thunderHit(LightningBolt lightning) {
        if (this.remainingFireTicks <= 0) {
            this.m_20254_(8);
        } else {
            this.remainingFireTicks++;
        }
        this.m_6469_(DamageSource.LIGHTNING_BOLT, 5.0F);
    }

    // ---- position, motion, rotation

    /** getX(). */
    public double getX() {
        return this.position.f_82479_;
    }

    /** getY(). */
    public double getY() {
        return this.position.f_82480_;
    }

    /** getZ(). */
    public double getZ() {
        return this.position.f_82481_;
    }

    /** getX(). */
    public final double m_20185_() {
        return this.getX();
    }

    /** getY(). */
    public final double m_20186_() {
        return this.getY();
    }

    /** getZ(). */
    public final double m_20189_() {
        return this.getZ();
    }

    /** position(). */
    public final Vec3 m_20182_() {
        return this.position;
    }

    /** blockPosition(). */
    public BlockPos m_142538_() {
        return this.blockPosition;
    }

    /** setPosRaw(double, double, double): the position (the box follows it). */
    public final void m_20343_(double x, double y, double z) {
        if (this.position.f_82479_ != x || this.position.f_82480_ != y || this.position.f_82481_ != z) {
            this.position = new Vec3(x, y, z);
            this.blockPosition = new BlockPos(x, y, z);
        }
        this.bb = this.dimensions.makeBoundingBox(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.m_20343_(x, y, z);
    }

    /** setPos(double, double, double). */
    public final void m_6034_(double x, double y, double z) {
        this.setPos(x, y, z);
    }

    /** getEyeY(). */
    public final double m_20188_() {
        return this.getEyeY();
    }

    /** moveTo(Vec3): places the entity there, as its old position too. */
    public void m_20219_(Vec3 pos) {
        this.m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** moveTo(double, double, double). */
    public void m_6027_(double x, double y, double z) {
        this.moveTo(x, y, z, this.getYRot(), this.getXRot());
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.setPos(x, y, z);
        this.setOldPosAndRot();
        this.setYRot(yRot);
        this.setXRot(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    /** getDeltaMovement(). */
    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    /** setDeltaMovement(Vec3). */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement(double, double, double). */
    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    /** push(double, double, double): adds to the motion. */
    public void push(double x, double y, double z) {
        this.m_20256_(this.m_20184_().m_82520_(x, y, z));
    }

    public float getYRot() {
        return this.yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void setYRot(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public void setXRot(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = xRot;
        }
    }

    /** getYRot(). */
    public final float m_146908_() {
        return this.getYRot();
    }

    /** getXRot(). */
    public final float m_146909_() {
        return this.getXRot();
    }

    /** setYRot(float). */
    public final void m_146922_(float yRot) {
        this.setYRot(yRot);
    }

    /** setXRot(float). */
    public final void m_146926_(float xRot) {
        this.setXRot(xRot);
    }

    /** The unit vector pointing where the entity looks, from pitch and yaw in degrees. */
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw);
        float sinYaw = Mth.m_14031_(yaw);
        float cosPitch = Mth.m_14089_(pitch);
        float sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 getViewVector(float partialTicks) {
        return this.calculateViewVector(this.getXRot(), this.getYRot());
    }

    /** getLookAngle(). */
    public Vec3 m_20154_() {
        return this.getViewVector(1.0F);
    }

    /** getForward(): the look vector. */
    public Vec3 m_20156_() {
        return this.m_20154_();
    }

    /** getEyePosition(). */
    public final Vec3 m_146892_() {
        return new Vec3(this.getX(), this.getEyeY(), this.getZ());
    }

    public double getEyeY() {
        return this.getY() + this.eyeHeight;
    }

    /** getEyeHeight(). */
    public final float m_20192_() {
        return this.eyeHeight;
    }

    protected float getEyeHeight(EntityDimensions dimensions) {
        return dimensions.height * 0.85F;
    }

    public float getBbHeight() {
        return this.dimensions.height;
    }

    /** getBoundingBox(). */
    public final AABB m_142469_() {
        return this.bb;
    }

    /** distanceTo(Entity). */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    /** distanceToSqr(Entity). */
    public double m_20280_(Entity other) {
        return this.position.distanceToSqr(other.m_20182_());
    }

    // ---- input state

    /** isShiftKeyDown(). */
    public boolean m_6144_() {
        return this.shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isCrouching(): sneaking. */
    public boolean m_6047_() {
        return this.shiftKeyDown;
    }

    public boolean isSprinting() {
        return this.sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    // ---- sounds and drops

    /** getSoundSource(). */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** playSound(SoundEvent, float, float): at this entity, for everyone. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.f_19853_.m_6269_(null, this, sound, this.m_5720_(), volume, pitch);
    }

    /** spawnAtLocation(ItemStack). */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return this.m_5552_(stack, 0.0F);
    }

    /** spawnAtLocation(ItemStack, float): drops the stack as an item entity, yOffset above the feet. */
    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || this.f_19853_.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.f_19853_, this.getX(), this.getY() + yOffset, this.getZ(), stack);
        item.setDefaultPickUpDelay();
        this.f_19853_.m_7967_(item);
        return item;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", this.getClass().getSimpleName(),
                this.m_7755_().getString(), this.id, this.getX(), this.getY(), this.getZ());
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
