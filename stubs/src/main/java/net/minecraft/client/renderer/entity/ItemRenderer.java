// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.entity.ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Draws item stacks. The stand-in has no models: each draw is recorded with the model properties the
 * item's overrides would choose by, the transform, the light and the pose matrix.
 */
public class ItemRenderer {
    /** One item drawn; holder is null when the item was drawn without one (as thrown items are). */
    public record ItemDrawn(@Nullable LivingEntity holder, ItemStack stack, ItemTransforms.TransformType transform, int light, int overlay,
                            Matrix4f pose, Map<ResourceLocation, Float> properties) implements Minecraft.Drawn {
        @Override
        public String toString() {
            return "item " + this.stack + " " + this.transform + (this.holder != null ? " held by " + this.holder.m_142049_() : "")
                    + " light " + this.light + " overlay " + this.overlay + " at " + this.pose.transformPosition(new Vector3f(0.0F, 0.0F, 0.0F))
                    + (this.properties.isEmpty() ? "" : " properties " + this.properties);
        }
    }

    private final List<Minecraft.Drawn> drawn;

    public ItemRenderer(List<Minecraft.Drawn> drawn) {
        this.drawn = drawn;
    }

    /** renderStatic, without a holder or a level */
    public void m_174269_(ItemStack stack, ItemTransforms.TransformType transform, int light, int overlay, PoseStack pose, MultiBufferSource buffers, int seed) {
        this.renderStatic(null, stack, transform, false, pose, buffers, null, light, overlay, seed);
    }

    public void renderStatic(@Nullable LivingEntity holder, ItemStack stack, ItemTransforms.TransformType transform, boolean leftHand, PoseStack pose,
                             MultiBufferSource buffers, @Nullable Level level, int light, int overlay, int seed) {
        if (stack.m_41619_()) {
            return;
        }
        ClientLevel clientLevel = level instanceof ClientLevel client ? client : null;
        this.drawn.add(new ItemDrawn(holder, stack.m_41777_(), transform, light, overlay, pose.last().pose().copy(),
                ItemProperties.values(stack, clientLevel, holder, seed)));
    }
}
