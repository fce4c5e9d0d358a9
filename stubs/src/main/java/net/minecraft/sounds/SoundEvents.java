// Stand-in for Minecraft 1.17.1's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11916_ = register("entity.generic.small_fall");
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    public static final SoundEvent f_12443_ = register("block.stone_button.click_off");
    public static final SoundEvent f_12444_ = register("block.stone_button.click_on");
    public static final SoundEvent f_12473_ = register("entity.snowball.throw");
    public static final SoundEvent f_12514_ = register("item.trident.hit");
    public static final SoundEvent f_12515_ = register("item.trident.hit_ground");
    public static final SoundEvent f_12516_ = register("item.trident.return");
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    public static final SoundEvent f_12521_ = register("item.trident.thunder");
    public static final SoundEvent GLASS_BREAK = register("block.glass.break");
    public static final SoundEvent STONE_BREAK = register("block.stone.break");
    // The bullet's hit-ground sound; the stand-in names it by its field.
    public static final SoundEvent f_144124_ = register("f_144124_");

    private SoundEvents() {
    }

    /**
     * Only the event is built here, while Minecraft also puts it in the sound event registry.
     */
    private static SoundEvent register(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
