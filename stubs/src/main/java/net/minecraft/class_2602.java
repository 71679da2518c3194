// Stand-in for Minecraft's ClientPlayPacketListener (net.minecraft.network.listener.ClientPlayPacketListener): the client's play-packet handler kind.
package net.minecraft;

public interface class_2602 {
}
