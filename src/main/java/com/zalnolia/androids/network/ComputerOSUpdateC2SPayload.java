/*
 * Client-to-server payload that wraps one ComputerOSState. It encodes and decodes only through
 * ComputerOSState.PACKET_CODEC, sharing the format of the server-to-client init payload.
 */
package com.zalnolia.androids.network;

import com.zalnolia.androids.computerOS.ComputerOSState;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ComputerOSUpdateC2SPayload(ComputerOSState state) implements class_8710 {
    /**
     * The path update_computer_c2s differs from the init payload's update_computer_s2c only by its
     * suffix.
     */
    public static final class_2960 COMPUTER_OS_UPDATE_C2S_PAYLOAD_ID = class_2960.method_60655("androids", "update_computer_c2s");
    public static final class_8710.class_9154<ComputerOSUpdateC2SPayload> ID = new class_8710.class_9154<>(COMPUTER_OS_UPDATE_C2S_PAYLOAD_ID);
    public static final class_9139<class_9129, ComputerOSUpdateC2SPayload> CODEC = class_9139.method_56434(
            ComputerOSState.PACKET_CODEC, ComputerOSUpdateC2SPayload::state,
            ComputerOSUpdateC2SPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
