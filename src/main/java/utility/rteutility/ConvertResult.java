package utility.rteutility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Turns a task's result into bytes, so that it travels as one value and the task may clear or
 * reuse its own objects afterwards.
 */
public class ConvertResult {

    /** The Java serialization of obj; everything obj holds must be Serializable. */
    public static byte[] serialize(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        } catch (IOException e) {
            throw new IllegalStateException("cannot serialize result: " + e, e);
        }
        return bytes.toByteArray();
    }
}
