/*
 * Resolves the BE, BH and VP sales people above a bank branch and caches their IDs and names for
 * the last bankFlag and branchCode requested. Each getter calls checkLatestSearch, which reruns
 * initByBranch only when that pair changes. initByBranch scans the bank's branch list, then climbs
 * each matching branch's sales structure through parent IDs, filling the role fields from person
 * records. DATA_CHANNEL chooses the ordinary or the TLP lookup for every query.
 */
package rte.bl.adc.common.data.structure;

import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonRecord;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScpersonTRecord;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructRecord;
import layout.bean.salesco.ScstructTBean;
import layout.bean.salesco.ScstructTRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.external.SelectScbranchSalesco;
import rte.bl.underwrite.datarequest.external.SelectScbranchtSalesco;

import utility.cfile.XTempList;

public class SalesCoData {
	
	private UserInfo user;
	private SalesStructureData sales;
	private SelectScbranchSalesco selScb;
	private SelectScbranchtSalesco selScbT;
	private String bankFlag;
	private String branchCode;
	/**
	 * All six role fields are reset to "" at the start of each initByBranch run.
	 */
	private String beId = "";
	private String beName = "";
	private String bhId = "";
	private String bhName = "";
	private String vpId = "";
	private String vpName = "";
	
	public static final char ORDINARY = 'O';
	public static final char TLP = 'T';
	/**
	 * The cache is keyed only on bankFlag and branchCode, so changing the channel does not force a
	 * new search; set it before the first getter call.
	 */
	private char DATA_CHANNEL = ORDINARY;
	
	public SalesCoData() {
		super();
		user = UserInfo.getInstance();
		sales = new SalesStructureData();
		selScb = new SelectScbranchSalesco();
		selScbT = new SelectScbranchtSalesco();
	}
	
	public String getBeId(String bankFlag, String branchCode) {
		checkLatestSearch(bankFlag, branchCode);
		return this.beId;
	}
	
	public String getBeName(String bankFlag, String branchCode) {
		checkLatestSearch(bankFlag, branchCode);
		return this.beName;
	}
	
	public String getBhId(String bankFlag, String branchCode) {
		checkLatestSearch(bankFlag, branchCode);
		return this.bhId;
	}
	
	public String getBhName(String bankFlag, String branchCode) {
		checkLatestSearch(bankFlag, branchCode);
		return this.bhName;
	}
	
	public String getVpId(String bankFlag, String branchCode) {
		checkLatestSearch(bankFlag, branchCode);
		return this.vpId;
	}
	
	public String getVpName(String bankFlag, String branchCode) {
		checkLatestSearch(bankFlag, branchCode);
		return this.vpName;
	}
	
	/* if new bankFlag And branchCode, the new salesData should be searched 
	 * */
	private void checkLatestSearch(String inBankFlag, String inBranchCode) {
		
		// With nothing cached, the call always searches. A null argument is stored, so the next
		// call searches again.
		if(this.bankFlag == null || this.branchCode == null) {
			initByBranch(inBankFlag, inBranchCode);
			this.bankFlag = inBankFlag;
			this.branchCode = inBranchCode;
		} else {
			// If the pair matches the cached one, the cached fields are kept and no query runs.
			if(this.bankFlag.compareTo(inBankFlag) == 0 && this.branchCode.compareTo(inBranchCode) == 0) {
				
			} else {
				initByBranch(inBankFlag, inBranchCode);
				this.bankFlag = inBankFlag;
				this.branchCode = inBranchCode;
			}
		}
		
	}
	
	private void initByBranch(String bankFlag, String branchCode) {
		beId = "";
		beName = "";
		bhId = "";
		bhName = "";
		vpId = "";
		vpName = "";
		
		
		try {
			
			// A DATA_CHANNEL other than ORDINARY or TLP gives null here, leaving all six fields
			// empty.
			XTempList tmpScb = selectScbranch(bankFlag);
			
			if(tmpScb == null)
				return;
			
			ScstructBean scsBean;
			boolean ok;
			for(ok = tmpScb.first(); ok; ok = tmpScb.next()) {
				
				// Every row with a matching branchCode is processed, so a later row's chain can
				// overwrite roles set by an earlier one.
				if(tmpScb.get("branchCode").compareTo(branchCode) == 0) {
					
					scsBean = selectScstruct(bankFlag, tmpScb.get("salesID"));					
					
					if(scsBean == null)
						continue;
					
					// Climbs from the branch's sales person through each parent until
					// selectScstruct returns null. ok ends false, but the outer update reassigns
					// it from next(), so the branch scan continues.
					for(ok = true; ok; ok = scsBean != null) {
						
						String[] salesData = getSalesIdAndName(bankFlag, scsBean.getSalesID());
						// Other positions add nothing. If a role appears twice in the chain, the
						// higher node wins because it is written later.
						if(scsBean.getSalesPosition().compareTo("BE") == 0) {
							beId = salesData[0];
							beName = salesData[1];
						}
						else if(scsBean.getSalesPosition().compareTo("BH") == 0) {
							bhId = salesData[0];
							bhName = salesData[1];
						}
						else if(scsBean.getSalesPosition().compareTo("VP") == 0) {
							vpId = salesData[0];
							vpName = salesData[1];
						}
						
						scsBean = selectScstruct(bankFlag, scsBean.getParentID());
						
					}
										
				}
				
			}
			
			// Empty roles take the role above them: BH takes VP, then BE takes BH. For example, if
			// only VP "V1" is found, BE, BH and VP all become V1.
			if(bhId.length() == 0) {
				bhId = vpId;
				bhName = vpName;
			}
			
			if(beId.length() == 0) {
				beId = bhId;
				beName = bhName;
			}
			
		} catch (Exception e) {
			// Any lookup failure clears all six fields, so no partial chain is kept.
			e.printStackTrace();
			beId = "";
			beName = "";
			bhId = "";
			bhName = "";
			vpId = "";
			vpName = "";
		}
		
		
		
	}
	
	/**
	 * Returns {salesID, "first last"} from the person record, or {"", ""} when no record is found.
	 */
	public String[] getSalesIdAndName(String bankFlag, String salesID) throws Exception {
		
		String id = "";
		String name = "";
		
		ScpersonBean scpBean = selectScperson(bankFlag, salesID);
		
		if(scpBean != null) {
			id = scpBean.getSalesID();
			name = scpBean.getFirstName() + " " + scpBean.getLastName();
		}
		
		return new String[] { id, name };
	}
	
	
	private XTempList selectScbranch(String bankFlag) throws Exception {
		
		if(DATA_CHANNEL == ORDINARY)
			return selScb.selectByBankFlag(bankFlag);
		else if(DATA_CHANNEL == TLP)
			return selScbT.selectByBankFlag(bankFlag);
			
		return null;
		
	}
	
	private ScstructBean selectScstruct(String bankFlag, String salesID) throws Exception {
		
		if(DATA_CHANNEL == ORDINARY)
			return sales.getScstructBySalesID(user, bankFlag, salesID);
		else if(DATA_CHANNEL == TLP) {
			// The TLP bean is converted through a Record into the ordinary bean type, so the climb
			// code handles one type.
			ScstructTBean bean = sales.getScstructtBySalesID(user, bankFlag, salesID);
			Record rec = ScstructTRecord.getRecord(bean);			
			return ScstructRecord.getScstructBean(rec);
		}
		
		return null;
		
	}
	
	private ScpersonBean selectScperson(String bankFlag, String salesID) throws Exception {
		
		if(DATA_CHANNEL == ORDINARY)
			return sales.getScpersonBySalesID(user, bankFlag, salesID);
		else if(DATA_CHANNEL == TLP) {
			ScpersonTBean bean = sales.getScpersontBySalesID(user, bankFlag, salesID);
			Record rec = ScpersonTRecord.getRecord(bean);			
			return ScpersonRecord.getScpersonBean(rec);
		}
		
		return null;
		
	}
	
	/**
	 * Any char is accepted, but only ORDINARY and TLP select a data source.
	 */
	public void setDataChannel(char channel) {
		
		this.DATA_CHANNEL = channel;
		
	}
	
	
}
