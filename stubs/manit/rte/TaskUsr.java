package manit.rte;

/**
 * Stand-in for the in-house RTE framework: a task that the RTE server runs by class name with the
 * calling user and one parameter object.
 */
public interface TaskUsr {
    Result execute(UserInfo user, Object param);
}
