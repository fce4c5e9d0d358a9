// Stand-in for Minecraft 1.17.1's net.minecraft.world.InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** consumesAction(): SUCCESS and CONSUME end the interaction. */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }
}
