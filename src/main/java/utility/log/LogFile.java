package utility.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/** Sends a program's standard output or error to a file. */
public class LogFile {

    private LogFile() {
    }

    /** Standard output to the file, added to its end when append is true; kept as it was when the file cannot be opened. */
    public static void setOutputTo(String path, boolean append) {
        PrintStream p = open(path, append);
        if (p != null)
            System.setOut(p);
    }

    public static void setErrorTo(String path, boolean append) {
        PrintStream p = open(path, append);
        if (p != null)
            System.setErr(p);
    }

    private static PrintStream open(String path, boolean append) {
        try {
            return new PrintStream(new FileOutputStream(path, append), true);
        } catch (IOException e) {
            System.err.println("LogFile: cannot open " + path + ": " + e.getMessage());
            return null;
        }
    }
}
