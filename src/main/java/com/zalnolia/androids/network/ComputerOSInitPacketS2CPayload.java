/*
 * Server-to-client payload that wraps one ComputerOSState. Its codec delegates entirely to
 * ComputerOSState.PACKET_CODEC, so the wire format is exactly the state's format and nothing else.
 */
package com.zalnolia.androids.network;

import com.zalnolia.androids.computerOS.ComputerOSState;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ComputerOSInitPacketS2CPayload(ComputerOSState state) implements class_8710 {
    /**
     * The channel path is update_computer_s2c, which is not derived from the class name; search by
     * this string when tracing the channel.
     */
    public static final class_2960 COMPUTER_OS_INIT_PACKET_S_2_C_PAYLOAD_ID = class_2960.method_60655("androids", "update_computer_s2c");
    public static final class_8710.class_9154<ComputerOSInitPacketS2CPayload> ID = new class_8710.class_9154<>(COMPUTER_OS_INIT_PACKET_S_2_C_PAYLOAD_ID);
    public static final class_9139<class_9129, ComputerOSInitPacketS2CPayload> CODEC = class_9139.method_56434(
            ComputerOSState.PACKET_CODEC, ComputerOSInitPacketS2CPayload::state,
            ComputerOSInitPacketS2CPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
