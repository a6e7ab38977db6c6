/*
 * Writes idNo, firstName, lastName and birthDate of the appln5407 rows, from the position found by
 * great("987") to the end, to listapp.txt as comma-separated lines.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

public class ListApp {
	public static void main(String[] args) {
		try {
			new ListApp();
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
	}

	/**
	 * The nested finally blocks close the table and then the output file even when a read or write
	 * throws.
	 */
	private ListApp() throws Exception {
		int n = 0;
		FileOutputStream out = new FileOutputStream("listapp.txt");
		try {
		Mrecord app = Masic.opens("appln5407@cunderwrite");
		try {
		boolean more = app.great("987");
		while (more) {
			String fName = app.get("firstName");
			String lName = app.get("lastName");
			String bDate = app.get("birthDate");
			String iNo = app.get("idNo");
			out.write(M.utos(iNo + "," + fName + "," + lName + "," + bDate + "\n"));
			more = app.next();
		}
		} finally {
			app.close();
		}
		} finally {
			out.close();
		}
	}
}
