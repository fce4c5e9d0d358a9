/*
 * Draws a TntBundle entity on the client as its item model. Once entity.f_19797_ reaches 2, the
 * pose is scaled, given one rotation taken from the renderer rather than the entity, and the item
 * is drawn with the FIXED transform before the superclass render runs. A fullBright flag set at
 * construction makes the light override return 15.
 */
package com.seldaza.expandedcombat.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.seldaza.expandedcombat.entity.TntBundle;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TntBundleRenderer<T extends TntBundle> extends EntityRenderer<T> {

    private final ItemRenderer itemRenderer;
    private final float scale;
    private final boolean fullBright;

    public TntBundleRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.scale = scale;
        this.fullBright = fullBright;
    }

    public TntBundleRenderer(EntityRendererProvider.Context context) {
        // Scale 1.0 keeps the model size and fullBright false defers light to the superclass.
        this(context, 1.0F, false);
    }

    @Override
    protected int m_6086_(T pEntity, BlockPos pBlockPosition) {
        // Returns 15 for every position when fullBright is set.
        return this.fullBright ? 15 : super.m_6086_(pEntity, pBlockPosition);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Values 0 and 1 skip both the item and the superclass render.
        if (entity.f_19797_ >= 2) {
            poseStack.m_85836_();
            poseStack.m_85841_(this.scale, this.scale, this.scale);
            // The rotation comes from the renderer's f_114476_ field, not from the entity, so no
            // per-entity angle or spin is applied here, unlike the other two renderers.
            poseStack.m_85845_(this.f_114476_.m_114470_());
            this.itemRenderer.m_174269_(entity.m_7846_(), ItemTransforms.TransformType.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, entity.m_142049_());
            poseStack.m_85849_();
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The same atlas constant is returned for every entity; the argument is not read.
        return TextureAtlas.f_118259_;
    }
}
