// Stand-in for Minecraft 1.17.1's net.minecraft.network.chat.TextComponent.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    public static final Component f_131282_ = new TextComponent("");
    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getContents() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TextComponent component && this.text.equals(component.text) && super.equals(other);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + this.text.hashCode();
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + this.text + "', siblings=" + this.siblings + ", style=" + getStyle() + "}";
    }
}
