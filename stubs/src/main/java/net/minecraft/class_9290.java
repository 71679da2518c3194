// Stand-in for Minecraft's LoreComponent (net.minecraft.component.type.LoreComponent): the extra tooltip lines of a stack.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;

public record class_9290(List<class_2561> lines) {
    public static final class_9290 DEFAULT = new class_9290(List.of());
    public static final Codec<class_9290> CODEC = class_2561.CODEC.listOf().xmap(class_9290::new, class_9290::lines);

    public class_9290 { lines = List.copyOf(lines); }
}
