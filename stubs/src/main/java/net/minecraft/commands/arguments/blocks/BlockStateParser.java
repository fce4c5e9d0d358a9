// Stand-in for Minecraft 1.17.1's net.minecraft.commands.arguments.blocks.BlockStateParser.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Parses "namespace:block[property=value,...]", or "#namespace:tag[...]" when tags are allowed,
 * from the reader's cursor. The stand-in's blocks have no properties, so a property named for a
 * block is an error; a tag's properties are only read.
 */
public class BlockStateParser {
    private final StringReader reader;
    @Nullable
    private BlockState state;
    @Nullable
    private ResourceLocation tag;

    /**
     * forTesting is ignored here; in vanilla it lets the parser also read block entity NBT in
     * braces after the state.
     */
    public BlockStateParser(StringReader reader, boolean forTesting) {
        this.reader = reader;
    }

    @Nullable
    public BlockState m_116808_() {
        return this.state;
    }

    @Nullable
    public ResourceLocation m_116822_() {
        return this.tag;
    }

    public BlockStateParser m_116806_(boolean parseTags) throws CommandSyntaxException {
        if (this.reader.canRead() && this.reader.peek() == '#') {
            if (!parseTags) {
                throw error("Tags aren't allowed here, only actual blocks");
            }
            this.reader.skip();
            this.tag = ResourceLocation.read(this.reader);
            if (this.reader.canRead() && this.reader.peek() == '[') {
                // The tag's property names and values are read and dropped; vanilla keeps them as
                // name-value pairs for matching later.
                readProperties(null);
            }
        } else {
            int start = this.reader.getCursor();
            ResourceLocation id = ResourceLocation.read(this.reader);
            Block block = Blocks.byName(id);
            if (block == null) {
                this.reader.setCursor(start);
                throw error("Unknown block type '" + id + "'");
            }
            this.state = block.defaultBlockState();
            if (this.reader.canRead() && this.reader.peek() == '[') {
                readProperties(id);
            }
        }
        return this;
    }

    private void readProperties(@Nullable ResourceLocation block) throws CommandSyntaxException {
        this.reader.skip();
        this.reader.skipWhitespace();
        while (this.reader.canRead() && this.reader.peek() != ']') {
            this.reader.skipWhitespace();
            int start = this.reader.getCursor();
            String name = this.reader.readString();
            if (block != null) {
                this.reader.setCursor(start);
                throw error("Block " + block + " does not have property '" + name + "'");
            }
            if (name.isEmpty()) {
                throw error("Expected name for property");
            }
            this.reader.skipWhitespace();
            if (!this.reader.canRead() || this.reader.peek() != '=') {
                throw error("Expected value for property '" + name + "'");
            }
            this.reader.skip();
            this.reader.skipWhitespace();
            this.reader.readString();
            this.reader.skipWhitespace();
            if (this.reader.canRead() && this.reader.peek() == ',') {
                this.reader.skip();
            } else if (!this.reader.canRead() || this.reader.peek() != ']') {
                throw error("Expected end of properties");
            }
        }
        if (!this.reader.canRead()) {
            throw error("Expected end of properties");
        }
        this.reader.skip();
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message, this.reader.getString(), this.reader.getCursor());
    }
}
