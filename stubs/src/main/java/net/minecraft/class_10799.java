// Stand-in for Minecraft's RenderPipelines (net.minecraft.client.gl.RenderPipelines): the GUI pipelines src draws with.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    public static final RenderPipeline field_56883 = new RenderPipeline("minecraft:pipeline/gui_textured");
    public static final RenderPipeline field_56879 = new RenderPipeline("minecraft:pipeline/gui");

    private class_10799() {}
}
