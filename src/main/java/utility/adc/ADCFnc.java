package utility.adc;

import manit.Record;

/**
 * Helpers of the bank-assurance tasks.
 */
public class ADCFnc {

	/** True for the status of a task that did its job (0). */
	public static boolean isOkStatus(int status) {
		return status == 0;
	}

	/** The text fitted to len characters: cut, or filled on the right with fill. */
	public static String padding(int len, String text, char fill) {
		return BF.padding(len, text, fill);
	}

	/** Prints each field of the record, one "name = value" a line. */
	public static void printRecord(Record record) {
		for (String field : record.layout().fieldName())
			System.out.println(field + " = " + record.get(field));
	}
}
