package utility.cfile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import manit.Layout;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;

/**
 * A temp file of the Masic store with a layout and keys given by the caller: set the keys
 * (setNoOfKey and setKey, or keyField one after another), then buildTemp(database) makes the file
 * "t...@database"; from then on it is an open file like any other. Keys allow repeated values
 * unless said otherwise. Temp files are removed when the program ends.
 */
public class TempMasic extends Mrecord {
	private static final Set<String> MADE = new LinkedHashSet<>();
	static {
		Runtime.getRuntime().addShutdownHook(new Thread(TempMasic::removeAll));
	}

	private final List<Key> keys = new ArrayList<>();
	private boolean built;

	public TempMasic(String[] fields, char[] types, int[] lengths) {
		this(layout(fields, types, lengths));
	}

	public TempMasic(Layout layout) {
		super(layout);
	}

	/** One field a name; types and lengths beyond the last name are not used. */
	static Layout layout(String[] fields, char[] types, int[] lengths) {
		if (lengths.length < fields.length || (types != null && types.length < fields.length))
			throw new IllegalArgumentException("fewer types or lengths than fields");
		Layout l = new Layout();
		for (int i = 0; i < fields.length; i++)
			l.field(fields[i], types == null ? 'T' : types[i], lengths[i]);
		return l;
	}

	/** Says how many keys the file has; setKey then gives each. */
	public void setNoOfKey(int n) {
		keys.clear();
		for (int i = 0; i < n; i++)
			keys.add(null);
	}

	/** Key k: its fields in order; repeated values allowed, and an update may change it. */
	public void setKey(int k, String[] fields) {
		setKey(k, true, true, fields);
	}

	public void setKey(int k, boolean duplicates, boolean modifiable, String[] fields) {
		while (keys.size() <= k)
			keys.add(null);
		keys.set(k, new Key(duplicates, modifiable, fields));
	}

	/** Adds the next key. */
	public void keyField(boolean duplicates, boolean modifiable, String[] fields) {
		keys.add(new Key(duplicates, modifiable, fields));
	}

	/** Makes the temp file in the database; throws when it cannot be made. */
	public void buildTemp(String db) {
		if (built)
			throw new IllegalStateException("temp file " + name() + " is built already");
		MasicSpec spec = new MasicSpec(layout());
		for (int k = 0; k < keys.size(); k++) {
			Key key = keys.get(k);
			if (key == null)
				throw new IllegalStateException("key " + k + " of the temp file was not given");
			spec.addKey(key.duplicates, key.modifiable);
			for (String f : key.fields)
				spec.addSegment(f);
		}
		Mrecord m = Masic.makeTemp(db, spec);
		if (m.lastError() != 0)
			throw new CFile.CFileException("cannot make a temp file in " + db + " (error " + m.lastError() + ")");
		synchronized (MADE) {
			MADE.add(m.name());
		}
		adopt(m);
		m.close();
		built = true;
	}

	boolean built() {
		return built;
	}

	/** The temp file itself (an open file). */
	public Mrecord file() {
		return this;
	}

	/** Closes and deletes the temp file. */
	public void remove() {
		if (!built)
			return;
		String n = name();
		close();
		Masic.remove(n);
		built = false;
		synchronized (MADE) {
			MADE.remove(n);
		}
	}

	private static void removeAll() {
		List<String> names;
		synchronized (MADE) {
			names = new ArrayList<>(MADE);
		}
		for (String n : names)
			Masic.remove(n);
	}

	private static final class Key {
		final boolean duplicates;
		final boolean modifiable;
		final String[] fields;

		Key(boolean duplicates, boolean modifiable, String[] fields) {
			this.duplicates = duplicates;
			this.modifiable = modifiable;
			this.fields = fields.clone();
		}
	}
}
