// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.block.SoundType.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, SoundEvents.STONE_BREAK);
    public static final SoundType GLASS = new SoundType(1.0F, 1.0F, SoundEvents.GLASS_BREAK);

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;

    /**
     * Only the break sound; Minecraft's also has step, place, hit and fall sounds.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    /** getBreakSound(). */
    public SoundEvent m_56775_() {
        return breakSound;
    }
}
