package manit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the in-house framework's output stream into the Masic store: writes (replaces) the
 * byte file of a "name@db" (kept beside the keyed files, see Masic), or a plain path.
 */
public class MasicOutputStream extends FileOutputStream {
    private final String name;

    public MasicOutputStream(String name) throws IOException {
        super(prepare(name));
        this.name = name;
    }

    public String name() {
        return name;
    }

    private static File prepare(String name) throws IOException {
        File f = Masic.file(name);
        File dir = f.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot make folder " + dir);
        return f;
    }
}
