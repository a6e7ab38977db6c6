package utility.support;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** File helpers. */
public class FileUtil {

    private FileUtil() {
    }

    /** The number of lines in a text file (a last line without a line end counts too). */
    public static int countLines(String path) throws IOException {
        int n = 0;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.ISO_8859_1))) {
            while (r.readLine() != null)
                n++;
        }
        return n;
    }
}
