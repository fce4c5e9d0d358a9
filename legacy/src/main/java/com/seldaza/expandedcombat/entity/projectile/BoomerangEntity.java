/*
 * A thrown projectile that keeps the thrown item both in thrownStack and in synced data, so
 * clients can rebuild it, and spins 45 degrees per tick with a sound every half turn. The
 * dealtDamage flag is shared by tick, hit, ray trace and save. It is set by a hit, by
 * field_184552_b passing 4, or by straying beyond 16 blocks from the owner. Once it is set, entity
 * hits stop and each tick steers the boomerang back toward the owner's eyes. If the owner cannot
 * take it back, the boomerang drops the item and is removed instead.
 */
package com.seldaza.expandedcombat.entity.projectile;

import com.seldaza.expandedcombat.ExpandedCombat;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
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

public class BoomerangEntity extends AbstractArrowEntity {
	/**
	 * Synced entries are registered with defaults in func_70088_a. The thrower constructor fills
	 * them from the thrown stack, and reading saved data refills only the item and effect entries.
	 */
	private static final DataParameter<Byte> LOYALTY_LEVEL = EntityDataManager.func_187226_a(BoomerangEntity.class, DataSerializers.field_187191_a);
	private static final DataParameter<Boolean> HAS_EFFECT = EntityDataManager.func_187226_a(BoomerangEntity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Float> SPIN = EntityDataManager.func_187226_a(BoomerangEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> SPIN_PREV = EntityDataManager.func_187226_a(BoomerangEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<CompoundNBT> CHAKRAM_ITEM = EntityDataManager.func_187226_a(BoomerangEntity.class, DataSerializers.field_192734_n);
	/**
	 * Saved under "Boomerang". Entities built by the type factory keep the empty stack until saved
	 * data is read.
	 */
	private ItemStack thrownStack = ItemStack.field_190927_a;
	/**
	 * Once true, entity ray traces return null and the tick starts the return flight; the value is
	 * saved as "DealtDamage".
	 */
	private boolean dealtDamage;
	/**
	 * Increased once for each tick spent steering back toward the owner.
	 */
	public int returningTicks;
	
	public static final EntityType.Builder<BoomerangEntity> boomerang_entity(){
		return EntityType.Builder.func_220322_a(BoomerangEntity::create, EntityClassification.MISC);
	}
	
	public static BoomerangEntity create(EntityType<? extends BoomerangEntity> entityTypeIn, World worldIn) {
		return new BoomerangEntity(entityTypeIn, worldIn);
	}
	
	public BoomerangEntity(EntityType<? extends BoomerangEntity> type, World worldIn) {
		super(type, worldIn);
	}
	
	public BoomerangEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
		super(ExpandedCombat.BOOMERANG_ENTITY.get(), thrower, worldIn);
		this.thrownStack = thrownStackIn.func_77946_l();
		// The stored stack is written to CHAKRAM_ITEM as a compound, so func_184550_j can rebuild
		// it on either side. The loyalty level is narrowed to a byte.
		this.field_70180_af.func_187227_b(CHAKRAM_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte)EnchantmentHelper.func_203191_f(thrownStackIn));
		this.field_70180_af.func_187227_b(HAS_EFFECT, thrownStackIn.func_77962_s());
	}

	@OnlyIn(Dist.CLIENT)
	public BoomerangEntity(World worldIn, double x, double y, double z) {
		super(ExpandedCombat.BOOMERANG_ENTITY.get(), x, y, z, worldIn);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(LOYALTY_LEVEL, (byte)0);
		this.field_70180_af.func_187214_a(HAS_EFFECT, false);
		this.field_70180_af.func_187214_a(SPIN, 0.0F);
		this.field_70180_af.func_187214_a(SPIN_PREV, 0.0F);
		this.field_70180_af.func_187214_a(CHAKRAM_ITEM, new CompoundNBT());
	}
	
	public float getSpin(){
		return this.field_70180_af.func_187225_a(SPIN);
	}
	public float getSpinPrev(){
		return this.field_70180_af.func_187225_a(SPIN_PREV);
	}

	@Override
	public void func_70071_h_() {
		// SPIN_PREV takes the old value before any change, giving a renderer the pair to blend.
		// When the increment below is skipped, both values end up equal and the visible spin
		// stops.
		this.field_70180_af.func_187227_b(SPIN_PREV, this.getSpin());
		// A count above 4 in field_184552_b marks the throw as spent, and the return logic further
		// down takes over.
		if(this.field_184552_b > 4) {
			this.dealtDamage = true;
		}else{
			this.field_70180_af.func_187227_b(SPIN, this.getSpin() + 45.0F);
			// Spin grows 45 per tick, so it reaches a multiple of 360 every 8 ticks and a value of
			// 180 mod 360 four ticks after each of those. From 0 that gives 180, 360 and 540 on
			// ticks 4, 8 and 12, with the two sounds alternating. Multiples of 45 stay exact in
			// float, so the equality checks hold.
			if(this.field_70180_af.func_187225_a(SPIN) % 360.0F == 0.0F){
				this.field_70170_p.func_217384_a((PlayerEntity)null, this, SoundEvents.field_187546_ae, SoundCategory.PLAYERS, 1.0F, 1.0F);
			}else if(this.field_70180_af.func_187225_a(SPIN) % 360.0F == 180.0F){
				this.field_70170_p.func_217384_a((PlayerEntity)null, this, SoundEvents.field_187552_ah, SoundCategory.PLAYERS, 1.0F, 1.0F);
			}
			// Unless func_189652_ae or func_203047_q is true, 0.025 is added upward to the
			// velocity each tick, which lifts the flight path.
			if(!this.func_189652_ae() && !this.func_203047_q()){
		         Vector3d vector3d = this.func_213322_ci();
		         this.func_213293_j(vector3d.field_72450_a, vector3d.field_72448_b + 0.025D, vector3d.field_72449_c);
			}
		}
		
		Entity entity = this.func_234616_v_();
		if (entity != null) {
			// Straying more than 16 blocks from the owner also counts as spent.
			if (this.func_70032_d(entity) > 16.0F) {
				this.dealtDamage = true;
			}
		}
	      
		// Return handling needs an owner. Without one, the entity keeps flying under the base tick
		// alone.
		if ((this.dealtDamage || this.func_203047_q()) && entity != null) {
			
			if (!this.shouldReturnToThrower()) {
				// The item is dropped only on the server and only when pickup is ALLOWED; in every
				// case the entity is then removed.
				if (!this.field_70170_p.field_72995_K && this.field_70251_a == AbstractArrowEntity.PickupStatus.ALLOWED) {
					this.func_70099_a(this.func_184550_j(), 0.1F);
				}
				this.func_70106_y();
			} else {
				// Fly back towards the shooter's eyes
				this.func_203045_n(true);
				// This vector runs from the boomerang to the owner: x and z use positions, and y
				// uses the owner's func_226280_cw_ minus the boomerang's y.
				Vector3d vector3d = new Vector3d(entity.func_226277_ct_() - this.func_226277_ct_(), entity.func_226280_cw_() - this.func_226278_cu_(), entity.func_226281_cx_() - this.func_226281_cx_());
				// Height is also nudged directly by 4.5 percent of the vertical gap each tick; for
				// example, a gap of 2 blocks raises the boomerang by 0.09.
				this.func_226288_n_(this.func_226277_ct_(), this.func_226278_cu_() + vector3d.field_72448_b * 0.045D, this.func_226281_cx_());
				if (this.field_70170_p.field_72995_K) {
					this.field_70137_T = this.func_226278_cu_();
				}

				// The new velocity keeps 95 percent of the old one and adds 0.15 along the unit
				// vector to the owner. Starting from rest it gains 0.15 per tick, and on a
				// straight course it approaches 0.15/0.05 = 3 per tick.
				this.func_213317_d(this.func_213322_ci().func_186678_a(0.95D).func_178787_e(vector3d.func_72432_b().func_186678_a(0.15D)));
				this.returningTicks ++;
			}
		}

		// The base tick runs last, so its movement and collision use the velocity set above.
		super.func_70071_h_();
	}
	
	private boolean shouldReturnToThrower() {
		Entity entity = this.func_234616_v_();
		if (entity != null && entity.func_70089_S()) {
			// A living owner qualifies unless it is a server player for whom func_175149_v is
			// true; non-player owners qualify whenever alive.
			return !(entity instanceof ServerPlayerEntity) || !entity.func_175149_v();
		} else {
			return false;
		}
	}
	
	public ItemStack func_184550_j() {
		// A new stack is rebuilt from the synced compound on every call, which is why this works
		// on the client as well as the server.
		return ItemStack.func_199557_a(this.field_70180_af.func_187225_a(CHAKRAM_ITEM));
	}

	@OnlyIn(Dist.CLIENT)
	public boolean func_226572_w_() {
		return this.field_70180_af.func_187225_a(HAS_EFFECT);
	}

	@Override
	@Nullable
	protected EntityRayTraceResult func_213866_a(Vector3d startVec, Vector3d endVec) {
	      // Once dealtDamage is set, no entity can be struck, so the returning boomerang passes
	      // through mobs and through its owner.
	      return this.dealtDamage ? null : super.func_213866_a(startVec, endVec);
	}

	@Override
	protected void func_213868_a(EntityRayTraceResult hitResult) {
		Entity entity = hitResult.func_216348_a();
		// Base damage is 8, plus func_152377_a of the item against the target's func_70668_bt; a
		// bonus of 2.5, for example, makes 10.5.
		float f = 8.0F;
		if (entity instanceof LivingEntity) {
			LivingEntity livingentity = (LivingEntity)entity;
			f += EnchantmentHelper.func_152377_a(this.func_184550_j(), livingentity.func_70668_bt());
		}

		Entity entity1 = this.func_234616_v_();
		// The owner is the indirect source when known; otherwise the boomerang itself is.
		DamageSource damagesource = DamageSource.func_76356_a(this, (Entity)(entity1 == null ? this : entity1));
		// The flag is set before damage is applied, so a hit that deals nothing still starts the
		// return.
		this.dealtDamage = true;
		SoundEvent soundevent = SoundEvents.field_203268_ij;
		if (entity.func_70097_a(damagesource, f)) {
			// For entity type field_200803_q the method returns early, skipping the slow-down and
			// the sound below.
			if (entity.func_200600_R() == EntityType.field_200803_q) {
				return;
			}

			if (entity instanceof LivingEntity) {
				LivingEntity livingentity1 = (LivingEntity)entity;
				if (entity1 instanceof LivingEntity) {
					EnchantmentHelper.func_151384_a(livingentity1, entity1);
					EnchantmentHelper.func_151385_b((LivingEntity)entity1, livingentity1);
		    		      
					// The level is read from thrownStack, not from the synced item. At level j the
					// target is passed j*4 through func_70015_d, so level 2 gives 8.
					int j = EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, thrownStack);
					if (j > 0 && !livingentity1.func_70027_ad()) {
						livingentity1.func_70015_d(j * 4);
					}
				}

				this.func_184548_a(livingentity1);
			}
		}
		
		// Scaling the velocity by -0.01, -0.1, -0.01 reverses it and nearly stops it; for example,
		// (1, 0.5, 1) becomes (-0.01, -0.05, -0.01).
		this.func_213317_d(this.func_213322_ci().func_216372_d(-0.01D, -0.1D, -0.01D));
		this.func_184185_a(soundevent, 1.0F, 1.0F);
	}

	@Override
	protected SoundEvent func_213867_k() {
		return SoundEvents.field_187545_bE;
	}

	@Override
	public void func_70100_b_(PlayerEntity entityIn) {
		Entity entity = this.func_234616_v_();
		// The base call runs only for the owner, matched by func_110124_au, or for any player when
		// there is no owner.
		if (entity == null || entity.func_110124_au() == entityIn.func_110124_au()) {
			super.func_70100_b_(entityIn);
		}
	}

	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		// Tag type 10 is a compound. If it is absent, thrownStack keeps its current value, which
		// is the empty stack for a factory-built entity.
		if (compound.func_150297_b("Boomerang", 10)) {
			this.thrownStack = ItemStack.func_199557_a(compound.func_74775_l("Boomerang"));
		}

		this.dealtDamage = compound.func_74767_n("DealtDamage");
		// The item and effect entries are refilled from the loaded stack; LOYALTY_LEVEL keeps
		// whatever value it holds at this point.
		this.field_70180_af.func_187227_b(CHAKRAM_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		this.field_70180_af.func_187227_b(HAS_EFFECT, this.thrownStack.func_77962_s());
	}

	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		compound.func_218657_a("Boomerang", this.thrownStack.func_77955_b(new CompoundNBT()));
		compound.func_74757_a("DealtDamage", this.dealtDamage);
	}

	@Override
	public void func_225516_i_() {
		// The base behaviour runs only when pickup status is anything other than ALLOWED.
		if (this.field_70251_a != AbstractArrowEntity.PickupStatus.ALLOWED) {
			super.func_225516_i_();
		}
	}

	@Override
	public IPacket<?> func_213297_N() {
		// A Forge spawn packet is used, so the client builds this class through the registered
		// type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	@OnlyIn(Dist.CLIENT)
	public boolean func_145770_h(double x, double y, double z) {
		return true;
	}

	@OnlyIn(Dist.CLIENT)
    public boolean func_90999_ad() {
		return false;
	}
}
