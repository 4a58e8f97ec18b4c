/*
 * Keeps every tunable option in a fixed list built by a static block, and turns the TOML-like file
 * into a map of typed effective values. Reads go through reload, which parses the file again only
 * when its modification time differs from the last one seen. It checks each raw text against its
 * option's kind and bounds, and uses the default for invalid or absent entries. When keys are
 * absent the file is rewritten with every option and its documentation, keeping the text the user
 * already wrote. isEnabled reloads on each call, while the typed getters only read the latest
 * snapshot.
 */
package com.caltelor.mcnesclick.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Persistent settings in mcnesclick.toml inside the config directory.
 * Each feature that can be tuned is a section, with its options as keys under it,
 * for example [cooked_apple] furnace = true. A recipe switch is read through
 * CookingMethodCondition during data reloads, so /reload applies it.
 */
public final class MCNesclickConfig {
    private static final String FILE_NAME = "mcnesclick.toml";

    /**
     * Selects how Option.parse reads raw text and how range describes it.
     */
    private enum Kind {
        BOOLEAN,
        INTEGER,
        DECIMAL,
        STRING_LIST
    }

    /** One tunable. Bounds and comment are written to the file, defaults live in the code. */
    private static final class Option {
        final String section;
        final String key;
        final Kind kind;
        /**
         * Holds the same Java type that parse returns for this kind (Boolean, Integer, Double or
         * an unmodifiable Set), so the getters' casts work whether the file or the default
         * supplies the value.
         */
        final Object defaultValue;
        /**
         * Bounds are inclusive; BOOLEAN and STRING_LIST options pass 0 for both and neither parse
         * nor range reads them.
         */
        final double min;
        final double max;
        final String comment;
        /** For string lists: what an accepted entry looks like, when that is not an id. */
        String listHint = "list of ids, e.g. [\"minecraft:creeper\"]";

        Option(String section, String key, Kind kind, Object defaultValue, double min, double max, String comment) {
            this.section = section;
            this.key = key;
            this.kind = kind;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.comment = comment;
        }

        /**
         * Key under which the option is stored in the values map and looked up among the parsed
         * file entries, e.g. cooked_apple.hunger.
         */
        String id() {
            return section + "." + key;
        }

        /** The parsed value, or null when the raw text is invalid or out of bounds. */
        Object parse(String raw) {
            // Surrounding spaces are ignored, so " 8 " parses as 8.
            String value = raw.trim();

            try {
                switch (kind) {
                    case BOOLEAN:
                        // Case-insensitive, so TRUE or False are accepted; any other word gives
                        // null.
                        String lower = value.toLowerCase(Locale.ROOT);
                        return lower.equals("true") ? Boolean.TRUE : lower.equals("false") ? Boolean.FALSE : null;
                    case INTEGER:
                        // Parsed as long and checked against the bounds before narrowing, so a
                        // value beyond int range is rejected instead of wrapped. Example: hunger
                        // "25" exceeds 20 and yields null.
                        long n = Long.parseLong(value);
                        return n < min || n > max ? null : (int) n;
                    case DECIMAL:
                        double d = Double.parseDouble(value);
                        // NaN needs its own test because every comparison with NaN is false, so
                        // "NaN" would otherwise pass the bounds; "Infinity" fails d > max.
                        return Double.isNaN(d) || d < min || d > max ? null : d;
                    case STRING_LIST:
                        return parseList(value);
                    default:
                        return null;
                }
            } catch (NumberFormatException e) {
                // Text such as "ten", or "1.5" for an integer, lands here and counts as invalid,
                // the same as an out-of-bounds value.
                return null;
            }
        }

        /** The accepted values, for comments and messages. */
        String range() {
            switch (kind) {
                case BOOLEAN:
                    return "true or false";
                case INTEGER:
                    // Integer bounds are whole numbers, so the cast only drops the fraction,
                    // giving e.g. 0 to 20.
                    return (int) min + " to " + (int) max;
                case DECIMAL:
                    // Example: saturation gives 0.0 to 100.0.
                    return format(min) + " to " + format(max);
                default:
                    return listHint;
            }
        }
    }

    /**
     * Insertion-ordered, so the rewritten file lists sections in declaration order; write emits
     * only sections present here.
     */
    private static final Map<String, String> SECTION_COMMENTS = new LinkedHashMap<>();
    /**
     * Registration order fixes the order of keys within each section of the rewritten file.
     */
    private static final List<Option> OPTIONS = new ArrayList<>();

    static {
        // These registrations must stay above the values field further down: Java runs static
        // initializers in text order, and defaults() there copies whatever OPTIONS holds at that
        // moment.
        section("cooked_apple", "Cooked apple");
        bool("cooked_apple", "furnace", true, "Furnace recipe (10 s). Applied on /reload");
        bool("cooked_apple", "blast_furnace", false, "Blast furnace recipe (5 s). Off by default: vanilla never cooks food in a blast furnace. Applied on /reload");
        bool("cooked_apple", "smoker", true, "Smoker recipe (5 s). Applied on /reload");
        bool("cooked_apple", "campfire", true, "Campfire recipe (30 s). Applied on /reload");
        integer("cooked_apple", "hunger", 8, 0, 20, "Hunger points restored (2 = one drumstick). Needs a game/server restart.\nOn a server the server decides; players should use the same value so the tooltip matches");
        decimal("cooked_apple", "saturation", 12.0, 0.0, 100.0, "Saturation points restored. Needs a game/server restart (same remark as hunger)");

        section("emerald_apple", "Emerald apple: a golden apple surrounded by 8 emeralds. A snack for trading days");
        bool("emerald_apple", "enabled", true, "Crafting recipe. Applied on /reload");
        integer("emerald_apple", "hunger", 4, 0, 20, "Hunger points restored (2 = one drumstick). Needs a game/server restart");
        decimal("emerald_apple", "saturation", 9.6, 0.0, 100.0, "Saturation points restored. Needs a game/server restart");
        effects("emerald_apple", "minecraft:hero_of_the_village 300 1", "minecraft:luck 300 1");

        section("diamond_apple", "Diamond apple: an emerald apple with 4 diamonds and 4 amethyst shards around it. A snack for mining trips");
        bool("diamond_apple", "enabled", true, "Crafting recipe. Applied on /reload");
        integer("diamond_apple", "hunger", 4, 0, 20, "Hunger points restored (2 = one drumstick). Needs a game/server restart");
        decimal("diamond_apple", "saturation", 9.6, 0.0, 100.0, "Saturation points restored. Needs a game/server restart");
        effects("diamond_apple", "minecraft:haste 300 2", "minecraft:night_vision 300 1");

        section("apple_drops", "Apples dropped by leaves (when broken without shears or Silk Touch, or when decaying)");
        bool("apple_drops", "enabled", true, "Use the chances below instead of the vanilla ones. Applied on /reload");
        decimal("apple_drops", "oak_chance", 0.5, 0.0, 100.0, "Chance in percent for oak leaves to drop an apple (vanilla: 0.5). Fortune still increases it");
        decimal("apple_drops", "dark_oak_chance", 0.5, 0.0, 100.0, "Chance in percent for dark oak leaves to drop an apple (vanilla: 0.5). Fortune still increases it");
        bool("apple_drops", "other_leaves", false, "Let all other leaves (birch, spruce, jungle, acacia, cherry, mangrove, azalea, modded leaves...) drop apples");
        decimal("apple_drops", "other_chance", 0.25, 0.0, 100.0, "Chance in percent for other leaves to drop an apple, when other_leaves = true");

        section("campfire_protection", "Lit campfires stop hostile mobs from spawning naturally around them (server side)");
        bool("campfire_protection", "enabled", true, "Turn the protection on or off. Applied on /reload");
        integer("campfire_protection", "radius", 16, 1, 64, "Horizontal radius in blocks around the campfire");
        integer("campfire_protection", "vertical_radius", 8, 1, 64, "Vertical distance in blocks above and below the campfire (keeps caves under a base from being protected)");
        bool("campfire_protection", "require_lit", true, "Only lit campfires protect");
        bool("campfire_protection", "soul_campfire", true, "Soul campfires protect too");
        bool("campfire_protection", "affect_spawners", false, "Also block monster spawners and trial spawners (off by default so mob farms keep working)");
        list("campfire_protection", "excluded_mobs", "Mobs that can still spawn near a campfire, e.g. [\"minecraft:creeper\", \"minecraft:slime\"]");
    }

    private static void section(String name, String comment) {
        SECTION_COMMENTS.put(name, comment);
    }

    private static void bool(String section, String key, boolean defaultValue, String comment) {
        OPTIONS.add(new Option(section, key, Kind.BOOLEAN, defaultValue, 0, 0, comment));
    }

    private static void integer(String section, String key, int defaultValue, int min, int max, String comment) {
        OPTIONS.add(new Option(section, key, Kind.INTEGER, defaultValue, min, max, comment));
    }

    private static void decimal(String section, String key, double defaultValue, double min, double max, String comment) {
        OPTIONS.add(new Option(section, key, Kind.DECIMAL, defaultValue, min, max, comment));
    }

    private static void list(String section, String key, String comment) {
        // List options default to an empty immutable set, so getStringSet gives a set rather than
        // null for them.
        OPTIONS.add(new Option(section, key, Kind.STRING_LIST, Collections.emptySet(), 0, 0, comment));
    }

    /** A feature's item effects; each entry is "effect_id seconds level". */
    private static void effects(String section, String... defaults) {
        // The defaults go into an insertion-ordered set, so duplicates collapse and the order
        // given here is kept when written; the unmodifiable wrapper makes changes through the
        // shared default throw.
        Option option = new Option(section, "effects", Kind.STRING_LIST,
                Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(defaults))),
                0, 0, "Effects given when eaten, as \"effect_id seconds level\" (level 1 = I). Any effect id works,\nmodded ones too; [] gives none. Applied on /reload");
        // Replaces the id-list hint so range, and with it the file comment and the invalid-value
        // message, describes effect specs.
        option.listHint = "list of \"effect_id seconds level\", e.g. [\"minecraft:speed 60 2\"]";
        OPTIONS.add(option);
    }

    private static final String HEADER =
            "# MCNesclick configuration\n"
            + "# Missing keys are added back with their default value.\n";

    /**
     * Relative directory used until init supplies the loader's one.
     */
    private static Path configDir = Path.of("config");
    /** Effective values, refreshed whenever the file is read again. */
    private static volatile Map<String, Object> values = defaults();
    /**
     * Stamp of the file when last read or written; the MIN_VALUE start forces the first reload to
     * parse.
     */
    private static long loadedStamp = Long.MIN_VALUE;

    private MCNesclickConfig() {}

    /** Sets the config directory and reads the file from it. */
    public static synchronized void init(Path dir) {
        configDir = dir;
        // Reset so the file in the new directory is parsed even if its stamp happens to equal the
        // old one.
        loadedStamp = Long.MIN_VALUE;
        reload();
    }

    /** Whether the cooking method of the feature is allowed. Unknown keys stay enabled. */
    public static synchronized boolean isEnabled(String feature, String method) {
        // Checked on every call, once per recipe condition tested during a data reload, so an
        // edited file takes effect on /reload without a restart.
        reload();
        Object value = values.get(feature + "." + method);

        // Covers both an id with no option and an option of another kind: cooked_apple.hunger
        // holds an Integer, so it is treated as enabled with a warning.
        if (!(value instanceof Boolean)) {
            System.err.println("[mcnesclick] Unknown config option " + feature + "." + method + ", treated as enabled");
            return true;
        }

        if (!(boolean) value) {
            // Logged on every call, so each disabled recipe is reported again at every data
            // reload.
            System.out.println("[mcnesclick] " + feature + "." + method + " = false in " + FILE_NAME + ", recipe not loaded");
        }

        return (boolean) value;
    }

    /** A boolean option, e.g. apple_drops enabled. */
    public static boolean getBoolean(String section, String key) {
        // No reload here: these getters read the snapshot from the last reload. The cast unboxes,
        // so an unknown key throws NullPointerException and an option of another kind throws
        // ClassCastException.
        return (boolean) values.get(section + "." + key);
    }

    /** An integer option, e.g. the campfire radius. */
    public static int getInt(String section, String key) {
        return (int) values.get(section + "." + key);
    }

    /** A number option, e.g. apple_drops oak_chance. */
    public static double getDouble(String section, String key) {
        return (double) values.get(section + "." + key);
    }

    /** A string-list option: entity ids or item effect specs. */
    public static Set<String> getStringSet(String section, String key) {
        // The set comes from parseList, with entries lowercased, or from an unmodifiable default.
        return (Set<String>) values.get(section + "." + key);
    }

    /** The path of the config file. */
    public static Path file() {
        return configDir.resolve(FILE_NAME);
    }

    private static Map<String, Object> defaults() {
        // Built from OPTIONS alone, so every id has a value even before any file is read.
        Map<String, Object> result = new HashMap<>();

        for (Option option : OPTIONS) {
            result.put(option.id(), option.defaultValue);
        }

        return result;
    }

    private static void reload() {
        Path file = file();

        try {
            // -1 marks a missing file.
            long stamp = Files.exists(file) ? Files.getLastModifiedTime(file).toMillis() : -1L;

            // An unchanged stamp means nothing to parse. A missing file is never skipped, so a
            // deleted file is recreated on the next call.
            if (stamp == loadedStamp && stamp != -1L) {
                return;
            }

            // With no file every option counts as missing, so defaults are used and the whole file
            // is written below.
            Map<String, String> read = stamp == -1L
                    ? new HashMap<>()
                    : parse(Files.readAllLines(file, StandardCharsets.UTF_8));
            Map<String, Object> result = new HashMap<>();
            boolean missing = false;

            for (Option option : OPTIONS) {
                String raw = read.get(option.id());
                Object value = raw == null ? null : option.parse(raw);

                // An invalid value falls back to the default but is not counted as missing, so a
                // rewrite keeps the user's text and the warning comes back on each later parse
                // until it is corrected.
                if (raw != null && value == null) {
                    System.err.println("[mcnesclick] Invalid value for " + option.id() + " in " + FILE_NAME + ": " + raw
                            + " (expected " + option.range() + "), using " + format(option.defaultValue));
                }

                if (raw == null) {
                    missing = true;
                }

                result.put(option.id(), value == null ? option.defaultValue : value);
            }

            // The map is swapped in one volatile write and never changed afterwards, so
            // unsynchronized getters see either the old or the new snapshot whole.
            values = result;

            // Missing keys are written back with their default value, so the file
            // always shows every current option. Values already set are not touched.
            if (missing) {
                write(file, read, result);
            }

            // Taken after any rewrite so the file just written is not parsed again on the next
            // call; a later edit changes the stamp and triggers a new read.
            loadedStamp = Files.exists(file) ? Files.getLastModifiedTime(file).toMillis() : -1L;
        } catch (IOException | RuntimeException e) {
            // loadedStamp is left unchanged, so the next call tries again; if reading failed,
            // values keeps its previous snapshot.
            System.err.println("[mcnesclick] Could not read " + file + ": " + e);
        }
    }

    /** Reads [section] headers and key = value lines into "section.key" entries. A list may span lines. */
    private static Map<String, String> parse(List<String> lines) {
        Map<String, String> read = new HashMap<>();
        // Keys before any [section] header get an empty section, e.g. ".furnace", which matches no
        // option.
        String section = "";
        String pendingKey = null;
        StringBuilder pending = null;

        for (String raw : lines) {
            String line = stripComment(raw).trim();

            // Inside a multi-line list every line is appended until one contains "]": the three
            // lines `excluded_mobs = [`, `"minecraft:creeper",` and `]` join into `[
            // "minecraft:creeper", ]`. A list still open at the end of the file is never stored,
            // so that key counts as missing.
            if (pending != null) {
                pending.append(' ').append(line);

                if (line.contains("]")) {
                    read.put(pendingKey, pending.toString());
                    pending = null;
                }

                continue;
            }

            if (line.isEmpty()) {
                continue;
            }

            if (line.startsWith("[") && line.endsWith("]") && !line.contains("=")) {
                // Section names may be quoted; unquote removes one matching pair.
                section = unquote(line.substring(1, line.length() - 1).trim());
                continue;
            }

            int eq = line.indexOf('=');

            // Lines that are neither headers nor key = value pairs are ignored.
            if (eq < 0) {
                continue;
            }

            String key = section + "." + unquote(line.substring(0, eq).trim());
            String value = line.substring(eq + 1).trim();

            // A value that opens a bracket without closing it starts a multi-line list; the key is
            // stored once the closing line arrives.
            if (value.startsWith("[") && !value.contains("]")) {
                pendingKey = key;
                pending = new StringBuilder(value);
            } else {
                // A repeated key overwrites the earlier one, so the last occurrence wins.
                read.put(key, value);
            }
        }

        return read;
    }

    /** Drops a trailing # comment, keeping # inside quoted text. */
    private static String stripComment(String line) {
        // A double quote toggles the quoted state, so `furnace = "a#b" # note` becomes `furnace =
        // "a#b" `.
        boolean quoted = false;

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);

            if (c == '"') {
                quoted = !quoted;
            } else if (c == '#' && !quoted) {
                return line.substring(0, i);
            }
        }

        return line;
    }

    /** Lowercase entries inside one pair of brackets; null for anything else. */
    private static Set<String> parseList(String value) {
        // The caller has already trimmed the value and stripped comments, so anything after the
        // closing bracket makes the whole list invalid.
        if (!value.startsWith("[") || !value.endsWith("]")) {
            return null;
        }

        Set<String> result = new LinkedHashSet<>();

        // Empty items are dropped, so a trailing comma and [] are accepted. Example:
        // `["Minecraft:Creeper", ]` gives {minecraft:creeper}.
        for (String part : value.substring(1, value.length() - 1).split(",")) {
            String item = unquote(part.trim()).trim();

            if (!item.isEmpty()) {
                result.add(item.toLowerCase(Locale.ROOT));
            }
        }

        return Collections.unmodifiableSet(result);
    }

    private static String unquote(String s) {
        // Only a matching pair is removed; the length check keeps a lone quote character as it is.
        if (s.length() >= 2 && (s.startsWith("\"") && s.endsWith("\"") || s.startsWith("'") && s.endsWith("'"))) {
            return s.substring(1, s.length() - 1);
        }

        return s;
    }

    private static String format(Object value) {
        if (value instanceof Double) {
            double d = (double) value;
            // Whole numbers go through %.1f, so 12.0 prints as 12.0 and 1.0E7 as 10000000.0;
            // others such as 9.6 use String.valueOf.
            return d == Math.rint(d) ? String.format(Locale.ROOT, "%.1f", d) : String.valueOf(d);
        }

        if (value instanceof Set) {
            StringBuilder out = new StringBuilder("[");

            for (Object item : (Set) value) {
                // A separator is added only once something follows the opening bracket: {a, b}
                // writes ["a", "b"], and an empty set writes [].
                out.append(out.length() > 1 ? ", " : "").append('"').append(item).append('"');
            }

            return out.append(']').toString();
        }

        return String.valueOf(value);
    }

    /** Rewrites the file: documented sections, every key with its current value. */
    private static void write(Path file, Map<String, String> read, Map<String, Object> current) throws IOException {
        StringBuilder out = new StringBuilder(HEADER);

        // Only declared sections and registered options are written, so file keys that match no
        // option, and the user's own comments, are dropped on a rewrite.
        for (Map.Entry<String, String> section : SECTION_COMMENTS.entrySet()) {
            out.append("\n# ").append(section.getValue()).append('\n');
            out.append('[').append(section.getKey()).append("]\n");

            for (Option option : OPTIONS) {
                if (!option.section.equals(section.getKey())) {
                    continue;
                }

                for (String line : option.comment.split("\n")) {
                    out.append("# ").append(line).append('\n');
                }

                out.append("# ").append(option.range()).append(", default: ").append(format(option.defaultValue)).append('\n');
                // Text read from the file is written back as parsed (trimmed, comment removed, a
                // multi-line list joined into one line), invalid values included; only absent keys
                // get their formatted default.
                String raw = read.get(option.id());
                out.append(option.key).append(" = ").append(raw != null ? raw : format(current.get(option.id()))).append('\n');
            }
        }

        // Creates the config directory on a first run, when neither the file nor possibly its
        // folder exists yet.
        Files.createDirectories(file.getParent());
        Files.write(file, out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
