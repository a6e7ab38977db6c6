/*
 * A single shared writer owns 18 output streams, each tied to a fixed file under /tmp, one per
 * report category. Callers must call prepareFile before any write and closeFile when finished.
 * Each write method hands the bytes straight to its stream and adds no separator, so callers must
 * supply their own record endings.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.io.FileOutputStream;

public class CaseWriter {
	/**
	 * Created eagerly when the class loads; getInstance always returns this object.
	 */
	private static CaseWriter instance = new CaseWriter();
	private FileOutputStream outSubTrans;
	private FileOutputStream outSubTransRm;//submit rm
	private FileOutputStream outSubCase;
	private FileOutputStream outSubMTrans;
	private FileOutputStream outSubMCase;
	private FileOutputStream outSubDTrans;
	private FileOutputStream outWit;
	private FileOutputStream outWitD;//withdraw daily
	private FileOutputStream outIss;
	private FileOutputStream outIssRm;//issue rm
	private FileOutputStream outIssD;//issue daily
	private FileOutputStream outPen;
	private FileOutputStream outCan;
	private FileOutputStream outCanD;//cancel daily
	private FileOutputStream outXCan;
	private FileOutputStream outColTrans;
	private FileOutputStream outColMTrans;
	private FileOutputStream outTracking;
	/**
	 * The private constructor means the instance field is the only way to get a writer.
	 */
	private CaseWriter(){}
	public static CaseWriter getInstance(){
		return instance;
	}
	/**
	 * Each FileOutputStream(String) truncates an existing file, so calling this again starts all
	 * eighteen files empty. Until it runs, every stream field is null and each write throws
	 * NullPointerException.
	 */
	public void prepareFile() throws Exception{
		outSubTrans = new FileOutputStream("/tmp/caseSubmit.txt");
		outSubTransRm = new FileOutputStream("/tmp/caseSubmitRm.txt");
		outSubCase = new FileOutputStream("/tmp/caseSubmitCase.txt");
		outSubMTrans = new FileOutputStream("/tmp/caseSubmitMonth.txt");
		outSubMCase = new FileOutputStream("/tmp/caseSubmitMonthCase.txt");
		outSubDTrans = new FileOutputStream("/tmp/caseSubmitDaily.txt");
		outWit = new FileOutputStream("/tmp/caseWithdraw.txt");
		outWitD = new FileOutputStream("/tmp/caseWithdrawDaily.txt");
		outIss = new FileOutputStream("/tmp/caseIssue.txt");
		outIssRm = new FileOutputStream("/tmp/caseIssueRm.txt");
		outIssD = new FileOutputStream("/tmp/caseIssueDaily.txt");
		outPen = new FileOutputStream("/tmp/casePending.txt");
		outCan = new FileOutputStream("/tmp/caseCancel.txt");
		outCanD = new FileOutputStream("/tmp/caseCancelDaily.txt");
		outXCan = new FileOutputStream("/tmp/caseXCancel.txt");
		outColTrans = new FileOutputStream("/tmp/caseCollected.txt");
		outColMTrans = new FileOutputStream("/tmp/caseCollectedMonth.txt");
		outTracking = new FileOutputStream("/tmp/tracking.txt");
	}
	/**
	 * Closes the streams in the order they were opened.
	 */
	public void closeFile() throws Exception{
		outSubTrans.close();
		outSubTransRm.close();
		outSubCase.close();
		outSubMTrans.close();
		outSubMCase.close();
		outSubDTrans.close();
		outWit.close();
		outWitD.close();
		outIss.close();
		outIssRm.close();
		outIssD.close();
		outPen.close();
		outCan.close();
		outCanD.close();
		outXCan.close();
		outColTrans.close();
		outColMTrans.close();
		outTracking.close();
	}
	public void writeSubmit(byte[] data) throws Exception{
		outSubTrans.write(data);
	}
	public void writeSubmitRm(byte[] data) throws Exception{
		outSubTransRm.write(data);
	}
	public void writeSubmitCase(byte[] data) throws Exception{
		outSubCase.write(data);
	}
	public void writeSubmitMonth(byte[] data) throws Exception{
		outSubMTrans.write(data);
	}
	public void writeSubmitMonthCase(byte[] data) throws Exception{
		outSubMCase.write(data);
	}
	public void writeSubmitDaily(byte[] data) throws Exception{
		outSubDTrans.write(data);
	}
	public void writeWithdraw(byte[] data) throws Exception{
		outWit.write(data);
	}
	public void writeWithdrawDaily(byte[] data) throws Exception{
		outWitD.write(data);
	}
	public void writeIssue(byte[] data) throws Exception{
		outIss.write(data);
	}
	public void writeIssueRm(byte[] data) throws Exception{
		outIssRm.write(data);
	}
	public void writeIssueDaily(byte[] data) throws Exception{
		outIssD.write(data);
	}
	public void writePending(byte[] data) throws Exception{
		outPen.write(data);
	}
	public void writeCancel(byte[] data) throws Exception{
		outCan.write(data);
	}
	public void writeCancelDaily(byte[] data) throws Exception{
		outCanD.write(data);
	}
	public void writeXCancel(byte[] data) throws Exception{
		outXCan.write(data);
	}
	public void writeCollected(byte[] data) throws Exception{
		outColTrans.write(data);
	}
	public void writeCollectedMonth(byte[] data) throws Exception{
		outColMTrans.write(data);
	}
	public void writeTracking(byte[] data) throws Exception{
		// Like the other write methods, this writes the whole array to its stream unchanged.
		outTracking.write(data);
	}
}
