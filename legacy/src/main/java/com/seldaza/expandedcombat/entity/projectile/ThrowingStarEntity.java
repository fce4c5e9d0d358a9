/*
 * A throwable star projectile that spins while in flight, plays alternating sounds as it turns,
 * and damages the first entity it hits. Damage is a per-entity multiplier times the attack value
 * of the item stored in the synced THROWING_STAR_ITEM tag. The thrower constructors fill that tag,
 * the save and load methods persist it, and func_184550_j rebuilds the stack from it. Once
 * dealtDamage is set, the star stops spinning and func_213866_a finds no more entity hits.
 */
package com.seldaza.expandedcombat.entity.projectile;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.item.ThrowingStarItem;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class ThrowingStarEntity extends AbstractArrowEntity {
	/**
	 * The thrown item lives in a synced NBT compound rather than a stack field, so func_184550_j
	 * can rebuild it from this tag, and save and load read and write the tag directly.
	 */
	private static final DataParameter<CompoundNBT> THROWING_STAR_ITEM = EntityDataManager.func_187226_a (ThrowingStarEntity.class, DataSerializers.field_192734_n);
	private static final DataParameter<Float> SPIN = EntityDataManager.func_187226_a(ThrowingStarEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> SPIN_PREV = EntityDataManager.func_187226_a(ThrowingStarEntity.class, DataSerializers.field_187193_c);
	/**
	 * Each star gets a random ANGLE in [0, 360) when its data is registered, drawn from the shared
	 * static Random; nothing here changes it afterwards.
	 */
	private static final DataParameter<Float> ANGLE = EntityDataManager.func_187226_a (ThrowingStarEntity.class, DataSerializers.field_187193_c);
	private ItemStack thrownStack;
	/**
	 * Multiplier on the item's attack value in getAttackDamage; the constructor without a damage
	 * argument leaves it at 1.0.
	 */
	private float damage = 1.0F;
	/**
	 * Once true, func_213866_a returns null, so the star registers no further entity hits.
	 */
	private boolean dealtDamage;
	private static Random random = new Random();
	
	
	public static final EntityType.Builder<ThrowingStarEntity> throwing_star_entity() {
		return EntityType.Builder.func_220322_a(ThrowingStarEntity::create, EntityClassification.MISC);
	}
	
	
	public static ThrowingStarEntity create(EntityType<? extends ThrowingStarEntity> entityTypeIn, World worldIn) {
		return new ThrowingStarEntity(entityTypeIn, worldIn);
	}
	
	
	protected ThrowingStarEntity(EntityType<? extends ThrowingStarEntity> type, World worldIn) {
		super(type, worldIn);
	}
	
	
	public ThrowingStarEntity(World worldIn) {
		super(ExpandedCombat.THROWING_STAR_ENTITY.get(), worldIn);
	}
	
	
	/**
	 * The stack from func_77946_l is written into THROWING_STAR_ITEM so func_184550_j can read it
	 * back; damageIn becomes the multiplier, e.g. 1.5 with an item value of 4 gives 6.
	 */
	public ThrowingStarEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn, float damageIn) {
		super(ExpandedCombat.THROWING_STAR_ENTITY.get(), thrower, worldIn);
		thrownStack = thrownStackIn.func_77946_l();
		this.field_70180_af.func_187227_b(THROWING_STAR_ITEM, thrownStack.func_77955_b(new CompoundNBT()));
		damage = damageIn;
	}
	
	
	public ThrowingStarEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
		super(ExpandedCombat.THROWING_STAR_ENTITY.get(), thrower, worldIn);
		thrownStack = thrownStackIn.func_77946_l();
		this.field_70180_af.func_187227_b(THROWING_STAR_ITEM, thrownStack.func_77955_b(new CompoundNBT()));
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public ThrowingStarEntity(World worldIn, double x, double y, double z) {
		super(ExpandedCombat.THROWING_STAR_ENTITY . get(), worldIn);
		this.func_226286_f_(x, y, z);

	}
	
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Until a thrower constructor or func_70037_a fills it, this empty compound is what
		// func_184550_j turns into a stack.
		this.field_70180_af.func_187214_a(THROWING_STAR_ITEM, new CompoundNBT());
		this.field_70180_af.func_187214_a(SPIN, 0.0F);
		this.field_70180_af.func_187214_a(SPIN_PREV, 0.0F);
		this.field_70180_af.func_187214_a(ANGLE, random.nextFloat() * 360.0F);
		
	}
	
	
	public float getSpin() {
		return field_70180_af.func_187225_a(SPIN);
	}
	
	
	public float getSpinPrev() {
		return field_70180_af.func_187225_a(SPIN_PREV);

	}

	
	public float getAngle() {
		return field_70180_af.func_187225_a(ANGLE);
	}
	
	
	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void func_70071_h_() {
		// SPIN_PREV takes the old value before SPIN changes, so getSpinPrev and getSpin hold this
		// tick's two values.
		field_70180_af.func_187227_b(SPIN_PREV, getSpin());
		// Once field_184552_b passes 4, the star is marked as having dealt damage and stops
		// turning; until then SPIN grows by 90 each tick.
		if(this.field_184552_b > 4)
			this.dealtDamage = true;
		else {
			this.field_70180_af.func_187227_b(SPIN, getSpin() + 90.0F);
			// With 90-degree steps, SPIN runs 90, 180, 270, 360, so one sound plays at 180 and the
			// other at 360 (remainder 0), alternating every second tick.
			if(field_70180_af.func_187225_a(SPIN) % 360 == 0.0F)
				this.field_70170_p.func_217384_a((PlayerEntity) null, this, SoundEvents.field_187546_ae, SoundCategory.PLAYERS, 1.0F, 1.0F);
			else if(field_70180_af.func_187225_a(SPIN) % 360 == 180.0F)
				this.field_70170_p.func_217384_a((PlayerEntity) null, this, SoundEvents.field_187552_ah, SoundCategory.PLAYERS, 1.0F, 1.0F);
		}

		// super runs after the spin update, so movement and hit checks in this tick already see
		// the new dealtDamage value.
		super.func_70071_h_();
	}
	
	
	public ItemStack func_184550_j() {
		return ItemStack.func_199557_a(this.field_70180_af.func_187225_a(THROWING_STAR_ITEM));
	}
	
	
	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		// 10 is the NBT compound tag type. The synced item tag is restored only when it was saved.
		if (compound.func_150297_b("ThrowingStar", 10))
			this.field_70180_af.func_187227_b(THROWING_STAR_ITEM, compound.func_74775_l("ThrowingStar"));
	}
	
	
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		compound.func_218657_a("ThrowingStar", this.field_70180_af.func_187225_a(THROWING_STAR_ITEM));
	}
	
	
	/**
	 * Returns 0 when the synced item is not a ThrowingStarItem, for example while the tag is still
	 * empty.
	 */
	private float getAttackDamage() {
		ItemStack stack = func_184550_j();
		if(stack.func_77973_b() instanceof ThrowingStarItem)
			return this.damage * ((ThrowingStarItem) stack.func_77973_b()) . getAttackDamage();
		else
			return 0.0F;
	}
	
	
	@Override
	@Nullable
	protected EntityRayTraceResult func_213866_a(Vector3d startVec, Vector3d endVec) {
		return this.dealtDamage ? null : super.func_213866_a(startVec, endVec);
	}
	
	
	protected void func_213868_a(EntityRayTraceResult result) {
		Entity entity = result.func_216348_a();
		// A hit on another throwing star is ignored completely: it causes no damage, no sound and
		// no removal.
		if(entity instanceof ThrowingStarEntity)
			return;
		Entity entity1 = this.func_234616_v_();
		// With no owner, the star itself is passed as the source's second argument.
		DamageSource damagesource = DamageSource.func_76353_a(this, entity1 == null ? this : entity1);
		float undeadDamage = 0f;
		ItemStack stack = this.func_184550_j();
		// Only the GOLDEN_THROWING_STAR item adds 2 damage, and only against a MobEntity whose
		// func_70668_bt equals CreatureAttribute.field_223223_b_; a base of 3 then becomes 5.
		if(stack.func_77973_b() == ExpandedCombat.GOLDEN_THROWING_STAR) {
			if(((Entity) entity) instanceof MobEntity) {
				if(((MobEntity)(Entity) entity).func_70668_bt() == CreatureAttribute.field_223223_b_)
					undeadDamage += 2f;
			}
		}
		// If the hit is accepted and the target's type is EntityType.field_200803_q, the method
		// returns before the sound and removal and the star stays; a rejected hit still reaches
		// both.
		if(entity.func_70097_a(damagesource, this.getAttackDamage() + undeadDamage)) {
			if(entity.func_200600_R() == EntityType.field_200803_q)
				return;
		}
		
		this.field_70170_p.func_217384_a((PlayerEntity) null, this, this.func_213867_k(), SoundCategory.PLAYERS, 1.0F, 1.0F);
		this.func_70106_y();
	}
	
	
	protected SoundEvent func_213867_k() {
		return SoundEvents.field_187545_bE;
	}
	
	
	/**
	 * Called by a player entity when they collide with an entity
	 */
	@Override
	public void func_70100_b_(PlayerEntity entityIn) {
		// Only the owner, matched by func_110124_au, or any player when there is no owner, reaches
		// super's handling.
		Entity entity = this.func_234616_v_();
		if(entity == null || entity.func_110124_au() == entityIn.func_110124_au())
			super.func_70100_b_(entityIn);
	}
	
	
	@Override
	public IPacket<?> func_213297_N() {
		// Forge's spawning packet lets clients construct this mod-registered entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public boolean func_145770_h(double x, double y, double z) {
		// Returns true for every coordinate.
		return true;
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public boolean func_90999_ad() {
		return false;
	}
}
