/*
 * Builds a text report of policies under two fixed plan codes. The constructor opens the policy,
 * person and receipt files, creates two temp files, then scans one daily underwriting file per
 * month from each plan's issue month to the current month. For each daily record of the plan,
 * searchData copies the policy's receipt rows into temp, makeNextPeriod adds projected pay periods
 * up to the plan's pay year, and sumPlan counts records per plan in tempPlan. The ord and nam
 * records that searchData positions are read by makeNextPeriod, and printData finally writes both
 * temp files as colon-separated lines.
 */
package rte.bl.adc;

import insure.Insure;
import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

/**
 * Each tlen/tplen width pairs with the field of the same index in tfield/tpfield.
 */
class ZSpecPlanDetail {TempMasicFile temp,tempPlan;
	String[] tfield = {"planCode","policyNo","insuredName","payPeriod","premium"};
	String[] tpfield = {"planCode","sum"};
	int[] tlen = {4,8,100,4,15}, tplen = {4,4};
	Mrecord day=null, ord=null, orc=null, nam=null;

	void searchData(String date,String plan,String pyear) throws Exception {
		String name="";
		for(boolean res = day.first(); res; res = day.next()){
			name = "";
			if(day.get("planCode").trim().compareTo(plan)!=0)continue;
			// Positions ordmast on this policy; later reads here and in makeNextPeriod use that
			// record.
			if(!ord.equal(day.get("policyNo"))) continue;
			// A missing person is only logged, and the name is still built from nam's current
			// buffer.
			if(!nam.equal(ord.get("nameID")))
				System.out.println("not found nameID "+ord.get("nameID")+" in name@mstperson");
			// Starts at the first receipt key not below the policy number; the check below stops
			// once rows move to another policy.
			for(res = orc.equalGreat(day.get("policyNo")); res; res = orc.next()) {
				if(day.get("policyNo").compareTo(orc.get("policyNo"))!=0) break;
				name = M.stou(nam.get("firstName")+" "+nam.get("lastName"));
				System.out.println("planCode "+plan+" policyNo "+orc.get("policyNo")+" name "+name +" payPeriod "+orc.get("payPeriod")+" premium "+orc.get("premium"));
				keepData(plan,orc.get("policyNo"),name,orc.get("payPeriod"),orc.get("premium"));
			}
			// Gets the last name built above, which is empty when the policy has no receipts.
			makeNextPeriod(plan,name,pyear);
			sumPlan(plan);
		}
	}

	void makeNextPeriod(String plan,String insuredname,String pyear) throws Exception {
		String premium = "0",flag="O";
		Vector vd = null;
		// Projection starts one step after the policy's current pay period, stepped by its payment
		// mode.
		ord.set("payPeriod",Insure.nextPayPeriod(ord.get("payPeriod"),ord.get("mode")));
		// Loops while the period's first two characters, compared as text, do not pass the plan's
		// pay year.
		while(M.cmps(ord.get("payPeriod").substring(0,2),pyear)<=0){
			// premium is looked up again at the first period of each year
			if(M.cmps(ord.get("payPeriod").substring(2),"01")==0) {
				// Asks the master service for the premium of this policy and period; element 9 of
				// the returned Vector is used as the premium.
				Result rc = PublicRte.getResult("blmaster","rte.bl.master.RteMasterPremium", new String[]{ord.get("policyNo"),ord.get("payPeriod")});
				if(rc.status() == 0){
					vd = (Vector)rc.value();
					if(flag.charAt(0)=='O')
						premium = (String) vd.elementAt(9);
				}
				Vector vr = (Vector)vd.elementAt(0);
				if(flag.charAt(0)=='I'){
		System.out.println("----Vector vRd "+vr.size());
					for(int i=0;i<vr.size();i++){//cal all premium
		                String[] st = (String[])vr.elementAt(i);
						premium = M.addnum(premium,st[1]);
						premium = M.addnum(premium,st[2]);
					}
				}
				// Only the ord buffer changes; the value is read back for each kept row until the
				// next year's first period.
				ord.set("lifePremium",premium);
			}
			keepData(plan,ord.get("policyNo"),insuredname,ord.get("payPeriod"),ord.get("lifePremium"));
			ord.set("payPeriod",Insure.nextPayPeriod(ord.get("payPeriod"),ord.get("mode")));
		}
	}

	void sumPlan(String plan) throws Exception {
		// A plan's first call inserts sum "0001", and each later call raises it with M.inc.
		if(!tempPlan.equal(plan)){
			tempPlan.set(' ');
			tempPlan.set("planCode",plan);		
			tempPlan.set("sum","0001");		
			if(!tempPlan.insert()) 
				throw new Exception("cannot insert to tempPlanfile Error:"+tempPlan.lastError());
		}else {
			tempPlan.set("sum",M.inc(tempPlan.get("sum")));		
			if(!tempPlan.update()) 
				throw new Exception("cannot update to tempPlanfile Error:"+tempPlan.lastError());
		}
	}

	void keepData(String plan,String policy,String name,String pp,String pre) throws Exception {
		// Blanks the buffer so fields from the previous row are not carried over.
		temp.set(' ');
		temp.set("planCode",plan);
		temp.set("policyNo",policy);		
		temp.set("insuredName",name);
		temp.set("payPeriod",pp);
		temp.set("premium",pre);
		if(!temp.insert()) 
			throw new Exception("cannot insert to tempfile Error:"+temp.lastError());
	}

	void printData() throws Exception {
		// The output path is fixed, so each run overwrites the same file.
		FileOutputStream fout = new FileOutputStream("/tmp/"+"GE03GE04"+"_Details"+".txt");
		String[] ss = temp.layout().fieldName();
		String str="";
		int i;
		// Header line lists field names, each followed by ':'; data rows use the same form.
		for(i=0; i<ss.length; i++){
			str = str+ss[i]+":";
		}
		fout.write(M.utos(str+"\n"));
		str = "";
		if(temp.fileSize() == 0) {System.out.println("No data temp for export");}
		for(boolean res = temp.first();res;res = temp.next()){
			for(i=0; i<ss.length; i++) str = str+temp.get(ss[i])+":";
			fout.write(M.utos(str+"\n"));
			str = "";
		}
		ss = tempPlan.layout().fieldName();
		str = "";
		for(i=0; i<ss.length; i++){
			str = str+ss[i]+":";
		}
		fout.write(M.utos(str+"\n"));
		str = "";
		if(tempPlan.fileSize() == 0) {System.out.println("No data tempPlan for export");}
		for(boolean res = tempPlan.first();res;res = tempPlan.next()){
			for(i=0; i<ss.length; i++) str = str+tempPlan.get(ss[i])+":";
			fout.write(M.utos(str+"\n"));
			str = "";
		}
	}

	public ZSpecPlanDetail() throws Exception {
		String[] pcode = {"GE03","GE04"};
		ord = CFile.opens("ordmast@mstpolicy");
		nam = CFile.opens("name@mstperson");
		orc = CFile.opens("receipt","orctrl");
		// Key 1 is selected so equalGreat in searchData searches by policy number.
		if(!orc.start(1)) throw new Exception("cannot start key 1 file "+orc.name()+" Error:"+orc.lastError());
		temp = new TempMasicFile("rptsalesco", tfield, tlen);
		temp.keyField(false,true, new String[]{"planCode","policyNo","payPeriod"});                                                                                                                           
		temp.buildTemp();
		tempPlan = new TempMasicFile("rptsalesco", tpfield, tplen);
		tempPlan.keyField(false,true, new String[]{"planCode"});                                                                                                                           
		tempPlan.buildTemp();
		TLPlan plan = null;
		String start="",end="",pyear="";
		for(int i=0;i<pcode.length;i++){
			plan = PlanSpec.getPlan(pcode[i]);
			pyear = plan.payYear("");
			// Start and end are year-month prefixes, six characters each.
			start = plan.issueDate().substring(0,6);
			end = DateInfo.sysDate().substring(0,6);
			System.out.println(" startDate = "+start+" endDate = "+end+" plan = "+pcode[i]);
			// one daily file per month from plan issue date up to now
			for(String date = start;M.cmps(date,end)<=0;date=nextMonth(date)){
				System.out.println(" date = "+date);
				// A different daily file is opened for each month, and searchData reads it through
				// the day field.
				day = CFile.opens("cunderwrite","daily"+date);
				searchData(date,pcode[i],pyear);
			}
		}
		printData();
	}

	/**
	 * Steps a yyyymm string by one month, so "202312" becomes M.inc("2023") followed by "01".
	 */
	String nextMonth(String date) {
		String yy,mm;
		yy = date.substring(0,4);
		mm = date.substring(4);
		if(mm.compareTo("12")==0) return M.inc(yy)+"01";
		return yy+M.inc(mm);
	}

	public static void main(String[] args) {
		try {
			new ZSpecPlanDetail();
		} catch(Exception e) {System.out.println("ZSpecPlanDetail error = "+e.getMessage());e.printStackTrace();}
	}
}
