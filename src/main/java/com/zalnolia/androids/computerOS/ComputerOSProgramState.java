/*
 * Holds the window title, program name and associated file path for one program, and converts them
 * to and from codec data through MAP_CODEC or the plain CODEC built from it.
 */
package com.zalnolia.androids.computerOS;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class ComputerOSProgramState {
    /**
     * Each key is optional with an empty-string default, so data missing any of them still
     * decodes. The group order here must match the constructor's parameter order.
     */
    public static final MapCodec<ComputerOSProgramState> MAP_CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Codec.STRING.optionalFieldOf("windowTitle", "").forGetter(s -> s.windowTitle),
                    Codec.STRING.optionalFieldOf("programName", "").forGetter(s -> s.programName),
                    Codec.STRING.optionalFieldOf("filePath", "").forGetter(s -> s.filePath)
            ).apply(instance, ComputerOSProgramState::new)
    );

    public static final Codec<ComputerOSProgramState> CODEC = MAP_CODEC.codec();
    public String windowTitle = "";
    public String programName = "";
    // the file path that is associated to this program
    public String filePath = "";

    public ComputerOSProgramState(String windowTitle, String programName, String filePath) {
        this.windowTitle = windowTitle;
        this.programName = programName;
        this.filePath = filePath;
    }
}
