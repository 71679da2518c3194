// Stand-in for Minecraft's RenderPipeline (com.mojang.blaze3d.pipeline.RenderPipeline): names a GUI draw pipeline.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {}
