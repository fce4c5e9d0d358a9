// Stand-in for Minecraft 1.17.1's net.minecraft.network.chat.TranslatableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;

/**
 * A text looked up by key in the current language and formatted with its arguments: "%s" takes
 * the next argument, "%2$s" the second, "%%" is a percent sign. A key without a translation shows
 * as itself; a translation that doesn't fit its arguments shows unformatted.
 */
public class TranslatableComponent extends BaseComponent {
    private static final Object[] NO_ARGS = new Object[0];
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key) {
        this(key, NO_ARGS);
    }

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getContents() {
        String format = Language.getInstance().getOrDefault(this.key);
        try {
            return format(format);
        } catch (IllegalArgumentException e) {
            return format;
        }
    }

    private String format(String format) {
        StringBuilder builder = new StringBuilder();
        Matcher matcher = FORMAT_PATTERN.matcher(format);
        int next = 0;
        int end = 0;
        while (matcher.find(end)) {
            builder.append(format, end, matcher.start());
            end = matcher.end();
            String type = matcher.group(2);
            if ("%".equals(type) && matcher.group(1) == null) {
                builder.append('%');
            } else if ("s".equals(type)) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                builder.append(argument(index));
            } else {
                throw new IllegalArgumentException("Unsupported format: '" + matcher.group() + "'");
            }
        }
        return builder.append(format.substring(end)).toString();
    }

    private String argument(int index) {
        // Vanilla skips a "%s" whose index is past the last argument and goes on formatting. Here
        // it throws, so the whole translation shows unformatted.
        if (index < 0 || index >= this.args.length) {
            throw new IllegalArgumentException("Argument " + index + " out of bounds for " + this.key);
        }
        Object arg = this.args[index];
        // Vanilla inserts a component argument as the component itself, keeping its style. Here
        // only its plain text goes in.
        if (arg instanceof Component component) {
            return component.getString();
        }
        // Vanilla gives a null argument as empty text, not "null".
        return arg == null ? "null" : arg.toString();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TranslatableComponent component && this.key.equals(component.key)
                && Arrays.equals(this.args, component.args) && super.equals(other);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + this.key.hashCode()) + Arrays.hashCode(this.args);
    }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + this.key + "', args=" + Arrays.toString(this.args) + ", siblings=" + this.siblings
                + ", style=" + getStyle() + "}";
    }
}
