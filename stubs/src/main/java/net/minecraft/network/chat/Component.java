// Stand-in for Minecraft 1.17.1's net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import javax.annotation.Nullable;

/**
 * A text: its own contents followed by its siblings, each with a style.
 */
public interface Component {
    Style getStyle();

    /**
     * The text of this component alone, without its siblings.
     */
    String getContents();

    List<Component> getSiblings();

    default String getString() {
        StringBuilder builder = new StringBuilder(getContents());
        for (Component sibling : getSiblings()) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    /**
     * Reads the JSON text format: a string, an array (the first element followed by the others),
     * or an object with "text" or "translate" (and "with"), "extra", and the style keys "color",
     * "bold", "italic", "underlined", "strikethrough", "obfuscated".
     */
    class Serializer {
        private static final Gson GSON = new Gson();

        private Serializer() {
        }

        @Nullable
        public static MutableComponent m_130701_(String json) {
            try {
                JsonReader reader = new JsonReader(new StringReader(json));
                reader.setLenient(false);
                JsonElement element = GSON.getAdapter(JsonElement.class).read(reader);
                if (reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                    throw new JsonParseException("Trailing data in " + json);
                }
                return element.isJsonNull() ? null : fromJson(element);
            } catch (IOException e) {
                throw new JsonParseException(e);
            }
        }

        public static MutableComponent fromJson(JsonElement element) {
            if (element.isJsonPrimitive()) {
                return new TextComponent(element.getAsString());
            }
            if (element.isJsonArray()) {
                MutableComponent component = null;
                for (JsonElement part : element.getAsJsonArray()) {
                    MutableComponent next = fromJson(part);
                    if (component == null) {
                        component = next;
                    } else {
                        component.m_7220_(next);
                    }
                }
                if (component == null) {
                    throw new JsonParseException("Unexpected empty array of components");
                }
                return component;
            }
            if (!element.isJsonObject()) {
                throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            }
            JsonObject object = element.getAsJsonObject();
            MutableComponent component;
            // Only "text" and "translate" objects are read. Minecraft also accepts "selector",
            // "score", "keybind" and "nbt" objects, which this stub rejects with the exception
            // below.
            if (object.has("text")) {
                component = new TextComponent(object.get("text").getAsString());
            } else if (object.has("translate")) {
                String key = object.get("translate").getAsString();
                if (object.has("with")) {
                    JsonArray with = object.getAsJsonArray("with");
                    Object[] args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement arg = with.get(i);
                        args[i] = arg instanceof JsonPrimitive primitive && !primitive.isString() ? primitive.getAsString() : fromJson(arg);
                    }
                    component = new TranslatableComponent(key, args);
                } else {
                    component = new TranslatableComponent(key);
                }
            } else {
                throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            }
            if (object.has("extra")) {
                JsonArray extra = object.getAsJsonArray("extra");
                if (extra.isEmpty()) {
                    throw new JsonParseException("Unexpected empty array of components");
                }
                for (JsonElement part : extra) {
                    component.m_7220_(fromJson(part));
                }
            }
            component.setStyle(styleFromJson(object));
            return component;
        }

        /**
         * This stub reads only colour and the five flags. Minecraft's style also reads click and
         * hover events, insertion text and font.
         */
        private static Style styleFromJson(JsonObject object) {
            Style style = Style.f_131099_;
            if (object.has("color")) {
                String name = object.get("color").getAsString();
                TextColor color = TextColor.parseColor(name);
                // An unknown colour name throws here. Minecraft leaves the colour unset instead.
                if (color == null) {
                    throw new JsonParseException("Invalid color name: " + name);
                }
                style = style.withColor(color);
            }
            if (object.has("bold")) {
                style = style.withBold(object.get("bold").getAsBoolean());
            }
            if (object.has("italic")) {
                style = style.m_131155_(object.get("italic").getAsBoolean());
            }
            if (object.has("underlined")) {
                style = style.withUnderlined(object.get("underlined").getAsBoolean());
            }
            if (object.has("strikethrough")) {
                style = style.withStrikethrough(object.get("strikethrough").getAsBoolean());
            }
            if (object.has("obfuscated")) {
                style = style.withObfuscated(object.get("obfuscated").getAsBoolean());
            }
            return style;
        }
    }
}
