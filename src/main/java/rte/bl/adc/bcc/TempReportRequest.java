/*
 * Holds a nine-column text table keyed on date, where each row pairs a date with eight
 * per-category values. createTempReport must run first, since it alone assigns tmpRep. Rows are
 * then added with insertToTempReport, and the same table is later printed, fetched or removed.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import utility.cfile.TempMasic;

public class TempReportRequest {
	TempMasic tmpRep;

	public void createTempReport() throws Exception {
		System.out.println("do create TempReport1");
		// Table Field
		int CNT = 0;
		String[] fields = new String[9]; // Fields name
		String[] key = new String[1]; // Key Fields name
		int[] fLen = new int[9]; // Fields length
		char[] fTypes = new char[9]; // Field type
		// date is 8 characters long and each of the eight values after it is 7 characters long.
		fields[CNT] = "date";
		fLen[CNT] = 8;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "cancel";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "postBack";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "changing";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "reContract";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "moneyContract";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "newCard";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "other";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;
		fields[CNT] = "call";
		fLen[CNT] = 7;
		fTypes[CNT] = 'T';
		CNT++;

		CNT = 0;
		// date is the single key field, registered as key 0 of the one key the table declares.
		key[CNT] = "date";
		CNT++;

		tmpRep = new TempMasic(fields, fTypes, fLen);
		tmpRep.setNoOfKey(1);
		tmpRep.setKey(0, key);

		tmpRep.buildTemp("careapp");
	}

	public void insertToTempReport(Vector vl) {
		System.out.println("do insert TempReport1");
		String date = null;
		String cancel = null;
		String postBack = null;
		String changing = null;
		String reContract = null;
		String moneyContract = null;
		String newCard = null;
		String other = null;
		String call = null;
		for (int i = 0; i < vl.size(); i++) {
			// Each element must be a String[] with at least nine entries in the column order
			// above, and extra entries are ignored. A shorter array throws
			// ArrayIndexOutOfBoundsException partway through the loop, after the earlier rows are
			// already inserted.
			String valList[] = (String[]) vl.elementAt(i);
			int cnt = 0;
			date = valList[cnt];
			cnt++;
			cancel = valList[cnt];
			cnt++;
			postBack = valList[cnt];
			cnt++;
			changing = valList[cnt];
			cnt++;
			reContract = valList[cnt];
			cnt++;
			moneyContract = valList[cnt];
			cnt++;
			newCard = valList[cnt];
			cnt++;
			other = valList[cnt];
			cnt++;
			call = valList[cnt];
			cnt++;

			tmpRep.set("date", date);
			tmpRep.set("cancel", cancel);
			tmpRep.set("postBack", postBack);
			tmpRep.set("changing", changing);
			tmpRep.set("reContract", reContract);
			tmpRep.set("moneyContract", moneyContract);
			tmpRep.set("newCard", newCard);
			tmpRep.set("other", other);
			tmpRep.set("call", call);

			// Writes one record per element, so an empty Vector leaves the table unchanged.
			tmpRep.insert();
		}
	}

	public TempMasic getTempReport() {
		System.out.println("do get TempReport1");
		return tmpRep;
	}

	public void removeTempReport() {
		System.out.println("do remove TempReport1");
		tmpRep.remove();
	}

	public void printTempReport() {
		// Prints the record count before listing the rows numbered from 1. An empty table prints
		// only this line.
		System.out.println("do this " + tmpRep.fileSize());
		int i = 1;
		for (boolean f = tmpRep.first(); f; f = tmpRep.next(), i++) {
			System.out.print(i + ") ");
			System.out.print(tmpRep.get("date") + " ");
			System.out.print(tmpRep.get("cancel") + " ");
			System.out.print(tmpRep.get("postBack") + " ");
			System.out.print(tmpRep.get("changing") + " ");
			System.out.print(tmpRep.get("reContract") + " ");
			System.out.print(tmpRep.get("moneyContract") + " ");
			System.out.print(tmpRep.get("newCard") + " ");
			System.out.print(tmpRep.get("other") + " ");
			System.out.print(tmpRep.get("call") + " \n");
		}
	}
}
