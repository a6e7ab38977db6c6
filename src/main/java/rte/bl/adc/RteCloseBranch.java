/*
 * Keeps branch-closure records for a bank: each closebranch row names a closed branch, the branch
 * it transfers to, a transfer date and currentBrnTrans, which saveProcess sets to the transfer
 * branch or to that branch's own currentBrnTrans. execute reads a mode from a String[] parameter
 * and sends it either to lookups (new, find, detail, trans) or to save and delete. The lookups
 * join closebranch, bankbranch and distributor rows into colon-separated strings. Save and delete
 * also keep the commentclosebranch rows for the closed branch in step. Every distributor lookup
 * uses the key "B" + bank code + branch code + "V".
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.ClosebranchBean;
import layout.bean.adc.ClosebranchRecord;
import layout.bean.adc.CommentclosebranchBean;
import layout.bean.adc.CommentclosebranchRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectClosebranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectCommentclosebranchAdc;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Task entry point; it holds no fields, so each call builds its own AdcCenter, CunderwriteCenter
 * and Select helpers and shares no state between calls.
 */
public class RteCloseBranch implements TaskUsr  {
	
	public RteCloseBranch() {

	}

	/**
	 * Element 0 is the bank code and element 1 the mode; the remaining elements depend on the mode
	 * (find takes "code" or "name" plus a keyword, save takes close branch, date, transfer branch
	 * and comment). Result code 0 carries data, 1 a bad parameter and -1 a failure. A missing
	 * array element throws, and that exception lands in the catch below as a -1 Result carrying
	 * its message.
	 */
	public Result execute(UserInfo user, Object param) {
		String[] parameter ;
		String bankCode ;
		String data ;
		boolean  del ;
		boolean save;
		
		try {
			if ( !(param instanceof String[]) ) return new Result("Invalid Parameter  : String [] {bankCode, processType , keyword}", 1);
			parameter = (String[]) param ;
			bankCode = parameter[0] ;

			// Lookup modes return their not-found messages as ordinary strings, so they come back
			// with code 0 just like found data.
			if ( parameter[1].compareTo("new") == 0 ) {
				data = newCase(user,bankCode,parameter[2]);
				return new Result(data,0);
			} else if ( parameter[1].compareTo("find") == 0 ) {
				data = "" ;
				if ( parameter[2].compareTo("code") == 0  ) {
					data = searchByCode(user,bankCode,parameter[3]);
					return new Result(data,0);
				} else if ( parameter[2].compareTo("name") == 0 ) {
					data = searchByName(user,bankCode,parameter[3]);  
					return new Result(data,0);
				} else {
					return new Result("invalid parameter before searchByCode ",1);
				}
			} else if ( parameter[1].compareTo("save")==0 ) {
				// saveProcess either returns true or throws; any exception it throws becomes a -1
				// Result with its message in the catch below.
				save = saveProcess(user,bankCode,parameter[2],parameter[3],parameter[4],parameter[5]);
				if (save) return new Result(Boolean.TRUE,0);
				else return new Result(Boolean.FALSE,-1); 
			} else if ( parameter[1].compareTo("detail") ==  0 ) {
				data = getDetailData(user,bankCode,parameter[2]);
				return new Result(data,0);
			} else if ( parameter[1].compareTo("trans") == 0 ) {
				data = getTransData(user,bankCode,parameter[2],parameter[3]);
				return new Result(data,0);
			} else if ( parameter[1].compareTo("delete")== 0 ) {
				// deleteProcess returns false only when no closebranch row exists for the branch;
				// that case maps to FALSE with -1.
				del = deleteProcess(user,bankCode,parameter[2]);
				if ( del ) return new Result(Boolean.TRUE,0);
				else return new Result(Boolean.FALSE,-1);
			} else return new Result("Invalid Parameter Program cannot alternative mode",1);
		} catch(Exception e) {
			e.printStackTrace(System.out);
			System.out.println(e.getMessage());
			return new Result(e.getMessage(), -1) ;
		}
	}
	
	/**
	 * With no closure recorded, the reply has the same leading fields as searchByCode, filled with
	 * placeholders: the 4-character parent slice, the branch code, the branch name, "00000000" as
	 * the date and blank later fields. An existing closure is handed to searchByCode instead.
	 */
	String newCase(UserInfo user,String bankCode, String brnCode) throws Exception { 
		ClosebranchBean	clsBean  = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,brnCode);
		BankbranchBean  bbBean   ;
		DistributorBean dis3Bean ;
		
		if ( clsBean == null ) {
			bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, brnCode);
			if ( bbBean == null ) {
				return "RteCloseBranch >> searchByCode Not found branchCode "+brnCode+" in bankbranch@adc " ;
			}
			
			// The branch code goes through M.setlen(…, 5) before it is placed in the key; codes
			// read back from closebranch rows are used as stored, because saveProcess already
			// applied M.setlen to them.
			dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+M.setlen(brnCode,5)+"V") ;
			if ( dis3Bean == null ) {
				return "RteCloseBranch >> searchByCode Not found branchCode "+brnCode+" in distributor@cunderwrite" ;
			} else 
				return dis3Bean.getParentStrID().substring(5, 9)+":"+brnCode+":"+bbBean.getBankBranchName()+":00000000: : : : " ;
		} else 
			return searchByCode(user, bankCode, brnCode);
	}
	
	/**
	 * Reply layout: parent slice, branch code, name, transfer date, the comments joined by ';'
	 * inside one field, then the slice, code and name of the receiving branch. Any missing
	 * bankbranch or distributor row stops the build and returns a message instead.
	 */
	String searchByCode(UserInfo user, String bankCode, String brnCode) throws Exception { 
		System.out.println("bankCode:"+bankCode+" brnCode:"+brnCode+"-") ;
		BankbranchBean   bbBean   ;
		ClosebranchBean	 clsBean  = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,brnCode);
		if ( clsBean != null ) {
			System.out.println("__________1 "+bankCode+brnCode) ;
			bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, brnCode);
			if ( bbBean == null ) {
				return "RteCloseBranch >> searchByCode Not found branchCode "+brnCode+"in bankbranch@adc " ;
			}
			System.out.println("__________2 B"+bankCode+M.setlen(brnCode,5)+"V") ;
			DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+M.setlen(brnCode,5)+"V") ;
			if ( dis3Bean == null ) {
				return "RteCloseBranch >> searchByCode Not found branchCode "+brnCode+" in distributor@cunderwrite" ;
			}
			System.out.println("__________3 "+bankCode+brnCode) ;
			String data =  dis3Bean.getParentStrID().substring(5, 9)+":"+brnCode+":"+bbBean.getBankBranchName()+":"+
						clsBean.getTransferDate()+":"+getComment(bankCode,brnCode)+":" ;
			System.out.println("__________4 "+bankCode+brnCode) ;
			
			// This looks up the closebranch row reached through this closure's transfer branch.
			// When that row exists and M.cmps of this closure's date against that row's date is
			// not positive, the reply shows currentBrnTrans as the receiving branch. Otherwise it
			// shows the branch that was originally named as the transfer target.
			ClosebranchBean	clsbrbBean = new AdcCenter().getClosebranchByBranchCodeTran(user,bankCode,clsBean.getBranchCodeTrans()) ;
			if ( clsbrbBean != null && M.cmps(clsBean.getTransferDate(),clsbrbBean.getTransferDate()) <= 0 ) {
				System.out.println("__________5 "+bankCode+brnCode) ;
				dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getCurrentBrnTrans()+"V") ;

				if ( dis3Bean == null ) {
					return "RteCloseBranch >> searchByCode Not found branchCode "+clsBean.getCurrentBrnTrans()+" in distributor@cunderwrite" ;
				}
				
				bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, clsBean.getCurrentBrnTrans());
				if ( bbBean == null ) {
					return "RteCloseBranch >> searchByCode Not found branchCode "+clsBean.getCurrentBrnTrans()+"in bankbranch@adc " ;
				}
				data += dis3Bean.getParentStrID().substring(5, 9)+":"+clsBean.getCurrentBrnTrans()+":"+bbBean.getBankBranchName() ;
			} else {
				System.out.println("__________7 "+bankCode+brnCode) ;
				
				dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getBranchCodeTrans()+"V") ;
				if ( dis3Bean == null ) {
					return "RteCloseBranch >> searchByCode Not found branchCode "+clsBean.getBranchCodeTrans()+" in distributor@cunderwrite" ;
				}
				
				bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, clsBean.getBranchCodeTrans());
				if ( bbBean == null ) {
					return "RteCloseBranch >> searchByCode Not found branchCode "+clsBean.getBranchCodeTrans()+"in bankbranch@adc " ;
				}
				data += dis3Bean.getParentStrID().substring(5, 9)+":"+clsBean.getBranchCodeTrans()+":"+bbBean.getBankBranchName() ; 
				
			}
			System.out.println("__________8 "+bankCode+brnCode) ;
			return data ;
		}
		
	  
		return "RteCloseBranch >> searchByCode Not found branchCode "+brnCode+"in closebranch@adc " ;

	}


	/**
	 * Collects every branch whose name matches by way of selectByBranchName, but keeps only those
	 * that also have a distributor row. The reply is a flat list of "code:name:" pairs, and it is
	 * an empty string when nothing qualifies.
	 */
	String searchByName(UserInfo user, String bankCode, String brnName) throws Exception { 
		System.out.println("bankCode:"+bankCode+" brnName:"+brnName+"-") ;
		String data = "" ;
		XTempList 	bbXtemp = new SelectBankbranchAdc().selectByBranchName(bankCode, brnName) ;
		boolean ok = bbXtemp.first() ;
		
		while ( ok ) {
			DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+bbXtemp.get("bankBranchCode")+"V") ;
			if ( dis3Bean != null  ) {
				data += bbXtemp.get("bankBranchCode")+":"+bbXtemp.get("bankBranchName")+":" ;
			}
			ok = bbXtemp.next() ;
		}
		return data ;		
	}
	
	/**
	 * Builds the whole transfer history around one branch as a list of 7-field records: close
	 * slice, close code, close name, transfer date, transfer slice, transfer code and transfer
	 * name. It first follows transfers forward from the branch, then follows closures backward
	 * into it, and returns the records sorted by dateSort.
	 */
	String getDetailData(UserInfo user, String bankCode, String brnCode) throws Exception { 
		ClosebranchBean	clsBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,M.setlen(brnCode,5));
		if ( clsBean == null ) {
			return  "RteCloseBranch >> getdetailData Not found branchCode "+brnCode+"in closebranch@adc " ;
		} 
		else {
			String data = "" ;
			BankbranchBean  bbBean   ;
			
			DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getBranchCodeClose()+"V");
			if ( dis3Bean == null ) {
				return "RteCloseBranch >> getdetailData Not found branchCode "+clsBean.getBranchCodeClose()+" in distributor@cunderwrite" ;
			}
			
			String bBrnCode = clsBean.getBranchCodeClose() ;
			if ( bankCode.compareTo(BankAssure.CIMB) == 0 && !CIMB.afterConvert() )
				bBrnCode = clsBean.getBranchCodeClose() ;
				
			bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, bBrnCode);
			if ( bbBean == null ) {
				return "RteCloseBranch >> getdetailData Not found branchCode "+bBrnCode+"in bankbranch@adc " ;
			}
			// The first record shows brnCode as the caller passed it, even though the lookup above
			// used M.setlen(brnCode, 5).
			data += dis3Bean.getParentStrID().substring(5, 9)+":"+brnCode+":"+bbBean.getBankBranchName()+":"+clsBean.getTransferDate()+":" ;  
			
			// brnRegn and brnName keep the starting branch's slice and name, because dis3Bean and
			// bbBean are reused for the transfer branch next. The forward loop needs them later to
			// repeat the starting branch in its summary records.
			String btransBrn = clsBean.getBranchCodeTrans() ;
			String transBrn = clsBean.getBranchCodeTrans();
			String brnRegn = dis3Bean.getParentStrID().substring(5, 9) ;
			String brnName = bbBean.getBankBranchName() ;
			
			dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getBranchCodeTrans()+"V") ;
			if ( dis3Bean == null ) {
				return "RteCloseBranch >> getdetailData Not found branchCode "+  transBrn +" in distributor@cunderwrite" ;
			}
			
			bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, btransBrn);
			if ( bbBean == null ) {
				return "RteCloseBranch >> getdetailData Not found branchCode "+btransBrn+"in bankbranch@adc " ;
			}
			
			data += dis3Bean.getParentStrID().substring(5, 9)+":"+btransBrn+":"+bbBean.getBankBranchName()+":" ;
			
			// Forward walk: while the current transfer branch was itself closed, that closure is
			// added and the walk steps on to its own transfer branch. The walk ends at the first
			// branch that has no closebranch row.
			clsBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,btransBrn);
			while ( clsBean != null ) {
				dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getBranchCodeClose()+"V") ;
				if ( dis3Bean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+clsBean.getBranchCodeClose()+" in distributor@cunderwrite" ;
				}
				
				bBrnCode = clsBean.getBranchCodeClose() ;
				bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, bBrnCode);
				if ( bbBean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+bBrnCode+"in bankbranch@adc " ;
				}
				
				data += dis3Bean.getParentStrID().substring(5, 9)+":"+clsBean.getBranchCodeClose()+
								":"+bbBean.getBankBranchName()+":" + clsBean.getTransferDate()+ ":" ; 
			
				dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getBranchCodeTrans()+"V") ;
				if ( dis3Bean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+clsBean.getBranchCodeTrans()+" in distributor@cunderwrite" ;
				}
				
				btransBrn = clsBean.getBranchCodeTrans() ;
				bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, btransBrn);
				if ( bbBean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+btransBrn+"in bankbranch@adc " ;
				}
				
				data += dis3Bean.getParentStrID().substring(5, 9)+":"+clsBean.getBranchCodeTrans()+":"+bbBean.getBankBranchName()+":" ; 
				
				// Each forward step also adds a second 7-field record that pairs the starting
				// branch with this step's date and transfer branch. It keeps the field count a
				// multiple of 7, which dateSort relies on.
				data += brnRegn+":"+brnCode+":"+brnName+":"+clsBean.getTransferDate()+":"+dis3Bean.getParentStrID().substring(5, 9)+":"+
							clsBean.getBranchCodeTrans()+":"+bbBean.getBankBranchName()+":" ;
				clsBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,clsBean.getBranchCodeTrans());
			}
			// Backward walk: getClosebranchByBranchCodeTran finds a closure whose transfer target
			// is the given code. Each step then moves to a closure that transferred into the
			// branch just added, so every branch that fed into brnCode gets its own record.
			clsBean = new AdcCenter().getClosebranchByBranchCodeTran(user,bankCode,brnCode);
			boolean ok = ( clsBean != null ) ;
			
			if ( !ok ) {
				// When nothing transferred into the branch, only the forward records are sorted
				// and returned.
				return dateSort(data) ;
			}
			
			while ( ok ) {
				dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getBranchCodeClose()+"V") ;
				if ( dis3Bean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+clsBean.getBranchCodeClose()+" in distributor@cunderwrite" ;
				}
				
				bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, clsBean.getBranchCodeClose());
				if ( bbBean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+clsBean.getBranchCodeClose()+"in bankbranch@adc " ;
				}
				
				data += dis3Bean.getParentStrID().substring(5, 9)+":"+clsBean.getBranchCodeClose()+
								":"+bbBean.getBankBranchName()+":" + clsBean.getTransferDate()+ ":" ;
				
				dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+clsBean.getBranchCodeTrans()+"V") ;
				if ( dis3Bean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+clsBean.getBranchCodeTrans()+" in distributor@cunderwrite" ;
				}
				
				btransBrn = clsBean.getBranchCodeTrans() ;
				bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, btransBrn);
				if ( bbBean == null ) {
					return "RteCloseBranch >> getdetailData Not found branchCode "+btransBrn+"in bankbranch@adc " ;
				}
				
				data += dis3Bean.getParentStrID().substring(5, 9)+":"+btransBrn+":"+bbBean.getBankBranchName()+":" ;
				
				clsBean = new AdcCenter().getClosebranchByBranchCodeTran(user,bankCode,clsBean.getBranchCodeClose());
				ok = ( clsBean != null ) ;
			}
			return dateSort(data) ;
		}   
	}
	
	// Records of 7 fields each, ordered by the transfer date in field 3
	String dateSort(String data) {
		String str[] = data.split(":") ;
		// Zero or one complete record needs no sorting, so the input comes back unchanged; an
		// empty string splits to one element, giving 1 / 7 = 0. Fields left over beyond a multiple
		// of 7 are never compared and stay at the end.
		if ( str.length == 0 || str.length / 7 <= 1 ) {
			return data ;
		}
		int		n = str.length / 7 ;
		String 	trans[] = new String[7] ; 
		for (int i = 0 ; i < n ; i++ ) {
			for ( int j = i+1 ; j < n ; j++ ) {
				if ( M.cmps(str[7*i+3], str[7*j+3] ) > 0 ) {
					trans[0] = str[7*i] ;
					trans[1] = str[7*i+1] ;
					trans[2] = str[7*i+2] ;
					trans[3] = str[7*i+3] ;
					trans[4] = str[7*i+4] ;
					trans[5] = str[7*i+5] ;
					trans[6] = str[7*i+6] ;
					
					str[7*i] = str[7*j] ;
					str[7*i+1] = str[7*j+1] ;
					str[7*i+2] = str[7*j+2] ;
					str[7*i+3] = str[7*j+3] ;
					str[7*i+4] = str[7*j+4] ;
					str[7*i+5] = str[7*j+5] ;
					str[7*i+6] = str[7*j+6] ;
					
					str[7*j] = trans[0] ;
					str[7*j+1] = trans[1] ;
					str[7*j+2] = trans[2] ;
					str[7*j+3] = trans[3] ;
					str[7*j+4] = trans[4] ;
					str[7*j+5] = trans[5] ;
					str[7*j+6] = trans[6] ;
				}
			}
		}
		data = "" ;
		for ( int i = 0 ; i < str.length ; i++ ) {
			data += str[i]+":" ;
		}
		return data ;
	}
	
	/**
	 * Checks a proposed receiving branch for a closure dated on closeDate. It rejects the branch
	 * when its own closure date gives a non-positive M.cmps against closeDate, or when its
	 * distributor or bankbranch row is missing. Otherwise it returns slice, code and name;
	 * rejections are Thai message strings passed through M.stou.
	 */
	String getTransData(UserInfo user, String bankCode, String brnCode,String closeDate) throws Exception {
		ClosebranchBean	clsBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,M.setlen(brnCode,5));
		if ( clsBean != null && M.cmps(clsBean.getTransferDate(),closeDate) <= 0 ) 
			return M.stou("สาขา "+brnCode+" ปิดไปแล้ว") ;
		
		DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,"B"+bankCode+M.setlen(brnCode,5)+"V") ;
		if ( dis3Bean == null ) 
			return M.stou("ไม่พบข้อมูลสาขา "+brnCode);
		
		BankbranchBean  bbBean = new AdcCenter().getBankbranchByBranchCode(user, bankCode, brnCode);
		if ( bbBean == null ) 
			return M.stou("ไม่พบข้อมูลสาขา "+brnCode);
		
		return dis3Bean.getParentStrID().substring(5, 9)+":"+brnCode+":"+bbBean.getBankBranchName() ;
	}
	
	/**
	 * The receiving branch must not already be closed on or before trnDate in the M.cmps sense;
	 * otherwise the exception message names that branch's currentBrnTrans as the one to use.
	 * savComment runs before the insert or update, so a comment without exactly four ';' parts
	 * aborts the save before closebranch is touched.
	 */
	boolean saveProcess(UserInfo user,String bankCode, String brnClose, String trnDate, String brnTrans,
			String comment) throws Exception {
		boolean save        = false ;
		brnClose            = M.setlen(brnClose,5) ;
		brnTrans            = M.setlen(brnTrans,5) ;
		ClosebranchBean	 clsBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,brnTrans);
		if ( clsBean != null && M.cmps(clsBean.getTransferDate(), trnDate) <= 0 ) 
			throw new Exception( M.stou("ไม่สามารถบันทึกได้ เนื่องจากสาขารับโอนนี้ถูกปิดไปแล้ว สาขาที่รับโอนได้ คือ ")+clsBean.getCurrentBrnTrans() ) ;
		
		clsBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,brnClose);
		// A second fetch of the same row; it is passed to updateClosebranch as the old record,
		// next to the modified clsBean.
		ClosebranchBean	 clsBeanOld = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,brnClose);
		if ( clsBean == null ) {
			savComment(user,bankCode,brnClose,comment) ;
			clsBean = ClosebranchBean.newInstance()  ;
			clsBean.setBankCode(bankCode);
			
			clsBean.setBranchCodeClose(brnClose);
			clsBean.setBranchCodeTrans(brnTrans);
			clsBean.setCurrentBrnTrans(brnTrans);
			clsBean.setTransferDate(trnDate);
			
			// Any closebranch row found here can only have a date that M.cmps ranks after trnDate,
			// because the check above already threw otherwise. The new closure then forwards
			// straight to that branch's currentBrnTrans.
			ClosebranchBean	 clsbrbBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,brnTrans) ;
			System.out.println("RteCloseBranch..."+bankCode+brnTrans+" equal "+(clsbrbBean != null) ) ;
			if ( clsbrbBean != null ) clsBean.setCurrentBrnTrans(clsbrbBean.getCurrentBrnTrans()) ;
				
			try {
				new AdcCenter().insertClosebranch(user, clsBean) ;
				save = true ;
			} catch (Exception e) {
				throw new Exception ( "cannot insert file closebranch@adc key = "+bankCode+" "+brnClose) ;
			}
		} else {
			savComment(user,bankCode,brnClose,comment) ;
			if ( M.cmps(clsBean.getTransferDate(),DateInfo.sysDate()) > 0 ) 
				clsBean.setBranchCodeTrans(brnTrans);
			clsBean.setCurrentBrnTrans(brnTrans);
			clsBean.setTransferDate(trnDate);
			try {
				new AdcCenter().updateClosebranch(user, clsBeanOld, clsBean) ;
				save = true ;
			} catch (Exception e) {
				throw new Exception ( "cannot update file closebranch@adc key = "+bankCode+" "+brnClose) ;
			}
		}
		
		// Cascade: every closure whose currentBrnTrans was the branch now closing is repointed to
		// brnTrans. For example, if A had forwarded to B and B now closes into C, A's
		// currentBrnTrans becomes C.
		if ( save ) {
			XTempList clsXtemp    = new SelectClosebranchAdc().selectByCurrentBrnTrans(bankCode,brnClose) ;
			XTempList clsXtempOld = new SelectClosebranchAdc().selectByCurrentBrnTrans(bankCode,brnClose) ;
			// The two lists come from the same query and advance together: one is edited and the
			// other supplies the unedited row as the old record. The loop stops as soon as either
			// list runs out.
			for ( boolean ok = clsXtemp.first() && clsXtempOld.first() ; ok ; ok = clsXtemp.next() && clsXtempOld.next() ) {
				clsXtemp.set("currentBrnTrans",brnTrans);
				try {
					Record recNew = clsXtemp.getRecord(ClosebranchRecord.getRecord(ClosebranchBean.newInstance()));
					ClosebranchBean beanNew = new ClosebranchRecord().getClosebranchBean(recNew);
					
					Record recOld = clsXtempOld.getRecord(ClosebranchRecord.getRecord(ClosebranchBean.newInstance()));
					ClosebranchBean beanOld = new ClosebranchRecord().getClosebranchBean(recOld);
					
					new AdcCenter().updateClosebranch(user, beanOld, beanNew) ;
				} catch (Exception e) {
					throw new Exception ( "cannot update file closebranch@adc  key = "+bankCode+" "+clsXtemp.get("branchCodeClose")) ;
				}
			}
		}
		return save ;
	}
	
	/**
	 * delComment runs first and throws when the branch has no seq "1" comment row, so such a
	 * branch keeps its closebranch row and execute reports -1.
	 */
	boolean deleteProcess(UserInfo user,String bankCode, String brnClose) throws Exception {
		ClosebranchBean clsBean = new AdcCenter().getClosebranchByBranchCodeClose(user,bankCode,brnClose);
		if ( clsBean == null ) return false ;
		
		delComment(user,bankCode,brnClose) ;
		try {
			new AdcCenter().deleteClosebranch(user,clsBean.getBankCode(),clsBean.getBranchCodeClose() ) ;
			return true ;
		} catch (Exception e) {
			throw new Exception ( "cannot delete file closebranch@adc\t") ;
		}
	}
	
	/**
	 * Joins the comment column of the rows selected with "1", adding ';' after each one, so four
	 * rows give "a;b;c;d;". It returns an empty string when no rows are selected.
	 */
	String getComment(String bankCode,String brnClose) throws Exception {
		String comment = "" ;
		XTempList comclbXtemp = new SelectCommentclosebranchAdc().selectByBankCode(bankCode, brnClose, "1") ;
		for ( boolean ok = comclbXtemp.first() ; ok ; ok = comclbXtemp.next() ) {
			comment +=  comclbXtemp.get("comment")+";" ;
		}
		return comment ;
	}
	
	void savComment(UserInfo user,String bankCode,String brnClose , String comment) throws Exception {
		// split drops trailing empty strings, so "a;b;c;d;" gives 4 parts and passes, while
		// "a;b;c;" gives 3 and throws.
		String str[] = comment.split(";") ;
		if ( str.length != 4 ) 
			throw new Exception("cannot saveComment bad content >> comment have seq not equal 4 str.length:"+str.length) ;
		
		XTempList comclsXtemp    = new SelectCommentclosebranchAdc().selectByBankCode(bankCode,brnClose,"1") ;
		XTempList comclsXtempOld = new SelectCommentclosebranchAdc().selectByBankCode(bankCode,brnClose,"1") ;
		// Existing rows are updated in place: part i is written only to a row whose bank, branch
		// and seq match M.itoc(i+1) under M.cmps, with the second list again giving the old row.
		// Both lists advance after each part, and the loop stops at the shorter one.
		if ( comclsXtemp.first() && comclsXtempOld.first() ) {
			for ( int i = 0 ; i < str.length ; i++ ) {
				if ( M.cmps(comclsXtemp.get("bankCode"),bankCode) ==0 && M.cmps(comclsXtemp.get("branchCodeClose"),brnClose) ==0 && 
						M.cmps(comclsXtemp.get("seq"),M.itoc(i+1)) == 0 ) {
					comclsXtemp.set("comment", str[i]);
					try {
						Record recOld = comclsXtempOld.getRecord(CommentclosebranchRecord.getRecord(CommentclosebranchBean.newInstance()));
						CommentclosebranchBean beanOld = new CommentclosebranchRecord().getCommentclosebranchBean(recOld);
						
						Record recNew = comclsXtemp.getRecord(CommentclosebranchRecord.getRecord(CommentclosebranchBean.newInstance()));
						CommentclosebranchBean beanNew = new CommentclosebranchRecord().getCommentclosebranchBean(recNew);
						
						new AdcCenter().updateCommentclosebranch(user,beanOld,beanNew ) ;
					} catch (Exception e) {
						throw new Exception("cannot update file commentclosebranch@adc key:"+bankCode+brnClose+M.itoc(i+1)) ;
					} 
				} 
				if ( !comclsXtemp.next() || !comclsXtempOld.next() ) break ;
			}
		} else {
			// With no rows yet, comclsXtemp serves as a scratch buffer: it is refilled for each of
			// the four parts and inserted as seq M.itoc(1) to M.itoc(4).
			for ( int i = 0 ; i < str.length ; i++ ) {
				comclsXtemp.set("bankCode", bankCode);
				comclsXtemp.set("branchCodeClose", brnClose);
				comclsXtemp.set("seq", M.itoc(i+1));
				comclsXtemp.set("comment", str[i]);
				try {
					Record rec = comclsXtemp.getRecord(CommentclosebranchRecord.getRecord(CommentclosebranchBean.newInstance())) ;
					CommentclosebranchBean bean = new CommentclosebranchRecord().getCommentclosebranchBean(rec) ;
					new AdcCenter().insertCommentclosebranch(user, bean) ;
				} catch (Exception e) {
					throw new Exception("cannot insert file commentclosebranch@adc key:"+bankCode+brnClose+M.itoc(i+1)) ;
				}
			}
		}
	}
	
	/**
	 * Requires the seq "1" row to exist, then deletes every comment row for the branch found by
	 * selectByBranchCodeClose. The first failed delete throws, leaving rows after it in place.
	 */
	void delComment(UserInfo user,String bankCode,String brnClose) throws Exception {
		CommentclosebranchBean comclbBean = new AdcCenter().getCommentclosebranchByBankCode(user, bankCode, brnClose, "1") ;
		if ( comclbBean == null ) 
			throw new Exception("not found bank:"+bankCode+" branch:"+brnClose+" "+"commentclosebranch@adc" ) ;
		
		XTempList comclbXtemp = new SelectCommentclosebranchAdc().selectByBranchCodeClose(bankCode,brnClose) ;
		for ( boolean ok = comclbXtemp.first() ; ok ; ok = comclbXtemp.next() ) {
			try {
				new AdcCenter().deleteCommentclosebranch(user, comclbXtemp.get("bankCode"),
									comclbXtemp.get("branchCodeClose"),comclbXtemp.get("seq")) ;
			} catch (Exception e) {
				throw new Exception("cannot delete file commentclosebranch@adc") ;
			}
		}
	}
}
