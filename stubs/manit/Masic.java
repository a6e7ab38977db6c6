package manit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the in-house framework's Masic record store. A file is named "name@database" and
 * lives in folder {@code <masic.home>/<database>/} (system property masic.home, default "data") as
 * a file of that name, kept between runs. Named files take their layout and keys from the
 * classpath resource masic/&lt;database&gt;.schema (see MasicSchema) and are made on first open;
 * temp files (makeTemp) carry their own. Byte files written by MasicOutputStream sit beside them.
 * Opening never throws: a file that cannot be opened gives an Mrecord whose lastError() is set.
 */
public final class Masic {
    private static final AtomicInteger TEMPS = new AtomicInteger();

    private Masic() {
    }

    /** Opens a named file of the schema, or an existing temp file, with its own layout. */
    public static Mrecord opens(String name) {
        int at = name == null ? -1 : name.lastIndexOf('@');
        if (at <= 0 || at == name.length() - 1)
            return failed(String.valueOf(name), MasicStore.NO_FILE, "not a file name: \"" + name + "\"");
        String db = name.substring(at + 1).toLowerCase(Locale.ROOT);
        MasicSpec spec = MasicSchema.find(db, name.substring(0, at));
        try {
            MasicStore s = MasicStore.open(file(name), name, spec);
            return new Mrecord(s, name, s.spec.layout);
        } catch (MasicStore.Failure f) {
            return failed(name, f.code, f.getMessage());
        }
    }

    /**
     * Opens an existing file read through the given layout: a keyed file keeps its keys; a byte
     * file (or a plain path without '@') is read as text, one record a line, in line order.
     */
    public static Mrecord opent(String name, Layout layout) {
        File f = file(name);
        if (!f.isFile())
            return failed(name, MasicStore.NO_FILE, "no file " + name);
        if (MasicStore.isStore(f)) {
            try {
                return new Mrecord(MasicStore.open(f, name, null), name, layout);
            } catch (MasicStore.Failure e) {
                return failed(name, e.code, e.getMessage());
            }
        }
        byte[] all;
        try {
            all = Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return failed(name, MasicStore.IO_ERROR, "cannot read " + name + ": " + e.getMessage());
        }
        MasicStore s = MasicStore.memory(name, new MasicSpec(layout));
        int from = 0;
        try {
            while (from < all.length) {
                int end = from;
                while (end < all.length && all[end] != '\n')
                    end++;
                int stop = end > from && all[end - 1] == '\r' ? end - 1 : end;
                byte[] line = new byte[stop - from];
                System.arraycopy(all, from, line, 0, line.length);
                s.insert(Record.fit(line, layout.size()));
                from = end + 1;
            }
        } catch (MasicStore.Failure e) {
            return failed(name, e.code, e.getMessage());
        }
        return new Mrecord(s, name, layout);
    }

    /** Makes a new temp file "t...@db" with the spec's layout and keys. */
    public static Mrecord makeTemp(String db, MasicSpec spec) {
        String name = tempName(db);
        try {
            return new Mrecord(MasicStore.create(file(name), name, spec), name, spec.layout);
        } catch (MasicStore.Failure f) {
            return failed(name, f.code, f.getMessage());
        }
    }

    /** Makes a new temp byte file "t...@db" and opens it for writing. */
    public static MasicOutputStream makeTemp(String db) {
        try {
            return new MasicOutputStream(tempName(db));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * -1: no such file and the schema does not name it; 0: named by the schema, not made yet;
     * 1: the file exists and is empty; 2: the file holds records (or bytes).
     */
    public static int fileStatus(String name) {
        File f = file(name);
        if (!f.isFile()) {
            int at = name.lastIndexOf('@');
            boolean known = at > 0 && MasicSchema.find(name.substring(at + 1).toLowerCase(Locale.ROOT),
                    name.substring(0, at)) != null;
            return known ? 0 : -1;
        }
        if (!MasicStore.isStore(f))
            return f.length() > 0 ? 2 : 1;
        try {
            MasicStore s = MasicStore.open(f, name, null);
            int n = s.size();
            s.release();
            return n > 0 ? 2 : 1;
        } catch (MasicStore.Failure e) {
            return -1;
        }
    }

    /** Deletes every record of a file. */
    public static boolean purge(String name) {
        File f = file(name);
        if (!f.isFile())
            return false;
        if (!MasicStore.isStore(f))
            return f.delete() && createEmpty(f);
        try {
            MasicStore s = MasicStore.open(f, name, null);
            s.clear();
            s.release();
            return true;
        } catch (MasicStore.Failure e) {
            return false;
        }
    }

    /** Deletes a file; whoever still has it open sees it closed. */
    public static boolean remove(String name) {
        File f = file(name);
        MasicStore.forceClose(f);
        return f.delete();
    }

    /** Where a file lives: {@code <masic.home>/<db>/<name>@<db>}, or the plain path for a name without '@'. */
    static File file(String name) {
        int at = name.lastIndexOf('@');
        if (at <= 0 || at == name.length() - 1)
            return new File(name);
        String db = name.substring(at + 1).toLowerCase(Locale.ROOT);
        String n = name.substring(0, at).toLowerCase(Locale.ROOT);
        return new File(new File(System.getProperty("masic.home", "data"), db), n + "@" + db);
    }

    private static String tempName(String db) {
        String d = db.toLowerCase(Locale.ROOT);
        String name;
        do {
            name = "t" + ProcessHandle.current().pid() + "_" + TEMPS.incrementAndGet() + "@" + d;
        } while (file(name).exists());
        return name;
    }

    private static boolean createEmpty(File f) {
        try {
            return f.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    private static Mrecord failed(String name, int code, String why) {
        System.err.println("Masic: " + why + " (error " + code + ")");
        return new Mrecord(name, code);
    }
}
