/*
 * Loads a table from a file of fixed-size records, each exactly the layout's size in bytes
 * followed by one separator byte that is read and discarded; loading stops at the first short
 * read.
 */
import java.io.FileInputStream;

import manit.Masic;
import manit.Mrecord;

public class Load {
	public static void main(String[] args) throws Exception {
		String tblname = args[0];
		String filename = args[1];
		FileInputStream in = new FileInputStream(filename);
		try {
		Mrecord tbl = Masic.opens(tblname);
		byte[] b = new byte[tbl.layout().size()];
		byte[] ln = new byte[1];
		while (in.read(b) == b.length) {
			tbl.putBytes(b);
			tbl.insert();
			in.read(ln);
		}
		} finally {
			in.close();
		}
	}
}
