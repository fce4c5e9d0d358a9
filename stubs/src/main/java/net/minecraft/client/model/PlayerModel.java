// Stand-in for Minecraft 1.17.1's net.minecraft.client.model.PlayerModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

/**
 * The player's body model.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
}
