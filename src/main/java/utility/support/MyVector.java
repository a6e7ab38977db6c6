package utility.support;

import java.util.Vector;

/** A Vector of untyped elements, for results that mix arrays of several types. */
public class MyVector extends Vector<Object> {

    private static final long serialVersionUID = 1L;
}
