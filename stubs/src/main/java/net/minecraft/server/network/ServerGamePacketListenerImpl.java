// Stand-in for Minecraft 1.17.1's net.minecraft.server.network.ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

/** A player's connection; the stand-in sends nothing. */
public class ServerGamePacketListenerImpl {
    /** send(Packet). */
    public void m_141995_(Packet<?> packet) {
    }
}
