/*
 * Maintains the SME classification of bank movements for bank code 022, switching on the first
 * parameter. "find" gathers the applicant name, bank branch, pay date and current code for a temp
 * policy number. "branch" returns a branch name, and "save" logs the change in banclog before
 * updating, or inserts a new bankmovement row. getCode and getSMECode translate between the SME
 * codes stored in bankmovement and the single-digit codes exchanged with callers. Result codes are
 * 0 for success, 2 for data not found, -1 for failures and 1 for bad parameters.
 */
package rte.bl.adc;

import layout.bean.adc.BanclogBean;
import layout.bean.adc.BanclogRecord;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBanclogAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteUpdateSpecialCaseCIMB implements TaskUsr {

	/**
	 * Used in every branch, movement and banclog lookup and write in this class.
	 */
	String bankCode = "022";
	
	public Result execute( Object param ) {
		// Runs with UserInfo.getInstance() when the caller supplies no user.
		return execute( UserInfo.getInstance(), param );
	}

	public Result execute( UserInfo user, Object param ) {
		try {

			if( !( param instanceof String[] ) ){
				return new Result( "Invalid Parameter  : String [] {TempPolicyNo., TypeResult}", 1 );
			}

			String parameter[] = ( String[] )param;

			// "find" and "branch" read parameter[1]; "save" reads parameter[1] to parameter[3] as
			// temp policy number, caller code and employee ID. A shorter array throws and is
			// reported as -1.
			if( parameter[0].compareTo( "find" )== 0 ){
				String[] returnCase = searchCase( user, parameter[1] );
				if( returnCase[0].compareTo("true") == 0 ){
					// Joined as name;branchCode:branchName;payDate;code, in that order.
					return new Result( returnCase[1]+";"+returnCase[2]+";"+returnCase[3]+";"+returnCase[4], 0 );	
				}else if( returnCase[0].compareTo("false") == 0 ){
					return new Result( returnCase[1], 2 );
				}
			} else
			if( parameter[0].compareTo( "branch" )== 0 ){
				String[] branch = searchBranch( user, parameter[1] );
				if( branch[0].compareTo("true") == 0 ){
					return new Result( branch[1], 0 );
				}else if( branch[0].compareTo("false") == 0 ){
					return new Result( branch[1], 2 );
				}
			} else
			if( parameter[0].compareTo( "save" ) == 0 ){
				String[] save = saveCase( user, parameter[1], parameter[2], parameter[3] );
				if( save[0].compareTo("true") == 0 ){
					return new Result( save[1], 0 );
				}else if( save[0].compareTo("false") == 0 ){
					return new Result( save[1], -1 );
				}
			} 
			// Reached for any unknown mode, and also if a helper returned a first element other
			// than "true" or "false".
			return new Result( "Invalid Parameter Program is  not alternative mode", 1 );
		}catch( Exception e ){
			e.printStackTrace( System.out );
			System.out.println( e.getMessage() );
			return new Result( e.getMessage(), -1 );
		}
	}
	
	/**
	 * Returns {"true", name} or {"false", message}, which execute maps to codes 0 and 2.
	 */
	String[] searchBranch( UserInfo user,String branchCode ) throws Exception{
		BankbranchBean branchBean = new AdcCenter().getBankbranchByBranchCode( user, bankCode,branchCode );
		
		if( branchBean == null )return new String[]{"false", "Not Found Data! "+branchCode+" in bankbranch@adc" };		
		return new String[]{"true",branchBean.getBankBranchName()};		
		
	}
	
	/**
	 * Existing movement: one banclog row is written, then the SME code is updated. No movement: a
	 * new movement row is inserted and no banclog row is written.
	 */
	String[] saveCase( UserInfo user, String tempPolicyNo, String typeResult, String empID ) throws Exception{
		
		BankmovementBean bmoveBean = new AdcCenter().getBankmovementByTempPolicyNo( user, bankCode, tempPolicyNo );
		// A second fetch supplies the before-image passed to updateBankmovement, while bmoveBean
		// is the one changed below.
		BankmovementBean bmoveBeanOld = new AdcCenter().getBankmovementByTempPolicyNo( user, bankCode, tempPolicyNo );
		if( bmoveBean != null ){
			XTempList bclogXtemp = new SelectBanclogAdc().selectByBankcodeKeytypeKey( bankCode, "U", tempPolicyNo );
			// If log rows already exist for this key, the query is rerun and walked to the end.
			// The new seqNo comes from M.inc on the seqNo of the last row returned; otherwise the
			// sequence starts at "0001".
			if(  bclogXtemp.first() ){
				String lastSeq = "0001";
				bclogXtemp = new SelectBanclogAdc().selectByBankcodeKeytypeKey( bankCode, "U", tempPolicyNo );
				boolean bok = bclogXtemp.first();
				while( bok ) {
					lastSeq = bclogXtemp.get("seqNo");
					bok = bclogXtemp.next();
				}
				bclogXtemp.set("bankCode"    , bankCode  );
				bclogXtemp.set("keyType"     , "U"  );
				bclogXtemp.set("key"         , tempPolicyNo  );
				bclogXtemp.set("changeDate"  , DateInfo.sysDate() );
				bclogXtemp.set("seqNo"       , M.inc( lastSeq ) );
				bclogXtemp.set("changeType"  , "USC");
				// The detail records the change as oldCode|newCode, for example 00CW1|00PB2 when
				// the caller sends "7".
				bclogXtemp.set("detail"      , bmoveBean.getSmeCode()+"|"+getSMECode( typeResult ));
				bclogXtemp.set("employeeID"  , empID); 
			}else{
				bclogXtemp.set("bankCode"						,bankCode);			
				bclogXtemp.set("keyType"        				,"U");
				bclogXtemp.set("key"    						,tempPolicyNo);
				bclogXtemp.set("changeDate"     				,DateInfo.sysDate());
				bclogXtemp.set("seqNo"          				,"0001");
				bclogXtemp.set("changeType"   					,"USC");
				bclogXtemp.set("detail"        					,bmoveBean.getSmeCode()+"|"+getSMECode( typeResult ));
				bclogXtemp.set("employeeID"     				,empID);
			}//end if
				try{
					// The cursor's current values are copied into a fresh banclog record so they
					// can be inserted as a bean.
					Record rec = bclogXtemp.getRecord( BanclogRecord.getRecord( BanclogBean.newInstance() ) );
					BanclogBean bean = BanclogRecord.getBanclogBean( rec ); 
					new AdcCenter().insertBanclog( user,bean );
				}catch( Exception e ){
					// A failed log insert stops here, before the movement is touched.
					return new String[]{"false", "Can Not Insert Data banclog@adc" };
				}//end try
			bmoveBean.setSmeCode( getSMECode( typeResult ) );
			try{
				new AdcCenter().updateBankmovement(user, bmoveBeanOld, bmoveBean );
			}catch( Exception e ){
				// If the update fails, the banclog row inserted just above remains, since nothing
				// here removes it.
				return new String[]{"false", "Can Not Update Data bankmovement@adc" };
			}//end try
			return new String[]{"true", "Update Complete" };
		}else{
			bmoveBean = BankmovementBean.newInstance();
			bmoveBean.setBankCode( bankCode );
			bmoveBean.setTempPolicyNo( tempPolicyNo );
			// New movements get zero-filled submit and fax dates and an empty CIF; only the SME
			// code comes from the caller.
			bmoveBean.setSubmitApp( "00000000" );
			bmoveBean.setFaxApp( "00000000" );
			bmoveBean.setSmeCode( getSMECode( typeResult ) );
			bmoveBean.setCIF( "" );
			try{
				new AdcCenter().insertBankmovement( user,bmoveBean );
			}catch( Exception e ){
				return new String[]{"false", "Can Not Insert Data bankmovement@adc" };	
			}//end try
		}//end if
		
		return new String[]{"true", "Insert Complete " };
	}

	/**
	 * Each lookup depends on the previous one, and the first missing record returns "false" with
	 * the table that lacked data.
	 */
	String[] searchCase( UserInfo user, String tempPolicyNo ) throws Exception{
		NbapplicationBean nbappBean = new CimbCenter().getNbapplicationByTempPolicyNo( user, tempPolicyNo );
		if( nbappBean == null )return new String[]{"false", "Not Found Data! in nbapplication@cimb " };
		
		NbinsuredBean insuredBean = new CimbCenter().getNbinsureByTempPolicyNo( user, tempPolicyNo );
		if( insuredBean == null )return new String[]{"false", "Not Found Data! in nbinsured@cimb" };
		
		DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID( user, nbappBean.getSalesID() );
		if( disBean == null )return new String[]{"false", "Not Found Data! in distributor@cunderwrite" };
		// The branch code is characters 4 to 8 of the distributor's parent structure ID. An ID
		// shorter than nine characters throws, which execute reports as -1.
		BankbranchBean branchBean = new AdcCenter().getBankbranchByBranchCode( user, bankCode, disBean.getParentStrID().substring( 4, 9 ) );
		
		if( branchBean == null )return new String[]{"false", "Not Found Data! "+disBean.getParentStrID().substring( 4, 9 )+" in bankbranch@adc" };
		String code = "";
		BankmovementBean bmoveBean = new AdcCenter().getBankmovementByTempPolicyNo( user, bankCode, tempPolicyNo );
		// With no movement row the code stays empty, and getCode turns it into "9".
		if( bmoveBean != null )code = bmoveBean.getSmeCode();
		
		return new String[]{"true", insuredBean.getFirstName()+" "+insuredBean.getLastName(), branchBean.getBankBranchCode()+":"+branchBean.getBankBranchName(), nbappBean.getPayDate(), getCode( code )};
	}
	
	/**
	 * Maps a stored SME code to its caller code, for example "00CW3" to "5". A blank value, or one
	 * for which M.itis( smeCode, '0' ) holds, becomes "9", and anything unrecognised passes
	 * through unchanged.
	 */
	String getCode( String smeCode ){
		if( smeCode.compareTo( "00CW1" ) == 0 )return "3";
		if( smeCode.compareTo( "00CW2" ) == 0 )return "4";
		if( smeCode.compareTo( "00CW3" ) == 0 )return "5";
		if( smeCode.compareTo( "00PB1" ) == 0 )return "6";
		if( smeCode.compareTo( "00PB2" ) == 0 )return "7";
		if( smeCode.compareTo( "00PB3" ) == 0 )return "8";
		if( smeCode.trim().length() == 0 || M.itis( smeCode, '0' ) )return "9";
		return smeCode;
	}
	
	/**
	 * Inverse of getCode, except that "9" becomes a single space. getCode trims that space to
	 * empty and returns "9" again, so the pair round-trips. Unknown codes pass through unchanged.
	 */
	String getSMECode( String code ){
		if( code.compareTo( "3" ) == 0 )return "00CW1";
		if( code.compareTo( "4" ) == 0 )return "00CW2";
		if( code.compareTo( "5" ) == 0 )return "00CW3";
		if( code.compareTo( "6" ) == 0 )return "00PB1";
		if( code.compareTo( "7" ) == 0 )return "00PB2";
		if( code.compareTo( "8" ) == 0 )return "00PB3";
		if( code.compareTo( "9" ) == 0 )return " ";
		return code;
	}	
}
