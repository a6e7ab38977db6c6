/*
 * Defines a 17-column text table for call-type detail rows, fills it from a Vector of string
 * arrays, prints it, and exposes or removes it. createTempReport must run first because it is the
 * only place tmpRep is assigned, and every other method uses that field. Calling any of them
 * earlier throws NullPointerException. Three places share the same column order: the definition
 * arrays, the positional reads in insertToTempReport, and the print order.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import utility.cfile.TempMasic;

public class TempReportCallTypeDetail {
	/** create Table ในการเก็บข้อมูล **/
	TempMasic tmpRep;

	public void createTempReport() throws Exception {
		System.out.println("do create TempReport3");
		// Table Field
		int CNT = 0;
		// All 17 columns are text ('T'). The three arrays are filled at the same CNT index, so a
		// field's name, its length and its type must stay at the same position.
		String[] fields = new String[17]; // Fields name
		String[] key = new String[2]; // Key Fields name
		int[] fLen = new int[17]; // Fields length
		char[] fTypes = new char[17]; // Field type
		fields[CNT] = "dateOpen";
		fLen[CNT] = 8;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "bank";
		fLen[CNT] = 6;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "branchCode";
		fLen[CNT] = 6;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "branch";
		fLen[CNT] = 30;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "nameRBE";
		fLen[CNT] = 60;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "nameBE";
		fLen[CNT] = 60;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "policyNo";
		fLen[CNT] = 8;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "name";
		fLen[CNT] = 60;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "sum";
		fLen[CNT] = 12;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "lifePremium";
		fLen[CNT] = 12;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "planCode";
		fLen[CNT] = 8;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "callType1";
		fLen[CNT] = 1;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "callType2";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "reason";
		fLen[CNT] = 300;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "lastStatus";
		fLen[CNT] = 1;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "user";
		fLen[CNT] = 60;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "nReq";
		fLen[CNT] = 4;
		fTypes[CNT] = 'T';
		CNT++;

		CNT = 0;
		// The key lists two field names, dateOpen then bank, and is registered as key number 0 of
		// the single key the table declares.
		key = new String[2];
		key[CNT] = "dateOpen";
		CNT++;
		key[CNT] = "bank";
		CNT++;

		tmpRep = new TempMasic(fields, fTypes, fLen);
		tmpRep.setNoOfKey(1);
		tmpRep.setKey(0, key);

		// Creates the table with the layout above. The fileSize printed next shows the size of the
		// newly built table.
		tmpRep.buildTemp("careapp");

		System.out.println("At Create Method tmpSize : " + tmpRep.fileSize());
	}

	/**
	 * Each element of vl must be a String[] with at least 17 entries in column order. A shorter
	 * array throws ArrayIndexOutOfBoundsException, and any other element type throws
	 * ClassCastException; in both cases the earlier rows are already inserted. An empty Vector
	 * inserts nothing.
	 */
	public void insertToTempReport(Vector vl) {
		System.out.println("do insert TempReport3");

		String dateOpen = null;
		String bank = null;
		String branchCode = null;
		String branch = null;
		String nameRBE = null;
		String nameBE = null;
		String policyNo = null;
		String name = null;
		String sum = null;
		String lifePremium = null;
		String planCode = null;
		String callType1 = null;
		String callType2 = null;
		String reason = null;
		String lastStatus = null;
		String user = null;
		String nReq = null;
		for (int i = 0; i < vl.size(); i++) {
			String valList[] = (String[]) vl.elementAt(i);
			int cnt = 0;

			// cnt reads the array by position, so entry 0 is dateOpen and entry 16 is nReq.
			// Entries past 16 are ignored.
			dateOpen = valList[cnt];
			cnt++;
			bank = valList[cnt];
			cnt++;
			branchCode = valList[cnt];
			cnt++;
			branch = valList[cnt];
			cnt++;
			nameRBE = valList[cnt];
			cnt++;
			nameBE = valList[cnt];
			cnt++;
			policyNo = valList[cnt];
			cnt++;
			name = valList[cnt];
			cnt++;
			sum = valList[cnt];
			cnt++;
			lifePremium = valList[cnt];
			cnt++;
			planCode = valList[cnt];
			cnt++;
			callType1 = valList[cnt];
			cnt++;
			callType2 = valList[cnt];
			cnt++;
			reason = valList[cnt];
			cnt++;
			lastStatus = valList[cnt];
			cnt++;
			user = valList[cnt];
			cnt++;
			nReq = valList[cnt];
			cnt++;

			tmpRep.set("dateOpen", dateOpen);
			tmpRep.set("bank", bank);
			tmpRep.set("branchCode", branchCode);
			tmpRep.set("branch", branch);
			tmpRep.set("nameRBE", nameRBE);
			tmpRep.set("nameBE", nameBE);
			tmpRep.set("policyNo", policyNo);
			tmpRep.set("name", name);
			tmpRep.set("sum", sum);
			tmpRep.set("lifePremium", lifePremium);
			tmpRep.set("planCode", planCode);
			tmpRep.set("callType1", callType1);
			tmpRep.set("callType2", callType2);
			tmpRep.set("reason", reason);
			tmpRep.set("lastStatus", lastStatus);
			tmpRep.set("user", user);
			tmpRep.set("nReq", nReq);

			// Writes one record per element, using the values just set on every column.
			tmpRep.insert();

			System.out.println("At Insert Method tmpSize after each insert round : "
							+ tmpRep.fileSize());
		}
	}

	public void printTempReport() {
		int i = 1;
		// first() and next() return false once no record is left. i numbers the rows from 1 and
		// rises with each next(), so an empty table prints nothing.
		for (boolean f = tmpRep.first(); f; f = tmpRep.next(), i++) {
			System.out.print(i + ") ");
			System.out.print(tmpRep.get("dateOpen") + " ");
			System.out.print(tmpRep.get("bank") + " ");
			System.out.print(tmpRep.get("branchCode") + " ");
			System.out.print(tmpRep.get("branch") + " ");
			System.out.print(tmpRep.get("nameRBE") + " ");
			System.out.print(tmpRep.get("nameBE") + " ");
			System.out.print(tmpRep.get("policyNo") + " ");
			System.out.print(tmpRep.get("name") + " ");
			System.out.print(tmpRep.get("sum") + " ");
			System.out.print(tmpRep.get("lifePremium") + " ");
			System.out.print(tmpRep.get("planCode") + " ");
			System.out.print(tmpRep.get("callType1") + " ");
			System.out.print(tmpRep.get("callType2") + " ");
			System.out.print(tmpRep.get("reason") + " ");
			System.out.print(tmpRep.get("lastStatus") + " ");
			System.out.print(tmpRep.get("user") + " ");
			System.out.print(tmpRep.get("nReq") + "\n");
		}
	}

	public TempMasic getTempReport() {
		System.out.println("do get TempReport3");
		return tmpRep;
	}

	public void removeTempReport() {
		System.out.println("do remove TempReport3");
		tmpRep.remove();
	}
}
