package utility.cfile;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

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

	/** Ends the store of the test class: the files that its jobs left open are closed (see close). */
	public static void clear() {
		System.clearProperty("masic.home");
		close();
	}

	/**
	 * Closes the files that jobs run in this JVM left open, as their JVM's exit closes them when they
	 * run as programs: an open file keeps its lock and what was put into it since from a program that
	 * runs in a JVM of its own.
	 */
	static void close() {
		try {
			java.lang.reflect.Method closeAll = Class.forName("manit.MasicStore").getDeclaredMethod("closeAll");
			closeAll.setAccessible(true);
			closeAll.invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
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

	/** The list's rows in their order, each as its fields' values joined. */
	public static List<String> column(XTempList l, String... fields) {
		List<String> out = new ArrayList<>();
		for (boolean ok = l.first(); ok; ok = l.next()) {
			StringBuilder b = new StringBuilder();
			for (String f : fields)
				b.append(l.get(f));
			out.add(b.toString());
		}
		return out;
	}

	/**
	 * For @ExtendWith(TestStore.Home.class): the store of the test class in a new folder, from before
	 * its @BeforeAll to after its @AfterAll (in place of the static @TempDir, home and clear).
	 */
	public static final class Home implements BeforeAllCallback, AfterAllCallback {
		private static final ExtensionContext.Namespace NS = ExtensionContext.Namespace.create(Home.class);

		@Override
		public void beforeAll(ExtensionContext c) throws IOException {
			Path dir = Files.createTempDirectory("store");
			c.getStore(NS).put("dir", dir);
			home(dir);
		}

		@Override
		public void afterAll(ExtensionContext c) throws IOException {
			clear();
			try (Stream<Path> files = Files.walk(c.getStore(NS).remove("dir", Path.class))) {
				for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator)
					Files.delete(f);
			}
		}
	}
}
