// Stand-in for Minecraft 1.17.1's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    public static final DamageSource LIGHTNING_BOLT = new DamageSource("lightningBolt");
    public static final DamageSource ON_FIRE = new DamageSource("onFire").bypassArmor().setIsFire();
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld").bypassArmor().bypassInvul();

    public final String msgId;
    private boolean bypassArmor;
    private boolean bypassInvul;
    private boolean isFireSource;
    private boolean isProjectile;
    private boolean isExplosion;
    private boolean scalesWithDifficulty;

    public DamageSource(String msgId) {
        this.msgId = msgId;
    }

    /** mobAttack(LivingEntity). */
    public static DamageSource m_19370_(LivingEntity mob) {
        return new EntityDamageSource("mob", mob);
    }

    /** playerAttack(Player). */
    public static DamageSource m_19344_(Player player) {
        return new EntityDamageSource("player", player);
    }

    /** trident(Entity, Entity): the thrown entity and its owner. */
    public static DamageSource m_19361_(Entity trident, @Nullable Entity owner) {
        return new IndirectEntityDamageSource("trident", trident, owner).setProjectile();
    }

    public static DamageSource arrow(Entity arrow, @Nullable Entity owner) {
        return new IndirectEntityDamageSource("arrow", arrow, owner).setProjectile();
    }

    /** explosion(LivingEntity). */
    public static DamageSource m_19373_(@Nullable LivingEntity entity) {
        return entity != null ? new EntityDamageSource("explosion.player", entity).setScalesWithDifficulty().setExplosion()
                : new DamageSource("explosion").setScalesWithDifficulty().setExplosion();
    }

    public static DamageSource explosion(@Nullable Explosion explosion) {
        return m_19373_(explosion != null ? explosion.getSourceMob() : null);
    }

    /** isProjectile(). */
    public boolean m_19360_() {
        return this.isProjectile;
    }

    /** setProjectile(). */
    public DamageSource setProjectile() {
        this.isProjectile = true;
        return this;
    }

    /** isExplosion(). */
    public boolean m_19372_() {
        return this.isExplosion;
    }

    public DamageSource setExplosion() {
        this.isExplosion = true;
        return this;
    }

    public boolean isBypassArmor() {
        return this.bypassArmor;
    }

    protected DamageSource bypassArmor() {
        // Only the flag is set here, while Minecraft's bypassArmor also drops the hit's food
        // exhaustion to zero.
        this.bypassArmor = true;
        return this;
    }

    public boolean isBypassInvul() {
        return this.bypassInvul;
    }

    protected DamageSource bypassInvul() {
        this.bypassInvul = true;
        return this;
    }

    public boolean isFire() {
        return this.isFireSource;
    }

    protected DamageSource setIsFire() {
        this.isFireSource = true;
        return this;
    }

    public boolean scalesWithDifficulty() {
        return this.scalesWithDifficulty;
    }

    public DamageSource setScalesWithDifficulty() {
        this.scalesWithDifficulty = true;
        return this;
    }

    /** getEntity(): the entity responsible for the damage. */
    @Nullable
    public Entity m_7639_() {
        return null;
    }

    /** getDirectEntity(): the entity that touched the victim (the projectile for ranged damage). */
    @Nullable
    public Entity m_7640_() {
        return this.m_7639_();
    }

    /** getSourcePosition(): where the damage comes from, used for shield blocking. */
    @Nullable
    public Vec3 getSourcePosition() {
        return null;
    }

    public String getMsgId() {
        return this.msgId;
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.msgId + ")";
    }
}
