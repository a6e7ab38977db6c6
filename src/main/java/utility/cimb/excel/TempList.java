package utility.cimb.excel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import manit.Layout;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;

/**
 * A keyed temp file of text fields built for a report: fields and widths are given, then the keys
 * (each a list of fields, values may repeat); the file is made on first use, in the temp area of
 * the cimb database. A TempList made from another is a file of its own, a copy of the other's
 * records at that time (the daily counts beside the month's). Threads that fill the lists take
 * turns with reserve and release.
 */
public class TempList {

    private final Layout layout;
    private final List<String[]> keys;
    private final Shared shared;
    private Mrecord file;

    /** The file and lock that lists made from one another share. */
    private static final class Shared {
        ReentrantLock lock = new ReentrantLock();
        Mrecord first;
    }

    public TempList(String[] fields, int[] lens) {
        layout = new Layout();
        for (int i = 0; i < fields.length; i++)
            layout.field(fields[i], 'T', lens[i]);
        keys = new ArrayList<String[]>();
        shared = new Shared();
    }

    public TempList(TempList other) {
        layout = other.layout;
        keys = other.keys;
        shared = new Shared();
        shared.lock = other.shared.lock;
        for (boolean b = other.first(); b; b = other.next()) {
            file().putBytes(other.file().getBytes());
            insert();
        }
    }

    /** Adds a key; keys are numbered from 0 in the order added, before the first record. */
    public void addKey(String[] fields) {
        if (shared.first != null)
            throw new IllegalStateException("key added after the temp file was made");
        keys.add(fields.clone());
    }

    private Mrecord file() {
        if (file == null) {
            synchronized (shared) {
                if (shared.first == null) {
                    MasicSpec spec = new MasicSpec(layout);
                    for (String[] k : keys) {
                        spec.addKey(true, true);
                        for (String f : k)
                            spec.addSegment(f);
                    }
                    shared.first = Masic.makeTemp("cimb", spec);
                    file = shared.first;
                } else {
                    file = Masic.opens(shared.first.name());
                    file.setLayout(layout);
                }
            }
        }
        return file;
    }

    public int recordSize() { return layout.size(); }
    public String get(String field) { return file().get(field); }
    public void set(String field, String value) { file().set(field, value); }
    public boolean insert() { return file().insert(); }
    public boolean update() { return file().update(); }
    public boolean equal(String key) { return file().equal(key); }
    public boolean first() { return file().first(); }
    public boolean next() { return file().next(); }

    /** Waits until no other thread holds the list; owner names the holder in messages only. */
    public void reserve(String owner) {
        if (!shared.lock.isHeldByCurrentThread())
            shared.lock.lock();
    }

    public void release(String owner) {
        if (shared.lock.isHeldByCurrentThread())
            shared.lock.unlock();
    }
}
