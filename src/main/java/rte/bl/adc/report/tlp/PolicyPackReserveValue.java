/*
 * Picks, for a plan code, which value fills each of five reserve slots of a policy pack, and
 * fetches that value for a given certificate. Each getReserveN tests the code against
 * pipe-separated lists in order and calls one lookup on the master data, the policy data or
 * BankAssure. A code in no list yields an empty string. One eagerly built instance is shared by
 * all callers, and the GL variants return "" for every input.
 */
package rte.bl.adc.report.tlp;

import manit.rte.UserInfo;

import rte.bl.adc.common.data.master.CLMasterData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class PolicyPackReserveValue {
	
	/**
	 * Built during class initialization, so the two fields below are created once, with the system
	 * date and user info current at that moment.
	 */
	private static PolicyPackReserveValue instance = new PolicyPackReserveValue();
	private GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
	private CLMasterData dataMasterCL = new CLMasterData(UserInfo.getInstance());

	private PolicyPackReserveValue(){}

	public static PolicyPackReserveValue getInstance(){
		return instance;
	}

	/**
	 * Membership is a substring test on the list string: indexOf is non-negative whenever policyNo
	 * occurs anywhere inside it. An empty code therefore matches the first list, and a partial
	 * code such as "L01" matches as well. Only this method trims the code; the other getReserveN
	 * methods test it as passed, so a trailing space makes them return "". A null code throws at
	 * trim here and at indexOf in the others.
	 */
	public String getReserve1(String policyNo,String certNo){
		String clmFlag = "";
		policyNo = policyNo.trim();
		//case1 ใช้ชื่อผู้ชำระเบี้ย หากไม่มีให้ใช้ชื่อผู้เอาประกัน
		if ("L014|L015|L016|L017|L018|L019|L020|L022|L023|L024|L025|L026|L027|L028|L029|L030|L031|L032|L033|L034|L035|L036|L037|LE01|LE02|LE03|LE04|LE05|LE06|LE07|LE08|LE13|LE14|LE15|LE16|LE17|LE18|LE19|LE20|LE21|LE22|LE23|LE24|LE26|LE27|LE28|LE86|LE87|LE88|LE89|ML30|ML31|ML32|ML33|ML34|ML35|ML36|ML37|ML38|ML67|ML68|ML69|ML70|ML71|ML72|ML73|ML74|ML75|ML76|ML88|PL03|PL04|PL05|PL06|PL07|PL08|PL09|PL10|PL22|PL24|PL25|PL26|PL27|PL28|PL29|PL30|PL31|PL32|PL33|PT22|OD07|OD11|".indexOf(policyNo)>=0){
			// Fetched before the payer check, so this lookup runs even when the payer name ends up
			// being used.
			String []prename = dataMasterCL.getInsuredName(policyNo,certNo);
			String Payer = data.getPayer(certNo);
			// A payer that is blank after trimming falls back to the insured name: elements 0 and
			// 1 joined with no space, then a space and element 2.
			if(Payer.trim().length() == 0)
				Payer = prename[0]+prename[1]+" "+prename[2];
			clmFlag = Payer;

		//case2 ให้ใช้ชื่อผู้เอาประกัน
		}else if ("ML39|ML78|PL01|PL02|OD08|OD12|".indexOf(policyNo)>=0){
			String []prename = dataMasterCL.getInsuredName(policyNo,certNo);
			clmFlag = prename[0]+prename[1]+" "+prename[2];
		}
		return clmFlag;
	}

	public String getReserve2(String policyNo,String certNo){
		String clmFlag = "";
		//case1 LifeSum
		if ("L014|L015|L016|L017|L018|L019|L020|L022|L023|L029|L030|LE01|LE02|LE03|LE04|LE13|LE14|LE19|LE20|LE26|LE27|LE28|LE86|LE87|LE88|LE89|ML30|ML31|ML32|ML33|ML34|ML35|ML36|ML37|ML38|ML39|ML67|ML68|ML69|ML70|ML71|ML72|ML73|ML74|ML75|ML76|ML78|ML88|PL01|PL02|PL03|PL04|PL05|PL06|PL07|PL08|PL09|PL10|PL22|PL24|PL25|PL26|PL27|PL28|PL29|PL30|PL31|PL32|PL33|OD07|OD08|OD11|OD12|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getLifeSum(policyNo,certNo);
		//case2	ADDSum
		} else if ("L024|L026|L028|LE05|LE07|LE24|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getADDSum(policyNo,certNo);
		//case3	IPDSum
		} else if ("PT22".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getIPDSum(policyNo,certNo);
		}

		return clmFlag;
	}

	public String getReserve3(String policyNo,String certNo){
		String clmFlag = "";
		//case1	AMESum
		if ("L015|L018|L022|L023|L024|L025|L027|L029|L034|L035|L036|L037|LE03|LE05|LE06|LE08|LE15|LE16|LE17|LE18|LE19|LE27|L038|L039|ML30|ML31|ML32|ML33|ML34|ML35|ML36|ML37|ML38|ML67|ML68|ML69|ML70|ML71|ML72|ML73|ML74|ML75|OD11|OD07|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getAMESum(policyNo,certNo);
		//case2	TDSum
		} else if ("L016|L017|L019|L020|LE02|LE13|LE14|LE88|LE89|PL56|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getTDSum(policyNo,certNo);
		//case3	ADDSum
		} else if ("ML76|PL22|PL24|PL25|PL26|PL27|PL28|PL29|PL30|PL31|PL32|PL33|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getADDSum(policyNo,certNo);
		//case4	PremiumRate
		} else if ("ML39|ML78|ML88|".indexOf(policyNo)>=0){
			clmFlag = data.getPolicyRate(policyNo);
		//case5	OPDSum
		} else if ("PT22".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getOPDSum(policyNo,certNo);
		}
		return clmFlag;
	}

	public String getReserve4(String policyNo,String certNo){
		String clmFlag = "";
		//case1	TDSum
		if ("L015|L027|L038|L039|LE03|LE08|LE26|LE28|LE27|LE86|LE87|ML30|ML31|ML32|ML33|ML34|ML35|ML36|ML37|ML38|ML67|ML68|ML69|ML70|ML71|ML72|ML73|ML74|ML75|PL03|PL24|OD07|OD11|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getTDSum(policyNo,certNo);
		//case2	BankAssure.policyForCL
		} else if ("L014|L034|L035|LE01|LE02|LE15|LE16|PT22|".indexOf(policyNo)>=0){
			clmFlag = BankAssure.policyForCL(policyNo);
		// case3 ให้ใช้ค่า PremiumRate
		}else if ("".indexOf(policyNo)>=0){
			clmFlag = data.getPolicyRate(policyNo);

		//case4	AMESum
		} else if ("L016|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getAMESum(policyNo,certNo);
		}
		return clmFlag;
	}

	public String getReserve5(String policyNo,String certNo){
		String clmFlag = "";
		//case1 ให้ใช้ค่า extra Rate
		if ("L015|L016|L019|L022|L023|LE03|LE04|LE26|LE28|LE27|LE86|LE87|LE88|LE89|ML30|ML31|ML32|ML33|ML34|ML35|ML36|ML37|ML38|ML39|ML67|ML68|ML69|ML70|ML71|ML72|ML73|ML74|ML75|ML76|ML78|ML88|PL01|PL02|PL22|PL24|PL25|PL26|PL27|PL28|PL29|PL30|PL31|PL32|PL33|OD07|OD08|OD11|OD12|".indexOf(policyNo)>=0){
			clmFlag = dataMasterCL.getExtraRate(policyNo,certNo);
		//case2 PT22
		}else if ("PT22".indexOf(policyNo)>=0){
			// This local variable shadows the field of the same name, which is why the field is
			// reached through this.data.
			String data = this.data.getEndorseMessage(certNo);
			System.out.println("checkpoint "+data);
			// กรองข้อความบางส่วนออก
			data = data.replaceAll("ไม่คุ้มครองการรักษาและอาการที่เกี่ยวเนื่องกับ","");
			data = data.replaceAll("ไม่คุ้มครองการรักษาและอาการเกี่ยวเนื่องกับ","");
			data = data.replaceAll("และ",",");
			data = data.replaceAll(" ","");
			System.out.println("checkpoint "+data);
			return data; 
		}
		return clmFlag;
	}

	//////////////////////////////////////////////////WORK ON GL //////////////////////////////////////////////////
	public String getReserve1GL(String policyNo,String certNo){
		return "";
	}

	public String getReserve2GL(String policyNo,String certNo){
		return "";
	}

	public String getReserve3GL(String policyNo,String certNo){
		return "";
	}

	public String getReserve4GL(String policyNo,String certNo){
		return "";
	}
	public String getReserve5GL(String policyNo,String certNo){
		return "";
	}
}
