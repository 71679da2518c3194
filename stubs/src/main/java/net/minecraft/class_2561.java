// Stand-in for Minecraft's Text (net.minecraft.text.Text): a chat/UI text, literal or translated, with a style.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;

public interface class_2561 {
    // Saved form of a text: its resolved string (styles are not kept).
    Codec<class_2561> CODEC = Codec.STRING.xmap(class_2561::method_43470, class_2561::getString);

    String getString();
    String method_54160();
    class_5481 method_30937();
    List<class_2561> method_36136(class_2583 style);

    static class_5250 method_43470(String s) { return new class_5250(s, null, null); }
    static class_2561 method_30163(String s) { return s == null ? method_43473() : method_43470(s); }
    static class_2561 method_54155(class_2561 t) { return t; }
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args == null ? new Object[0] : args); }
    static class_5250 method_43473() { return new class_5250(null, null, null); }
}
