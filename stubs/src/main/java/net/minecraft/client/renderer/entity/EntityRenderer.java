// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.entity.EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Draws one kind of entity; the dispatcher moves the pose to the entity before calling m_7392_.
 */
public abstract class EntityRenderer<T extends Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.getEntityRenderDispatcher();
    }

    /** The packed block and sky light at the entity. */
    public final int getPackedLightCoords(T entity, float partialTick) {
        BlockPos pos = entity.m_142538_();
        return LightTexture.pack(this.m_6086_(entity, pos), this.getSkyLightLevel(entity, pos));
    }

    protected int getSkyLightLevel(T entity, BlockPos pos) {
        return entity.f_19853_.m_45527_(pos) ? 15 : 0;
    }

    /** getBlockLightLevel: a burning entity lights itself; the stand-in world has no other light sources. */
    protected int m_6086_(T entity, BlockPos pos) {
        return entity.m_6060_() ? 15 : 0;
    }

    /** render: what every entity shares (vanilla's name tag); the stand-in draws none. */
    public void m_7392_(T entity, float yRot, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
