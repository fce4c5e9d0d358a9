// Stand-in for Minecraft 1.17.1's net.minecraft.client.model.HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

/**
 * A two-armed body; the renderer sets each arm's pose from what that hand holds before drawing.
 */
public class HumanoidModel<T extends LivingEntity> {
    /** leftArmPose */
    public HumanoidModel.ArmPose f_102815_ = HumanoidModel.ArmPose.EMPTY;
    /** rightArmPose */
    public HumanoidModel.ArmPose f_102816_ = HumanoidModel.ArmPose.EMPTY;

    public enum ArmPose {
        EMPTY,
        ITEM,
        BLOCK,
        BOW_AND_ARROW,
        THROW_SPEAR,
        CROSSBOW_CHARGE,
        CROSSBOW_HOLD
    }
}
