/*
 * Draws a ThrowingStar entity on the client as its item model. Once entity.f_19797_ reaches 2, the
 * pose is scaled, turned by three rotations and the item is drawn with the FIXED transform, then
 * the superclass render runs. The scale and a fullBright flag are fixed at construction; with
 * fullBright the light override returns 15 instead of the inherited value. Every entity reports
 * the same atlas texture.
 */
package com.seldaza.expandedcombat.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import com.seldaza.expandedcombat.entity.ThrowingStar;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ThrowingStarRenderer<T extends ThrowingStar> extends EntityRenderer<T> {

    /**
     * Taken once from the context at construction and reused on every render call.
     */
    private final ItemRenderer itemRenderer;
    private final float scale;
    private final boolean fullBright;

    public ThrowingStarRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.scale = scale;
        this.fullBright = fullBright;
    }

    public ThrowingStarRenderer(EntityRendererProvider.Context context) {
        // The defaults give scale 1.0, which leaves the size unchanged, and fullBright false, so
        // light comes from the superclass.
        this(context, 1.0F, false);
    }

    @Override
    protected int m_6086_(T pRotatable, BlockPos pBlockPosition) {
        // With fullBright set, 15 is returned for any entity and any position.
        return this.fullBright ? 15 : super.m_6086_(pRotatable, pBlockPosition);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // For f_19797_ values of 0 and 1 nothing is drawn, not even the superclass render; from 2
        // onward the entity draws.
        if (entity.f_19797_ >= 2) {
            poseStack.m_85836_();
            poseStack.m_85841_(this.scale, this.scale, this.scale);
            // The rotations apply in this order and do not commute, so reordering them changes the
            // orientation. This angle is getThrowAngle() plus the m_14179_ result: for example, 30
            // plus 10 gives 40.
            poseStack.m_85845_(Vector3f.f_122225_.m_122240_(entity.getThrowAngle() + Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_())));
            // Subtracting from 90 both offsets and flips the second interpolated value, so 30
            // gives 60.
            poseStack.m_85845_(Vector3f.f_122223_.m_122240_(90 - Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_())));
            // The spin goes last, so it turns about the axes the two rotations above leave behind.
            poseStack.m_85845_(Vector3f.f_122227_.m_122240_(Mth.m_14179_(partialTick, entity.spinOld, entity.spin)));
            this.itemRenderer.m_174269_(entity.m_7846_(), ItemTransforms.TransformType.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, entity.m_142049_());
            poseStack.m_85849_();
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TextureAtlas.f_118259_;
    }
}
