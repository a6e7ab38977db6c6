package manit;

import java.util.Vector;

/**
 * Stand-in for the framework's Mvector: the vector that tasks hand back to their callers.
 */
public class Mvector extends Vector<Object> {
    private static final long serialVersionUID = 1L;
}
