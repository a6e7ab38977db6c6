package utility.personnel.support;

/** Prints arrays for tracing. */
public class ZArray {

    private ZArray() {
    }

    /** One line an element: [index] value. */
    public static void show(Object[] a) {
        if (a == null) {
            System.out.println("null");
            return;
        }
        for (int i = 0; i < a.length; i++)
            System.out.println("[" + i + "] " + a[i]);
    }
}
