/*
 * Deletes the rows of one refund file that match a where clause. It fetches them through a
 * RefundDataGetter, then builds each row's primary key from its own key fields and passes it to
 * the inherited DAO for that file. The file-type code picks both the DAO and the key fields. Codes
 * outside 2 to 13 match no branch, so nothing is deleted and no error is raised.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;

/**
 * ทำหน้าที่เคลีย์ data ของการรีฟั้น
 */
class RefundDataClearing extends RefundDataFile
{
	/**
	 * Built with the same user as the inherited DAOs; in this class it is used only to select the
	 * rows that clearFile removes.
	 */
	private RefundDataGetter getter;
	
	RefundDataClearing (UserInfo user) throws Exception
	{
		super(user);
		getter=new RefundDataGetter(user);
	}
	
	/**
	 * The where text goes straight to the getter, so it alone decides which rows are removed. The
	 * ifs are separate, but each tests a different code, so at most one loop runs. An empty result
	 * deletes nothing. Example: fileType 3 with two fetched rows makes two refAdj.delete calls,
	 * each keyed by that row's refundID and adjustCode.
	 */
	public void clearFile(String where,short fileType) throws Exception
	{
		// This call sits outside the try, so a failure here reaches the caller without the printed
		// message and stack trace below.
		Vector v=getter.getRecords(where,fileType);
		try {
	     	if (fileType== 2)
	     	{
		     	// The cast is unchecked, so every element must be a Record or the loop throws
		     	// ClassCastException.
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	  PrimaryKey pr = new PrimaryKey();
	     	  	 	  // Main refund rows are keyed by refundID alone, so each fetched row removes
	     	  	 	  // exactly one main row.
	     	  	 	  pr.addKey("refundID",r.get("refundID"));
				   refMain.delete(pr);
		     	}
	     		
	     	}
	     	if (fileType== 3)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("adjustCode",r.get("adjustCode"));
				   refAdj.delete(pr);
             	}
	     	if (fileType== 4)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("transType",r.get("transType"));
	     	  	 	pr.addKey("transID",r.get("transID"));
				   refSrc.delete(pr);
             	}
	     	if (fileType==5)// disburst 
		     	for(Record r:(Vector<Record>)v)	//refundID+sequence
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("sequence",r.get("sequence"));
				   refDis.delete(pr);
             	}
	     	// Codes 6 through 11 share the refundID plus sequence key used for disbursement rows;
	     	// only the DAO differs between them.
	     	if (fileType== 6)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("sequence",r.get("sequence"));
				   refCash.delete(pr);
             	}
	     	if (fileType== 7)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("sequence",r.get("sequence"));
				   refChq.delete(pr);
             	}
	     	if (fileType== 8)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("sequence",r.get("sequence"));
				   refAcc.delete(pr);
             	}
	     	if (fileType== 9)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("sequence",r.get("sequence"));
				   refCre.delete(pr);
             	}
	     	if (fileType== 10)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("sequence",r.get("sequence"));
				   refPrem.delete(pr);
             	}
	     	if (fileType== 11)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("sequence",r.get("sequence"));
				   refBank.delete(pr);
             	}
	     	// Process rows are keyed by refundID and jobSeqNo; comment rows under code 13 add
	     	// lineNo to that same pair.
	     	if (fileType== 12)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("jobSeqNo",r.get("jobSeqNo"));
				   refPro.delete(pr);
             	}
	     	if (fileType== 13)
		     	for(Record r:(Vector<Record>)v)
		     	{
	     	  	 	PrimaryKey pr = new PrimaryKey();
	     	  	 	pr.addKey("refundID",r.get("refundID"));
	     	  	 	pr.addKey("jobSeqNo",r.get("jobSeqNo"));
	     	  	 	pr.addKey("lineNo",r.get("lineNo"));
				   refCom.delete(pr);
             	}		
		} catch (Exception e) {
			// Errors are printed and rethrown, so the caller stops. Deletes done before the
			// failure stay.
			System.out.println("RefundGetter.clearFile("+where+", "+fileType+")");
			e.printStackTrace();
			throw e;
		}	
	}
}
