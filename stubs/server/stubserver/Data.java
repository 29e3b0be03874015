/*
 * The stand-in server's data, kept in memory: tables of rows (users, shops, goods, orders …), loaded at start from
 * seed.json, and the stored image files (seeded from files/, and those uploaded), served back by their path.
 */
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Data {
    /** One row: its fields by name. Every row has a string "id" (and the same id under its named key, as in seed.json). */
    public static final class Row extends LinkedHashMap<String, Object> {
        public String str(String key) {
            Object v = get(key);
            if (v instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue())) {
                return String.valueOf(n.longValue());
            }
            return v == null ? null : String.valueOf(v);
        }

        public double num(String key) {
            String v = str(key);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        public Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        /** A copy holding only the given keys (absent ones as ""), for a reply. */
        public Map<String, Object> pick(String... keys) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : keys) {
                Object v = get(k);
                out.put(k, v == null ? "" : v instanceof Number ? str(k) : v);
            }
            return out;
        }
    }

    /** Money as the rows and answers hold it: yuan with two decimals, "12.50". */
    public static String money(double yuan) {
        return String.format(java.util.Locale.ROOT, "%.2f", yuan);
    }

    static final Path DIR = Paths.get(System.getProperty("stub.dir", "stubs/server"));
    private final Map<String, List<Row>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    static Data load() throws IOException {
        Data d = new Data();
        String json = java.nio.file.Files.readString(DIR.resolve("seed.json"), StandardCharsets.UTF_8);
        Map<String, List<Row>> seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create().fromJson(json, new TypeToken<Map<String, List<Row>>>() { }.getType());
        d.tables.putAll(seed);
        Path files = DIR.resolve("files");
        if (java.nio.file.Files.isDirectory(files)) {
            try (Stream<Path> s = java.nio.file.Files.list(files)) {
                for (Path p : s.collect(Collectors.toList())) {
                    d.files.put("/Uploads/" + p.getFileName(), java.nio.file.Files.readAllBytes(p));
                }
            }
        }
        return d;
    }

    public List<Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Row get(String table, String id) {
        return find(table, "id", id);
    }

    public Row find(String table, String key, String value) {
        return table(table).stream().filter(r -> value != null && value.equals(r.str(key))).findFirst().orElse(null);
    }

    public List<Row> where(String table, Predicate<Row> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    public List<Row> where(String table, String key, String value) {
        return where(table, r -> value != null && value.equals(r.str(key)));
    }

    /** Adds the row with the next free id of its table, and answers it. */
    public Row insert(String table, Row row) {
        long max = 0;
        for (Row r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.str("id")));
            } catch (NumberFormatException ignored) {
                // ids of other forms don't count
            }
        }
        row.put("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public void delete(String table, Predicate<Row> test) {
        table(table).removeIf(test);
    }

    /** Keeps a file under its path (e.g. /Uploads/abc.jpg). */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    byte[] file(String path) {
        return files.get(path);
    }
}
