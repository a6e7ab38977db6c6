package rte.bl.underwrite;

import manit.Masic;
import manit.MasicOutputStream;

import rte.InterfaceRpt;
import rte.Mrte;

/**
 * The report file server: runs a report job (a class implementing rte.InterfaceRpt, named as the
 * callers name it, e.g. Submit022, Issue, Reject) and answers the name of the stream that holds
 * its output, which the job registers in reportstatus@database when it is done (see rte.RteRpt).
 * Param String[]: {database of reportstatus, job class, database of the stream, the job's own
 * arguments...}; the job gets {database of reportstatus, stream name, its own arguments...}.
 * An unknown job ends the task with status 1; a job that fails is registered with status 9 and
 * ends the task with its message.
 */
public class FileMaker extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 3 && ((String[]) param)[0] != null
				&& ((String[]) param)[2] != null;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String statusDb = p[0], job = p[1];
		InterfaceRpt report = null;
		try {
			if (job != null)
				report = (InterfaceRpt) Class.forName(job.trim()).getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException | ClassCastException e) {
			report = null;
		}
		if (report == null)
			exit("no report job " + job);
		MasicOutputStream out = Masic.makeTemp(p[2]);
		String stream = out.name();
		out.close();
		String[] args = new String[p.length - 1];
		args[0] = statusDb;
		args[1] = stream;
		System.arraycopy(p, 3, args, 2, p.length - 3);
		try {
			report.makeReport(args);
		} catch (Exception e) {
			RteRpt.insertReportStatus(statusDb, stream, 9);
			exit(job + ": " + (e.getMessage() != null ? e.getMessage() : e.toString()));
		}
		return stream;
	}
}
