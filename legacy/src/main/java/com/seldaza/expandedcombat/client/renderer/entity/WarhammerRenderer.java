/*
 * Draws a thrown warhammer on the client as its item model. Each frame the matrix stack is saved
 * and scaled by 1.7. It is then turned by the entity's blended yaw plus 90 degrees, and by its
 * blended pitch plus spin minus 45 degrees. The item taken from the entity is drawn with the
 * GROUND transform, after which the stack is restored and the base renderer runs.
 */
package com.seldaza.expandedcombat.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.seldaza.expandedcombat.entity.projectile.WarhammerEntity;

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
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WarhammerRenderer extends EntityRenderer<WarhammerEntity> {
	
	/**
	 * Fetched once from the client instance in the constructor and reused every frame, both to
	 * resolve the item's model and to draw it.
	 */
	private final ItemRenderer itemRenderer;

	public WarhammerRenderer(EntityRendererManager renderManagerIn) {
		super(renderManagerIn);
		this.itemRenderer = Minecraft.func_71410_x().func_175599_af();
	}

	@Override
	public void func_225623_a_(WarhammerEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn,
			IRenderTypeBuffer bufferIn, int packedLightIn) {
		
		matrixStackIn.func_227860_a_();
		// A scale of 1.7 on every axis enlarges the item model; together with the rotations below,
		// it is undone by the matching restore after drawing.
		matrixStackIn.func_227862_a_(1.7F, 1.7F, 1.7F);
		
		matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) + 90.0F));
		// Both sides of the blend add the entity's spin to its pitch (previous spin to previous
		// pitch, current spin to current pitch), so the model tumbles smoothly between ticks by
		// partialTicks.
		matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C + entityIn.getSpinPrev(), entityIn.field_70125_A + entityIn.getSpin()) - 45.0F));
		
		ItemStack stack = entityIn.func_184550_j();
		CompoundNBT compound = stack.func_196082_o();
		// A float CustomModelData of 0 is written onto the entity's stack before the model lookup,
		// so the lookup sees that tag.
		compound.func_74776_a("CustomModelData", 0.0F);
		
		IBakedModel bakedModel = this.itemRenderer.func_184393_a(stack, entityIn.field_70170_p, (LivingEntity) null);
		this.itemRenderer.func_229111_a_(stack, ItemCameraTransforms.TransformType.GROUND, false, matrixStackIn, bufferIn, packedLightIn, OverlayTexture.field_229196_a_, bakedModel);
		
		// Restoring here, before the base call, keeps the scale and rotations from reaching
		// anything the base renderer draws.
		matrixStackIn.func_227865_b_();
		super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation func_110775_a(WarhammerEntity entity) {
		return AtlasTexture.field_110575_b;
	}
}
