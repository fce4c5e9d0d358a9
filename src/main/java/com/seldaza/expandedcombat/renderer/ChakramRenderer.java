/*
 * Draws a Chakram entity as its item stack (m_7846_) using the item renderer from the context. The
 * stack is scaled evenly, turned 90 about f_122223_, then turned about f_122227_ by Mth.m_14179_
 * applied to the partial tick, spinOld and spin. Nothing is drawn until f_19797_ reaches 2, and
 * fullBright swaps the inherited m_6086_ result for 15.
 */
package com.seldaza.expandedcombat.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import com.seldaza.expandedcombat.entity.Chakram;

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
public class ChakramRenderer<T extends Chakram> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;
    private final float scale;
    private final boolean fullBright;

    /**
     * scaleIn is applied to all three axes; the one-argument constructor passes 1.0 and false.
     */
    public ChakramRenderer(EntityRendererProvider.Context ctx, float scaleIn, boolean fullBrightIn) {
        super(ctx);
        this.itemRenderer = ctx.m_174025_();
        this.scale = scaleIn;
        this.fullBright = fullBrightIn;
    }

    public ChakramRenderer(EntityRendererProvider.Context ctx) {
        this(ctx, 1.0F, false);
    }

    @Override
    protected int m_6086_(T entity, BlockPos pos) {
        // 15 is the top of the 0–15 light scale, so the world's light is ignored when fullBright
        // is set.
        return this.fullBright ? 15 : super.m_6086_(entity, pos);
    }

    @Override
    public void m_7392_(T entity, float rotation, float delta,
                        PoseStack pose, MultiBufferSource buffer, int packedLight) {
        // While f_19797_ is 0 or 1, the inherited m_7392_ is skipped as well, so the entity draws
        // nothing.
        if (entity.f_19797_ >= 2) {
            // Must stay paired with the pop below; that pop comes before super so the inherited
            // call is not scaled or spun.
            pose.m_85836_();
            pose.m_85841_(this.scale, this.scale, this.scale);
            // Comes before the spin, so the spin about f_122227_ is taken in the frame already
            // turned by this 90.
            pose.m_85845_(Vector3f.f_122223_.m_122240_(90F));
            pose.m_85845_(Vector3f.f_122227_.m_122240_
                    (Mth.m_14179_(delta, entity.spinOld, entity.spin)));
            this.itemRenderer.m_174269_(
                    entity.m_7846_(), //item stack
                    ItemTransforms.TransformType.FIXED, packedLight, OverlayTexture.f_118083_,
                    pose, buffer, entity.m_142049_()
            );
            pose.m_85849_();
            super.m_7392_(entity, rotation, delta, pose, buffer, packedLight);
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The same atlas location is returned for every chakram; the item renderer supplies the
        // actual textures.
        return TextureAtlas.f_118259_;
    }
}
