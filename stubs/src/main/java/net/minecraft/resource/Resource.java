// Stand-in for Minecraft's Resource (net.minecraft.resource.Resource): one asset found on the class path.
package net.minecraft.resource;

public class Resource {}
