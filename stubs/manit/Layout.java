package manit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-house framework's record layout: an ordered list of fixed-width fields
 * laid end to end in a record buffer. Type 'T' is text (TIS-620 bytes); 'N' is a number written
 * as plain digits with its decimals after a point, right-aligned and zero-filled, so its width
 * counts the sign, the digits and the point. Other type letters are kept as text.
 */
public class Layout implements java.io.Serializable {
    private final List<String> names = new ArrayList<>();
    private final List<Character> types = new ArrayList<>();
    private final List<Integer> widths = new ArrayList<>();
    private final List<Integer> scales = new ArrayList<>();
    private final List<Integer> offsets = new ArrayList<>();
    private int size;

    public Layout() {
    }

    public void field(String name, char type, int width) {
        field(name, type, width, 0);
    }

    public void field(String name, char type, int width, int decimals) {
        if (width <= 0 || decimals < 0)
            throw new IllegalArgumentException("bad width for field " + name + ": " + width + "," + decimals);
        names.add(name);
        types.add(type);
        widths.add(width);
        scales.add(decimals);
        offsets.add(size);
        size += width;
    }

    /** The field names in layout order. */
    public String[] fieldName() {
        return names.toArray(new String[0]);
    }

    /** The record size in bytes (the sum of the field widths). */
    public int size() {
        return size;
    }

    public char type(String name) {
        return types.get(at(name));
    }

    public int length(String name) {
        return widths.get(at(name));
    }

    public int scale(String name) {
        return scales.get(at(name));
    }

    int count() {
        return names.size();
    }

    String name(int i) {
        return names.get(i);
    }

    char type(int i) {
        return types.get(i);
    }

    int width(int i) {
        return widths.get(i);
    }

    int scale(int i) {
        return scales.get(i);
    }

    int offset(int i) {
        return offsets.get(i);
    }

    /** Index of the first field of that name, or -1. */
    int indexOf(String name) {
        return names.indexOf(name);
    }

    int at(String name) {
        int i = names.indexOf(name);
        if (i < 0)
            throw new IllegalArgumentException("no field '" + name + "' in layout");
        return i;
    }

    /** True when both layouts have the same fields in the same order. */
    boolean sameAs(Layout o) {
        return o != null && names.equals(o.names) && types.equals(o.types) && widths.equals(o.widths)
                && scales.equals(o.scales);
    }
}
