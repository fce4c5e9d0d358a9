/*
 * Draws a Bullet entity as its item stack (m_7846_) with the context's item renderer, scaled
 * evenly and turned by f_114476_.m_114470_() rather than by any angle stored on the entity. Small
 * bullets are drawn at half the configured scale. Nothing is drawn until f_19797_ reaches 2, and
 * the fullBright flag swaps the inherited m_6086_ result for 15.
 */
package com.seldaza.expandedcombat.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.seldaza.expandedcombat.entity.Bullet;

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
public class BulletRenderer<T extends Bullet> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;
    private final float scale;
    private final boolean fullBright;

    /**
     * scaleIn scales all three axes and is halved again for small bullets; the short constructor
     * passes 1.0 and false.
     */
    public BulletRenderer(EntityRendererProvider.Context ctx, float scaleIn, boolean fullBrightIn) {
        super(ctx);
        this.itemRenderer = ctx.m_174025_();
        this.scale = scaleIn;
        this.fullBright = fullBrightIn;
    }

    public BulletRenderer(EntityRendererProvider.Context ctx) {
        this(ctx, 1.0F, false);
    }

    @Override
    protected int m_6086_(T entity, BlockPos pos) {
        // 15 is the top of the 0–15 light scale.
        return this.fullBright ? 15 : super.m_6086_(entity, pos);
    }

    @Override
    public void m_7392_(T entity, float rotation, float delta,
                        PoseStack pose, MultiBufferSource buffer, int packedLight) {
        // Below 2 neither the item nor the inherited m_7392_ output is drawn.
        if (entity.f_19797_ >= 2) {
            pose.m_85836_();
            // Example: scale 1.0 gives 0.5 on each axis for a small bullet and 1.0 for any other.
            if (entity.isSmall()) {
                pose.m_85841_(this.scale / 2f, this.scale / 2f, this.scale / 2f);
            } else {
                pose.m_85841_(this.scale, this.scale, this.scale);
            }
            // The rotation comes from the renderer's f_114476_ and not from the entity, so every
            // bullet drawn in the same frame gets the same turn.
            pose.m_85845_(this.f_114476_.m_114470_());
            this.itemRenderer.m_174269_(
                    entity.m_7846_(), //item stack
                    ItemTransforms.TransformType.FIXED, packedLight, OverlayTexture.f_118083_,
                    pose, buffer, entity.m_142049_()
            );
            // Popping before super keeps the scale and rotation off the inherited drawing; the
            // push above and this pop must stay paired.
            pose.m_85849_();
            super.m_7392_(entity, rotation, delta, pose, buffer, packedLight);
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TextureAtlas.f_118259_;
    }
}
