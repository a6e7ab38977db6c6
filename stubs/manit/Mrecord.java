package manit;

/**
 * Stand-in for the in-house framework's open Masic file: a {@link Record} buffer bound to a keyed
 * file. start(k) picks the key; first, last, next, previous, equal, great, equalGreat and
 * equalLess move along it and load the buffer; insert, update and delete change the file.
 * A key value is its segments' fields end to end at their widths, compared as bytes. equal(v)
 * finds the first record whose key starts with v (an empty v finds nothing); great, equalGreat and
 * equalLess compare v with the whole key (so a shorter v sorts before every key it begins). On a key
 * that allows duplicates each record's key sorts after its plain value, so great(v) with a whole
 * key lands on the first record of that value, as equalGreat does. A call that fails returns
 * false and leaves the position and buffer as they were (but a great or equalGreat that runs past
 * the end leaves the position after the last record, so that previous() gives the last one);
 * lastError() then tells why:
 * 0 no error, 2 the file cannot be opened or read, 3 the file is closed, 4 no record has that key,
 * 5 the value of a unique key is taken (or a temp name is), 6 no such key number,
 * 8 no current record, 9 no record further on, 10 that key may not change, 12 no such file,
 * 22 the stored layout differs from the schema, 85 lock not obtained in time.
 */
public class Mrecord extends Record {
    private String name;
    private MasicStore store;
    private int key;
    private String cursor;
    private long current = -1;
    private int error;
    private int openError;

    Mrecord(MasicStore store, String name, Layout layout) {
        super(layout);
        this.store = store;
        this.name = name;
        this.openError = 0;
    }

    /** For subclasses whose file is made later (temp files): until adopt() every call fails with error 3. */
    protected Mrecord(Layout layout) {
        super(layout);
        this.name = "";
    }

    /** Binds this record to the file that other has open (key 0, no current record); other may then be closed. */
    protected void adopt(Mrecord other) {
        store = other.store;
        store.retain();
        name = other.name;
        openError = error = key = 0;
        cursor = null;
        current = -1;
    }

    /** A file that did not open: every call fails with the given error. */
    Mrecord(String name, int error) {
        this.name = name;
        this.error = error;
        this.openError = error;
    }

    public String name() {
        return name;
    }

    public int lastError() {
        return error;
    }

    /** Picks the key to move along; the current record stays current. */
    public boolean start(int key) {
        if (!open())
            return false;
        if (key < 0 || key >= store.keyCount())
            return fail(MasicStore.BAD_KEY);
        this.key = key;
        byte[] rec = current >= 0 ? store.read(current) : null;
        cursor = rec == null ? null : store.entry(key, rec, current);
        return ok();
    }

    /** The key number in use. */
    public int currKey() {
        return key;
    }

    public boolean first() {
        return open() && go(store.first(key), MasicStore.END_OF_FILE);
    }

    public boolean last() {
        return open() && go(store.last(key), MasicStore.END_OF_FILE);
    }

    public boolean next() {
        if (!open())
            return false;
        if (cursor == null)
            return fail(MasicStore.NO_CURRENT);
        return go(store.higher(key, cursor), MasicStore.END_OF_FILE);
    }

    public boolean previous() {
        if (!open())
            return false;
        if (cursor == null)
            return fail(MasicStore.NO_CURRENT);
        return go(store.lower(key, cursor), MasicStore.END_OF_FILE);
    }

    public boolean equal(String value) {
        if (!open())
            return false;
        String p = probe(value);
        String e = p.isEmpty() ? null : store.ceiling(key, p);
        return go(e != null && e.startsWith(p) ? e : null, MasicStore.NOT_FOUND);
    }

    public boolean great(String value) {
        if (!open())
            return false;
        String p = probe(value);
        return go(store.higher(key, full(p) && !store.duplicates(key) ? p + '\uffff' : p), MasicStore.END_OF_FILE) || pastEnd();
    }

    public boolean equalGreat(String value) {
        if (!open())
            return false;
        return go(store.ceiling(key, probe(value)), MasicStore.END_OF_FILE) || pastEnd();
    }

    public boolean equalLess(String value) {
        if (!open())
            return false;
        String p = probe(value);
        return go(store.floor(key, full(p) ? p + '\uffff' : p), MasicStore.END_OF_FILE);
    }

    /** Adds the buffer as a new record, which becomes the current one. */
    public boolean insert() {
        if (!open())
            return false;
        byte[] rec = fit(buffer(), store.recordSize);
        try {
            current = store.insert(rec);
        } catch (MasicStore.Failure f) {
            return fail(f.code);
        }
        cursor = store.entry(key, rec, current);
        return ok();
    }

    /** Copies r into the buffer (by field name when the layouts differ), then inserts. */
    public boolean insert(Record r) {
        r.copyTo(this);
        return insert();
    }

    /** Writes the buffer over the current record. */
    public boolean update() {
        if (!open())
            return false;
        if (current < 0)
            return fail(MasicStore.NO_CURRENT);
        byte[] rec = fit(buffer(), store.recordSize);
        try {
            store.update(current, rec);
        } catch (MasicStore.Failure f) {
            return fail(f.code);
        }
        cursor = store.entry(key, rec, current);
        return ok();
    }

    public boolean update(Record r) {
        r.copyTo(this);
        return update();
    }

    /** Deletes the current record; next and previous go on from where it was. */
    public boolean delete() {
        if (!open())
            return false;
        if (current < 0)
            return fail(MasicStore.NO_CURRENT);
        try {
            store.delete(current);
        } catch (MasicStore.Failure f) {
            return fail(f.code);
        }
        current = -1;
        return ok();
    }

    /** Takes the buffer of another Mrecord, and its key and position when it is on the same file. */
    public void duplicate(Mrecord other) {
        buf = fit(other.buffer(), layout.size());
        if (other.store == store) {
            key = other.key;
            cursor = other.cursor;
            current = other.current;
        }
    }

    /** The record buffer of this file (this object). */
    public Record record() {
        return this;
    }

    public int recordSize() {
        return layout == null ? 0 : layout.size();
    }

    /** The number of records in the file. */
    public int fileSize() {
        return open() ? store.size() : 0;
    }

    /** Takes the file's lock (one holder at a time in this process), waiting up to a minute. */
    public boolean lock() {
        if (!open())
            return false;
        try {
            return store.lock.tryLock(60, java.util.concurrent.TimeUnit.SECONDS) ? ok() : fail(MasicStore.LOCK_TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return fail(MasicStore.LOCK_TIMEOUT);
        }
    }

    public boolean release() {
        if (store == null || !store.lock.isHeldByCurrentThread())
            return false;
        store.lock.unlock();
        return true;
    }

    public void close() {
        if (store == null)
            return;
        while (store.lock.isHeldByCurrentThread())
            store.lock.unlock();
        store.release();
        store = null;
        cursor = null;
        current = -1;
    }

    @Override
    String describe() {
        return "file " + name;
    }

    private boolean open() {
        if (openError != 0)
            return fail(openError);
        if (store == null || store.isClosed())
            return fail(MasicStore.NOT_OPEN);
        return true;
    }

    /** A caller's key value in stored form, cut to the key's length. */
    private String probe(String value) {
        String p = keyText(value == null ? "" : value);
        int n = store.keyLength(key);
        return p.length() > n ? p.substring(0, n) : p;
    }

    private boolean full(String p) {
        return p.length() == store.keyLength(key);
    }

    private boolean go(String entry, int failure) {
        if (entry == null)
            return fail(failure);
        long id = MasicStore.idOf(entry);
        byte[] rec = store.read(id);
        if (rec == null)
            return fail(failure);
        buf = fit(rec, layout.size());
        cursor = entry;
        current = id;
        return ok();
    }

    /** After a seek that found nothing further on: no current record, the position after the last one. */
    private boolean pastEnd() {
        if (error == MasicStore.END_OF_FILE) {
            cursor = "\uffff";
            current = -1;
        }
        return false;
    }

    private boolean ok() {
        error = 0;
        return true;
    }

    private boolean fail(int code) {
        error = code;
        return false;
    }
}
