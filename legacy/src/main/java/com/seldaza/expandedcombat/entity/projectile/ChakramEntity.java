/*
 * Defines a thrown chakram projectile built on AbstractArrowEntity that keeps the thrown ItemStack
 * and can strike several living entities in turn. If its stack has a loyalty level, it can then
 * fly back to its owner. The thrower constructor fills the synced parameters and sets a hit budget
 * in dealtDamage. func_213868_a spends that budget and sets markHit, which func_70071_h_ reads to
 * pick a random nearby target and steer toward it on each update. When the budget is gone,
 * func_213866_a reports no entity hits and the update can switch to the return or drop branches.
 */
package com.seldaza.expandedcombat.entity.projectile;

import com.seldaza.expandedcombat.ExpandedCombat;

import java.util.List;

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

public class ChakramEntity extends AbstractArrowEntity {
	/**
	 * Both sides read these synced parameters through field_70180_af: loyalty as a byte, the glint
	 * flag, the current and previous spin angles, and the stack serialised to NBT so func_184550_j
	 * can rebuild it anywhere.
	 */
	private static final DataParameter<Byte> LOYALTY_LEVEL = EntityDataManager
			.func_187226_a(ChakramEntity.class, DataSerializers.field_187191_a);
	private static final DataParameter<Boolean> HAS_EFFECT = EntityDataManager
			.func_187226_a(ChakramEntity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Float> SPIN = EntityDataManager
			.func_187226_a(ChakramEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> SPIN_PREV = EntityDataManager
			.func_187226_a(ChakramEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<CompoundNBT> CHAKRAM_ITEM = EntityDataManager
			.func_187226_a(ChakramEntity.class, DataSerializers.field_192734_n);
	private ItemStack thrownStack = ItemStack.field_190927_a;
	/**
	 * Hits left before the chakram stops seeking targets: the thrower constructor sets it, each
	 * new victim lowers it by one, and 0 or below disables entity hits and ricochets.
	 */
	private int dealtDamage;
	/**
	 * Set by the first counted hit, and ricochet targeting in func_70071_h_ runs only after that;
	 * it is not written to NBT, so it starts false after a reload.
	 */
	private boolean markHit;
	public int returningTicks;
	/**
	 * target is the entity being steered toward; targetPrev holds the last entity struck (or the
	 * target it replaced), and func_213868_a ignores contact with it.
	 */
	private LivingEntity target;
	private LivingEntity targetPrev;

	/**
	 * Builder whose factory is create, classified MISC.
	 */
	public static final EntityType.Builder<ChakramEntity> chakram_entity() {
		return EntityType.Builder
				.<ChakramEntity>func_220322_a(ChakramEntity::create, EntityClassification.MISC);
	}

	public static ChakramEntity create(EntityType<? extends ChakramEntity> entityTypeIn, World worldIn) {
		return new ChakramEntity(entityTypeIn, worldIn);
	}

	public ChakramEntity(EntityType<? extends ChakramEntity> type, World worldIn) {
		super((EntityType<? extends AbstractArrowEntity>) type, worldIn);
	}

	public ChakramEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
		super(ExpandedCombat.CHAKRAM_ENTITY.get(), thrower, worldIn);
		this.thrownStack = thrownStackIn.func_77946_l();
		this.field_70180_af.func_187227_b(CHAKRAM_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte) EnchantmentHelper.func_203191_f(thrownStackIn));
		// The budget is 5 minus the loyalty level, floored at 1: loyalty 0 gives 5 hits, loyalty 3
		// gives 2, loyalty 4 or more gives 1.
		this.dealtDamage = Math.max(5 - this.field_70180_af.func_187225_a(LOYALTY_LEVEL).byteValue(), 1);
		this.field_70180_af.func_187227_b(HAS_EFFECT, thrownStackIn.func_77962_s());
	}

	@OnlyIn(Dist.CLIENT)
	public ChakramEntity(World worldIn, double x, double y, double z) {
		super(ExpandedCombat.CHAKRAM_ENTITY.get(), x, y, z, worldIn);
	}

	@Override
	protected void func_70088_a() {
		// Each parameter declared above gets its default here; a parameter added later also needs
		// a line here before any setter uses it.
		super.func_70088_a();
		this.field_70180_af.func_187214_a(LOYALTY_LEVEL, (byte) 0);
		this.field_70180_af.func_187214_a(HAS_EFFECT, false);
		this.field_70180_af.func_187214_a(SPIN, 0F);
		this.field_70180_af.func_187214_a(SPIN_PREV, 0F);
		this.field_70180_af.func_187214_a(CHAKRAM_ITEM, new CompoundNBT());
	}

	public float getSpin() {
		return (float) this.field_70180_af.func_187225_a(SPIN);
	}

	public float getSpinPrev() {
		return (float) this.field_70180_af.func_187225_a(SPIN_PREV);
	}

	@Override
	public void func_70071_h_() {
		// Taken before this update's change, so SPIN_PREV trails SPIN by at most one 45-degree
		// step.
		this.field_70180_af.func_187227_b(SPIN_PREV, this.getSpin());
		int loyalty = this.field_70180_af.func_187225_a(LOYALTY_LEVEL).byteValue();
		// Once field_184552_b passes 4 the budget is zeroed and spinning stops; until then each
		// update adds 45 degrees.
		if (this.field_184552_b > 4) {
			this.dealtDamage = 0;
		} else {
			this.field_70180_af.func_187227_b(SPIN, this.getSpin() + 45.0F);
			// With 45-degree steps from 0 the remainder reaches 180 at the fourth update and 0 at
			// the eighth, so the two sounds alternate every four updates.
			if ((float) this.field_70180_af.func_187225_a(SPIN) % 360 == 0F) {
				this.field_70170_p.func_217384_a((PlayerEntity) null, this, SoundEvents.field_187546_ae, SoundCategory.PLAYERS, 1.0F, 1.0F);
			} else if ((float) this.field_70180_af.func_187225_a(SPIN) % 360 == 180F) {
				this.field_70170_p.func_217384_a((PlayerEntity) null, this, SoundEvents.field_187552_ah, SoundCategory.PLAYERS, 1.0F, 1.0F);
			}
			// Counter part of gravity while in flight
			if (!this.func_189652_ae() && !this.func_203047_q()) {
				Vector3d motion = this.func_213322_ci();
				// Adding 0.025 to vertical motion each update flattens the arc.
				this.func_213293_j(motion.field_72450_a, motion.field_72448_b + 0.025D, motion.field_72449_c);
			}
		}
		Entity entity = this.func_234616_v_();
		// && binds tighter than ||, so this branch runs when hits remain and func_203047_q is
		// false, or whenever there is no owner.
		if (this.dealtDamage > 0 && !this.func_203047_q() || entity == null) {
			// A new target is drawn only after a counted hit, and only while there is no target or
			// the target equals targetPrev.
			if (this.markHit && this.dealtDamage > 0 && !this.func_203047_q() && entity != null && (this.target == null || this.target == this.targetPrev)) {
				// Pick a new random target among nearby living entities
				List<Entity> targets = this.field_70170_p.func_72839_b(entity, this.func_174813_aQ().func_186662_g(8.0D));
				// The search area is the bounding box grown by 8 on every side; the predicate
				// drops non-living entries, and drops the owner unless it equals targetPrev.
				targets.removeIf(newTarget -> !(newTarget instanceof LivingEntity)
						|| newTarget == entity && newTarget != this.targetPrev);
				// A draw needs at least two candidates; with one or none the budget drops to 0,
				// ending targeting and entity hits.
				if (targets.size() > 1) {
					this.targetPrev = this.target;
					// Picks uniformly among the remaining candidates using the world's
					// func_201674_k random source.
					this.target = (LivingEntity) targets.get(this.field_70170_p.func_201674_k().nextInt(targets.size()));
				} else {
					this.dealtDamage = 0;
				}
			} else if (this.markHit && this.dealtDamage > 0 && !this.func_203047_q() && entity != null && this.target != null && this.target != this.targetPrev) {
				// Steer horizontally towards the current target
				Vector3d toTarget = new Vector3d(this.target.func_226277_ct_() - this.func_226277_ct_(), 0, this.target.func_226281_cx_() - this.func_226281_cx_()).func_72432_b().func_186678_a(0.75D);
				// Only the vertical motion is kept, so the horizontal speed becomes exactly 0.75
				// on every steering update.
				this.func_213317_d(this.func_213322_ci().func_216372_d(0D, 1D, 0D).func_178787_e(toTarget));
			} else if (this.dealtDamage <= 0) {
				// Reached only when there is no owner, since with an owner an exhausted budget
				// skips this whole branch.
				this.target = null;
				this.targetPrev = null;
			}
		} else if (loyalty > 0 && !this.shouldReturnToThrower()) {
			if (!this.field_70170_p.field_72995_K && this.field_70251_a == AbstractArrowEntity.PickupStatus.ALLOWED) {
				this.func_70099_a(this.func_184550_j(), 0.1F);
			}

			this.func_70106_y();
		} else if (loyalty > 0) {
			this.func_203045_n(true);
			Vector3d toOwner = new Vector3d(entity.func_226277_ct_() - this.func_226277_ct_(), entity.func_226280_cw_() - this.func_226278_cu_(), entity.func_226281_cx_() - this.func_226281_cx_());
			// Lifts y by 1.5 percent of the vertical gap to the owner's func_226280_cw_ per
			// loyalty level: a gap of 4 at loyalty 2 adds 0.12.
			this.func_226288_n_(this.func_226277_ct_(), this.func_226278_cu_() + toOwner.field_72448_b * 0.015D * loyalty, this.func_226281_cx_());
			if (this.field_70170_p.field_72995_K) {
				this.field_70137_T = this.func_226278_cu_();
			}

			double returnSpeed = 0.05D * loyalty;
			// Velocity keeps 95 percent of itself and adds a unit vector toward the owner times
			// 0.05 per loyalty level, so loyalty 3 adds 0.15 per update.
			this.func_213317_d(this.func_213322_ci().func_186678_a(0.95D).func_178787_e(toOwner.func_72432_b().func_186678_a(returnSpeed)));
			// returningTicks is 0 only on the first returning update, so this sound plays once per
			// return.
			if (this.returningTicks == 0) {
				this.func_184185_a(SoundEvents.field_203270_il, 10.0F, 1.0F);
			}
			this.returningTicks++;
		}
		super.func_70071_h_();
	}

	/**
	 * True for a live owner that is not a ServerPlayerEntity, or that is one for which
	 * func_175149_v is false; a missing or not-live owner gives false.
	 */
	private boolean shouldReturnToThrower() {
		Entity entity = this.func_234616_v_();
		if (entity != null && entity.func_70089_S()) {
			return !(entity instanceof ServerPlayerEntity) || !entity.func_175149_v();
		} else {
			return false;
		}
	}

	/**
	 * Built from the synced NBT rather than thrownStack, because the position constructor leaves
	 * thrownStack empty on the client.
	 */
	public ItemStack func_184550_j() {
		return ItemStack.func_199557_a((CompoundNBT) this.field_70180_af.func_187225_a(CHAKRAM_ITEM));
	}

	@OnlyIn(Dist.CLIENT)
	public boolean func_226572_w_() {
		return this.field_70180_af.func_187225_a(HAS_EFFECT).booleanValue();
	}

	@Override
	@Nullable
	protected EntityRayTraceResult func_213866_a(Vector3d startVec, Vector3d endVec) {
		// With no hits left this returns null; otherwise it defers to the superclass search.
		return this.dealtDamage <= 0 ? null : super.func_213866_a(startVec, endVec);
	}

	protected void func_213868_a(EntityRayTraceResult entityRayTraceResult) {
		Entity entity = entityRayTraceResult.func_216348_a();
		// Base damage is 8, plus func_152377_a for the stored stack against a living victim's
		// func_70668_bt.
		float damage = 8.0F;
		if (entity instanceof LivingEntity) {
			LivingEntity hitLiving = (LivingEntity) entity;
			damage += EnchantmentHelper.func_152377_a(this.func_184550_j(), hitLiving.func_70668_bt());
		}
		
		Entity owner = this.func_234616_v_();
		// The owner is credited as the attacker, or the chakram itself when it has no owner.
		DamageSource damagesource = DamageSource.func_76356_a(this, (Entity) (owner == null ? this : owner));
		// Contact with targetPrev costs nothing and does no damage; any other victim uses up one
		// hit and sets markHit before the attack is tried.
		if (entity != this.targetPrev) {
			this.dealtDamage--;
			if (entity instanceof LivingEntity) {
				this.targetPrev = (LivingEntity) entity;
			}

			this.markHit = true;
		} else {
			return;
		}

		SoundEvent soundevent = SoundEvents.field_203268_ij;
		if (entity.func_70097_a(damagesource, damage)) {
			// A successful attack on an entity of type field_200803_q returns before the motion
			// change and sound below.
			if (entity.func_200600_R() == EntityType.field_200803_q) {
				return;
			}

			if (entity instanceof LivingEntity) {
				LivingEntity hitLiving = (LivingEntity) entity;
				if (owner instanceof LivingEntity) {
					EnchantmentHelper.func_151384_a(hitLiving, owner);
					EnchantmentHelper.func_151385_b((LivingEntity) owner, hitLiving);
					// func_70015_d receives four times the func_77506_a level of the stored stack
					// (level 2 gives 8); this is skipped if func_70027_ad is already true.
					int fireLevel = EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, this.thrownStack);
					if (fireLevel > 0 && !hitLiving.func_70027_ad()) {
						hitLiving.func_70015_d(fireLevel * 4);
					}
				}

				this.func_184548_a(hitLiving);
			}
		}

		// Motion is reversed and shrunk, for example (1, -0.5, 0.2) becomes (-0.01, 0.05, -0.002),
		// whether or not the attack succeeded.
		this.func_213317_d(this.func_213322_ci().func_216372_d(-0.01D, -0.1D, -0.01D));
		this.func_184185_a(soundevent, 1.0F, 1.0F);
	}

	protected SoundEvent func_213867_k() {
		return SoundEvents.field_187545_bE;
	}

	@Override
	public void func_70100_b_(PlayerEntity entityIn) {
		Entity entity = this.func_234616_v_();
		// The superclass is called only with no owner, or for the player whose func_110124_au
		// value is the same object (==) as the owner's.
		if (entity == null || entity.func_110124_au() == entityIn.func_110124_au()) {
			super.func_70100_b_(entityIn);
		}
	}

	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		// 10 is the NBT compound tag id; without that tag, thrownStack keeps its current value.
		if (compound.func_150297_b("Chakram", 10)) {
			this.thrownStack = ItemStack.func_199557_a(compound.func_74775_l("Chakram"));
		}
		// A missing DealtDamage key reads as 0, leaving the reloaded chakram with no hits.
		this.dealtDamage = compound.func_74762_e("DealtDamage");
		this.field_70180_af.func_187227_b(CHAKRAM_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		// Loyalty and the glint are not saved either, so they are rebuilt from the loaded stack.
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte) EnchantmentHelper.func_203191_f(this.thrownStack));
		this.field_70180_af.func_187227_b(HAS_EFFECT, this.thrownStack.func_77962_s());
	}
	
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		// markHit and the target references are not written, so after a reload targeting waits for
		// a new counted hit.
		compound.func_218657_a("Chakram", this.thrownStack.func_77955_b(new CompoundNBT()));
		compound.func_74768_a("DealtDamage", this.dealtDamage);
	}
	
	@Override
	public void func_225516_i_() {
		int loyalty = this.field_70180_af.func_187225_a(LOYALTY_LEVEL).byteValue();
		// The superclass call is skipped only when the chakram has loyalty and its pickup status
		// is ALLOWED.
		if (this.field_70251_a != AbstractArrowEntity.PickupStatus.ALLOWED || loyalty <= 0) {
			super.func_225516_i_();
		}
	}

	/**
	 * Uses Forge's NetworkHooks spawn packet so the client can create this modded entity type.
	 */
	public IPacket<?> func_213297_N() {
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
