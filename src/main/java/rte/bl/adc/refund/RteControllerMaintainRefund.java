/*
 * Dispatches a numeric code from a parameter array to lookups and an update on refund files. Each
 * lookup opens a file, builds a temporary file with the same field names and widths, seeks to the
 * first record at or after a key prefix and copies each following record that still matches into
 * it, returning the temp's name with code 0. The update lays a byte image over a record copy,
 * finds the stored record by its full key and overwrites every field. Each method that opens a
 * file closes it in finally, and failures come back as a Result with code -1 and the message.
 */
package rte.bl.adc.refund;

import manit.Layout;
import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.underwrite.TempMasicFile;

import utility.adc.ADCFnc;
import utility.cfile.CFile;

public class RteControllerMaintainRefund implements Task {
	static final long serialVersionUID = 25540907001L;
	public Result execute(Object param) {
		System.out.println("--------------- RteControllerMaintainRefund ----------------");
		Result rt = null;
		try {
			Object[] pa = (Object[])param;
			// pa[0] must be a numeric string, and the later slots must hold what each case casts
			// them to; a bad number, a bad cast or a short array is caught below and reported as
			// "error" plus the message with code -1.
			int methodName = Integer.parseInt((String) pa[0]);
			switch(methodName){
				case 1:
					rt = searchProcess((String)pa[1],(String)pa[2]) ;
					break;
				case 2:
					rt = insertProcess();
					break;
				case 3:
					rt = updateProcess((byte[])pa[1]);
					break;
				case 4:
					rt = deleteProcess();
					break;
				case 5:
					rt = getRefundFee((String)pa[1],(String)pa[2],(String)pa[3]);
					break;
				default:
					rt =  new Result("no method",-1);
					break;
			}
		}catch(Exception e) {return new Result("error" + e.getMessage(),-1);}
		return rt;
	}

	public Result searchProcess(String bankCode,String refundType) {
		System.out.println("-------------------- searchProcess (RteControllerMaintainRefund) ----------------------");
		System.out.println(" bankCode ="+bankCode);
		System.out.println("  refundType ="+refundType);
		TempMasicFile tempMasic = null;
		Mrecord mrecord = null;
		try{
			mrecord = CFile.opens("refund@adc");
			tempMasic =createdTempFile(mrecord);
        tempMasic.setNoOfKey(1);
        tempMasic.setKey(0,true, true, new String[] {"bankCode","refundType","referenceNo","sequence"});
			tempMasic.buildTemp();
			// equalGreat positions at the first record whose key is at or after
			// bankCode+refundType, and the loop stops at the first record whose bankCode or
			// refundType differs, so it relies on the file being ordered by those fields first.
			// When nothing matches, an empty temp is still returned with code 0.
			boolean r = mrecord.equalGreat(bankCode+refundType);
			while(r && mrecord.get("bankCode").equals(bankCode) && mrecord.get("refundType").equals(refundType)){
				tempMasic = setDataToTemp(mrecord.copy(),tempMasic);
				r = mrecord.next();
			}
			System.out.println("=== size temp ="+tempMasic.fileSize());
			// The caller gets the temp file's name rather than the rows and reads them from that
			// file.
			return new Result(tempMasic.name(),0);
		}catch(Exception e){
			return new Result(" error searchProcess(RteControllerMaintainRefund):" + e.getMessage(),-1);
		}finally{
			if(mrecord!=null)
				mrecord.close();
		}
	}

	public Result insertProcess() {
		System.out.println("-------------------- insertProcess (RteControllerMaintainRefund) -------------------");
		return null;
	}

	public Result updateProcess(byte[] updateData) throws Exception {
		System.out.println("-------------------- updateProcess (RteControllerMaintainRefund) -------------------");
		Mrecord mrecord = null;
		Result rt = null;
		try{
		mrecord = CFile.opens("refund@adc");
		Record re = mrecord.copy();
		// putBytes fills the copy, so updateData must be a byte image laid out like a refund
		// record.
		re.putBytes(updateData);
		// The lookup uses the full four-part key taken from the incoming bytes, the reference padded
		// to its width. A missing record
		// gives code 1, kept apart from the -1 error code.
		if (mrecord.equal( re.get("bankCode") + re.get("refundType") + ADCFnc.padding(mrecord.layout().length("referenceNo"), re.get("referenceNo"), ' ') + re.get("sequence"))) {
			String fieldName[] = mrecord.layout().fieldName();
			// Every field, key fields included, is taken from the incoming record, so the stored
			// record ends up equal to it.
			for (int i = 0; i < fieldName.length; i++) {
				mrecord.set(fieldName[i],  re.get(fieldName[i]));
			}
			if (!mrecord.update()) {
				throw new Exception("can not update file");
			}else{
				rt = new Result("update Complete",0);
			}
		}else{
			rt = new Result("Can not find data to update",1);
		}
		}catch(Exception e){
			return new Result(" error updateProcess(RteControllerMaintainRefund):" + e.getMessage(),-1);
		}finally{
			if(mrecord!=null)
				mrecord.close();
		}
		return rt;
	}

	public Result deleteProcess() {
		System.out.println("--------------------- deleteProcess (RteControllerMaintainRefund) ------------------");
		return null;
	}
	public Result getRefundFee(String bankCode,String refundType,String referenceNo) {
		System.out.println("---------------------- getRefundFee (RteControllerMaintainRefund) ------------------------");
		TempMasicFile tempMasic = null;
		Mrecord mrecord = null;
		try{
			mrecord = CFile.opens("refundfee@adc");
			tempMasic =createdTempFile(mrecord);
        tempMasic.setNoOfKey(1);
        tempMasic.setKey(0,true, true, new String[] {"bankCode","refundType","referenceNo"});
			tempMasic.buildTemp();
			System.out.println("---------- crated Temp Complete ------------");
			boolean r = mrecord.equalGreat(bankCode+refundType+referenceNo);
			// All three fields must equal the arguments exactly, so only the fee rows of one
			// reference are copied.
			while(r && mrecord.get("bankCode").equals(bankCode) && mrecord.get("refundType").equals(refundType) && mrecord.get("referenceNo").equals(referenceNo)){
				tempMasic = setDataToTemp(mrecord.copy(),tempMasic);
				r = mrecord.next();
			}
			System.out.println("===============> rte fileSize==>"+tempMasic.fileSize());
			return new Result(tempMasic.name(),0);
		}catch(Exception e){
			return new Result("error getRefundFee(RteControllerMaintainRefund):" + e.getMessage(),-1);
		}finally{
			if(mrecord!=null)
				mrecord.close();
		}

	}
	public TempMasicFile createdTempFile(Mrecord mrecord) throws Exception {
		// Names and widths come from the source layout, so setDataToTemp can set each temp field
		// under the same name.
		String[] flds 	= mrecord.layout().fieldName();
		int lenAry 		= flds.length;
		int[] lens 		= new int[lenAry];
		for (int i = 0 ; i < lenAry ; i++)	lens[i] = mrecord.layout().length(flds[i]);
		return new TempMasicFile("unwapp",flds,lens);
	}
	public TempMasicFile setDataToTemp(Record record, TempMasicFile tempMasic)
																										throws Exception {
		Layout laySour = record.layout();
		String[] fld    = laySour.fieldName();
		for ( int i = 0 ; i < fld.length ; i++ ) {
			// Numeric fields with a non-zero scale pass through M.undot before being set; every
			// other field is copied as its string value.
			if ( (laySour.type(fld[i]) == 'N') && (laySour.scale(fld[i]) != 0) )
				tempMasic.set(fld[i],M.undot((record.get(fld[i]))));
			else
				tempMasic.set(fld[i],record.get(fld[i]));
		}
		// One failed insert aborts the whole lookup, which the caller then reports with code -1.
		if (!tempMasic.insert()) throw new Exception("Can not insert to tempfile");
		return tempMasic;
	}
}
