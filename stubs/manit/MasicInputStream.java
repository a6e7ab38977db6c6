package manit;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the in-house framework's input stream from the Masic store: reads the byte file
 * of a "name@db" written by MasicOutputStream (see Masic), or a plain path.
 */
public class MasicInputStream extends FileInputStream {
    public MasicInputStream(String name) throws IOException {
        super(Masic.file(name));
    }
}
