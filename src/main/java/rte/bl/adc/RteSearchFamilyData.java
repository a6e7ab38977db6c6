/*
 * Given a temporary policy number, finds the main policy of its family and returns one display row
 * per family entry. The main temp policy number is resolved through applinker lookups. The main's
 * application, insured and job-period records must exist, and its mortgage app detail must have
 * family type "1". The main and its linked members are then flagged by isApproveWaitPrem and
 * isCancel, and those flags decide the last column of each row. All lookups go through the four
 * data-center fields and the inherited user.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.mortgage.AppdetailBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApplinkerAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class RteSearchFamilyData extends MrteUsr{
	private AdcCenter adcCenter;
	private MortgageData mortData;
	private CbranchCenter cbData;
	private CunderwriteCenter cunwCenter;
	
	public RteSearchFamilyData(){
		super();
		adcCenter = new AdcCenter();
		mortData = new MortgageData();
		cbData  = new CbranchCenter();
		cunwCenter = new CunderwriteCenter();
	}
	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object obj) throws Exception {
		// The cast throws ClassCastException for a non-String parameter, since paramOK accepts any
		// object.
		String tempPolicyNo = (String)obj;		
		return searchFamilyData(tempPolicyNo);
	}
	
	private ArrayList<String[]> searchFamilyData(String tempPolicyNo){
		ArrayList<String[]> rows=new ArrayList<String[]>();
		try{			
			// Starts as "1" but is overwritten for every row before use.
			String familyFlag = "1";
			String mainTemp="";
			
			// cek tempPolicyno existed in applinker
			ApplinkerBean linBean = adcCenter.getApplinkerByTempPolicyNoHP(user, tempPolicyNo);
			// A hit here means the input is itself the main (HP) key. Otherwise the input is tried
			// as a member (CP) key, whose linked HP becomes the main. If neither lookup finds a
			// link, the input stands alone as the main.
			if(linBean!=null){
				// เป็น HP								
				mainTemp = linBean.getTempPolicyNoHP();				
			}else{	
				linBean = adcCenter.getApplinkerByTempPolicyNoCP(user, tempPolicyNo);
				if(linBean!=null){
					//เป็น CP
					mainTemp = linBean.getTempPolicyNoHP();					
				}else{
					//เป็น HP แบบเดี่ยว
					mainTemp = tempPolicyNo;
				}
			}
			// หา appl ของ main เพื่อเช็ค family
			NbapplicationBean appBean = cbData.getNbapplicationByTempPolicyNo(user, mainTemp);
			// If any of the main's application, insured or job-period records is missing, an empty
			// list is returned.
			if(appBean==null)
				return rows;
			// หา insured ของ main
			NbinsuredBean insBean = cbData.getNbinsuredByTempPolicyNo(user, mainTemp);
			if(insBean == null)
				return rows;
			// หา l4 ของ main
			ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, appBean.getYymm(), appBean.getApplicationNo());
			if(alnBean == null)
				return rows;
			// คำนวนหา yyyymm ของ mort
			String yyyymm = "";
			// The mortgage period is built from the application's yymm: yymm followed by "77" when
			// M.itis holds, else "25" prefixed. For example, the else branch turns "6501" into
			// "256501".
			if(M.itis(appBean.getYymm(), '7'))
				yyyymm = appBean.getYymm()+"77";
			else
				yyyymm = "25"+appBean.getYymm();	
			// คำนวน app no ของ mort
			String appNo = "000"+appBean.getApplicationNo();			
			// ค้นหา familytype & familyCode 
			AppdetailBean detBean = mortData.getAppdetailByIdNo(user, yyyymm, appBean.getPlanCode(), appNo, insBean.getIdNo());			
			// A missing app detail or a family type other than "1" ends the search with no rows.
			if(detBean == null)
				return rows;
			else{		
				//ค้นหา family ก่อน				
				if(!detBean.getFamilyType().equals("1"))
					return rows;
				else{	
					//ค้นหา family member					
					ArrayList<String> tempPolicyNoL = new ArrayList<String>();
					// These lists run in parallel: flags at index i belong to the temp policy at
					// index i, and the main is always index 0.
					ArrayList<Boolean[]> tempPolicyNoFlagToBillL = new ArrayList<Boolean[]>();
					// เก็บ main temp policyno
					tempPolicyNoL.add(mainTemp);
					// The four flags are approved, not cancelled, must bill and ready to bill, as
					// the index note below lists.
					Boolean[] flagL = {false, false, false, false};
					tempPolicyNoFlagToBillL.add(flagL);
					// เก็บ member temp policyno และเช็ค flag
					XTempList tmp=new SelectApplinkerAdc().selectByTempPolicyNoHP(mainTemp);					
					// Each applinker row under this HP adds its CP key as a member with fresh
					// all-false flags.
					for(boolean b=tmp.first();b;b=tmp.next()) {
						tempPolicyNoL.add(tmp.get("tempPolicyNoCP"));		
						Boolean[] flagLL = {false, false, false, false};
						tempPolicyNoFlagToBillL.add(flagLL);
					}
					// --- flag index
					// 0 = isApproveState
					// 1 = isNotCancelState
					// 2 = mustBill
					// 3 = isReadyToBill
					boolean isMainReady = true;
					boolean isMemberReady = true;
					// The main is ready only if it is both not cancelled and approved. Only
					// non-cancelled members affect member readiness, so a cancelled member never
					// blocks the family. For example, main approved, member A cancelled and
					// unapproved, member B approved: both readiness values stay true.
					for(int i=0;i<tempPolicyNoL.size();i++) {
						String temp = tempPolicyNoL.get(i);
						Boolean[] flag = tempPolicyNoFlagToBillL.get(i);
						if(i==0){
							// เป็น main 							
							boolean isMainApprove = isApproveWaitPrem(temp);
							boolean isMainCancel = isCancel(temp);	
							flag[0] = isMainApprove;
							flag[1] = !isMainCancel;
							flag[2] = !isMainCancel;
							flag[3] = isMainApprove;
							isMainReady = flag[2] && flag[3];
						}else{
							// เป็น member	
							boolean isMemberApprove = isApproveWaitPrem(temp);
							boolean isMemberCancel = isCancel(temp);
							flag[0] = isMemberApprove;
							flag[1] = !isMemberCancel;
							flag[2] = !isMemberCancel;
							flag[3] = isMemberApprove;
							// A cancelled member has mustBill false and is skipped here.
							if(flag[2])
								isMemberReady = isMemberReady && flag[3];
						}						
					}
					System.out.println("main ready:"+isMainReady);
					System.out.println("member ready:"+isMemberReady);
					for(int i=0;i<tempPolicyNoL.size();i++) {
						String temp = tempPolicyNoL.get(i);
						Boolean[] flag = tempPolicyNoFlagToBillL.get(i);						
						System.out.println("temp > "+temp+" isApprove:"+flag[0]+" isNotCancel:"+flag[1]+" mustBill:"+flag[2]+" isReadyToBill:"+flag[3]);		
					}
					// When everything is ready, the last column is "T" only for entries that must
					// bill and are ready, so a cancelled member still gets "F". In the other
					// branch every row gets "F". Records are fetched again for each entry, and an
					// entry missing any of them is dropped, so there can be fewer rows than
					// entries.
					if(isMainReady && isMemberReady) {
						// ให้ bill ทำงานทั้ง main และ member
						for(int i=0;i<tempPolicyNoL.size();i++) {							
							// The main is always written as "1" and each member as "2".
							familyFlag = (i==0?"1":"2");// 1 = main, 2 = member
							String temp = tempPolicyNoL.get(i);
							Boolean[] flag = tempPolicyNoFlagToBillL.get(i);	
							// เก็บ appl ของ main เพื่อเช็ค family
							appBean = cbData.getNbapplicationByTempPolicyNo(user, temp);
							if(appBean != null){
								// เก็บ insured ของ main
								insBean = cbData.getNbinsuredByTempPolicyNo(user, temp);
								if(insBean!=null){
									// เก็บ l4 ของ main
									alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, appBean.getYymm(), appBean.getApplicationNo());
									if(alnBean!=null){
										// ผ่าน ได้ข้อมูลครบ คำนวนหา familyflag
										String[] s ={familyFlag,		//familyFlag		
												appBean.getApplicationNo(),	//applicationno		
												insBean.getFirstName()+" "+insBean.getLastName(),
												appBean.getTotalPremium(),
												UNW.appStatus(alnBean.getStatus()),
												appBean.getTempPolicyNo(),
												(flag[2] && flag[3]?"T":"F")};
										// The row columns are: family flag, application number,
										// full name, total premium, status text from
										// UNW.appStatus, temp policy number and bill flag.
										rows.add(s);
									}else{
										// ไม่ผ่าน ไม่อยู่ระหว่างพิจารณา							
									}
								}else{
									// ไม่ผ่าน ไม่ใช่ customer							
								}
							}else{
								// ไม่ผ่าน ไม่ใช่ ubwriting							
							}
						}	// for					
					}else {
						//ให้ bill ทำงานเฉพาะ main
						for(int i=0;i<tempPolicyNoL.size();i++) {							
							familyFlag = (i==0?"1":"2");// 1 = main, 2 = member
							String temp = tempPolicyNoL.get(i);
							Boolean[] flag = tempPolicyNoFlagToBillL.get(i);
							// เก็บ appl ของ main เพื่อเช็ค family
							appBean = cbData.getNbapplicationByTempPolicyNo(user, temp);
							if(appBean != null){
								// เก็บ insured ของ main
								insBean = cbData.getNbinsuredByTempPolicyNo(user, temp);
								if(insBean!=null){
									// เก็บ l4 ของ main
									alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, appBean.getYymm(), appBean.getApplicationNo());
									if(alnBean!=null){
										// ผ่าน ได้ข้อมูลครบ คำนวนหา familyflag
										String[] s ={familyFlag,		//familyFlag		
												appBean.getApplicationNo(),	//applicationno		
												insBean.getFirstName()+" "+insBean.getLastName(),
												appBean.getTotalPremium(),
												UNW.appStatus(alnBean.getStatus()),
												appBean.getTempPolicyNo(),
												"F"};
										rows.add(s);
									}else{
										// ไม่ผ่าน ไม่อยู่ระหว่างพิจารณา							
									}
								}else{
									// ไม่ผ่าน ไม่ใช่ customer							
								}
							}else{
								// ไม่ผ่าน ไม่ใช่ ubwriting							
							}
						}	// for
					}
				}	
			}
		}catch(Exception e) {
			// On any exception, the rows collected so far are still returned.
			e.printStackTrace();
		}
		return rows;
	}
	/**
	 * Returns true when M.itis(cancelDate, '0') is false for the bank movement. The bank code
	 * comes from the application's plan code. A missing application or movement gives false. An
	 * exception gives true, which makes mustBill false for that entry.
	 */
	private boolean isCancel(String temp){
		try{
			NbapplicationBean appBean = cbData.getNbapplicationByTempPolicyNo(user, temp);
			if(appBean==null)
				return false;
			String bankCode = BankAssure.bankCodeFromPlan(appBean.getPlanCode());
			BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, temp);
			if(movBean == null)
				return false;
			if(!M.itis(movBean.getCancelDate(), '0'))
				return true;
			return false;
		}catch(Exception e){
			e.printStackTrace();
			return true;
		}
	}
	/**
	 * Returns true if any job for the application has processNo "AM". A missing application gives
	 * false, and any exception gives false.
	 */
	private boolean isApproveWaitPrem(String temp){
		try{
			NbapplicationBean appBean = cbData.getNbapplicationByTempPolicyNo(user, temp);
			if(appBean==null)
				return false;
			SelectJobYYMMCunderwrite selJob = new SelectJobYYMMCunderwrite ();
			XTempList tmp = selJob.selectByApplicationNo(appBean.getYymm(), appBean.getApplicationNo());
			boolean foundAM = false;
	        // Stops at the first "AM" row, so the rest of the job list is not read.
	        for(boolean b=tmp.first();b;b=tmp.next()) {	        	
	        	if(tmp.get("processNo").equals("AM")){
	        		foundAM = true;
	        		break;
	        	}
	        }
			if(foundAM)
				return true;				        
			return false;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
}
