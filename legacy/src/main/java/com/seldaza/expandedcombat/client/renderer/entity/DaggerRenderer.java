/*
 * Draws a thrown dagger as its item model, rotated by the entity's yaw and pitch blended between
 * the last tick and this one. Both rotations sit inside a pushed matrix that is popped before the
 * base class renders. The model is looked up each frame from the entity's stack and drawn with the
 * dropped-item display transform.
 */
package com.seldaza.expandedcombat.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.seldaza.expandedcombat.entity.projectile.DaggerEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DaggerRenderer extends EntityRenderer<DaggerEntity> {
	private final ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175599_af();
	
	
	public DaggerRenderer(EntityRendererManager renderManagerIn) {
		super(renderManagerIn);
	}
	
	public void func_225623_a_(DaggerEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
		matrixStackIn.func_227860_a_();
	    // Blending by partialTicks keeps the turn smooth between ticks. The -90 offset lines the
	    // model up with the yaw. For example, prevYaw 0, yaw 40 and partialTicks 0.25 blend to 10,
	    // giving a -80 degree turn about the vertical axis.
	    matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) - 90.0F));
	    // Pitch is applied about the Z axis after the yaw turn, so it tilts within the
	    // already-turned frame. The -45 offset means a level dagger, at pitch 0, still sits 45
	    // degrees off the axis.
	    matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A) - 45.0F));
	    
		ItemStack stack = entityIn.func_184550_j();
		IBakedModel bakedModel = this.itemRenderer.func_184393_a(stack, entityIn.field_70170_p, (LivingEntity)null);
		// GROUND selects the model's on-ground display transform, and the constant overlay adds no
		// damage tint.
		this.itemRenderer.func_229111_a_(stack, ItemCameraTransforms.TransformType.GROUND, false, matrixStackIn, bufferIn, packedLightIn, OverlayTexture.field_229196_a_, bakedModel);
	    matrixStackIn.func_227865_b_();
	    // Called after the pop so the base class works in the entity's untransformed space.
	    super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation func_110775_a(DaggerEntity entity) {
		// Returns the block atlas, which holds the item sprites.
		return AtlasTexture.field_110575_b;
	}
	
}
