/*
 * Draws a thrown spear as its item model, aligned by the entity's yaw and pitch blended across the
 * partial tick. Before the model is resolved, it tags the entity's stack with a CustomModelData
 * value, so model overrides can pick a spear-specific variant. All transforms are undone by the
 * matrix pop before the base class render runs.
 */
package com.seldaza.expandedcombat.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.seldaza.expandedcombat.entity.projectile.SpearEntity;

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
public class SpearRenderer extends EntityRenderer<SpearEntity> {
	private final ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175599_af();
	
	
	public SpearRenderer(EntityRendererManager renderManagerIn) {
		super(renderManagerIn);
	}
	
	public void func_225623_a_(SpearEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
		matrixStackIn.func_227860_a_();
	    // The yaw is blended by partialTicks and offset by -90; prevYaw 80, yaw 100 and
	    // partialTicks 0.5 give 90, so the turn is 0 degrees.
	    matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) - 90.0F));
	    // The +90 on the blended pitch stands a pitch-0 spear a quarter turn about the Z axis, set
	    // in the frame already turned by yaw.
	    matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A) + 90.0F));

	    
		ItemStack stack = entityIn.func_184550_j();
		// This must run before the lookup on the next line, because the model lookup reads the
		// stack's tag. Writing 2 here lets an override keyed on CustomModelData 2 choose the
		// model. The value goes into the tag of the stack the entity returned, and is rewritten
		// every frame.
		stack.func_196082_o().func_74776_a("CustomModelData", 2.0F);
		IBakedModel bakedModel = this.itemRenderer.func_184393_a(stack, entityIn.field_70170_p, (LivingEntity)null);
		// The model drawn is the one resolved above, so it reflects the tag just written.
		this.itemRenderer.func_229111_a_(stack, ItemCameraTransforms.TransformType.GROUND, false, matrixStackIn, bufferIn, packedLightIn, OverlayTexture.field_229196_a_, bakedModel);
	    matrixStackIn.func_227865_b_();
	    super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}
	
	@Override
	public ResourceLocation func_110775_a(SpearEntity entity) {
		return AtlasTexture.field_110575_b;
	}
}
