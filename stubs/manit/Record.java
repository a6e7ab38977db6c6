package manit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the in-house framework's record: a fixed byte buffer read and written by field
 * name through a {@link Layout}. Text is stored as TIS-620 bytes (one byte a char), space-filled to the
 * field's width: Unicode Thai given to set is stored as its TIS-620 byte, and get gives it back as Unicode
 * Thai without the trailing blanks (keys still compare as stored, at full width). A number field reads back as
 * a plain decimal with the field's decimals ("1234.50", "-3"), or "" when the field is blank.
 */
public class Record implements java.io.Serializable {
    Layout layout;
    byte[] buf;

    public Record() {
    }

    Record(Layout layout) {
        this.layout = layout;
        setBuffer();
    }

    public Layout layout() {
        return layout;
    }

    /** Sets the layout; a buffer already there keeps its bytes, cut or space-filled to the new size. */
    public void setLayout(Layout layout) {
        this.layout = layout;
        if (buf != null && buf.length != layout.size())
            buf = fit(buf, layout.size());
    }

    /** Gives the record a fresh buffer of the layout's size, filled with spaces. */
    public void setBuffer() {
        buf = new byte[layout.size()];
        Arrays.fill(buf, (byte) ' ');
    }

    public String get(String field) {
        int i = index(field);
        String s = new String(buffer(), layout.offset(i), layout.width(i), StandardCharsets.ISO_8859_1);
        if (layout.type(i) != 'N')
            return M.stou(s.stripTrailing());
        String t = s.trim();
        if (t.isEmpty())
            return "";
        try {
            return new BigDecimal(t).setScale(layout.scale(i), RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return t;
        }
    }

    /**
     * Text is cut or space-filled to the field's width. A number is rounded to the field's
     * decimals and refused (IllegalArgumentException) when it is not a number or does not fit;
     * a blank value leaves the number field blank.
     */
    public void set(String field, String value) {
        int i = index(field);
        int w = layout.width(i);
        String v = value == null ? "" : value;
        if (layout.type(i) == 'N')
            v = number(field, v, w, layout.scale(i));
        byte[] b = buffer();
        int off = layout.offset(i);
        for (int k = 0; k < w; k++)
            b[off + k] = k < v.length() ? toByte(v.charAt(k)) : (byte) ' ';
    }

    /** Sets the fields in layout order from values; fields past the array's end stay as they are. */
    public void set(String[] values) {
        for (int i = 0; i < values.length && i < layout().count(); i++)
            set(layout.name(i), values[i]);
    }

    /** Fills the whole buffer with one character (' ' blanks the record, '0' zeroes it). */
    public void set(char fill) {
        Arrays.fill(buffer(), toByte(fill));
    }

    /** A detached copy: same layout, own buffer. */
    public Record copy() {
        Record r = new Record();
        r.layout = layout;
        r.buf = buffer().clone();
        return r;
    }

    /** Copies this record into dest: byte for byte when the layouts match, else field by field by name. */
    public void copyTo(Record dest) {
        if (dest.layout == null || layout.sameAs(dest.layout)) {
            if (dest.layout == null)
                dest.layout = layout;
            dest.buf = fit(buffer(), dest.layout.size());
            return;
        }
        for (int i = 0; i < layout.count(); i++) {
            String n = layout.name(i);
            if (dest.layout.indexOf(n) >= 0)
                dest.set(n, get(n));
        }
    }

    public byte[] getBytes() {
        return buffer().clone();
    }

    /** Loads the buffer from raw bytes: extra bytes are ignored, missing ones become spaces. */
    public void putBytes(byte[] bytes) {
        buf = fit(bytes, layout.size());
    }

    @Override
    public String toString() {
        return new String(buffer(), StandardCharsets.ISO_8859_1);
    }

    byte[] buffer() {
        if (layout == null)
            throw new IllegalStateException(describe() + " has no layout");
        if (buf == null)
            setBuffer();
        return buf;
    }

    int index(String field) {
        if (layout == null)
            throw new IllegalStateException(describe() + " has no layout");
        int i = layout.indexOf(field);
        if (i < 0)
            throw new IllegalArgumentException("no field '" + field + "' in " + describe());
        return i;
    }

    String describe() {
        return "record layout";
    }

    static byte[] fit(byte[] b, int size) {
        byte[] r = Arrays.copyOf(b, size);
        if (b.length < size)
            Arrays.fill(r, b.length, size, (byte) ' ');
        return r;
    }

    /** One char to its stored byte: Latin-1 as is, Unicode Thai to TIS-620, anything else '?'. */
    static byte toByte(char c) {
        if (c <= 0xFF)
            return (byte) c;
        if (c >= 0x0E01 && c <= 0x0E5B)
            return (byte) (c - 0x0E00 + 0xA0);
        return (byte) '?';
    }

    /** The stored form of a key typed by a caller (same char mapping as the buffer). */
    static String keyText(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
            b.append((char) (toByte(s.charAt(i)) & 0xFF));
        return b.toString();
    }

    private static String number(String field, String value, int width, int scale) {
        String t = value.trim().replace(",", "");
        if (t.startsWith("+"))
            t = t.substring(1);
        if (t.isEmpty())
            return "";
        BigDecimal d;
        try {
            d = new BigDecimal(t).setScale(scale, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("field " + field + " takes a number, not '" + value + "'");
        }
        String digits = d.abs().toPlainString();
        String sign = d.signum() < 0 ? "-" : "";
        int room = width - sign.length();
        if (digits.length() > room)
            throw new IllegalArgumentException("number " + value + " does not fit field " + field + " (width " + width + ")");
        StringBuilder s = new StringBuilder(sign);
        for (int k = digits.length(); k < room; k++)
            s.append('0');
        return s.append(digits).toString();
    }
}
