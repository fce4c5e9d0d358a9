// Stand-in for Forge's net.minecraftforge.client.event.RenderPlayerEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted around drawing a player: Pre before (cancelled, the player is not drawn), Post after. */
public abstract class RenderPlayerEvent extends PlayerEvent {
    private final PlayerRenderer renderer;

    /**
     * Only the renderer is kept; Forge also stores the partial tick, pose stack, buffers and light
     * and has getters for them.
     */
    public RenderPlayerEvent(Player player, PlayerRenderer renderer, float partialRenderTick, PoseStack poseStack,
            MultiBufferSource buffers, int light) {
        super(player);
        this.renderer = renderer;
    }

    public PlayerRenderer getRenderer() {
        return renderer;
    }

    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, PlayerRenderer renderer, float partialRenderTick, PoseStack poseStack,
                MultiBufferSource buffers, int light) {
            super(player, renderer, partialRenderTick, poseStack, buffers, light);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, PlayerRenderer renderer, float partialRenderTick, PoseStack poseStack,
                MultiBufferSource buffers, int light) {
            super(player, renderer, partialRenderTick, poseStack, buffers, light);
        }
    }
}
