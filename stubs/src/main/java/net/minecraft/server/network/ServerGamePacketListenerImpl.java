// Stand-in for Minecraft 1.17.1's net.minecraft.server.network.ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection; the stand-in keeps the packets sent to the client instead of sending them. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** send(Packet). */
    public void m_141995_(Packet<?> packet) {
        this.sent.add(packet);
    }

    /** The packets sent so far (the list itself: clear it to start over). */
    public List<Packet<?>> getSentPackets() {
        return this.sent;
    }
}
