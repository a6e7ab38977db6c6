/*
 * Exports payer details for bank-channel applications submitted in the second half of 2555 for
 * five bank codes. Each bankmovement row is joined to its application; MRTA plans and rows without
 * an application are skipped. For an issued policy the payer name and status come from the master
 * payer and policy files, otherwise from the new-business payer, person or organization records
 * and the application status. Each kept row becomes one pipe-delimited line in
 * /bankdata/bay/payer.csv.
 */
import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;
import utility.underwrite.UnderwrtMsg;

class ZGetPayer{
	Mrecord nbr//nbrider
	,hp//nbapplication
	,adr
	,ph
	,py//nbpayer
	,rffile//refuse
	,mpy,bill,ps,ins//nbinsured
	,rp//reservedpolicy
	,bkfile,bb//bankbranch
	,dis//distributor
	,bkm//bankmovement
	,disem//distributorEmployee	
	,omst;//master order
	UnderwrtMsg ctxt;
	String
		yyyymmdd,edate,bankCode,today;

	int len;
	
	public static void main(String args[]){
		try{
			new ZGetPayer();
		}catch(Exception e){
			System.out.println("Error - "+e.getMessage());
		}
	}
	String errorEmp="",errorBranch="";		
	ZGetPayer()throws Exception{	
		hp=Masic.opens("nbapplication@cbranch");
		py=Masic.opens("nbpayer@cbranch");
		ps=Masic.opens("nbperson@cbranch");
		ins=Masic.opens("nbinsured@cbranch");
		nbr=Masic.opens("nbrider@cbranch");
		bb=Masic.opens("bankbranch@adc");
		dis=Masic.opens("distributor@cunderwrite");
		disem=Masic.opens("distributorEmployee@cunderwrite");
		bkm=Masic.opens("bankmovement@adc");
		rp=Masic.opens("reservedpolicy@adc");
		rffile=Masic.opens("refuse@cunderwrite");
		rffile.start(1);
		omst=Masic.opens("ordmast@mstpolicy");
		mpy=Masic.opens("payer@mstperson");
		Mrecord np=Masic.opens("nbperson@cbranch");
		Mrecord nop=Masic.opens("nborganization@cbranch");
		bill=Masic.opens("billpayment@adc");
		bill.start(3);
		Masic.opens("region_forwardapp@cunderwrite").start(1);
		bkm.start(1);
		boolean found;
		
		System.out.println("11111");
		// The output file is opened before the try, so the finally closes it whether the scan ends
		// normally or by an exception.
		FileOutputStream f=new FileOutputStream("/bankdata/bay/payer.csv");
		try{
		System.out.println("22222");
		String data[]={"022","025","067","069","071"};
		String datcond;
		for(int i=0;i<data.length;i++){
			System.out.println("33331");
			// bankmovement index 1 starts with the bank code, so each code is read from 25550701
			// on, within its own rows. Earlier dates are skipped and the scan breaks after 25551231.
			datcond=data[i]+"25550701";
			found=bkm.equalGreat(datcond);
			while(found && bkm.get("bankCode").compareTo(data[i])==0){
				String HP="",id="",line="",payer_name="";
				if(bkm.get("submitApp").compareTo("25550701")>=0){
					// This break leaves only the current bank code's loop; the for loop then
					// starts the next code.
					if(bkm.get("submitApp").compareTo("25551231")>0) break;
					// Each skip advances bkm before continue; otherwise the loop would read the
					// same row forever.
					if(!hp.equal(bkm.get("tempPolicyNo"))){
						found=bkm.next();										
						continue;		
					}				
					if(PlanType.isBankMRTA(hp.get("planCode"))){
						found=bkm.next();										
						continue;		
					}				
					HP=ins.equal(hp.get("tempPolicyNo"))?ins.get("firstName")+" "+ins.get("lastName"):"";
					line=bkm.get("bankCode")+"|"+bkm.get("tempPolicyNo")+"|"+DateInfo.formatDate(1,bkm.get("submitApp"))+"|"+hp.get("policyNo");
					String status;
					// M.itis(policyNo,'0') chooses the source: the master files keyed by policyNo,
					// or the new-business files keyed by tempPolicyNo.
					if(!M.itis(hp.get("policyNo"),'0')){
						// An issued policy absent from ordmast drops the whole row.
						if(!omst.equal(hp.get("policyNo"))){
							found=bkm.next();
							continue;
						}
						if(mpy.equal(hp.get("policyNo"))) payer_name=mpy.get("payerName");
						status	=omst.get("policyStatus1");
					}else{
						// Only the first payer of the application is used; for tempPolicyNo
						// "12345678" and sequence "1" the person key is "12345678P1". Flags other
						// than 'P' and 'C' leave the name blank.
						if(py.equalGreat(hp.get("tempPolicyNo")) && py.get("tempPolicyNo").compareTo(hp.get("tempPolicyNo"))==0){
							if(py.get("personFlag").charAt(0)=='P' && np.equal(hp.get("tempPolicyNo")+"P"+py.get("sequence"))) payer_name=np.get("firstName")+" "+np.get("lastName");
							else if(py.get("personFlag").charAt(0)=='C' && nop.equal(hp.get("tempPolicyNo")+"P"+py.get("sequence"))) payer_name=nop.get("organizationName");
						}
						status	=hp.get("applicationStatus");					
					}
				
					// A payer name containing this fixed marker text is written as blank.
					if(payer_name.indexOf(M.stou("\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"))>=0) payer_name="";	
	
					System.out.println("write:"+line+" "+payer_name);
					// Columns are bank code, tempPolicyNo, formatted submit date, policyNo, payer
					// name and status.
					f.write(M.utos(line+"|"+payer_name+"|"+status+"\n"));
				}
				found=bkm.next();
			}
		}
		}finally{
			f.close();
		}
	}
	
		
		
}
