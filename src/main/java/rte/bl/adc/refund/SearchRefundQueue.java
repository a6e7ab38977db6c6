/*
 * Builds a temporary file that lists one bank's refund records whose refundDate is all zeros, and
 * adds to each record a payment date looked up in a related file. execute checks that it got a
 * single non-blank bank code, then runs the search. On success it returns the temp file's name
 * with code 0; on failure it returns an error message with code 1 or -1. searchRefundQueue walks
 * the refund file on key 5 and picks the source of payDate from the record's refundType and
 * referenceNo. createTempFile must run before setDataToTemp, because setDataToTemp writes into the
 * tmpFile field that createTempFile sets.
 */
package rte.bl.adc.refund;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;

import rte.CheckParam;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;

public class SearchRefundQueue implements Task
{
	static final long serialVersionUID = 25540907001L;
	String className = this.getClass().getName() + ".";
	/**
	 * Set by createTempFile, then filled by setDataToTemp; execute returns its name.
	 */
	TempMasicFile tmpFile;
	
	public Result execute(Object argv) 
	{
		try 
		{
			if (! CheckParam.checkObjectArray(argv, 1))
				return new Result("Invalid Parameter",1);
			
			String[] arg = (String[])argv;
			// A blank bank code is rejected because the search key begins with it.
			if (arg[0].trim().length() == 0) // BankCode
				return new Result("Invalid value of key",1);

			searchRefundQueue(arg[0]);
		}
		catch( Exception e )
		{ 
			System.out.println(className + "error = " + e.getMessage());
			// Any failure, including one rethrown by searchRefundQueue, ends here with code -1 and
			// the class name in front of the message.
			return new Result(className + e.getMessage(), -1); 
		}
		return new Result (tmpFile.name(),0);
	}
	
	void searchRefundQueue(String bankCode) throws Exception
	{
		String text = "";
		String text2 = "";
		Mrecord refundFile = null;
		Mrecord txnFile = null;
		Mrecord billFile = null;
		Mrecord payinFile = null;
		Mrecord prepaidFile = null;
		Mrecord refuseFile = null;
		Record refundRecord = null;
		
		try
		{
			refundFile = CFile.opens("adc","refund");
			billFile = CFile.opens("adc","billpayment");
			payinFile = CFile.opens("adc","payin");
			prepaidFile = CFile.opens("adc","prepaidcredit");
			refuseFile = CFile.opens("cunderwrite","refuse");
			txnFile = CFile.opens("cbranch","nbapplication");
			boolean passFlag;
			
			// Key 5 and key 3 must be active before the equalGreat and equal lookups below; if
			// either switch fails, the search stops before the temp file is created.
			passFlag = refundFile.start(5);
			if (!passFlag)
				throw new Exception("can not change to key5 in " + refundFile.name() + 
					" file error = " + refundFile.lastError());
			passFlag = txnFile.start(3);
			if (!passFlag)
				throw new Exception("can not change to key3 in " + txnFile.name() + 
					" file error = " + txnFile.lastError());
					
			int refundDateLength = refundFile.layout().length("refundDate");
			int payDateLength = billFile.layout().length("payDate");
			
			createTempFile(refundFile); 
			
			// The search starts at the bank code followed by an all-zero refundDate, e.g. "014"
			// plus "00000000". The loop ends at the first record with another bank code or a
			// non-zero refundDate.
			passFlag = refundFile.equalGreat(bankCode + M.clears('0',refundDateLength));
			while(passFlag && refundFile.get("bankCode").compareTo(bankCode) == 0
				&& M.itis(refundFile.get("refundDate"),'0')) // หา record ของ refund ก่อน
			{
				// Used as the default when no source record matches; it has the width of
				// billpayment's payDate.
				String paidDate = M.clears('0',payDateLength);
				String refuseRef = "";
				
				// หา payDate ที่ถูกต้อง
				if(refundFile.get("refundType").compareTo("G") == 0)
				{
					// The first character of referenceNo selects billpayment (B), payin (P) or
					// prepaidcredit (C); any other character keeps the zero date.
					switch (refundFile.get("referenceNo").charAt(0))				
					{
						case 'B' : 
							paidDate = getPayDate(refundFile.copy(),billFile);
							break;
						case 'P' : 
							paidDate = getPayDate(refundFile.copy(),payinFile);
							break;
						case 'C' : 
							paidDate = getPayDate(refundFile.copy(),prepaidFile);
							break;
						default:
					}			
				}
				else if("RC".indexOf(refundFile.get("refundType")) > -1)
				{
					if(refuseFile.equalGreat(refundFile.get("referenceNo")))
					{
						// equalGreat can land on a later record, so the date is taken only when
						// flag plus refuseId equals referenceNo exactly.
						if(refundFile.get("referenceNo").compareTo(
							refuseFile.get("flag") + refuseFile.get("refuseId")) == 0)
						{	
							paidDate = refuseFile.get("payDate");
							refuseRef = refuseFile.get("referenceNo");
						}
					}
				}
				else			
				{
					// Any other refundType looks up nbapplication on key 3 by referenceNo.
					if (txnFile.equal(refundFile.get("referenceNo")))
						paidDate = txnFile.get("payDate");
				}
				setDataToTemp(refundFile.copy(),paidDate,refuseRef);
				passFlag = refundFile.next();
			}
		}
		catch( Exception e )
		{ 
			System.out.println(className + "searchRefundQueue() error = " + e.getMessage());
			throw new Exception(e.getMessage());
		}
		finally
		{
			if (refundFile != null) refundFile.close();
			if (billFile != null) billFile.close();
			if (payinFile != null) payinFile.close();
			if (prepaidFile != null) prepaidFile.close();
			if (refuseFile != null) refuseFile.close();
			if (txnFile != null) txnFile.close();
		}
	}	

	String getPayDate(Record refundRecord, Mrecord fileTmp)  throws Exception
	{
			// The key is bankCode plus referenceNo without its type letter; e.g. "014" and
			// "B12345" give "01412345". If no record matches, the result is zeros of fileTmp's
			// payDate width.
			if (! fileTmp.equal(
				refundRecord.get("bankCode")
				+refundRecord.get("referenceNo").substring(1)))
			{
				return M.clears('0',fileTmp.layout().length("payDate"));
			}
			else
			{
				return fileTmp.get("payDate");
			}
	}
	void setDataToTemp(Record refundRecord, String payDate, String refuseRef)  throws Exception
	{
			// Blanks the whole buffer so no field from the previous record carries over.
			tmpFile.set(' ');
			
			String[] refundField = refundRecord.layout().fieldName();
			for (int i = 0;i < refundField.length;i++)
				tmpFile.set(refundField[i],refundRecord.get(refundField[i]).trim());
			
			tmpFile.set("payDate",payDate);
			tmpFile.set("refuseReferenceNo",refuseRef);
			tmpFile.insert();
	}

	void createTempFile(Mrecord record) throws Exception
	{
		System.out.println("to createTempFile()");
		String[] tmpKey = {"refundType","referenceNo","sequence"};
		String[] tmpDateKey = {"transDate"};
		String[] orgField = record.layout().fieldName();
		int orgFieldLen = orgField.length;
		// Two extra slots hold payDate (8 wide) and refuseReferenceNo (9 wide), appended after all
		// source fields.
		String[] tmpField = new String[orgFieldLen + 2];
		int[] tmpLen = new int[orgFieldLen + 2];
		char[] tmpALNType = new char[orgFieldLen + 2];
	
		int k = 0;
		for (;k < orgFieldLen;k++)
		{
			tmpField[k] = orgField[k];
			tmpLen[k] = record.layout().length(tmpField[k]);
			// refundAmount is one character wider in the temp file, e.g. 12 becomes 13.
			if (tmpField[k].compareTo("refundAmount") == 0)
				tmpLen[k]++;
			tmpALNType[k] = 'T';
		}
		 
		tmpField[k] = "payDate";
		tmpLen[k] = 8;
		tmpALNType[k] = 'T';
		k ++;
		tmpField[k] = "refuseReferenceNo";
		tmpLen[k] = 9;
		tmpALNType[k] = 'T';
		
		tmpFile = new TempMasicFile("unwapp", tmpField, tmpLen);
		// Key 0 orders by refundType, referenceNo and sequence; key 1 is on transDate.
		tmpFile.setNoOfKey(2);
		tmpFile.setKey(0,false,false,tmpKey);
		tmpFile.setKey(1,true,false,tmpDateKey);
		System.out.println("before build");
		tmpFile.buildTemp();
		System.out.println("after build");
	}
}
