// Stand-in for Minecraft 1.17.1's net.minecraft.network.chat.ComponentUtils.
package net.minecraft.network.chat;

public class ComponentUtils {
    private ComponentUtils() {
    }

    /**
     * Gives the component the style, keeping what its own style already sets.
     */
    public static MutableComponent m_130750_(MutableComponent component, Style style) {
        return component.setStyle(component.getStyle().applyTo(style));
    }
}
