package manit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads the layouts and keys of named Masic files from the classpath resource
 * {@code masic/<database>.schema} (one resource a database, read once, when a file of that
 * database is first opened).
 *
 * <pre>
 * # A line whose first non-blank character is '#' is a comment; blank lines are skipped.
 * # Words are separated by blanks.
 * file bankmovement                  # starts an entry: the file name before '@'
 * bankCode      T 3                  # a field: name, type, width [decimals]
 * tempPolicyNo  T 12                 #   T text, N number (width counts sign, digits and point)
 * premium       N 12 2
 * key unique bankCode tempPolicyNo   # key 0: its segments in order
 * key dup fixed premium              # key 1: "dup" allows repeated values, "unique" refuses
 *                                    #   them; "fixed" refuses an update that changes the value
 *
 * file appln####                     # a family: '#' stands for one digit, '*' for any run of
 * ...                                #   characters (appln6401, holi2564, consumertrans25640105)
 * </pre>
 * (The '#' remarks after the words above are for this comment only: the reader takes '#' as a
 * comment only at the start of a line.) Key lines follow the fields they name. Names of files are
 * matched without regard to case, field names with regard to it; an exact name
 * wins over a pattern, and patterns are tried in file order. Keys are numbered from 0 in the order
 * written. A file with no key is kept in insertion order. The same text, without the "file"
 * line, is kept inside each data file to describe it.
 */
final class MasicSchema {
    private static final Map<String, Map<String, MasicSpec>> CACHE = new HashMap<>();

    private MasicSchema() {
    }

    /** The spec of a named file of a database, or null when the schema does not name it. */
    static MasicSpec find(String db, String name) {
        Map<String, MasicSpec> entries;
        synchronized (CACHE) {
            entries = CACHE.computeIfAbsent(db, MasicSchema::load);
        }
        String n = name.toLowerCase(Locale.ROOT);
        MasicSpec exact = entries.get(n);
        if (exact != null)
            return exact;
        for (Map.Entry<String, MasicSpec> e : entries.entrySet()) {
            String p = e.getKey();
            if ((p.indexOf('#') >= 0 || p.indexOf('*') >= 0) && regex(p).matcher(n).matches())
                return e.getValue();
        }
        return null;
    }

    private static Map<String, MasicSpec> load(String db) {
        String res = "masic/" + db + ".schema";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null)
            cl = MasicSchema.class.getClassLoader();
        try (InputStream in = cl.getResourceAsStream(res)) {
            if (in == null)
                return new LinkedHashMap<>();
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8), res);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + res, e);
        }
    }

    /** Parses schema text into entries, name (lower case) to spec, in file order. */
    static Map<String, MasicSpec> parse(Reader text, String source) throws IOException {
        Map<String, MasicSpec> out = new LinkedHashMap<>();
        BufferedReader r = new BufferedReader(text);
        MasicSpec cur = null;
        String line;
        int no = 0;
        while ((line = r.readLine()) != null) {
            no++;
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#"))
                continue;
            String[] w = t.split("\\s+");
            try {
                if (w[0].equals("file") && w.length == 2) {
                    cur = new MasicSpec(new Layout());
                    out.put(w[1].toLowerCase(Locale.ROOT), cur);
                } else if (cur == null) {
                    throw new IllegalArgumentException("no \"file\" line before this one");
                } else if (w[0].equals("key") && w.length > 1 && (w[1].equals("unique") || w[1].equals("dup"))) {
                    int k = 1;
                    boolean dup = w[k++].equals("dup");
                    boolean fixed = w.length > k && w[k].equals("fixed");
                    if (fixed)
                        k++;
                    if (k >= w.length)
                        throw new IllegalArgumentException("key has no segment");
                    cur.addKey(dup, !fixed);
                    for (; k < w.length; k++)
                        cur.addSegment(w[k]);
                } else {
                    if (w.length < 3 || w.length > 4 || w[1].length() != 1)
                        throw new IllegalArgumentException("a field is: name type width [decimals]");
                    int dec = w.length == 4 ? Integer.parseInt(w[3]) : 0;
                    cur.layout.field(w[0], w[1].charAt(0), Integer.parseInt(w[2]), dec);
                }
            } catch (RuntimeException e) {
                throw new IllegalStateException(source + ":" + no + ": " + e.getMessage() + ": " + t, e);
            }
        }
        return out;
    }

    /** The spec as schema lines (fields, then keys), as kept inside a data file. */
    static String write(MasicSpec spec) {
        StringBuilder b = new StringBuilder();
        Layout l = spec.layout;
        for (int i = 0; i < l.count(); i++) {
            b.append(l.name(i)).append(' ').append(l.type(i)).append(' ').append(l.width(i));
            if (l.scale(i) != 0)
                b.append(' ').append(l.scale(i));
            b.append('\n');
        }
        for (MasicSpec.KeyDef k : spec.keys) {
            b.append("key ").append(k.duplicates ? "dup" : "unique");
            if (!k.modifiable)
                b.append(" fixed");
            for (String f : k.fields)
                b.append(' ').append(f);
            b.append('\n');
        }
        return b.toString();
    }

    /** Reads back what write gave. */
    static MasicSpec read(String text) {
        try {
            return parse(new StringReader("file x\n" + text), "stored layout").get("x");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Pattern regex(String pattern) {
        StringBuilder b = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '#')
                b.append("[0-9]");
            else if (c == '*')
                b.append(".*");
            else
                b.append(Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(b.toString());
    }
}
