// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.entity.player.PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Draws a player's body with the arm poses its hands call for and the items in its hands, between
 * Forge's RenderPlayerEvent.Pre (which may cancel the draw) and RenderPlayerEvent.Post.
 */
public class PlayerRenderer extends EntityRenderer<Player> {
    /** One player body drawn, with the arm poses it was drawn in (or cancelled by Pre). */
    public record PlayerDrawn(Player player, HumanoidModel.ArmPose leftArmPose, HumanoidModel.ArmPose rightArmPose, boolean cancelled) implements Minecraft.Drawn {
        @Override
        public String toString() {
            return "player " + this.player.m_142049_() + (this.cancelled ? " cancelled" : " left arm " + this.leftArmPose + ", right arm " + this.rightArmPose);
        }
    }

    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/steve.png");
    private final PlayerModel<Player> model = new PlayerModel<>();
    private final ItemRenderer itemRenderer;

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    /** getModel */
    public PlayerModel<Player> m_7200_() {
        return this.model;
    }

    @Override
    public void m_7392_(Player player, float yRot, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        this.setModelProperties(player);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers, packedLight));
        this.record(new PlayerDrawn(player, this.model.f_102815_, this.model.f_102816_, cancelled));
        if (cancelled) {
            return;
        }
        pose.m_85836_();
        // Model space: facing the body's yaw, upside down, from the top of the 1.5 block tall model.
        pose.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - player.f_20883_));
        pose.m_85841_(-1.0F, -1.0F, 1.0F);
        pose.translate(0.0D, -1.501D, 0.0D);
        ItemStack right = player.m_21120_(handOf(player, HumanoidArm.RIGHT));
        ItemStack left = player.m_21120_(handOf(player, HumanoidArm.LEFT));
        this.renderArmWithItem(player, right, ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, pose, buffers, packedLight);
        this.renderArmWithItem(player, left, ItemTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, pose, buffers, packedLight);
        pose.m_85849_();
        super.m_7392_(player, yRot, partialTick, pose, buffers, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, pose, buffers, packedLight));
    }

    private void record(Minecraft.Drawn drawn) {
        this.f_114476_.drawn().add(drawn);
    }

    /** Sets each arm's pose from what its hand holds. */
    private void setModelProperties(Player player) {
        this.model.f_102816_ = getArmPose(player, handOf(player, HumanoidArm.RIGHT));
        this.model.f_102815_ = getArmPose(player, handOf(player, HumanoidArm.LEFT));
    }

    /** The hand at the end of the arm: the main hand on the player's main arm. */
    private static InteractionHand handOf(Player player, HumanoidArm arm) {
        return arm == player.m_5737_() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    private static HumanoidModel.ArmPose getArmPose(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            return HumanoidModel.ArmPose.EMPTY;
        }
        if (player.m_6117_() && player.m_7655_() == hand) {
            UseAnim animation = stack.m_41720_().m_6164_(stack);
            if (animation == UseAnim.BLOCK) {
                return HumanoidModel.ArmPose.BLOCK;
            } else if (animation == UseAnim.BOW) {
                return HumanoidModel.ArmPose.BOW_AND_ARROW;
            } else if (animation == UseAnim.SPEAR) {
                return HumanoidModel.ArmPose.THROW_SPEAR;
            } else if (animation == UseAnim.CROSSBOW) {
                return HumanoidModel.ArmPose.CROSSBOW_CHARGE;
            }
        }
        // A charged crossbow that is not being used also gets ITEM here; vanilla gives it
        // CROSSBOW_HOLD.
        return HumanoidModel.ArmPose.ITEM;
    }

    /** The held item, at the hand of the arm (5/16 to the side, 12/16 below the top of the model). */
    private void renderArmWithItem(Player player, ItemStack stack, ItemTransforms.TransformType transform, HumanoidArm arm, PoseStack pose,
                                   MultiBufferSource buffers, int packedLight) {
        if (stack.m_41619_()) {
            return;
        }
        pose.m_85836_();
        pose.translate((arm == HumanoidArm.LEFT ? 5.0D : -5.0D) / 16.0D, 12.0D / 16.0D, 0.0D);
        this.itemRenderer.renderStatic(player, stack, transform, arm == HumanoidArm.LEFT, pose, buffers,
                Minecraft.m_91087_().f_91073_, packedLight, OverlayTexture.f_118083_, player.m_142049_());
        pose.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(Player player) {
        // This stub always returns the default Steve texture; vanilla returns the player's own
        // skin.
        return TEXTURE;
    }
}
