package manit.rte;

/**
 * Stand-in for the in-house RTE framework: a task that the RTE server runs by class name with one
 * parameter object.
 */
public interface Task {
    Result execute(Object param);
}
