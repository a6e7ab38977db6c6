package utility.support;

import java.lang.reflect.Field;

/** Reads a public static field of a class named at run time (the text tables are such classes). */
public class CClass {

    private CClass() {
    }

    /** The value of the field, or null when the class or the field is not there. */
    public static Object getFieldValue(String className, String fieldName) {
        try {
            Field f = Class.forName(className).getField(fieldName);
            return f.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
