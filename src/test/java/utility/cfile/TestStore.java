package utility.cfile;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import manit.Mrecord;

/**
 * Records for the tests: the store of a test class in its own folder, and records put by field
 * name. Typical use: a static @TempDir, TestStore.home(dir) in @BeforeAll, TestStore.clear() in
 * @AfterAll, then put("file@database", "field=value", ...).
 */
public final class TestStore {
	private TestStore() {
	}

	/** The store of the following runs is in dir (masic.home). */
	public static void home(Path dir) {
		System.setProperty("masic.home", dir.toString());
	}

	public static void clear() {
		System.clearProperty("masic.home");
	}

	/** Inserts one record, the fields given as "name=value" and the rest blank; builds the file when missing. */
	public static void put(String file, String... fields) {
		Mrecord r = CFile.openbuild(file);
		r.set(' ');
		for (String f : fields) {
			int i = f.indexOf('=');
			r.set(f.substring(0, i), f.substring(i + 1));
		}
		assertTrue(r.insert(), file + " " + String.join(" ", fields));
		r.close();
	}

	/** Makes each file, empty, where it is missing (the files a job opens but finds nothing in). */
	public static void empty(String... files) {
		for (String f : files)
			CFile.openbuild(f).close();
	}
}
