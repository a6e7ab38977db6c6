package manit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.h2.mvstore.MVMap;
import org.h2.mvstore.MVStore;
import org.h2.mvstore.WriteBuffer;
import org.h2.mvstore.type.ObjectDataType;

/**
 * The storage behind the Masic stand-in: one H2 MVStore file a Masic file. Map "data" holds the
 * records (id to record bytes); map "key<k>" holds key k as "key value + id" strings, so each key
 * keeps its order and duplicates stay in insertion order; map "meta" keeps the layout and keys in
 * schema form. A store is shared by every Mrecord open on it in this process and is closed (all
 * written) when the last one closes, and at exit.
 */
final class MasicStore {
    static final int OK = 0, IO_ERROR = 2, NOT_OPEN = 3, NOT_FOUND = 4, DUPLICATE = 5, BAD_KEY = 6,
            NO_CURRENT = 8, END_OF_FILE = 9, NOT_MODIFIABLE = 10, NO_FILE = 12, LAYOUT_DIFFERS = 22,
            LOCK_TIMEOUT = 85;

    private static final Map<String, MasicStore> OPEN = new HashMap<>();
    private static final int ID_WIDTH = 16;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(MasicStore::closeAll));
        // Records are byte[] values; MVStore loads the class that writes them only when it first
        // writes one. Writing one here loads it while the class loader is open, so that the
        // hook above can still write at exit when a launcher has closed its loader by then.
        new ObjectDataType().write(new WriteBuffer(), new byte[0]);
    }

    /** A failed store call, with its error code. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String name;
    final MasicSpec spec;
    final int recordSize;
    final ReentrantLock lock = new ReentrantLock();
    private final String path;
    private final int[][] segOff;
    private final int[][] segLen;
    private MVStore mv;
    private MVMap<Long, byte[]> data;
    private final List<MVMap<String, Long>> keys = new ArrayList<>();
    private long nextId;
    private int refs;
    private boolean closed;

    private MasicStore(String name, String path, MVStore mv, MasicSpec spec) {
        this.name = name;
        this.path = path;
        this.mv = mv;
        this.spec = spec;
        this.recordSize = spec.layout.size();
        int n = Math.max(1, spec.keys.size());
        segOff = new int[n][];
        segLen = new int[n][];
        for (int k = 0; k < n; k++) {
            List<String> f = spec.keys.isEmpty() ? List.of() : spec.keys.get(k).fields;
            segOff[k] = new int[f.size()];
            segLen[k] = new int[f.size()];
            for (int s = 0; s < f.size(); s++) {
                int i = spec.layout.at(f.get(s));
                segOff[k][s] = spec.layout.offset(i);
                segLen[k][s] = spec.layout.width(i);
            }
            keys.add(mv.openMap("key" + k));
        }
        data = mv.openMap("data");
        Long last = data.lastKey();
        nextId = last == null ? 1 : last + 1;
    }

    /**
     * Opens the store in file (shared if already open). wanted is the schema's spec, or null: a
     * missing file is created from wanted, and an existing file must match it.
     */
    static MasicStore open(File file, String name, MasicSpec wanted) throws Failure {
        String path = file.getAbsolutePath();
        synchronized (OPEN) {
            MasicStore s = OPEN.get(path);
            if (s == null) {
                if (!file.exists() && wanted == null)
                    throw new Failure(NO_FILE, "no file " + name);
                if (file.exists() && !isStore(file))
                    throw new Failure(IO_ERROR, name + " is not a keyed file");
                s = start(file, name, wanted);
                OPEN.put(path, s);
            } else if (wanted != null && !MasicSchema.write(wanted).equals(MasicSchema.write(s.spec))) {
                throw new Failure(LAYOUT_DIFFERS, name + ": the stored layout differs from the schema");
            }
            s.refs++;
            return s;
        }
    }

    /** Creates a new store file for spec; refuses a file already there. */
    static MasicStore create(File file, String name, MasicSpec spec) throws Failure {
        synchronized (OPEN) {
            if (file.exists())
                throw new Failure(DUPLICATE, "file " + name + " exists");
            MasicStore s = start(file, name, spec);
            OPEN.put(file.getAbsolutePath(), s);
            s.refs++;
            return s;
        }
    }

    /** A store kept in memory only (for text files opened with a layout). */
    static MasicStore memory(String name, MasicSpec spec) {
        MVStore mv = new MVStore.Builder().open();
        mv.<String, String>openMap("meta").put("spec", MasicSchema.write(spec));
        MasicStore s = new MasicStore(name, null, mv, spec);
        s.refs++;
        return s;
    }

    private static MasicStore start(File file, String name, MasicSpec wanted) throws Failure {
        boolean fresh = !file.exists();
        if (fresh)
            file.getParentFile().mkdirs();
        MVStore mv;
        try {
            mv = new MVStore.Builder().fileName(file.getPath()).open();
        } catch (RuntimeException e) {
            throw new Failure(IO_ERROR, "cannot open " + name + ": " + e.getMessage());
        }
        MVMap<String, String> meta = mv.openMap("meta");
        String stored = meta.get("spec");
        MasicSpec spec;
        if (stored == null) {
            if (wanted == null) {
                mv.closeImmediately();
                throw new Failure(IO_ERROR, name + " has no stored layout");
            }
            meta.put("spec", MasicSchema.write(wanted));
            mv.commit();
            spec = wanted;
        } else if (wanted != null && !stored.equals(MasicSchema.write(wanted))) {
            mv.closeImmediately();
            throw new Failure(LAYOUT_DIFFERS, name + ": the stored layout differs from the schema");
        } else {
            spec = wanted != null ? wanted : MasicSchema.read(stored);
        }
        return new MasicStore(name, file.getAbsolutePath(), mv, spec);
    }

    /** True when the file is a store file (not a byte stream written by MasicOutputStream). */
    static boolean isStore(File file) {
        byte[] h = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(h) == 4 && h[0] == 'H' && h[1] == ':' && h[2] == '2' && h[3] == ',';
        } catch (IOException e) {
            return false;
        }
    }

    int keyCount() {
        return segOff.length;
    }

    synchronized boolean isClosed() {
        return closed;
    }

    synchronized int size() {
        return data.size();
    }

    /** The value of key k in a record: its segments' bytes, end to end. */
    String keyValue(int k, byte[] rec) {
        StringBuilder b = new StringBuilder();
        for (int s = 0; s < segOff[k].length; s++)
            for (int i = 0; i < segLen[k][s]; i++)
                b.append((char) (rec[segOff[k][s] + i] & 0xFF));
        return b.toString();
    }

    /** True when key k allows duplicate values. */
    boolean duplicates(int k) {
        return spec.keys.isEmpty() || spec.keys.get(k).duplicates;
    }

    int keyLength(int k) {
        int n = 0;
        for (int l : segLen[k])
            n += l;
        return n;
    }

    String entry(int k, byte[] rec, long id) {
        String h = Long.toHexString(id);
        return keyValue(k, rec) + "0".repeat(ID_WIDTH - h.length()) + h;
    }

    static long idOf(String entry) {
        return Long.parseLong(entry.substring(entry.length() - ID_WIDTH), 16);
    }

    synchronized byte[] read(long id) {
        return data.get(id);
    }

    synchronized String first(int k) {
        return keys.get(k).firstKey();
    }

    synchronized String last(int k) {
        return keys.get(k).lastKey();
    }

    synchronized String higher(int k, String s) {
        return keys.get(k).higherKey(s);
    }

    synchronized String lower(int k, String s) {
        return keys.get(k).lowerKey(s);
    }

    synchronized String ceiling(int k, String s) {
        return keys.get(k).ceilingKey(s);
    }

    synchronized String floor(int k, String s) {
        return keys.get(k).floorKey(s);
    }

    /** Adds a record; returns its id. */
    synchronized long insert(byte[] rec) throws Failure {
        check();
        for (int k = 0; k < keyCount(); k++)
            unique(k, rec, -1);
        long id = nextId++;
        data.put(id, rec);
        for (int k = 0; k < keyCount(); k++)
            keys.get(k).put(entry(k, rec, id), id);
        return id;
    }

    synchronized void update(long id, byte[] rec) throws Failure {
        check();
        byte[] old = data.get(id);
        if (old == null)
            throw new Failure(NO_CURRENT, "no current record in " + name);
        for (int k = 0; k < keyCount(); k++) {
            if (keyValue(k, old).equals(keyValue(k, rec)))
                continue;
            if (!modifiable(k))
                throw new Failure(NOT_MODIFIABLE, "key " + k + " of " + name + " may not change");
            unique(k, rec, id);
        }
        data.put(id, rec);
        for (int k = 0; k < keyCount(); k++) {
            String before = entry(k, old, id), after = entry(k, rec, id);
            if (!before.equals(after)) {
                keys.get(k).remove(before);
                keys.get(k).put(after, id);
            }
        }
    }

    synchronized void delete(long id) throws Failure {
        check();
        byte[] old = data.remove(id);
        if (old == null)
            throw new Failure(NO_CURRENT, "no current record in " + name);
        for (int k = 0; k < keyCount(); k++)
            keys.get(k).remove(entry(k, old, id));
    }

    synchronized void clear() {
        data.clear();
        for (MVMap<String, Long> m : keys)
            m.clear();
    }

    private boolean modifiable(int k) {
        return spec.keys.isEmpty() || spec.keys.get(k).modifiable;
    }

    private void unique(int k, byte[] rec, long self) throws Failure {
        if (spec.keys.isEmpty() || spec.keys.get(k).duplicates)
            return;
        String v = keyValue(k, rec);
        String e = keys.get(k).ceilingKey(v);
        if (e != null && e.startsWith(v) && e.length() == v.length() + ID_WIDTH && idOf(e) != self)
            throw new Failure(DUPLICATE, "duplicate key " + k + " in " + name + ": " + v);
    }

    private void check() throws Failure {
        if (closed)
            throw new Failure(NOT_OPEN, name + " is closed");
    }

    /** One user more. */
    void retain() {
        synchronized (OPEN) {
            refs++;
        }
    }

    /** One user fewer; the last one writes and closes the file. */
    void release() {
        synchronized (OPEN) {
            if (--refs > 0)
                return;
            if (path != null && OPEN.get(path) == this)
                OPEN.remove(path);
            shut();
        }
    }

    private synchronized void shut() {
        if (closed)
            return;
        closed = true;
        mv.close();
    }

    /** Closes a file whoever has it open (for Masic.remove); true when it was open. */
    static boolean forceClose(File file) {
        synchronized (OPEN) {
            MasicStore s = OPEN.remove(file.getAbsolutePath());
            if (s == null)
                return false;
            s.shut();
            return true;
        }
    }

    private static void closeAll() {
        synchronized (OPEN) {
            for (MasicStore s : OPEN.values())
                s.shut();
            OPEN.clear();
        }
    }
}
