// Stand-in for Minecraft's Identifier (net.minecraft.util.Identifier): a validated "namespace:path" name.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_2960 {
    public static final Codec<class_2960> CODEC = Codec.STRING.comapFlatMap(s -> {
        class_2960 id = method_12829(s);
        return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid identifier: " + s);
    }, class_2960::toString);
    private final String namespace, path;

    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 method_60655(String namespace, String path) {
        // Throws IllegalArgumentException in this stub, unlike Minecraft's Identifier, which
        // throws its own InvalidIdentifierException, a RuntimeException that is not an
        // IllegalArgumentException.
        if (!validNamespace(namespace) || !validPath(path)) throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }
    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        return i < 0 ? method_60656(id) : method_60655(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }
    public static class_2960 method_60656(String path) { return method_60655("minecraft", path); }
    public static class_2960 method_12829(String id) {
        if (id == null) return null;
        int i = id.indexOf(':');
        String ns = i <= 0 ? "minecraft" : id.substring(0, i), p = i < 0 ? id : id.substring(i + 1);
        return validNamespace(ns) && validPath(p) ? new class_2960(ns, p) : null;
    }

    static boolean validNamespace(String s) { return valid(s, false); }
    static boolean validPath(String s) { return valid(s, true); }
    private static boolean valid(String s, boolean slash) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || slash && c == '/')) return false;
        }
        return true;
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public String toTranslationKey(String prefix) { return prefix + "." + namespace + "." + path.replace('/', '.'); }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && namespace.equals(i.namespace) && path.equals(i.path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
