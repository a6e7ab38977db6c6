/*
 * Runs one of three jobs over the postdelivery@adc records of a lot. The job is picked by the
 * action in the first array of the argument vector, which holds action, lot number and section
 * code. "UPDATE" sets status "C", "PUT" lists delivery details, and any other action counts
 * records. Every job scans index 1 from the first record at or after the trimmed lot number and
 * stops at the first different lotNo. Only records in section 2404 or the given section are used.
 * Results carry code 0, and any exception returns its message with code 1.
 */
package rte.bl.adc.delivery;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.address.AdrFile;
import utility.cfile.CFile;
import utility.prename.Prename;

public class RteCancelPolicyManager implements Task{
    public Result execute(Object args)
    {
        try {
            Vector param	= (Vector) args;
            String [] pa = (String [] )param.elementAt(0);
            String action   = pa[0];
            String lotNo    = pa[1];
            String sectCode = pa[2];

            System.out.println("param[0]" + action);
            System.out.println("param[1]" + lotNo);
            System.out.println("param[2]" + sectCode);


            if (action.compareTo("UPDATE") == 0) {
                return new Result(updateStatus(lotNo,sectCode),0);
            } else if (action.compareTo("PUT") == 0) {
                return new Result(putLots(lotNo,sectCode),0);
            } else {
                return new Result(countLots(lotNo,sectCode),0);
            }
        } catch(Exception e){
            e.printStackTrace(System.out);
            return new Result(e.getMessage(),1);
        }
    }

    private String updateStatus(String lotNo,String sectCode) throws Exception {
        Mrecord pod = CFile.opens("postdelivery@adc");
        // Index 1 must be ordered by lotNo so that all records of a lot are adjacent and the stop
        // test ends the scan.
        pod.start(1);
        String status = "T";

        boolean _r = pod.equalGreat(lotNo.trim());
        while (_r && pod.get("lotNo").compareTo(lotNo.trim())==0) {
            // อัพเดท status เฉพาะข้อมูลใน sectionCode 2404 หรือ sectionCode ที่ส่งมา
            if (pod.get("sectionCode").compareTo("2404")==0 || pod.get("sectionCode").compareTo(sectCode)==0) {
                pod.set("status","C");
                if (!pod.update()) {
                	// A failed update marks the result "F" but does not stop the loop, so later
                	// records are still updated.
                	status = "F";
                }
            }

            
            _r = pod.next();
        }
        
        return status;
    }

    private Vector putLots(String lotNo,String sectCode) throws Exception {
        Vector ret = new Vector();
        Vector a = new Vector();
        AdrFile fa = new AdrFile();
        Mrecord app = CFile.opens("nbapplication@cbranch");
        Mrecord zd = CFile.opens("distributor@cunderwrite");
        Mrecord insd = CFile.opens("nbinsured@cbranch");
        Mrecord dv = CFile.opens("delivery@adc");
        Mrecord bb = CFile.opens("bankbranch@adc");
        Mrecord pod = CFile.opens("postdelivery@adc");

        String p, c, n, v;
        p = c = n = v = "";
        pod.start(1);
        app.start(3);
        // These are reset for each row and set only when a lookup matches, so a row whose
        // lookup misses leaves them empty.
        String recAdrStr = "";
        String recAdr = "";
        String recName = "";
        String recType = "";
        String amphur = "";
        String province= "";

        boolean _r = pod.equalGreat(lotNo.trim());
        while (_r && pod.get("lotNo").compareTo(lotNo.trim())==0) {
            // The app.equal call also positions the application record (index 3) on this
            // referenceNo, and later lookups depend on that. Records with no application, already
            // in status "C", or in another section are skipped.
            if (! (app.equal(pod.get("referenceNo"))
                   && pod.get("status").compareTo("C")!=0
                   && (pod.get("sectionCode").compareTo("2404")==0
                       || pod.get("sectionCode").compareTo(sectCode)==0))) {
                _r = pod.next();
                continue;
            }

            String referenceNo = pod.get("referenceNo");
            String postOption = pod.get("postOption");
            String sender = pod.get("sender");
            String sendDate = pod.get("sendDate");
            String lotNoPod = pod.get("lotNo");
            String rcNo = pod.get("rcNo");
            recAdrStr = "";
            recName = "";
            recType = "";
            amphur = "";
            province = "";

            // The delivery key is the application's yymm followed by its applicationNo. viaAdr "I"
            // reads the insured address and "B" reads the bank branch; any other value leaves the
            // address empty.
            if (dv.equal(app.get("yymm")+app.get("applicationNo"))) {
                // หา AdrFile ให้ถูกต้อง
                if (dv.get("viaAdr").compareTo("I")==0) {

                    recType = "Insured";
                    // The address file name depends on yymm, so it is opened again for each
                    // record.
                    Mrecord adr = CFile.opens("adr"+app.get("yymm")+"@cunderwrite");

                    if (adr.equal(dv.get("applicationNo")+"I1")) {

                        amphur = fa.amphurName(adr.get("tumbon"));
                        province = fa.provinceName(adr.get("tumbon"));
                        recAdrStr = M.stou("\u00cd\u00d3\u00e0\u00c0\u00cd")+ amphur + M.stou(" \u00a8\u00d1\u00a7\u00cb\u00c7\u00d1\u00b4")+ province;
                    }
                } else if (dv.get("viaAdr").compareTo("B")==0) {
                    recType = "Bank";


                    if (zd.equal(app.get("salesID"))) {
                        // Characters 2 to 9 of the distributor's parentStrID form the bank branch
                        // key.
                        if (bb.equal(zd.get("parentStrID").substring(1,9))) {

                        amphur = bb.get("amphur");
                        province = bb.get("province");
                        recAdrStr = M.stou("\u00cd\u00d3\u00e0\u00c0\u00cd")+ amphur + M.stou(" \u00a8\u00d1\u00a7\u00cb\u00c7\u00d1\u00b4")+ province;
                        }

                    }

                }
            }

            if (insd.equal(app.get("tempPolicyNo")))
                recName = Prename.getFull(insd.get("preName")) + " " + insd.get("firstName") + " " + insd.get("lastName");


            // Row order is postOption, referenceNo, name, address, type, rcNo, sender, sendDate,
            // lotNo. Fields whose lookup missed are empty.
            ret.add(new String[] {postOption, referenceNo, recName, recAdrStr, recType, rcNo, sender, sendDate, lotNoPod});


            _r = pod.next();
        }
        return ret;

    }

    /**
     * Unlike putLots, this count includes records already in status "C" and needs no application
     * match.
     */
    private int  countLots(String lotNo,String sectCode) throws Exception {
        System.out.println(" RteLotNo : "+ lotNo);
        Vector ret = new Vector();
        int Lots =0;
        Mrecord pod = CFile.opens("postdelivery@adc");
        pod.start(1);




        boolean _r = pod.equalGreat(lotNo.trim());
        while (_r && pod.get("lotNo").compareTo(lotNo.trim())==0) {

            // นับเฉพาะข้อมูลใน sectionCode 2404 หรือ sectionCode ที่ส่งมา
            if (pod.get("sectionCode").compareTo("2404")==0 || pod.get("sectionCode").compareTo(sectCode)==0) {
                Lots+=1;
                System.out.println(" CountLot : "+Lots);

            }
            _r = pod.next();
        }
        return Lots;
    }
}
