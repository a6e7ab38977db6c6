/*
 * Builds a keyed temp file of renewal rows for branch 805 policies. searchReportRenewalBAY scans
 * ordmast from key "805" and sets a due-date status of N or O, skipping later due dates. It keeps
 * six policyStatus1 values and joins the name, the seller and the seller's parent structure,
 * telephones and the pay-bank type into one row. sumPremium supplies the total by asking
 * RteMasterPremium for the premium of the next pay period. The temp layout and key come from the
 * tfield, tlength and tkey arrays.
 */
package rte.bl.adc;

import insure.Insure;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.StatusInfo;

/*
 * Renewal report of branch 805 policies, grouped by due date relative to the given date.
 */
public class RteReportRenewalBAY  {
	/**
	 * Built fresh by each search call and handed back to the caller, who reads its rows.
	 */
	private TempMasicFile temp = null;
	/**
	 * The tfield names pair by index with the tlength widths: 21 fields, for example "region" is 8
	 * wide and "sellName" is 70.
	 */
	String [] tfield = {"region","brID","branch","policyNo","firstname","lastname","planCode","sa","total","payperiod","duedate","sellID","sellName",
                         "mobil1","mobil2","home1","home2","lstpymnt","mop","status","policyStatus1"   };
    int [] tlength =   { 8 ,      8 ,     30,      8,       50,         50,       4,         10,   10,      4,          8,        10,      70,  
    	                 30,      30,     30,      30,       15,         25,      5       ,     5        };    
	/**
	 * This is the single temp key, so rows are ordered by region, then brID, then status N or O.
	 */
	String [] tkey = {"region","brID","status" };
	String region ="";
	/**
	 * Collects branch 805 policies due in the as-of month or the next month (N) or before asOfDate
	 * (O). Later due dates are skipped. Any exception is printed and then thrown on to the
	 * caller.
	 */
	public  TempMasicFile searchReportRenewalBAY(String asOfDate)throws Exception{
		try{
			//ordmast
			Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
			// Key 2 is the key that equalGreat("805") positions on; the loop below relies on this
			// key starting with the branch so it can stop at the first non-805 row.
			ordmast.start(2);
			Mrecord name = CFile.opens("name@mstperson");
			//telephone
			Mrecord telephone = CFile.opens("telephone@mstperson");
			//Name >> Distributor
			Mrecord disFile = CFile.opens("distributor@cunderwrite");				
			// A second handle on the distributor file keeps the key-3 lookup by parentStrID from
			// moving disFile, which still holds the seller found by salesID.
			Mrecord disK3File = CFile.opens("distributor@cunderwrite");	
			disK3File.start(3);
			//Paybanktyp 
			Mrecord payBankType =CFile.opens("paybanktype@fnapaybank"); 
					
			/* User Temp*/
			temp = new TempMasicFile( "rptbranch",tfield,tlength);
			temp.setNoOfKey(1);
		  	 
			temp.setKey(0,true,false,tkey);
			temp.buildTemp();
			String policyStatus = null;
			String sregion = "";
			String sbranch = "";
			String spolicyNo = "";
			String stotal = "";
			temp.start(0);
			boolean b = ordmast.equalGreat("805");
			while (b){
				//BL >> Create Dataset >> condition
				if (ordmast.get("branch").compareTo("805") != 0) 	break;	

				String lstPymnt = "OTHER"; //Define
				// A paybanktype record for policyNo+"A" means CREDIT, then one for policyNo+"Y"
				// means ACCOUNT, and otherwise OTHER.
				if (payBankType.equal(ordmast.get("policyNo")+"A")){
					//1 >> Credit Card 
					lstPymnt ="CREDIT";
					System.out.println(ordmast.get("policyNo") );
					System.out.println("CREDIT");
				}else{	
					if (payBankType.equal(ordmast.get("policyNo")+"Y")) {
						//2 >> atm
						lstPymnt ="ACCOUNT";
						System.out.println(ordmast.get("policyNo") );
						System.out.println("ACCOUNT");
					}else{
						//3 >> others
						lstPymnt ="OTHER";
						System.out.println(ordmast.get("policyNo") );
						System.out.println("OTHER");
					}	
				}
	
				System.out.println(ordmast.get("policyNo")+"YAH"+" dueDate >> "+ordmast.get("dueDate") + 
							" pol.s = "+ ordmast.get("policyStatus1"));
				//(1) check dueDate >>'N','O','X'  
				if (
					(ordmast.get("dueDate").substring(0,6).compareTo(DateInfo.nextMonth(asOfDate.substring(0,6),0).substring(0,6)) == 0)
					||
					(ordmast.get("dueDate").substring(0,6).compareTo(DateInfo.nextMonth(asOfDate.substring(0,6),1).substring(0,6)) == 0)
				){
							//GROUP N
							System.out.println("GROUP N");
							temp.set("status","N");
							
				}else{
					// The full dueDate is compared with asOfDate: a date on or after asOfDate
					// outside the two listed months is skipped, and an earlier one becomes O.
					if(ordmast.get("dueDate").compareTo(asOfDate) >= 0){
						//Ignore
						//i >> ข้ามไป  Ignore			
						System.out.println("GROUP X");
						b= ordmast.next();
						continue;
					}
					//GROUP O
					System.out.println("GROUP O");
					// Status is written into temp's current buffer before the later checks; if any
					// check fails, nothing is inserted and the next policy overwrites the buffer.
					temp.set("status","O" );
				}
	
				System.out.println("CHECK STATUS");
				//(2) check status
				if (
					(ordmast.get("policyStatus1").compareTo("J") == 0 )
				||  	
					(ordmast.get("policyStatus1").compareTo("A") == 0)
				||  	
					(ordmast.get("policyStatus1").compareTo("R") == 0)
				||  
					(ordmast.get("policyStatus1").compareTo("E") == 0)				
				||  
					(ordmast.get("policyStatus1").compareTo("U") == 0)
				||  
					(ordmast.get("policyStatus1").compareTo("I") == 0)					
				){
					//(3) name
					System.out.println("CHECK NAME");
					// A policy whose name, seller or parent-structure lookup fails is only logged
					// and left out of the report.
					if(!name.equal(ordmast.get("nameID"))){
						
						System.out.println("not equal nameFile ");
					}else{
						//(4) Distibutor
						System.out.println("CHECK SALE");
						if(!disFile.equal(ordmast.get("salesID"))){
							//error
							System.out.println("not equal disFile");
							}else{
								//(5) disK3File
								System.out.println("CHECK STR");
								if(!disK3File.equal(disFile.get("parentStrID"))){
									//error
									System.out.println("not equal disK3File");
								}else{
									String mobil1 = "";
									String mobil2 = "";
									String home1 = "";
									String home2 = "";
									/* loop ค่า mobil1 mobil2 home1 home2*/
									boolean c = telephone.equalGreat(ordmast.get("contactAddressID"));			
									while (c){
										if(telephone.get("addressID").compareTo(ordmast.get("contactAddressID")) == 0 ){
											if(telephone.get("phoneType").compareTo("M") == 0 && telephone.get("sequence").compareTo("1") == 0 )
												mobil1 = telephone.get("phoneNo").trim();
											if(telephone.get("phoneType").compareTo("M") == 0 && telephone.get("sequence").compareTo("2") == 0 )
												mobil2 = telephone.get("phoneNo").trim();
											if(telephone.get("phoneType").compareTo("T") == 0 && telephone.get("sequence").compareTo("1") == 0 )
												home1 = telephone.get("phoneNo").trim();
											if(telephone.get("phoneType").compareTo("T") == 0 && telephone.get("sequence").compareTo("2") == 0 )
												home2= telephone.get("phoneNo").trim();
											c = telephone.next();
										}else{
											break;
										}
									}
																		
									System.out.print("branch "+ordmast.get("branch")+" | ");
									System.out.print("Status "+ordmast.get("policyStatus1") );	
									System.out.println("");
									System.out.print("region "+ disK3File.get("parentStrID").substring(5,9)+" | ");									
									System.out.print("brID "+ disFile.get("parentStrID").substring(4,9)+" | ");
									System.out.print("branch "+ disK3File.get("firstName")+" | ");
									System.out.print("poliicyNo :"+ ordmast.get("policyNo")+" | ");
									System.out.print("firstName "+name.get("firstName")+" | ");
									System.out.print("lastName  "+ name.get("lastName")+" | ");
									System.out.print("planCode "+ ordmast.get("planCode")+" | ");
									System.out.print("SA "+ ordmast.get("sum")+" | ");
									// A copy is passed because sumPremium changes payPeriod on the
									// record it gets. The premium is fetched once here and again
									// for the temp field.
									System.out.print("TOTAL "+ sumPremium(ordmast.copy()));
									System.out.print("payPeriod "+ ordmast.get("payPeriod")+" | ");
									System.out.print("dueDate "+ DateInfo.formatDate(1,ordmast.get("dueDate"))+" | "); 
									System.out.print("Sell ID "+ disFile.get("employeeID")+" | ");
									//name 
									System.out.print("Sell name "+disFile.get("firstName")+" "+disFile.get("lastName") +" | ");
									//mobil
									System.out.print("mobil1 "+mobil1+" | ");
									System.out.print("mobil2 "+mobil2+" | ");
									System.out.print("home1 "+home1+" | ");
									System.out.print("home2 "+home2+" | ");
									System.out.print("lstpymnt "+lstPymnt+" | ");
									System.out.print("mop "+ StatusInfo.modeStatus(ordmast.get("mode"))+" | ");													
									System.out.println("");	
									
									System.out.println("set temp");

									// Region is taken from characters 5 to 8 of the parent
									// structure's parentStrID, brID from characters 4 to 8 of the
									// seller's parentStrID, and sellID from characters 2 to 9 of
									// employeeID.
									temp.set("region",disK3File.get("parentStrID").substring(5,9));
									temp.set("brID",disFile.get("parentStrID").substring(4,9));
									temp.set("branch",disK3File.get("firstName"));// firtName
									temp.set("policyNo",ordmast.get("policyNo"));
									temp.set("firstname",name.get("firstName"));
									temp.set("lastname", name.get("lastName"));//name
									temp.set("planCode", ordmast.get("planCode"));//plan
									temp.set("sa", ordmast.get("sum"));//sa
									temp.set("total",sumPremium(ordmast.copy()));//total
									temp.set("payperiod",ordmast.get("payPeriod"));//payPeriod
									temp.set("duedate",ordmast.get("dueDate"));//duedate
				                    temp.set("sellID",disFile.get("employeeID").substring(2,10));//sell code
			 		                temp.set("sellName", disFile.get("firstName")+" "+disFile.get("lastName"));
									//telephone
									temp.set("mobil1",mobil1);
									temp.set("mobil2",mobil2); 
									temp.set("home1",home1);
									temp.set("home2",home2);
									//payment method
									temp.set("lstpymnt",lstPymnt);
									//mode
									temp.set("mop",StatusInfo.modeStatus(ordmast.get("mode")));
									//status
									temp.set("policyStatus1", ordmast.get("policyStatus1"));
																				
									// Adds the buffered row under the region+brID+status key.
									temp.insert(); /*ใส่ค่าลง*/
									System.out.println("INSERT policyNo: "+temp.get("policyNo")+ " >> "+temp.get("status"));
									System.out.println("**************");
									System.out.println("policyNo: "+temp.get("policyNo"));
									System.out.println("Date: "+temp.get("duedate"));
									System.out.println("status: "+temp.get("status"));
									System.out.println("total: "+temp.get("total"));
									System.out.println("Mode: "+temp.get("mop"));
									System.out.println("lstpymnt: "+temp.get("lstpymnt"));
									System.out.println("**************");
									System.out.println("Size: "+temp.fileSize());
									System.out.println("----------------------------");
								}
							}
					}
				}
				b= ordmast.next();
			}
			System.out.println("last Size: "+temp.fileSize());
								
			System.out.println("==== Write Output====");
			System.out.println("======  FINISH ======");

		}catch(Exception e){
			// Only the message is printed, then the same exception goes on to the caller, so the
			// partly built temp file is not returned.
			System.out.println("ERROR:"+e.getMessage());
			throw e;
		}
		return temp;
	}	

	
	/**
	 * Moves payPeriod to the next one for the policy's mode, then asks RteMasterPremium for that
	 * policy and period. With status 0 it returns element 9 of the result Vector, and otherwise
	 * "0". Because type is fixed at "O", the 'I' branch that adds as[1] and as[2] over element 0
	 * does not run.
	 */
	public String sumPremium(Record r){
	    String ret ="0";
	    String type ="O";
	    r.set("payPeriod",Insure.nextPayPeriod(r.get("payPeriod"), r.get("mode")));
		Result resPremium = PublicRte.getResult("blmaster","rte.bl.master.RteMasterPremium",
				new String[]{r.get("policyNo"),r.get("payPeriod")});
	    if (resPremium.status() == 0 ){
			Vector vPremium = (Vector)resPremium.value();
			if (type.charAt(0) =='O') {
				ret =(String)vPremium.elementAt(9);
			}else{
		 		Vector V2 = (Vector)vPremium.elementAt(0); 
				if (type.charAt(0) =='I') {
					for (int i=0;i<V2.size();i++){
						String [] as = (String[])V2.elementAt(i);
						ret = M.addnum(M.addnum(ret,as[1]), as[2]);
					} 
				}
		    }
				
	    }
		return ret;
	}
}
