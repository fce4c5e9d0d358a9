/*
 * Defines a thrown TNT stick built on the arrow entity. On the server it explodes where it hits
 * instead of sticking or dealing arrow damage. Hits on its own thrower and on one entity type are
 * ignored, so the stick flies on. A stick that ends up in the ground without exploding is simply
 * removed.
 */
package com.seldaza.expandedcombat.entity.projectile;

import com.seldaza.expandedcombat.ExpandedCombat;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.ExplosionContext;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class TNTStickEntity extends AbstractArrowEntity {
	
    public static final EntityType.Builder<TNTStickEntity> tnt_stick_entity() {
    	return EntityType.Builder.func_220322_a(TNTStickEntity::create, EntityClassification.MISC).func_200705_b();
    }
    
    public static TNTStickEntity create(EntityType<? extends TNTStickEntity> entityTypeIn, World worldIn) {
    	TNTStickEntity tntStickEntity = new TNTStickEntity(entityTypeIn, worldIn);
    	return tntStickEntity;
    }
    
    protected TNTStickEntity(EntityType<? extends TNTStickEntity> type, World worldIn) {
    	super((EntityType<? extends AbstractArrowEntity>)type, worldIn);
    }
    
    public TNTStickEntity(World worldIn) {
    	super((EntityType<? extends AbstractArrowEntity>)(Object)ExpandedCombat.TNT_STICK_ENTITY.get(), worldIn);
    }

    public TNTStickEntity(World worldIn, LivingEntity thrower) {
    	super((EntityType<? extends AbstractArrowEntity>)(Object)ExpandedCombat.TNT_STICK_ENTITY.get(), thrower, worldIn);
    }

    public TNTStickEntity(World worldIn, double x, double y, double z) {
    	super((EntityType<? extends AbstractArrowEntity>)(Object)ExpandedCombat.TNT_STICK_ENTITY.get(), worldIn);
        this.func_226286_f_(x, y, z);
    }

    /**
     * Any tick spent in the ground removes the stick without an explosion; only the impact handler
     * causes a blast.
     */
    public void func_70071_h_(){
        if (this.field_184552_b > 0)
        {
            this.func_70106_y();
        }
        else
        {
            super.func_70071_h_();
        }
    }

    /**
     * Pickup yields a fresh single TNT stick item each time rather than a saved stack.
     */
    public ItemStack func_184550_j(){
        return new ItemStack(ExpandedCombat.TNT_STICK);
    }

    /**
     * Replaces the base impact handling entirely, so no arrow damage, sticking or block-hit logic
     * runs.
     */
    protected void func_70227_a(RayTraceResult result)
    {
        // On the client nothing happens here; the entity disappears there once the server removes
        // it.
        if (!this.field_70170_p.field_72995_K) {
            // Hitting the thrower is ignored. With no thrower, equals(null) is false and the blast
            // goes ahead.
            if (result.func_216346_c() != RayTraceResult.Type.ENTITY || !((EntityRayTraceResult)(Object)result).func_216348_a().equals(this.func_234616_v_())) {
                // Hits on this entity type are ignored too. In both ignored cases the stick is not
                // removed and keeps flying.
                if (result.func_216346_c() != RayTraceResult.Type.ENTITY || !(((EntityRayTraceResult)(Object)result).func_216348_a().func_200600_R() == EntityType.field_200803_q)) {
                    // A power-2 explosion at the stick's position, with no fire and blocks broken.
                    // The damage source names the stick and its thrower and is flagged as
                    // explosion damage.
                    this.field_70170_p.func_230546_a_(this, DamageSource.func_76356_a(this, func_234616_v_()).func_94540_d(), (ExplosionContext)null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 2.0F, false, Explosion.Mode.DESTROY);
                    this.func_70106_y();
                }
            }
        }
    }
    
    protected SoundEvent func_213867_k(){
        return SoundEvents.field_187545_bE;
    }
    
    /**
     * Only the thrower may pick it up, or anyone when the thrower is unknown.
     */
    public void func_70100_b_(PlayerEntity entityIn)
    {
        Entity entity = this.func_234616_v_();
        if (entity == null || entity.func_110124_au() == entityIn.func_110124_au()){
            super.func_70100_b_(entityIn);
        }
    }
    
    /**
     * The client needs the Forge spawn packet to create this modded entity.
     */
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Always rendered, whatever the distance.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean func_145770_h(double x, double y, double z)
    {
        return true;
    }
    
    /**
     * Never drawn with the burning overlay.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean func_90999_ad()
    {
        return false;
    }
    
}
