package manit.rte;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Array;
import java.util.Arrays;

import manit.Masic;
import manit.Mrecord;
import manit.Record;

/**
 * Stand-in for the RTE server of the in-house framework. It runs a task class in this process:
 * loads the class by name, makes an instance and calls {@link Task#execute(Object)} or, for a
 * {@link TaskUsr}, {@link TaskUsr#execute(UserInfo, Object)} with {@link UserInfo#getInstance()}.
 * The tasks built on rte.Mrte / rte.MrteUsr check paramOK inside execute; a plain Task or TaskUsr
 * checks its parameter in its own execute, as under the real server.
 *
 * <pre>
 * java manit.rte.RteHost [-a | -o file] task.class.Name [args...]
 * </pre>
 * The string args become the parameter: one arg is passed as a String, none or several as a
 * String[]. With -a the args are always passed as a String[] (also a single one). Any other shape
 * (Vector, Object[], ArrayList, Boolean, ...) is passed with -o: the parameter is the one
 * serialized Java object read from the file, and the args are ignored.
 * The user id is the system property rte.user. The Result is printed as "status: n" and
 * "value: ..."; the process ends with 0 when the status is 0, else with 1, once the threads that
 * the task started have ended.
 */
public class RteHost {

    /**
     * Runs a task; every failure, a missing class included, comes back as a non-zero status. As the
     * server did, it starts a task whose no-argument constructor is not public too.
     */
    public static Result run(String className, Object param) {
        Object task;
        try {
            java.lang.reflect.Constructor<?> c = Class.forName(className).getDeclaredConstructor();
            c.setAccessible(true);
            task = c.newInstance();
        } catch (Throwable e) {
            return new Result("Cannot start " + className + ": " + e, -1);
        }
        try {
            if (task instanceof TaskUsr)
                return ((TaskUsr) task).execute(UserInfo.getInstance(), param);
            if (task instanceof Task)
                return ((Task) task).execute(param);
            return new Result(className + " is not a Task", -1);
        } catch (Throwable e) {
            e.printStackTrace();
            return new Result(e.getMessage() != null ? e.getMessage() : e.toString(), -1);
        }
    }

    public static void main(String[] args) throws Exception {
        int i = 0;
        boolean asArray = false;
        String objectFile = null;
        if (i < args.length && args[i].equals("-a")) {
            asArray = true;
            i++;
        } else if (i + 1 < args.length && args[i].equals("-o")) {
            objectFile = args[i + 1];
            i += 2;
        }
        if (i >= args.length) {
            System.err.println("usage: java manit.rte.RteHost [-a | -o file] task.class.Name [args...]");
            System.exit(2);
        }
        String className = args[i++];
        String[] rest = Arrays.copyOfRange(args, i, args.length);
        Object param;
        if (objectFile != null) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(objectFile))) {
                param = in.readObject();
            }
        } else if (rest.length == 1 && !asArray) {
            param = rest[0];
        } else {
            param = rest;
        }
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        Result r = run(className, param);
        System.out.println("status: " + r.status());
        System.out.println("value: " + show(r.value()));
        // as the server keeps running, the work a task handed to a thread of its own (a mail) ends
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!t.isDaemon() && !before.contains(t) && t != Thread.currentThread())
                t.join();
        System.exit(r.status() == 0 ? 0 : 1);
    }

    /**
     * Arrays and collections are shown element by element, nested ones too; so are the records of
     * a list of records (an object with getRecords(), as XTempList) and of a temp file whose name
     * the value is ("t...@db", gone once the host exits), each record as its fields' values.
     */
    static String show(Object value) {
        if (value instanceof String && ((String) value).matches("t\\d+_\\d+@\\w+") && Masic.fileStatus((String) value) == 2) {
            Mrecord m = Masic.opens((String) value);
            java.util.List<Record> rows = new java.util.ArrayList<>();
            boolean keyed = m.lastError() == 0;
            for (boolean ok = keyed && m.first(); ok; ok = m.next())
                rows.add(m.copy());
            m.close();
            return keyed ? value + " " + show(rows) : (String) value;
        }
        if (value instanceof Record)
            value = fields((Record) value);
        try {
            if (value != null && !(value instanceof java.util.Collection))
                value = value.getClass().getMethod("getRecords").invoke(value);
        } catch (ReflectiveOperationException e) {
            // not a list of records
        }
        if (value instanceof java.util.Collection)
            value = ((java.util.Collection<?>) value).toArray();
        if (value != null && value.getClass().isArray()) {
            StringBuilder sb = new StringBuilder("[");
            for (int k = 0; k < Array.getLength(value); k++)
                sb.append(k > 0 ? ", " : "").append(show(Array.get(value, k)));
            return sb.append(']').toString();
        }
        return String.valueOf(value);
    }

    private static String[] fields(Record r) {
        String[] f = r.layout().fieldName();
        String[] v = new String[f.length];
        for (int k = 0; k < f.length; k++)
            v[k] = r.get(f[k]);
        return v;
    }
}
