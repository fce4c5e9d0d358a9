/*
 * Draws a bullet entity as its item model, turned to face the camera so it reads as a flat sprite
 * from any angle. The render method wraps its transforms in a pushed matrix and pops it before
 * handing off to the base class. The item renderer is taken from the client instance once and
 * reused for every frame.
 */
package com.seldaza.expandedcombat.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.seldaza.expandedcombat.entity.projectile.BulletEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BulletRenderer extends EntityRenderer<BulletEntity>{
	private final ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175599_af();
	
	
	public BulletRenderer(EntityRendererManager renderManagerIn) {
		super(renderManagerIn);
	}
	
	public void func_225623_a_(BulletEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
		matrixStackIn.func_227860_a_();
	    // Taking on the camera's orientation billboards the model, so its face points at the
	    // viewer whatever way the bullet is moving.
	    matrixStackIn.func_227863_a_(this.field_76990_c.func_229098_b_());
	    // The extra 180-degree turn about the vertical axis flips the billboard so the model's
	    // front, not its back, faces the camera.
	    matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
		ItemStack stack = entityIn.func_184550_j();
		// No living entity is passed, so model overrides can only key on the stack and the world.
		IBakedModel bakedModel = this.itemRenderer.func_184393_a(stack, entityIn.field_70170_p, (LivingEntity)null);
		this.itemRenderer.func_229111_a_(stack, ItemCameraTransforms.TransformType.GROUND, false, matrixStackIn, bufferIn, packedLightIn, OverlayTexture.field_229196_a_, bakedModel);
		matrixStackIn.func_227865_b_();
		// Runs after the pop, so nothing the base class draws inherits the billboard rotation.
		super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		
	}
	
	@Override
	public ResourceLocation func_110775_a(BulletEntity entity) {
	      return null;
	}
}
