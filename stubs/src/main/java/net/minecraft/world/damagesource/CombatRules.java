// Stand-in for Minecraft 1.17.1's net.minecraft.world.damagesource.CombatRules.
package net.minecraft.world.damagesource;

public class CombatRules {
    /** Damage left after armor: each armor point takes 4%, less against heavy hits, at least 20% of the armor counts. */
    public static float getDamageAfterAbsorb(float damage, float armor, float toughness) {
        float f = 2.0F + toughness / 4.0F;
        float f1 = Math.min(Math.max(armor - damage / f, armor * 0.2F), 20.0F);
        return damage * (1.0F - f1 / 25.0F);
    }
}
