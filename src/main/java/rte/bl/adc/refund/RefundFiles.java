/*
 * Writes the records for a refund case across several files and builds the refund's lookup key and
 * display table. insertLetter adds a letterpool row and a book row in a per-year book file, and
 * returns the year and letter number that link the two. insertLinkRefund takes a new transaction
 * ID from the counter in refundid and writes a refundlink row under it. insertJob adds a
 * refundprocess row for that transaction, and the jobSeqNo it returns is what insertComment files
 * comment lines under.
 */
package rte.bl.adc.refund;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.bl.underwrite.book.BookNumber;

import utility.adc.Refund;
import utility.cfile.CFile;
import utility.service.BankTransferUtil;
import utility.support.BankInfo;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class RefundFiles{
	/**
	 * Both numbers are fetched before any file is opened, and the letterpool row and the book row
	 * both carry the same lno. The year is the first four characters of sysDate, so sysDate must
	 * start with the year.
	 */
	public static String[] insertLetter(Record refundRecord) throws Exception{
		String lno=BookNumber.getLetterNumber();
		String bkNo=BookNumber.getBookNumber("K");
		String sysDate=DateInfo.sysDate();
		String yyyy=sysDate.substring(0,4);
		// INSERT LETTER
		Mrecord lpoolFn=CFile.opens("adc","letterpool");
		// Only elements 0 and 1 are read, so format2LineAddress must return at least two lines.
		String[] addrText=UNW.format2LineAddress(
				refundRecord.get("address"),
				refundRecord.get("tumbon"),
				refundRecord.get("zipCode"));
		lpoolFn.set(' ');
		lpoolFn.set("yyyy",yyyy);
		lpoolFn.set("letterNo",lno);
		lpoolFn.set("referenceNo",refundRecord.get("refundTransID"));
		lpoolFn.set("address1",addrText[0]);
		lpoolFn.set("address2",addrText[1]);
		lpoolFn.set("bankCode",refundRecord.get("bankCode"));
		// Dates with no value yet are stored as eight zeros, the same form insertJob uses for
		// receiveDate and returnDate.
		lpoolFn.set("sendToInsuredDate","00000000");
		lpoolFn.set("receiveDateFromInsured","00000000");
		lpoolFn.set("status","2");
		lpoolFn.set("printStatus","N");
		lpoolFn.set("remark","Refund");
		lpoolFn.set("letterType","RF");
		lpoolFn.insert();
		lpoolFn.close();
		// INSERT BOOK
		Mrecord bookFn=CFile.opens("cunderwrite","ubook"+yyyy);
		bookFn.set("bookNo",bkNo);
		bookFn.set("bookType","RF");
		bookFn.set("letterNo",lno);
		bookFn.set("rushyyyy","0000");
		bookFn.set("rushBook","000000");
		bookFn.set("section","2404");
		bookFn.set("referenceNo",refundRecord.get("refundTransID"));
		// Only preName is trimmed; firstName and lastName are stored exactly as they come in the
		// record.
		bookFn.set("preName",refundRecord.get("preName").trim());
		bookFn.set("firstName",refundRecord.get("firstName"));
		bookFn.set("lastName",refundRecord.get("lastName"));
		bookFn.set("sendDate",sysDate);
		bookFn.set("employeeID",refundRecord.get("recorder"));
		bookFn.set("insuredType","I");
		bookFn.set("yymm","0000");
		bookFn.set("receiveDate",sysDate);
		bookFn.set("jobNo","RF");
		bookFn.set("seqNo","RF");
		bookFn.set("status","P");
		bookFn.set("branch",BankAssure.codeOfBranch(refundRecord.get("bankCode")));
		// portBranch is read back from the record just set, so it always equals branch.
		bookFn.set("portBranch",bookFn.get("branch"));
		bookFn.insert();
		bookFn.close();
		// The year and letter number are returned together because letterNo alone is stored
		// alongside yyyy in letterpool.
		return new String[]{yyyy,lno};
	}
	/**
	 * The caller opens and closes refundFeeFn, so this can be called once per fee on one open
	 * file. The four fields copied from refundRecord are the same ones getRefundKey and
	 * insertLinkRefund use.
	 */
	public static void insertFee(Mrecord refundFeeFn,Record refundRecord,String feeNo,String fee,String exemptFee){
		refundFeeFn.set("bankCode",refundRecord.get("bankCode"));
		refundFeeFn.set("refundType",refundRecord.get("refundType"));
		refundFeeFn.set("referenceNo",refundRecord.get("referenceNo"));
		refundFeeFn.set("sequence",refundRecord.get("sequence"));
		refundFeeFn.set("feeType",feeNo);
		refundFeeFn.set("feeAmount",fee);
		refundFeeFn.set("exemptFee",exemptFee);
		refundFeeFn.set("approveEmpID","");
		refundFeeFn.insert();
	}
	public static String insertJob(String refundTransID,String processID,String sendDate,String employeeID,String departmentRank) throws Exception{
		Mrecord refundProcessFn=CFile.opens("adc","refundprocess");
		String jobSeqNo="01";
		// jobSeqNo stays "01" unless equalLess on refundTransID+"99" succeeds and the record it
		// lands on has the same refundTransID. In that case the new value is derived from that
		// record's jobSeqNo, so jobs for one transaction get their sequence from the existing row.
		if(refundProcessFn.equalLess(refundTransID+"99")){
			if(refundProcessFn.get("refundTransID").compareTo(refundTransID)==0)
				jobSeqNo=M.inc(refundProcessFn.get("jobSeqNo"));
		}
		refundProcessFn.set(' ');
		refundProcessFn.set("refundTransID",refundTransID);
		refundProcessFn.set("jobSeqNo",jobSeqNo);
		refundProcessFn.set("processID",processID);
		refundProcessFn.set("employeeID",employeeID);
		refundProcessFn.set("sendDate",sendDate);
		refundProcessFn.set("receiveDate","00000000");
		refundProcessFn.set("returnDate","00000000");
		refundProcessFn.set("remark",departmentRank);
		refundProcessFn.insert();
		refundProcessFn.close();
		// Pass this value to insertComment so the comment lines are filed under this job.
		return jobSeqNo;
	}
	public static void insertComment(String refundTransID,String jobSeqNo,String comment) throws Exception{
		Mrecord f=CFile.opens("adc","refundcomment");
		// An empty comment skips the loop entirely: no line is written, and the file is still
		// opened and closed.
		String lineSeq="01";
		// store the comment in lines of at most 60 characters
		while(comment.length()>0){
			String s=comment;
			// Lines are cut into 60-character pieces. A 130-character comment is stored as three
			// rows, with lineNo "01", then the next two values from M.inc, holding 60, 60 and 10
			// characters.
			if(comment.length()>60) s=comment.substring(0,60);
			f.set("refundTransID",refundTransID);
			f.set("jobSeqNo",jobSeqNo);
			f.set("lineNo",lineSeq);
			f.set("message",s);
			f.insert();
			lineSeq=M.inc(lineSeq);
			// The loop breaks once the remainder fits in the piece just written, so the last piece
			// is inserted only once.
			if(comment.length()>s.length())
				comment=comment.substring(s.length());
			else
				break;
		}
		f.close();
	}
	private static String nextRefundID() throws Exception{
		Mrecord rf=CFile.opens("adc","refundid");
		// If the counter file holds no record, the first ID is M.setlen("1",8) and the counter
		// record is created holding the value that follows it.
		String refundID=M.setlen("1",8);
		// The read and the write-back of the counter happen between lock and release.
		rf.lock();
		if(rf.first()){
			refundID=rf.get("nextRefundTransID");
			rf.set("nextRefundTransID",M.inc(refundID));
			rf.update();
		}else{
			rf.set("nextRefundTransID",M.inc(refundID));
			rf.insert();
		}
		rf.release();
		rf.close();
		// The ID handed out is the value read before the counter was advanced.
		return refundID;
	}
	public static String insertLinkRefund(Record refundRecord) throws Exception{
		// Writes the link with an empty status.
		return insertLinkRefund(refundRecord,"");
	}
	public static String insertLinkRefund(Record refundRecord,String refundStatus) throws Exception{
		String refundID=nextRefundID();
		Mrecord refundLinkFn=CFile.opens("adc","refundlink");
		refundLinkFn.set("refundTransID",refundID);
		refundLinkFn.set("bankCode",refundRecord.get("bankCode"));
		refundLinkFn.set("refundType",refundRecord.get("refundType"));
		refundLinkFn.set("referenceNo",refundRecord.get("referenceNo"));
		refundLinkFn.set("sequence",refundRecord.get("sequence"));
		// The status is stored in the link row's preName field.
		refundLinkFn.set("preName",refundStatus);
		refundLinkFn.insert();
		refundLinkFn.close();
		return refundID;
	}
	public static String getRefundKey(Record refund){
		// The key is bankCode, then refundType, then referenceNo filled to 13 characters by
		// fillString, then sequence.
		String key=refund.get("bankCode")+refund.get("refundType");
		key+=TextUtility.fillString(refund.get("referenceNo"),13,false);
		key+=refund.get("sequence");
		return key;
	}
	/**
	 * Returns ten label/value rows. How many are filled depends on refundMethod: "C" and "D" fill
	 * rows 0 to 5, "A" fills rows 0 to 7, and any other value fills only rows 0 and 1. Unfilled
	 * rows stay null, so callers must skip them.
	 */
	public static String[][] getRefundDesc(Record refundRecord){
		String[][] infoList=new String[10][];
		int i=0;
		while(i<infoList.length)
			infoList[i++]=null;
		infoList[0]=new String[]{M.stou("\u00bc\u00d9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),UNW.getFullName(refundRecord)};
		infoList[1]=new String[]{M.stou("\u00c7\u00d4\u00b8\u00d5\u00a4\u00d7\u00b9\u00e0\u00a7\u00d4\u00b9 "),Refund.getMethodName(refundRecord.get("refundMethod"))};
		String str=refundRecord.get("refundMethod");
		if(str.compareTo("C")==0){
			infoList[2]=new String[]{M.stou("\u00e0\u00aa\u00e7\u00a4\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3"),BankInfo.getBankName(refundRecord.get("refundBankCode"))};
			infoList[3]=new String[]{M.stou("\u00ca\u00d1\u00e8\u00a7\u00a8\u00e8\u00d2\u00c2\u00e3\u00b9\u00b9\u00d2\u00c1"),refundRecord.get("refundAccountName")};
			infoList[4]=new String[]{M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e0\u00aa\u00e7\u00a4"),refundRecord.get("refundChequeNo")};
			infoList[5]=new String[]{M.stou("\u00e0\u00aa\u00e7\u00a4\u00c5\u00a7\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8"),DateInfo.formatDate(1,refundRecord.get("refundChequeDate"))};
		}else if(str.compareTo("A")==0){
			infoList[2]=new String[]{M.stou("\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3"),BankInfo.getBankName(refundRecord.get("refundBankCode"))};
			infoList[3]=new String[]{M.stou("\u00ca\u00d2\u00a2\u00d2"),refundRecord.get("refundBankBranch")};
			// The account-type value for method "A" is taken from the refundChequeNo field,
			// converted with M.ctoi before the name lookup.
			infoList[4]=new String[]{M.stou("\u00bb\u00c3\u00d0\u00e0\u00c0\u00b7\u00ba\u00d1\u00ad\u00aa\u00d5"),BankTransferUtil.getBankAccountTypeName(M.ctoi(refundRecord.get("refundChequeNo")))};
			infoList[5]=new String[]{M.stou("\u00aa\u00d7\u00e8\u00cd\u00ba\u00d1\u00ad\u00aa\u00d5"),refundRecord.get("refundAccountName")};
			infoList[6]=new String[]{M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00ad\u00aa\u00d5"),refundRecord.get("refundAccountNo")};
			infoList[7]=new String[]{M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e2\u00cd\u00b9\u00e0\u00a7\u00d4\u00b9"),DateInfo.formatDate(1,refundRecord.get("refundChequeDate"))};
		}else if(str.compareTo("D")==0){
			// For method "D", refundChequeNo and refundBankBranch supply the first two values
			// instead of bank details.
			infoList[2]=new String[]{M.stou("\u00bb\u00c3\u00d0\u00e0\u00c0\u00b7\u00ba\u00d1\u00b5\u00c3"),refundRecord.get("refundChequeNo")};
			infoList[3]=new String[]{M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3"),refundRecord.get("refundBankBranch")};
			infoList[4]=new String[]{M.stou("\u00aa\u00d7\u00e8\u00cd\u00bc\u00d9\u00e9\u00b6\u00d7\u00cd\u00ba\u00d1\u00b5\u00c3"),refundRecord.get("refundAccountName")};
			infoList[5]=new String[]{M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00a4\u00d7\u00b9\u00c7\u00a7\u00e0\u00a7\u00d4\u00b9"),DateInfo.formatDate(1,refundRecord.get("refundChequeDate"))};
		}
		return infoList;
	}
}
