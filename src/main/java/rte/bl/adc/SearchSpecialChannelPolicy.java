/*
 * Collects warning records for one YYYYMM period as a TaskUsr. execute casts the parameter to the
 * period string and calls searchData. It returns that method's three vectors with code 0, or the
 * exception message with code -1. searchData reads warnings with send-to flags "8" and then "9",
 * skips those where M.itis(premium, '0') holds, and keeps only policies that have both a name
 * record and an address record for the period. Each kept policy adds a colon-joined summary to
 * vector 0, the raw warning bytes to vector 1 and a colon-joined address to vector 2; vector 0 is
 * then sorted on its own.
 */
package rte.bl.adc;

import java.util.Collections;
import java.util.Vector;

import layout.bean.receipt.Warn_addressYYYYMMBean;
import layout.bean.receipt.Warn_addressYYYYMMRecord;
import layout.bean.receipt.Warn_nameordYYYYMMBean;
import layout.bean.receipt.Warn_nameordYYYYMMRecord;
import layout.bean.receipt.Warn_warnbpolYYYYMMBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMRecord;

import manit.Layout;
import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.BillingCollectionData;

import utility.cfile.XTempList;
import utility.support.MyVector;

public class SearchSpecialChannelPolicy implements TaskUsr {

    public Result execute(UserInfo user, Object param) {
        Vector vectors[] = new Vector[4];
        System.out.println("SearchSpecialChannelPolicy");
        try {
        	System.out.println("length = "+param);
        	// param must be a String. Any other type throws ClassCastException, which is caught
        	// and returned as code -1.
        	String yyyymm = (String)param;
            vectors = searchData(user, yyyymm);
        } catch (Exception e) {
            System.out.println("SearchSpecialChannelPolicy error = " + e.getMessage());
            return new Result(e.getMessage(), -1);
        }
        return new Result(vectors, 0);
    }

    Vector[] searchData(UserInfo user, String yyyymm) throws Exception {
        BillingCollectionData billingData = new BillingCollectionData();
        Vector vectors[] = new Vector[3];
        vectors[0] = new Vector();
        vectors[1] = new Vector();
        vectors[2] = new Vector();
        // Element 0 of vectors[1] describes the warning record layout. The warning bytes for entry
        // count therefore sit at index count + 1.
        vectors[1].addElement(getLayout(Warn_warnbpolYYYYMMRecord.getRecord(
				Warn_warnbpolYYYYMMBean.newInstance()).layout()));
        int count = 0;
        // All flag "8" rows are read before flag "9" rows, so count numbers entries in that order.
        String flagOk[] = {"8","9"};
        for (int i = 0; i < flagOk.length; i++) {
           XTempList warnList = billingData.selectWarn_warnnbpolYYYYMMbyFlagSendTo(user, yyyymm, flagOk[i]);
           for (boolean ok = warnList.first(); ok; ok = warnList.next()) {
                if (M.itis(warnList.get("premium"), '0')){
                	continue;
                }
                Warn_nameordYYYYMMBean warn_nameBean =  billingData.getWarn_nameordYYYYMMByPolicyNo(user, yyyymm, warnList.get("policyNo"));
                if ( warn_nameBean != null ){
                    Record namFile = Warn_nameordYYYYMMRecord.getRecord(warn_nameBean);
                    Warn_addressYYYYMMBean warn_addressBean =  billingData.getWarn_addressYYYYMMByPolicyNo(user, yyyymm, warnList.get("policyNo"));
                    if ( warn_addressBean != null ){
                        Record adsFile = Warn_addressYYYYMMRecord.getRecord(warn_addressBean);
                        // Fields are joined by ':' as firstName, lastName, policyNo, dueDate,
                        // preName, count, status text. After sorting, an entry's embedded count
                        // still locates its address at vectors[2].elementAt(count) and its bytes
                        // at vectors[1].elementAt(count + 1).
                        vectors[0].addElement(
                                namFile.get("firstName")+":"+
                                namFile.get("lastName")+":"+
                                warnList.get("policyNo")+":"+
                                warnList.get("dueDate")+":"+
                                namFile.get("preName")+":"+
                                count+":"+
                                M.stou("N   ยังไม่พิมพ์"));
                        // The current temp-list row is read into a fresh empty warning record, and
                        // a copy's bytes are stored.
                        Record warnFile = warnList.getRecord(Warn_warnbpolYYYYMMRecord.getRecord(Warn_warnbpolYYYYMMBean.newInstance()));
                        vectors[1].addElement(warnFile.copy().getBytes());
                        vectors[2].addElement(
                                adsFile.get("address")+":"+
                                adsFile.get("tumbon")+":"+
                                adsFile.get("zipCode"));
                        // count advances only after all three vectors have gained an entry, which
                        // keeps their positions aligned.
                        count ++;
                    }
            }
        }
        }

        System.out.println("before");
        for(int i = 0; i < vectors[0].size(); i++) {
        	System.out.println((String)vectors[0].elementAt(i));
        }
        // Strings sort in natural order, so entries are ordered mainly by firstName. Vectors 1 and
        // 2 are not reordered. For example, "B:…:0" and "A:…:1" swap places, but the A entry's
        // count of 1 still points at address index 1.
        Collections.sort(vectors[0]);
        System.out.println("after");
        for(int i = 0; i < vectors[0].size(); i++) {
        	System.out.println((String)vectors[0].elementAt(i));
        }

        return vectors;
    }

    /**
     * Returns four elements in order: field names, types, lengths and scales. The three arrays are
     * indexed by the same field position as the names.
     */
    Vector getLayout(Layout lay){
        MyVector vector = new MyVector();
		String field[] = lay.fieldName();
		int len[] = new int[field.length];
		int leng[] = new int[field.length];
		char type[] = new char[field.length];
		for (int i = 0; i < field.length; i++) {
		  len[i] = lay.length(field[i]);
		  leng[i] = lay.scale(field[i]);
		  type[i] = lay.type(field[i]);
		}
		vector.addElement(field);
		vector.addElement(type);
		vector.addElement(len);
		vector.addElement(leng);
		return vector;
    }
}
