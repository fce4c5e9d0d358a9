// Stand-in for Minecraft 1.17.1's net.minecraft.network.chat.TextColor.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/**
 * A text colour: one of the named formatting colours or any "#RRGGBB" value.
 */
public final class TextColor {
    private final int value;
    @Nullable
    private final String name;

    private TextColor(int value, @Nullable String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * A formatting code that is not a colour throws here, whereas Minecraft returns null.
     * Minecraft also returns a shared instance instead of a new one.
     */
    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        if (!formatting.isColor()) {
            throw new IllegalArgumentException(formatting.getName() + " is not a colour");
        }
        return new TextColor(formatting.getColor(), formatting.getName());
    }

    private static TextColor fromRgb(int value) {
        return new TextColor(value & 0xFFFFFF, null);
    }

    @Nullable
    public static TextColor parseColor(String text) {
        if (text.startsWith("#")) {
            try {
                return fromRgb(Integer.parseInt(text.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        ChatFormatting formatting = ChatFormatting.getByName(text);
        return formatting != null && formatting.isColor() ? fromLegacyFormat(formatting) : null;
    }

    private String serialize() {
        return this.name != null ? this.name : String.format("#%06X", this.value);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TextColor color && this.value == color.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return serialize();
    }
}
