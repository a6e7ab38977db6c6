package rte.bl.adc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

import rte.Mrte;

public class RteRptPremPlus extends Mrte{
	private PremPlusFYP fyp = PremPlusFYP.getInstance();
	private PremPlusRYP ryp = PremPlusRYP.getInstance();
	private PremPlusRefund ref = PremPlusRefund.getInstance();
	private PremPlusSharedMethod met = PremPlusSharedMethod.getInstance();
	private RptPremPlusTXT txt = RptPremPlusTXT.getInstance();
	
	public RteRptPremPlus() {
	}

	public boolean paramOK(Object para) {
		// Only the type is checked. The keys result needs are not, so a missing "option" fails in
		// result.
		if(!(para instanceof Hashtable)){
			return false;
		}
		
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object result(Object para) throws Exception {
		Hashtable hash = (Hashtable)para;
		String selection = (String)hash.get("option");
		
		// Only option "0" (by month) is handled; any other option returns null.
		if(selection.equals("0")){
			return searchByMonth((String)hash.get("month"));
		}else{
			return null;
		}

	}
	
	/**
	 * <p>This method is used to search and generate premplus report by month</p>
	 * @param month (yyyyMM)
	 * @return ArrayList of list
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<ArrayList> searchByMonth(String month) throws Exception{
		ArrayList<ArrayList> mainList = new ArrayList<ArrayList>(); //contains of another ArrayList
		ArrayList sumList = new ArrayList(); //sumExp
		ArrayList detailList = new ArrayList(); //detail
		
		//initialize sumlist
		met.initSumList(sumList);
		
		//read policy from FYP table
		fyp.searchByMonthFYP(sumList,detailList,month);
		
		//read policy from RYP table
		ryp.searchByMonthRYP(sumList,detailList,month);
		
		//read policy from RFP table
		ref.searchByMonthRFP(sumList,detailList,month);
		
		//sort detailList by date, branch code and bank code
		Collections.sort(detailList, new Comparator<Hashtable>(){
			@Override
			public int compare(Hashtable o1, Hashtable o2) {
				// The sort key concatenates date, branch and bank. A null field becomes the text
				// "null" instead of failing.
				String content1 = (String)o1.get("date")+(String)o1.get("branch")+(String)o1.get("bank");
				String content2 = (String)o2.get("date")+(String)o2.get("branch")+(String)o2.get("bank");
				
				return content1.compareTo(content2);
			}
			});
		
		// The result order is fixed: index 0 holds the totals, index 1 the sorted details.
		mainList.add(sumList);
		mainList.add(detailList);
		
		return mainList;
	}
	
	

}
