package manit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-house framework's file spec: a layout and its keys (0, 1, ...), each a list
 * of fields ("segments"). Used by Masic.makeTemp; the schema reader builds the same for named files.
 */
public class MasicSpec {
    final Layout layout;
    final List<KeyDef> keys = new ArrayList<>();

    public MasicSpec(Layout layout) {
        this.layout = layout;
    }

    /**
     * Starts the next key. duplicates: records may share its value (otherwise an insert or update
     * that repeats a value is refused). modifiable: an update may change its value.
     */
    public void addKey(boolean duplicates, boolean modifiable) {
        keys.add(new KeyDef(duplicates, modifiable));
    }

    /** Adds a field to the last key started. */
    public void addSegment(String field) {
        if (keys.isEmpty())
            throw new IllegalStateException("addSegment(" + field + ") before addKey");
        if (layout.indexOf(field) < 0)
            throw new IllegalArgumentException("key segment '" + field + "' is not a field of the layout");
        keys.get(keys.size() - 1).fields.add(field);
    }

    /** One key: its segments and flags. */
    static final class KeyDef {
        final List<String> fields = new ArrayList<>();
        final boolean duplicates;
        final boolean modifiable;

        KeyDef(boolean duplicates, boolean modifiable) {
            this.duplicates = duplicates;
            this.modifiable = modifiable;
        }
    }
}
