/*
 * Draws a throwing star as an enlarged item model that spins while it flies. After scaling, it
 * applies three rotations: blended yaw, yaw plus the entity's angle, and blended pitch plus the
 * entity's spin values. It then shifts the model down slightly. A CustomModelData value is written
 * to the stack before the model lookup, and everything is undone by the matrix pop before the base
 * class render.
 */
package com.seldaza.expandedcombat.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.seldaza.expandedcombat.entity.projectile.ThrowingStarEntity;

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
public class ThrowingStarRenderer extends EntityRenderer<ThrowingStarEntity> {
	private final ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175599_af();
	
	
	public ThrowingStarRenderer(EntityRendererManager renderManagerIn) {
		super(renderManagerIn);
	}
	
	public void func_225623_a_(ThrowingStarEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
		matrixStackIn.func_227860_a_();
		// Scaling comes first, so the later shift is enlarged too: the -0.1 offset moves the model
		// 0.17 blocks.
		matrixStackIn.func_227862_a_(1.7F, 1.7F, 1.7F);
	    // The yaw is blended by partialTicks, plus 90; prevYaw 0, yaw 20 and partialTicks 0.5 give
	    // 10, so the turn is 100 degrees about the vertical axis.
	    matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) + 90.0F));
	    // The same blended yaw, plus the entity's angle, is reused as a roll about the X axis in
	    // the already-yawed frame.
	    matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) + entityIn.getAngle()));
	    // Spin is added to both ends of the blend, so it animates smoothly between ticks. With
	    // prevPitch 0, spinPrev 30, pitch 0, spin 60 and partialTicks 0.5, the blend is 45, minus
	    // 45 gives 0 degrees.
	    matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C + entityIn.getSpinPrev(), entityIn.field_70125_A + entityIn.getSpin()) - 45.0F));
	    // The shift comes after the rotations, so it moves along the rotated and scaled local Y
	    // axis, not straight down in the world.
	    matrixStackIn.func_227861_a_(0, -0.1, 0);
		ItemStack stack = entityIn.func_184550_j();
		// This must come before the lookup below, since overrides read the tag; value 0 selects
		// the variant keyed on CustomModelData 0.
		stack.func_196082_o().func_74776_a("CustomModelData", 0.0F);
		IBakedModel bakedModel = this.itemRenderer.func_184393_a(stack, entityIn.field_70170_p, (LivingEntity)null);
		this.itemRenderer.func_229111_a_(stack, ItemCameraTransforms.TransformType.GROUND, false, matrixStackIn, bufferIn, packedLightIn, OverlayTexture.field_229196_a_, bakedModel);
	    matrixStackIn.func_227865_b_();
	    super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation func_110775_a(ThrowingStarEntity entity) {
		return AtlasTexture.field_110575_b;
	}
	
}
