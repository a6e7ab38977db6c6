package utility.adc.dataentry.loadsalefile;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import layout.bean.adc.SalefileloadedBean;
import layout.bean.adc.SalefileloadedRecord;

import manit.Record;

/**
 * Writes sale-file rows to a text file: a line of the field names, then one line a row, fields
 * trimmed and joined by "|", in the stored (TIS-620) bytes.
 */
public class SaleFileGenerator {

	/** Every row. */
	public void generateTXT(String fileName, ArrayList<SalefileloadedBean> beans) throws Exception {
		write(fileName, beans, false);
	}

	/** The rows that failed their checks (record status E), each with its error message. */
	public void generateFailValidationTXT(String fileName, ArrayList<SalefileloadedBean> beans) throws Exception {
		write(fileName, beans, true);
	}

	private void write(String fileName, ArrayList<SalefileloadedBean> beans, boolean failedOnly) throws Exception {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), Charset.forName("TIS-620")));
		try {
			boolean head = true;
			for (SalefileloadedBean bean : beans) {
				if (failedOnly && !"E".equals(bean.getRecordStatus()))
					continue;
				Record r = SalefileloadedRecord.getRecord(bean);
				String[] field = r.layout().fieldName();
				if (head) {
					out.print(String.join("|", field) + "\r\n");
					head = false;
				}
				StringBuilder line = new StringBuilder();
				for (int i = 0; i < field.length; i++)
					line.append(i == 0 ? "" : "|").append(r.get(field[i]).trim());
				out.print(line + "\r\n");
			}
		} finally {
			out.close();
		}
	}
}
