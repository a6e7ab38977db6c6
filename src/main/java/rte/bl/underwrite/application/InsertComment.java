package rte.bl.underwrite.application;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import utility.cfile.CFile;

/**
 * Writes the comment of a step (job) of an application: its lines go to comment + yymm@cunderwrite
 * under the application and the job's sequence number, numbered "001", "002", ...; a line longer
 * than the file's detail field is carried on in the next line. A comment written before for the
 * same step is replaced.
 */
public class InsertComment {

	public void insertComment(String yymm, String applicationNo, String seqNo, Vector<?> comments) throws Exception {
		Mrecord comment = CFile.openbuild("cunderwrite", "comment" + yymm);
		try {
			String key = String.format("%-9s", applicationNo) + seqNo;
			while (comment.equalGreat(key) && comment.get("applicationNo").trim().equals(applicationNo.trim())
					&& comment.get("seqNo").equals(seqNo))
				if (!comment.delete())
					throw new Exception("delete from " + comment.name() + " failed (error " + comment.lastError() + ")");
			int width = comment.layout().length("detail");
			int line = 0;
			for (Object c : comments) {
				String text = c == null ? "" : c.toString();
				do {
					String part = text.length() > width ? text.substring(0, width) : text;
					text = text.substring(part.length());
					comment.set(' ');
					comment.set("applicationNo", applicationNo);
					comment.set("seqNo", seqNo);
					comment.set("lineNo", M.setlen(String.valueOf(++line), 3));
					comment.set("detail", part);
					if (!comment.insert())
						throw new Exception("insert into " + comment.name() + " failed (error " + comment.lastError() + ")");
				} while (text.length() > 0);
			}
		} finally {
			comment.close();
		}
	}
}
