// Stand-in for Minecraft 1.17.1's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    MutableComponent setStyle(Style style);

    MutableComponent m_7220_(Component sibling);

    default MutableComponent m_130940_(ChatFormatting formatting) {
        return setStyle(getStyle().m_131140_(formatting));
    }

    default MutableComponent m_130944_(ChatFormatting... formats) {
        return setStyle(getStyle().applyFormats(formats));
    }
}
