package rte.bl.underwrite.datarequest;

import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * One call on one named file ("name@database") through the shared DAO: the file is opened for
 * the call and closed again. The data classes (the *Center and *Data classes of the underwrite
 * and crm datarequest packages) read and change their files through it.
 */
public final class BranchFiles {

	private BranchFiles() {
	}

	/** The bean (or a copy of the record, for Record.class) at the key, or null. */
	public static <B> B read(UserInfo user, String file, Class<B> type, PrimaryKey key) throws Exception {
		DAO<B> d = new DAO<>(user, file, type);
		try {
			return d.equal(key);
		} finally {
			d.close();
		}
	}

	/** Adds the bean (or the record) to the file; throws when the file refuses it. */
	public static <B> void write(UserInfo user, String file, B bean) throws Exception {
		DAO<B> d = dao(user, file, bean);
		try {
			d.insert(bean);
		} finally {
			d.close();
		}
	}

	/** Writes newBean over the record that holds oldBean, found on key k by oldBean's values of the fields. */
	public static <B> void rewrite(UserInfo user, String file, B oldBean, B newBean, int k, String... fields)
			throws Exception {
		DAO<B> d = dao(user, file, oldBean);
		try {
			d.update(oldBean, newBean, d.keyOf(oldBean, k, fields));
		} finally {
			d.close();
		}
	}

	/** Deletes the first record at the key; throws when there is none. */
	public static void erase(UserInfo user, String file, PrimaryKey key) throws Exception {
		DAO<manit.Record> d = new DAO<>(user, file, manit.Record.class);
		try {
			d.delete(key);
		} finally {
			d.close();
		}
	}

	/** The DAO of the file for the bean's type (Record for a record). */
	@SuppressWarnings("unchecked")
	static <B> DAO<B> dao(UserInfo user, String file, B bean) {
		Class<B> type = (Class<B>) (bean instanceof manit.Record ? manit.Record.class : bean.getClass());
		return new DAO<>(user, file, type);
	}
}
