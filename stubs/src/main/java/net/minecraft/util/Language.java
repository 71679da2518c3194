// Stand-in for Minecraft's Language (net.minecraft.util.Language): en_us translations read from assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_2561;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    private Language() {}

    // Loads assets/<ns>/lang/en_us.json once per namespace; "minecraft" and any dot-separated part of a missing key are tried.
    private static void load(String ns) {
        if (!LOADED.add(ns) || !ns.matches("[a-z0-9_.-]+")) return;
        try {
            ClassLoader cl = Language.class.getClassLoader();
            for (URL url : Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject o = new JsonParser().parse(r).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) TRANSLATIONS.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            System.err.println("Could not read translations of " + ns + ": " + e);
        }
    }

    /**
     * Gives null for an unknown key, unlike Minecraft's Language.get, which returns the key
     * itself.
     */
    public static synchronized String get(String key) {
        load("minecraft");
        String v = TRANSLATIONS.get(key);
        if (v == null) {
            for (String part : key.split("\\.")) load(part);
            v = TRANSLATIONS.get(key);
        }
        return v;
    }

    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    // Fills %s, %n$s and %% from args; an unknown key reads as the key itself.
    public static String translate(String key, Object[] args) {
        String f = get(key);
        if (f == null) return key;
        Matcher m = ARG.matcher(f);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String r = m.group(2).equals("%") ? "%" : arg(args, m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++);
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        return m.appendTail(sb).toString();
    }
    private static String arg(Object[] args, int i) {
        if (args == null || i < 0 || i >= args.length) return "";
        Object a = args[i];
        return a instanceof class_2561 t ? t.getString() : String.valueOf(a);
    }
}
