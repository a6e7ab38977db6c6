package utility.cfile;

import java.io.IOException;

import manit.Masic;
import manit.MasicOutputStream;
import manit.Mrecord;
import manit.Record;

/**
 * Opens and makes the named files of the Masic store. A file is named "name@database"; the
 * two-argument forms take the database first. opens needs the file to be there (built before, or
 * loaded); build makes it anew, empty, with the layout and keys the schema gives that name;
 * openbuild opens it, building it first when it is not there yet.
 */
public class CFile {

	private CFile() {
	}

	/** Opens an existing file; throws when there is no such file or it cannot be opened. */
	public static Mrecord opens(String name) {
		if (!isFileExist(name))
			throw new CFileException("file " + name + " does not exist");
		return open(name);
	}

	public static Mrecord opens(String db, String name) {
		return opens(name(db, name));
	}

	/** True when the file is there (made or loaded), empty or not. */
	public static boolean isFileExist(String name) {
		return name != null && Masic.fileStatus(name) >= 1;
	}

	public static boolean isFileExist(String db, String name) {
		return isFileExist(name(db, name));
	}

	/**
	 * Makes the file anew and empty: a keyed file from its schema entry, or an empty byte file
	 * when the schema does not name it (for MasicOutputStream to fill). Whatever it held is gone.
	 */
	public static void build(String name) {
		check(name);
		if (name.indexOf('@') <= 0)
			throw new CFileException("not a file name: \"" + name + "\"");
		if (Masic.fileStatus(name) >= 1 && !Masic.remove(name))
			throw new CFileException("cannot remove " + name + " to build it anew");
		if (Masic.fileStatus(name) == 0) {
			open(name).close();
			return;
		}
		try {
			new MasicOutputStream(name).close();
		} catch (IOException e) {
			throw new CFileException("cannot build " + name + ": " + e.getMessage());
		}
	}

	public static void build(String db, String name) {
		build(name(db, name));
	}

	/** Opens the file, building it first when it is not there. */
	public static Mrecord openbuild(String name) {
		if (!isFileExist(name))
			build(name);
		return opens(name);
	}

	public static Mrecord openbuild(String db, String name) {
		return openbuild(name(db, name));
	}

	/** The record's field values in layout order. */
	public static String[] toString(Record rec) {
		String[] f = rec.layout().fieldName();
		String[] v = new String[f.length];
		for (int i = 0; i < f.length; i++)
			v[i] = rec.get(f[i]);
		return v;
	}

	static String name(String db, String name) {
		return name + "@" + db;
	}

	private static Mrecord open(String name) {
		Mrecord m = Masic.opens(name);
		if (m.lastError() != 0)
			throw new CFileException("cannot open " + name + " (error " + m.lastError() + ")");
		return m;
	}

	private static void check(String name) {
		if (name == null || name.trim().isEmpty())
			throw new CFileException("no file name given");
	}

	/** A file that could not be opened or built. */
	public static class CFileException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public CFileException(String message) {
			super(message);
		}
	}
}
