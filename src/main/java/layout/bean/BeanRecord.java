package layout.bean;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import manit.Layout;
import manit.MasicSpec;
import manit.Record;

/**
 * The record of a named file of the Masic store ("bankmovement@adc"), laid out as that file's
 * entry in masic/&lt;database&gt;.schema says; the Java code repeats no layout. It is also the one
 * place where a record and a bean (one String property a field, getX/setX) are copied into each
 * other, field by field by name: layout.bean.&lt;db&gt;.XxxRecord extends this class and offers
 * getRecord(bean) and getXxxBean(record) through fill and copy. A record made from a bean is a
 * copy: setting its fields leaves the bean as it was.
 */
public abstract class BeanRecord extends Record {
	private static final Map<String, Layout> LAYOUTS = new HashMap<>();
	private static final Map<Class<?>, Map<String, Method>> METHODS = new HashMap<>();

	/** A blank record with the layout of the named file ("name@database"). */
	protected BeanRecord(String file) {
		setLayout(layout(file));
		setBuffer();
	}

	/**
	 * Copies into the record each of its fields that the bean has a getter for; gives the record,
	 * or null for no bean (callers test the record of a search that found nothing for null).
	 */
	protected static <R extends Record> R fill(R record, Object bean) {
		if (bean == null)
			return null;
		Map<String, Method> m = methods(bean.getClass());
		for (String f : record.layout().fieldName()) {
			Method get = m.get("get" + f.toLowerCase(Locale.ROOT));
			if (get != null)
				record.set(f, (String) call(get, bean));
		}
		return record;
	}

	/** Copies each field of the record into the bean's setter of that name; gives the bean. */
	protected static <B> B copy(Record record, B bean) {
		Map<String, Method> m = methods(bean.getClass());
		for (String f : record.layout().fieldName()) {
			Method set = m.get("set" + f.toLowerCase(Locale.ROOT));
			if (set != null)
				call(set, bean, record.get(f));
		}
		return bean;
	}

	/**
	 * Throws when a value of the bean does not fit its field of the named file: text longer
	 * than the field (a record would cut it), or a number that is none or has too many digits.
	 */
	public static void validate(Object bean, String file) throws Exception {
		Layout l = layout(file);
		Record probe = new Record();
		probe.setLayout(l);
		probe.setBuffer();
		Map<String, Method> m = methods(bean.getClass());
		for (String f : l.fieldName()) {
			Method get = m.get("get" + f.toLowerCase(Locale.ROOT));
			String v = get == null ? null : (String) call(get, bean);
			if (v == null)
				continue;
			if (l.type(f) != 'N' && v.length() > l.length(f))
				throw new Exception(file + ": " + f + " \"" + v + "\" is longer than " + l.length(f));
			try {
				probe.set(f, v);
			} catch (IllegalArgumentException e) {
				throw new Exception(file + ": " + e.getMessage());
			}
		}
	}

	/**
	 * The layout of a named file as its schema entry gives it (a family entry such as
	 * dailysubmit#### serves every name it matches). Throws when no schema names the file.
	 */
	public static Layout layout(String file) {
		synchronized (LAYOUTS) {
			Layout l = LAYOUTS.get(file);
			if (l == null) {
				l = schemaLayout(file);
				LAYOUTS.put(file, l);
			}
			return l;
		}
	}

	// The store stand-in reads the schema in its package-private MasicSchema and offers no
	// public call that gives a named file's layout without opening (and so making) the file;
	// this reaches the same reader.
	private static Layout schemaLayout(String file) {
		int at = file.lastIndexOf('@');
		if (at <= 0 || at == file.length() - 1)
			throw new IllegalArgumentException("not a file name: \"" + file + "\"");
		try {
			Class<?> schema = Class.forName("manit.MasicSchema");
			Method find = schema.getDeclaredMethod("find", String.class, String.class);
			find.setAccessible(true);
			MasicSpec spec = (MasicSpec) find.invoke(null, file.substring(at + 1).toLowerCase(Locale.ROOT),
					file.substring(0, at));
			if (spec == null)
				throw new IllegalArgumentException("no schema entry for " + file);
			java.lang.reflect.Field layout = MasicSpec.class.getDeclaredField("layout");
			layout.setAccessible(true);
			return (Layout) layout.get(spec);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot read the schema of " + file, e);
		}
	}

	private static Object call(Method method, Object target, Object... args) {
		try {
			return method.invoke(target, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(method + ": " + e.getMessage(), e);
		}
	}

	/** The String getters and setters of a bean class, by lower-case name. */
	private static Map<String, Method> methods(Class<?> c) {
		synchronized (METHODS) {
			Map<String, Method> m = METHODS.get(c);
			if (m == null) {
				m = new HashMap<>();
				for (Method x : c.getMethods()) {
					String n = x.getName();
					if (n.startsWith("get") && x.getParameterCount() == 0 && x.getReturnType() == String.class
							|| n.startsWith("set") && x.getParameterCount() == 1 && x.getParameterTypes()[0] == String.class)
						m.put(n.toLowerCase(Locale.ROOT), x);
					// The field class is the bean property jclass (getClass is Object's).
					if (n.equals("getJclass") || n.equals("setJclass"))
						m.put(n.substring(0, 3) + "class", x);
				}
				METHODS.put(c, m);
			}
			return m;
		}
	}
}
