// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.ItemInHandRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Draws the first-person hands: for each hand Forge's RenderHandEvent is posted, and a hand whose
 * event is cancelled is not drawn.
 */
public class ItemInHandRenderer {
    /** One first-person hand, drawn or cancelled, with the stack it held. */
    public record HandDrawn(InteractionHand hand, ItemStack stack, boolean cancelled) implements Minecraft.Drawn {
        @Override
        public String toString() {
            return "hand " + this.hand + " " + (this.cancelled ? "cancelled" : "drawn") + " holding " + this.stack;
        }
    }

    private final ItemRenderer itemRenderer;
    private final List<Minecraft.Drawn> drawn;

    public ItemInHandRenderer(ItemRenderer itemRenderer, List<Minecraft.Drawn> drawn) {
        this.itemRenderer = itemRenderer;
        this.drawn = drawn;
    }

    public void renderHandsWithItems(float partialTick, PoseStack pose, MultiBufferSource buffers, Player player, Level level, int packedLight) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.m_5737_() : player.m_5737_().getOpposite();
            // The stand-in keeps no swing or equip animation: both progresses are 0.
            boolean cancelled = MinecraftForge.EVENT_BUS.post(
                    new RenderHandEvent(hand, pose, buffers, packedLight, partialTick, player.m_146909_(), 0.0F, 0.0F, stack));
            this.drawn.add(new HandDrawn(hand, stack.m_41777_(), cancelled));
            if (!cancelled && !stack.m_41619_()) {
                boolean left = arm == HumanoidArm.LEFT;
                pose.m_85836_();
                // In front of the camera, below its centre, on the side of the arm.
                pose.translate(left ? -0.55D : 0.55D, -0.5D, -0.7D);
                this.itemRenderer.renderStatic(player, stack, left ? ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND : ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND,
                        left, pose, buffers, level, packedLight, OverlayTexture.f_118083_, player.m_142049_());
                pose.m_85849_();
            }
        }
    }
}
