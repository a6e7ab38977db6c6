/*
 * Resolves the sales hierarchy behind a bank channel and returns it as a Vector of String arrays.
 * The search can start from a branch code, a branch name, a sales person's name or a sales ID.
 * result stores the request's tlbranch and bank code in fields, then dispatches to one search. A
 * single match chains onward: branch name to branch code, sales name to sales ID, and branch or ID
 * to the search for that person's position, while several matches come back as a pick list.
 * Position searches first add header rows of name, mobile and email for the person and their
 * superiors, then append numbered rows for linked branches, SME codes or DSA teams. In most
 * lookups, Branch.isTLP(tlbranch) picks between the T-suffixed bean family and the plain one.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.DsateamBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferbranchTBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;
import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonRecord;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScpersonTRecord;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructRecord;
import layout.bean.salesco.ScstructTBean;
import layout.bean.salesco.ScstructTRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.crm.datarequest.SalesStructureData;
import rte.bl.crm.datarequest.UnderwriteData;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/**
 * Searches pass the inherited user value to every SalesStructureData and UnderwriteData get* call,
 * while the select* calls that return an XTempList take no user argument.
 */
public class RteSearchSalesCo extends MrteUsr {

    /**
     * Set from pram[2] by result on every request. searchBranchT and searchBranch read this field,
     * not their channel argument, as the bank code for branch-name lookups; methods with a
     * bankCode parameter or local shadow it.
     */
    String bankCode = "";
    /**
     * Set from pram[1] by result. Every Branch.isTLP check reads it, so a search method run
     * without result first sees whatever the previous request or the initial value left here.
     */
    String tlbranch = "";

    /**
     * Approves the request only when CheckParam.checkStringArray accepts it with the count 6,
     * which matches the six slots pram[0] to pram[5] that result reads for its fallback search.
     */
    public boolean paramOK(Object pram) {
        return CheckParam.checkStringArray(pram, 6);
    }

    @Override
    public Object result(Object param) throws Exception {
        // The request is a String array: pram[0] selects the search by its first character,
        // pram[1] is the tlbranch value, pram[2] the bank code, and pram[3] to pram[5] carry the
        // search keys. An empty pram[0] makes charAt(0) throw StringIndexOutOfBoundsException.
        String[] pram = (String[])param;
        System.out.println("type search = "+pram[0]+" : "+pram[1]+" : "+pram[2]+" : "+pram[3]);
        Vector result = null;
        // Both fields are stored before dispatch, because nested searches read tlbranch for the
        // table choice and the branch scans read bankCode instead of receiving it as an argument.
        tlbranch = pram[1];
        bankCode = pram[2];

        // A '1' treats pram[3] as a branch code and a '2' treats it as a branch-name key. A '3'
        // passes pram[3] and pram[4] as first and last name, so {"3", tl, bank, "AB", "C", x}
        // searches sales people named AB with a last name starting C.
        if(pram[0].charAt(0) == '1'){
            result = searchByBranchCode(pram[2],pram[3]);
        }else if(pram[0].charAt(0) == '2'){
            result = searchByBranchName(pram[2],pram[3]);
        }else if(pram[0].charAt(0) == '3'){
            result = searchBySalesName(pram[2], pram[3],pram[4]);
        }else{
            // Any other type character looks pram[3] up as a sales ID and dispatches on its
            // position. pram[2], the value also stored in bankCode, is passed as the bank code.
            result = searchByName(pram[2], new String[]{pram[3],pram[4],pram[5]});
        }

        return result;
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    Vector searchByBranchCode(String bankCode,String branchCode) throws Exception {
        // Finds the sales person assigned to a branch and hands off to the search for that
        // person's position. A branch with no branch row falls back to the SME code path; an
        // unknown position or a missing struct row gives an empty Vector.
        Record result = null;

        String channel = BankAssure.charBank(bankCode);
        // Three-character codes get two leading zeros so they match five-character branch keys,
        // e.g. "123" becomes "00123". The length test uses the trimmed value, but the untrimmed
        // code is what gets padded or passed on.
        String branchKey = (branchCode.trim().length() == 3)?"00"+branchCode:branchCode;
        System.out.println(" searchByBranchCode key = "+channel+branchKey);
        // In the T tables every key is tried as a branch code first, whatever its length, and only
        // a missing branch row sends it to searchBySMECode.
        if(Branch.isTLP(tlbranch)){
            ScbranchTBean bT =(new SalesStructureData(  )).getScbranchTByBranchCode(user,channel,branchKey);
            if(bT==null){
                return searchBySMECode(bankCode,branchKey);
            }
            System.out.println("salesID = "+bT.getSalesID());
            // The branch row's salesID is looked up in the struct table of the same channel to
            // learn its position. A missing struct row leaves result null and ends the search
            // without trying the SME path.
            ScstructTBean tT = new SalesStructureData(  ).getScstructTBySalesID(user,channel,bT.getSalesID());
            if(tT != null)
            	result = ScstructTRecord.getRecord(tT);
        }else{
            // In the plain tables, keys longer than five trimmed characters skip the branch lookup
            // and go straight to the SME code search, which in turn forwards them to the DSA team
            // search.
            if(branchKey.trim().length()>5){
                return searchBySMECode(bankCode,branchKey);
            }
            // The plain branch lookup uses the padded key. A missing row again falls back to
            // searchBySMECode, so for the BAY code a branch-like key can still resolve through the
            // SME or DSA tables.
            ScbranchBean bT = new SalesStructureData(  ).getScbranchByBranchCode(user,channel,branchKey);
            if(bT==null){
                return searchBySMECode(bankCode,branchKey);
            }
            System.out.println("salesID = "+bT.getSalesID());
            ScstructBean t = new SalesStructureData(  ).getScstructBySalesID(user,channel,bT.getSalesID());
            if(t != null)
            	result = ScstructRecord.getRecord(t);
        }

        // The struct record is routed by salesPosition: BE to searchByBE, RBE or BH both to
        // searchByRBE, and VP to searchByVP. Any other position falls through to the empty Vector
        // below.
        if(result != null){
            System.out.println("salesPosition = "+result.get("salesPosition"));
            if(result.get("salesPosition").compareTo("BE") == 0){
                return  searchByBE(bankCode,result.get("salesID"));
            }else if(result.get("salesPosition").compareTo("RBE") == 0 || result.get("salesPosition").compareTo("BH") == 0){
                return  searchByRBE(bankCode,result.get("salesID"));
            }else if(result.get("salesPosition").compareTo("VP") == 0){
                return  searchByVP(bankCode,result.get("salesID"));
            }
        }
        return new Vector();
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    Vector searchBySMECode(String bankCode, String smeCode) throws Exception {
        // The SME and DSA paths apply only to BankAssure.BAY; any other bank code returns an empty
        // Vector. Codes longer than five trimmed characters are treated as DSA team codes. Shorter
        // codes are looked up as SME codes and fall through to the DSA search when no row matches.
        System.out.println("--searchBySMECode--");
        if(BankAssure.BAY.compareTo(bankCode) != 0){
            return new Vector();
        }
        if(smeCode.trim().length()>5){
                return searchByDSA(bankCode,smeCode);
        }
        String channel = BankAssure.charBank(bankCode);
        //ค้นด้ว smecode 5 หลัก
        XTempList sc =(new SalesStructureData(  )).selectScsmeBySmeCode(channel,smeCode);
        if(!sc.first()){
            return searchByDSA(bankCode,smeCode);
        }
        // Only the first matching SME row's salesID is used, even when the code matches several
        // rows.
        return searchByBESME(sc.get("salesID"));
    }

    Vector searchByDSA(String bankCode, String teamCode) throws Exception {
        // Uses the same bank restriction as the SME search. The team code is matched in the DSA
        // table and the first row's salesID goes to searchByBEDSA; no matching row gives an empty
        // Vector.
        System.out.println("--searchByDSA--");
        if(BankAssure.BAY.compareTo(bankCode) != 0){
            return new Vector();
        }
        String channel = BankAssure.charBank(bankCode);
        XTempList sc =(new SalesStructureData(  )).selectScdsaByTeamCode(channel,teamCode);
        if(!sc.first()){
            return new Vector();
        }
        return searchByBEDSA(sc.get("salesID"));
    }


    Vector searchByBESME(String salesID) throws Exception {
        // Builds header rows for an SME-linked person. Row one is that person: name with the
        // Prename.getAbb abbreviation, mobile, email and an empty fourth cell. Row two is whoever
        // the struct table names as parent, whatever that parent's position.
        System.out.println("--searchByBESME--");
        Vector result = new Vector();
        ScpersonBean p = null;
        ScstructBean s = null;
        ScpersonTBean tp = null;
        ScstructTBean ts = null;
        int seq = 1;
        ////////////////////////////////////////////////
        String BE_Name = "";
        String BH_SM_SAR_Name = "";
        String Sales_person_code = "";
        String OLD_Sales_Person = "";

        // Every lookup in this method uses the channel character of the BAY code, not the
        // request's bank, so the search stays within that bank's tables.
        String bankFlag = BankAssure.charBank(BankAssure.BAY);

        if(Branch.isTLP(tlbranch)){
                tp = new SalesStructureData(  ).getScpersonTBySalesID(user,bankFlag,salesID);
                if(tp!=null)
                {
                    BE_Name = Prename.getAbb(tp.getPreName()) + tp.getFirstName()+" "+tp.getLastName();
                    result.add(new String[]{BE_Name, tp.getMobilePhone(), tp.getEmail(), ""});
                    //ค้นหา RBE
                    ts = new SalesStructureData(  ).getScstructTBySalesID(user,bankFlag,salesID);
                    // The parent comes from the struct row's parentID. A missing struct row or
                    // parent person leaves a single header row before padding.
                    if(ts!=null){
                        if((tp = new SalesStructureData(  ).getScpersonTBySalesID(user,bankFlag,ts.getParentID())) != null){
                            BH_SM_SAR_Name = Prename.getAbb(tp.getPreName()) + tp.getFirstName()+" "+tp.getLastName();
                            result.add(new String[]{BH_SM_SAR_Name, tp.getMobilePhone(), tp.getEmail(), ""});
                        }
                    }
                }
        }else{
                p = new SalesStructureData(  ).getScpersonBySalesID(user,bankFlag,salesID);
                if(p!=null){
                    BE_Name = Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName();
                    result.add(new String[]{BE_Name, p.getMobilePhone(), p.getEmail(), ""});
                    //ค้นหา RBE
                    s = new SalesStructureData(  ).getScstructBySalesID(user,bankFlag,salesID);
                    if(s!=null){
                        if((p = new SalesStructureData(  ).getScpersonBySalesID(user,bankFlag,s.getParentID())) != null){
                            BH_SM_SAR_Name = Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName();
                            result.add(new String[]{BH_SM_SAR_Name, p.getMobilePhone(), p.getEmail(), ""});
                        }
                    }
                }
        }

        // Without a person row there is no header and no SME list, so the caller gets an empty
        // Vector rather than blank rows.
        if(result.size() == 0){
            return result;
        }

        // Padding to three rows puts the list rows after a three-row header. With a person and a
        // parent found, one blank row is added.
        while(result.size() < 3){
            result.add(new String[]{"", "", "", ""});
        }

        String old = "";

        XTempList sc =(new SalesStructureData(  )).selectScsmeBySalesID(bankFlag,salesID);
        // Each SME row becomes a seven-cell row: sequence, two empty cells, the SME code, the
        // distributor's first name, the person's name and the parent's name.
        for(boolean cur = sc.first(); cur ; cur = sc.next()){
            String dName = "";
            Sales_person_code = sc.get("smeCode");
            // The distributor key wraps the SME code in a fixed prefix and suffix. A missing
            // distributor leaves the name cell empty but still adds the row.
            DistributorBean dis = new UnderwriteData(  ).getDistributorByStrID(user,"B025"+Sales_person_code+"V");
            if(dis!=null){
                dName = dis.getFirstName();
            }


            // Only consecutive repeats of a code are skipped, because old holds just the previous
            // code. Codes A, A, B give rows 1 and 2, but A, B, A give three rows. The distributor
            // lookup still runs for every row.
            if(old.compareTo(Sales_person_code) != 0){
                result.add(new String[]{(seq++)+"", "", "", 
                  Sales_person_code, dName, BE_Name, BH_SM_SAR_Name});
                old = Sales_person_code;
            }
        }
        return result;
    }

    Vector searchByBEDSA(String salesID) throws Exception {
        // Works like searchByBESME but lists DSA teams. The header is the person, a repeat of the
        // person when their own position is RBE, and then the parent. A person at RBE with a
        // parent already yields three header rows, so no padding is added.
        Vector result = new Vector();
        int seq = 1;
        ////////////////////////////////////////////////
        String BE_Name = "";
        String RBE_Name = "";
        String BE_Mobile = "";
        String BE_Email = "";
        String Team_Manager_Name = "";
        String Team_ID = "";
        String old = "";

        String bankCode = BankAssure.BAY;
        String bankFlag = BankAssure.charBank(BankAssure.BAY);

        if(Branch.isTLP(tlbranch)){
                ScpersonTBean tp = new SalesStructureData(  ).getScpersonTBySalesID(user,bankFlag,salesID);
                if(tp!=null){
                    BE_Name = Prename.getAbb(tp.getPreName()) + tp.getFirstName()+" "+tp.getLastName();
                    result.add(new String[]{BE_Name, tp.getMobilePhone(), tp.getEmail(), ""});
                    //ค้นหา RBE
                    ScstructTBean ts = new SalesStructureData(  ).getScstructTBySalesID(user,bankFlag,salesID);
                    if(ts!=null){
                        // For an RBE person, RBE_Name starts as the person's own name. The parent
                        // lookup below overwrites it whenever a parent person exists, so the team
                        // rows then carry the parent's name.
                        if(ts.getSalesPosition().compareTo("RBE") == 0){
                            RBE_Name = BE_Name;
                            result.add(new String[]{RBE_Name, tp.getMobilePhone(), tp.getEmail(), ""});
                        }
                        //หา VP
                        if((tp = new SalesStructureData(  ).getScpersonTBySalesID(user,bankFlag,ts.getParentID())) != null){
                            RBE_Name = Prename.getAbb(tp.getPreName()) + tp.getFirstName()+" "+tp.getLastName();
                            result.add(new String[]{RBE_Name, tp.getMobilePhone(), tp.getEmail(), ""});
                        }
                    }
                }
        }else{
                ScpersonBean p = new SalesStructureData(  ).getScpersonBySalesID(user,bankFlag,salesID);
                if(p!=null){
                    BE_Name = Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName();
                    result.add(new String[]{BE_Name, p.getMobilePhone(), p.getEmail(), ""});
                    //ค้นหา RBE
                    ScstructBean s = new SalesStructureData(  ).getScstructBySalesID(user,bankFlag,salesID);
                    if(s!=null){
                        if(s.getSalesPosition().compareTo("RBE") == 0){
                            RBE_Name = BE_Name;
                            result.add(new String[]{RBE_Name, p.getMobilePhone(), p.getEmail(), ""});
                        }
                        //หา VP
                        if((p = new SalesStructureData(  ).getScpersonBySalesID(user,bankFlag,s.getParentID())) != null){
                            RBE_Name = Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName();
                            result.add(new String[]{RBE_Name, p.getMobilePhone(), p.getEmail(), ""});
                        }
                    }
                }
        }

        // With no person row the method returns the empty Vector before reading any DSA rows.
        if(result.size() == 0){
            return result;
        }

        while(result.size() < 3){
            result.add(new String[]{"", "", "", ""});
        }

        // Every DSA row adds one seven-cell row with no duplicate check: sequence, empty cell,
        // team head number, team code, manager name, the person's name and RBE_Name.
        XTempList sc =(new SalesStructureData(  )).selectScdsaBySalesID(bankFlag,salesID);
        for(boolean cur = sc.first(); cur ; cur = sc.next()){

            Team_ID = sc.get("teamCode");
            String ManagerName = "";
            String Team_Manager_Code = "";
            // Team and employee lookups take the BAY bank code itself rather than its channel
            // character. A team missing from the team table leaves the head number and manager
            // name empty.
            DsateamBean ds = new UnderwriteData(  ).getDsateamADCByTeamCode(user,bankCode,Team_ID);
            if(ds != null){
                Team_Manager_Code = ds.getTeamHeadNo();
                if(Branch.isTLP(tlbranch)){
                    DistributorEmployeeTBean dE = new UnderwriteData(  ).getDistributorEmployeeTByEmployeeID(user,bankCode,ds.getTeamManagerID());
                    if(dE!=null){
                        // The manager name is a fixed prefix passed through M.stou, followed by
                        // first and last name; both table families build it the same way.
                        ManagerName = M.stou("คุณ")+dE.getFirstName()+" "+dE.getLastName();
                    }
                }else{
                    DistributorEmployeeBean dE = new UnderwriteData(  ).getDistributorEmployeeByEmployeeID(user,bankCode,ds.getTeamManagerID());
                    if(dE!= null){
                        ManagerName = M.stou("คุณ")+dE.getFirstName()+" "+dE.getLastName();
                    }
                }
            }

            result.add(new String[]{(seq++)+"", "", Team_Manager_Code,
                  Team_ID, ManagerName, BE_Name, RBE_Name});
        }
        return result;
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @param salesID ของ BE
     */
    Vector searchByBE(String bankCode, String salesID) throws Exception {
        // Builds the BE, RBE and VP header rows for a BE sales ID, then appends every branch
        // linked to that BE. A single SalesStructureData instance serves all its lookups.
        System.out.println("searchByBE salesID = "+salesID);
        System.out.println("searchByBE bankCode = "+bankCode);
        String channel = BankAssure.charBank(bankCode);
        SalesStructureData scIma = new SalesStructureData(  );
        Record r1 = null;
        Record r2 = null;
        XTempList sc = null;
        // Branch rows assigned to this salesID decide the path. With none, the BAY code falls back
        // to the SME search and other banks return an empty Vector.
        if(Branch.isTLP(tlbranch)){
            sc = scIma.selectScbranchTBySalesID(channel,salesID);
        }else{
            sc = scIma.selectScbranchBySalesID(channel,salesID);
        }
        if(!sc.first()){
            //ไม่มีสาขาของ BE นี้: BAY ไปหาบน SME
            if(BankAssure.BAY.compareTo(bankCode) ==0){
                return  searchByBESME(salesID);
            } else{
                return  new Vector();
            }
        }

        System.out.println("searchByBE don't into searchByBESME");

        if(Branch.isTLP(tlbranch)){
            // The struct lookup uses the bankFlag column of the first branch row, while the person
            // lookup uses the request channel and that row's salesID. Both records must exist, or
            // the method returns an empty Vector.
            ScstructTBean t = scIma.getScstructTBySalesID(user,sc.get("bankFlag"),salesID);
            ScpersonTBean p = scIma.getScpersonTBySalesID(user,channel,sc.get("salesID"));
            if(t != null)
                r1 = ScstructTRecord.getRecord(t);
            if(p != null)
                r2 = ScpersonTRecord.getRecord(p);
        }else{
            ScstructBean t = scIma.getScstructBySalesID(user,sc.get("bankFlag"),salesID);
            ScpersonBean p = scIma.getScpersonBySalesID(user,channel,sc.get("salesID"));
            if(t != null)
                r1 = ScstructRecord.getRecord(t);
            if(p != null)
                r2 = ScpersonRecord.getRecord(p);
        }
        if(r1 == null || r2 == null){
            return new Vector();
        }

        Vector result = new Vector();

        ////////////////////////////////////////////////

        Record BE = null;
        Record RBE = null;
        Record BH = null;
        Record VP = null;
        // Only a BE position fills BE. For any other position BE stays null and the check below
        // returns an empty Vector; both callers in this class route only BE positions here.
        if(r1.get("salesPosition").compareTo("BE") == 0)
        {
            BE = r2.copy();
            String parentID = r1.get("parentID");
            if(Branch.isTLP(tlbranch)){
                ScstructTBean t = scIma.getScstructTBySalesID(user,sc.get("bankFlag"),parentID);
                ScpersonTBean p = null;
                if(t != null){
                    p = scIma.getScpersonTBySalesID(user,channel,t.getSalesID());
                    if(p != null){
                        Record rr1 = ScpersonTRecord.getRecord(p);
                        // The parent decides the chain. A BH or RBE parent becomes the RBE row,
                        // and its own parent becomes VP only if that grandparent's position is VP.
                        // A parent already at VP fills VP directly and leaves the RBE row blank.
                        // E.g. BE→RBE→VP fills all three rows, while BE→VP gives BE, blank, VP.
                        if(t.getSalesPosition().compareTo("BH") == 0 || t.getSalesPosition().compareTo("RBE") == 0){
                        RBE = rr1.copy();
                        parentID = t.getParentID();
                        ScstructTBean rt = scIma.getScstructTBySalesID(user,channel,parentID);
                        // Here the grandparent's person is fetched before VP is tested, while the
                        // plain branch fetches it only after. Both set VP under the same
                        // conditions.
                        ScpersonTBean rp = rt != null ? scIma.getScpersonTBySalesID(user,channel,rt.getSalesID()) : null;
                        if(rt!=null&&rp!=null){
                            //ตรวจสอบว่าเป็น VP หรือไม่
                            if(rt.getSalesPosition().compareTo("VP") == 0){
                                VP = ScpersonTRecord.getRecord(rp).copy();
                            }
                        }
                    }
                    else if(t.getSalesPosition().compareTo("VP") == 0){
                        VP = rr1.copy();
                    }

                    }
                }
            }else{
                ScstructBean t = scIma.getScstructBySalesID(user,sc.get("bankFlag"),parentID);
                ScpersonBean p = null;
                if(t != null){
                    p = scIma.getScpersonBySalesID(user,channel,t.getSalesID());
                    if(p != null){
                        Record rr1 = ScpersonRecord.getRecord(p);
                        if(t.getSalesPosition().compareTo("BH") == 0 || t.getSalesPosition().compareTo("RBE") == 0){
                        RBE = rr1.copy();
                        parentID = t.getParentID();
                        ScstructBean rt = scIma.getScstructBySalesID(user,channel,parentID);
                        if(rt!=null){
                            //ตรวจสอบว่าเป็น VP หรือไม่
                            if(rt.getSalesPosition().compareTo("VP") == 0){
                                p = scIma.getScpersonBySalesID(user,channel,rt.getSalesID());
                                if(p!=null){
                                    VP = ScpersonRecord.getRecord(p).copy();
                                }
                            }
                        }
                    }
                    else if(t.getSalesPosition().compareTo("VP") == 0){
                        VP = rr1.copy();
                    }

                    }
                }
            }

        }
        
        // Reached with BE null when the struct position was not BE.
        if(BE == null){
            return new Vector();
        }
        // There are always exactly three header rows here: BE, then RBE or a blank row, then VP or
        // a blank row, each with four cells.
        result.add(new String[]{Prename.getAbb(BE.get("preName")) + BE.get("firstName")+" "+BE.get("lastName"),
                BE.get("mobilePhone"), BE.get("email"), ""});

        if(RBE != null){
            result.add(new String[]{Prename.getAbb(RBE.get("preName")) + RBE.get("firstName")+" "+RBE.get("lastName"),
                RBE.get("mobilePhone"), RBE.get("email"), ""});
        }else{
            result.add(new String[]{"", "", "", ""});
        }


        if(VP != null){
            result.add(new String[]{Prename.getAbb(VP.get("preName")) + VP.get("firstName")+" "+VP.get("lastName"),
                VP.get("mobilePhone"), VP.get("email"), ""});
        }else {
            result.add(new String[]{"", "", "", ""});
        }

        // The branch scan appends one row for each branch whose resolved BE, RBE or VP ID equals
        // this salesID.
        return searchALLBranch(result,salesID,channel);

    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    String getMacro(String bankFlag, String zoneCode , String branchCode ) throws Exception {
        // Returns the macro zone for a branch row. For channels other than BankAssure.CIMB's, it
        // is the zoneCode passed in, which callers take from the first two characters of areaCode.
        // For the CIMB channel it is the zone code of the preferred-branch record.
        System.out.println("getMacro bankFlag = "+bankFlag);
        if(bankFlag.compareTo(BankAssure.charBank(BankAssure.CIMB)) != 0){
            return zoneCode;
        }
        // Under tlbranch the T preferred-branch table is read, otherwise the plain one. Both are
        // keyed by branch code alone, with no bank argument.
        if(Branch.isTLP(tlbranch)){
            PreferbranchTBean preferBank = new UnderwriteData(  ).getPreferBranchTCimbByBranchCode(user,branchCode);

            if(preferBank != null)
                return preferBank.getZoneCode();

        }else{
            PreferbranchBean preferBank = new UnderwriteData(  ).getPreferBranchCimbByBranchCode(user,branchCode);

            if(preferBank != null)
                return preferBank.getZoneCode();

        }

        // Reached only for the CIMB channel when no preferred-branch record exists, so that
        // branch's macro cell is empty.
        return "";
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    Vector searchByBranchName(String bankCode, String branchKey) throws Exception {
        // Matches branch names in the bank-branch table for the request's bank code. Exactly one
        // match is resolved at once through searchByBranchCode; zero or several matches return the
        // list for the caller to pick from.
        System.out.println("searchByBranchName key = "+bankCode+":"+branchKey);

        Vector tResult = new Vector();
        XTempList sc = null;
        if(Branch.isTLP(tlbranch))
            sc =(new UnderwriteData(  )).selectBankBranchTAdcByBankBranchName(bankCode,branchKey);
        else
            sc =(new UnderwriteData(  )).selectBankBranchAdcByBankBranchName(bankCode,branchKey);

        // Every match becomes a two-cell row {bankBranchCode, bankBranchName}, in the order the
        // XTempList returns them.
        for(boolean cur = sc.first();cur;cur = sc.next()){
            System.out.println("bankCode = "+sc.get("bankCode"));
            System.out.println("bankBranchCode = "+sc.get("bankBranchCode"));
            System.out.println("bankBranchName = "+sc.get("bankBranchName"));
            tResult.add(new String[]{sc.get("bankBranchCode"),sc.get("bankBranchName")});
        }
        // With one match the caller gets the hierarchy result instead of the two-cell list, so the
        // row shape depends on the match count.
        if(tResult.size() == 1){
            return  searchByBranchCode(bankCode,((String[])tResult.elementAt(0))[0]);
        }
        return tResult;
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    Vector searchBySalesName(String bankCode, String firstName ,String lastName) throws Exception {

        // The longer of the two names is the database key, and the other is applied as a
        // startsWith filter on each returned row. Ties, including both names empty, query by last
        // name. E.g. firstName "ABCD" and lastName "X" query first name "ABCD" and keep rows whose
        // last name starts with "X".
        String channel = BankAssure.charBank(bankCode);
        XTempList sc = null;
        Vector vSales = new Vector();

        if(firstName.length() > lastName.length()){
            System.out.println("by firstName");
            if(Branch.isTLP(tlbranch))
                sc = (new SalesStructureData(  )).selectScpersonTByFirstName(channel,firstName);
            else
                sc = (new SalesStructureData(  )).selectScpersonByFirstName(channel,firstName);

            for(boolean cur = sc.first(); cur; cur = sc.next()){
                System.out.println(sc.get("firstName")+"|"+sc.get("lastName"));
                // An empty lastName keeps every row the first-name query returned.
                if(lastName.length() == 0 || (sc.get("lastName")).startsWith(lastName)){
                    vSales.add(new String[]{sc.get("salesID"), sc.get("firstName"), sc.get("lastName")});
                }
            }

        }else{
            System.out.println("by lastName");
            if(Branch.isTLP(tlbranch))
                sc = (new SalesStructureData(  )).selectScpersonTByLastName(channel,lastName);
            else
                sc = (new SalesStructureData(  )).selectScpersonByLastName(channel,lastName);
            for(boolean cur = sc.first(); cur; cur = sc.next()){
                System.out.println(sc.get("firstName")+"|"+sc.get("lastName"));
                if(lastName.length() == 0 || (sc.get("firstName")).startsWith(firstName)){
                    vSales.add(new String[]{sc.get("salesID"), sc.get("firstName"), sc.get("lastName")});
                }
            }
        }

        System.out.println("vSales.size() = "+vSales.size());
        // A single match is resolved at once: its three-cell row {salesID, firstName, lastName}
        // goes to searchByName, which reads only element 0. Several matches, or none, return the
        // rows as a pick list.
        if(vSales.size() == 1){
            System.out.println("salesID = "+(String[])vSales.elementAt(0));
            return  searchByName(bankCode,(String[])vSales.elementAt(0));
        }
        return vSales;

    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    Vector searchByName(String bankCode, String[] param) throws Exception {
        System.out.println("== searchByName ==");
        // Looks up param[0] as a sales ID in the struct table and routes by salesPosition: BE to
        // searchByBE, RBE or BH to searchByRBE, VP to searchByVP. A missing row or any other
        // position returns an empty Vector; param[1] and param[2] are never read.
        String bankFlag = BankAssure.charBank(bankCode);
        System.out.println("searchByName --> "+bankFlag+" || "+param[0]);
        if(Branch.isTLP(tlbranch)){
            ScstructTBean t = new SalesStructureData(  ).getScstructTBySalesID(user,bankFlag,param[0]);
            if(t != null){
                System.out.println("salesPosition = "+t.getSalesPosition());
                if(t.getSalesPosition().compareTo("BE") == 0){
                    return  searchByBE(bankCode,param[0]);
                }else if(t.getSalesPosition().compareTo("RBE") == 0 || t.getSalesPosition().compareTo("BH") == 0){
                    return  searchByRBE(bankCode,param[0]);
                }else if(t.getSalesPosition().compareTo("VP") == 0){
                    return  searchByVP(bankCode,param[0]);
                }
            }
        }else{
            ScstructBean t = new SalesStructureData(  ).getScstructBySalesID(user,bankFlag,param[0]);
            if(t != null){
                System.out.println("salesPosition = "+t.getSalesPosition());
                if(t.getSalesPosition().compareTo("BE") == 0){
                    return  searchByBE(bankCode,param[0]);
                }else if(t.getSalesPosition().compareTo("RBE") == 0 || t.getSalesPosition().compareTo("BH") == 0){
                    return  searchByRBE(bankCode,param[0]);
                }else if(t.getSalesPosition().compareTo("VP") == 0){
                    return  searchByVP(bankCode,param[0]);
                }
            }
        }
        return new Vector();
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    Vector searchBranchT(Vector result,String salesID,String channel) throws Exception {
        // Scans every T-table branch of the channel and resolves the BE, RBE and VP IDs at and
        // above each branch's assigned sales person. A branch is appended when any of the three
        // equals salesID. Numbering starts at 1 on each call, independent of any header rows
        // already in result.
        String BE_Name = "";
        String BE_ID = "";
        String RBE_Name = "";
        String RBE_ID = "";
        String VP_Name = "";
        String VP_ID = "";
        String BH_Name = "";
        String BH_ID = "";
        ScpersonTBean p = null;
        ScstructTBean st = null;
        int count = 1;

        SalesStructureData scIma = new SalesStructureData();
        XTempList sc = (new SalesStructureData(  )).selectScbranchTByBankFlag(channel);
        for(boolean cur = sc.first(); cur; cur = sc.next()){
            System.out.println("searchALLBranch branch = "+sc.get("branchCode"));
            // A branch is skipped entirely when its salesID has no struct row or no person row.
            st = scIma.getScstructTBySalesID(user,channel,sc.get("salesID"));
            if(st!=null){

                //BE Data
                p = scIma.getScpersonTBySalesID(user,channel,sc.get("salesID"));
                if(p!=null){
                    // IDs and names are reset for each branch so values from the previous branch
                    // never reach this one's match test.
                    BE_Name = VP_Name = RBE_Name = BH_Name = "";
                    BE_ID = RBE_ID = VP_ID = BH_ID = "";
                    // A VP on the branch fills all three IDs with its own. An RBE or BH fills BE
                    // and RBE and takes its parent as VP. A BE takes its parent as VP or RBE by
                    // the parent's position, and in the RBE case the next parent as VP. E.g. B
                    // (BE) → R (RBE) → V gives B, R, V. Other positions leave all IDs empty.
                    if(st.getSalesPosition().compareTo("VP") == 0){
                        //นี่คือ VP โดยตรง
                        RBE_ID = VP_ID = BE_ID = st.getSalesID();
                        RBE_Name = VP_Name = BE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());

                    }else if(st.getSalesPosition().compareTo("BH") == 0 || st.getSalesPosition().compareTo("RBE") == 0){
                        RBE_ID = BE_ID = st.getSalesID();
                        RBE_Name = BE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                        //ค้นหา VP
                        p = scIma.getScpersonTBySalesID(user,channel,st.getParentID());
                        if(p!=null){
                            VP_ID =  p.getSalesID();
                            VP_Name =  (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                        }
                    } else if(st.getSalesPosition().compareTo("BE") == 0){
                       BE_ID = st.getSalesID();
                       BE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                       //VP 
                       p = scIma.getScpersonTBySalesID(user,channel,st.getParentID());
                       if(p!=null){
                            // st is reassigned to the parent's struct row, and only that row's
                            // position decides whether the parent counts as VP or RBE.
                            st = scIma.getScstructTBySalesID(user,channel,p.getSalesID());
                            //VP Data
                            if(st!=null){
                                if(st.getSalesPosition().compareTo("VP") == 0){
                                    //นี่คือ VP
                                    RBE_ID = VP_ID = st.getSalesID();
                                    RBE_Name = VP_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                                }else if(st.getSalesPosition().compareTo("BH") == 0 || st.getSalesPosition().compareTo("RBE") == 0){
                                    //ถ้าเป็น RBE
                                    RBE_ID = st.getSalesID();
                                    RBE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                                    //ค้นหา vp ต่อ
                                     p = scIma.getScpersonTBySalesID(user,channel,st.getParentID());
                                     if(p!=null){
                                        VP_ID =  p.getSalesID();
                                        VP_Name =  (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                                     }

                                }
                            }
                        }
                    }



                     System.out.println("|"+sc.get("branchCode")+"|"+BE_ID+"|"+RBE_ID+"|"+VP_ID);
                    // A branch is kept when the searched salesID sits at any of the three levels.
                    // E.g. a VP search keeps a BE's branch when the BE's chain leads up to that
                    // VP.
                    if( BE_ID.compareTo(salesID) == 0 || RBE_ID.compareTo(salesID) == 0||
                             VP_ID.compareTo(salesID) == 0){


                    String branchName = "";
                    String branchCode = sc.get("branchCode");
                    System.out.println("Find branchName key --> "+bankCode+branchCode);
                    // The branch name comes from the bank-branch table keyed by the bankCode
                    // field, not by channel. A missing record leaves the name cell empty.
                    BankbranchTBean bc = new UnderwriteData(  ).getBankBranchTAdcByBankBranchCode(user,bankCode,branchCode);
                    if(bc!=null){
                        branchName = bc.getBankBranchName();                        
                    }


                    // Each match adds a seven-cell row: number, macro zone, areaCode, branch code,
                    // branch name, BE name and RBE name. areaCode must have at least two
                    // characters, or substring(0,2) throws StringIndexOutOfBoundsException.
                    result.add(new String[]{(count++)+"",
                    getMacro(channel,sc.get("areaCode").substring(0,2),branchCode),
                    sc.get("areaCode"),
                    branchCode, branchName,
                    BE_Name, RBE_Name});


                    BE_Name = "";
                    BE_ID = "";
                    VP_Name = "";
                    VP_ID = "";
                    RBE_Name = "";
                    RBE_ID = "";
                    
                    
                    }else{
                        continue;
                    }
                }
            }
        }
        return result;
    }    //--------------------------------------------------------------------------------------------------------------------------------------------------
    Vector searchBranch(Vector result,String salesID,String channel) throws Exception {
        // Performs the same scan and matching as searchBranchT over the plain branch, struct and
        // person tables; only the bean types and the bank-branch getter differ.
        String BE_Name = "";
        String BE_ID = "";
        String RBE_Name = "";
        String RBE_ID = "";
        String VP_Name = "";
        String VP_ID = "";
        String BH_Name = "";
        String BH_ID = "";
        ScpersonBean p = null;
        ScstructBean st = null;
        int count = 1;

        SalesStructureData scIma = new SalesStructureData();
        XTempList sc = (new SalesStructureData(  )).selectScbranchByBankFlag(channel);
        for(boolean cur = sc.first(); cur; cur = sc.next()){
            System.out.println("searchALLBranch branch = "+sc.get("branchCode"));
            st = scIma.getScstructBySalesID(user,channel,sc.get("salesID"));
            if(st!=null){

                //BE Data
                p = scIma.getScpersonBySalesID(user,channel,sc.get("salesID"));
                if(p!=null){
                    BE_Name = VP_Name = RBE_Name = BH_Name = "";
                    BE_ID = RBE_ID = VP_ID = BH_ID = "";
                    if(st.getSalesPosition().compareTo("VP") == 0){
                        //นี่คือ VP โดยตรง
                        RBE_ID = VP_ID = BE_ID = st.getSalesID();
                        RBE_Name = VP_Name = BE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());

                    }else if(st.getSalesPosition().compareTo("BH") == 0 || st.getSalesPosition().compareTo("RBE") == 0){
                        RBE_ID = BE_ID = st.getSalesID();
                        RBE_Name = BE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                        //ค้นหา VP
                        p = scIma.getScpersonBySalesID(user,channel,st.getParentID());
                        if(p!=null){
                            VP_ID =  p.getSalesID();
                            VP_Name =  (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                        }
                    } else if(st.getSalesPosition().compareTo("BE") == 0){
                       BE_ID = st.getSalesID();
                       BE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                       //VP 
                       p = scIma.getScpersonBySalesID(user,channel,st.getParentID());
                       if(p!=null){
                            st = scIma.getScstructBySalesID(user,channel,p.getSalesID());
                            //VP Data
                            if(st!=null){
                                if(st.getSalesPosition().compareTo("VP") == 0){
                                    //นี่คือ VP
                                    RBE_ID = VP_ID = st.getSalesID();
                                    RBE_Name = VP_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                                }else if(st.getSalesPosition().compareTo("BH") == 0 || st.getSalesPosition().compareTo("RBE") == 0){
                                    //ถ้าเป็น RBE
                                    RBE_ID = st.getSalesID();
                                    RBE_Name = (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                                    //ค้นหา vp ต่อ
                                     p = scIma.getScpersonBySalesID(user,channel,st.getParentID());
                                     if(p!=null){
                                        VP_ID =  p.getSalesID();
                                        VP_Name =  (Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName());
                                     }

                                }
                            }
                        }
                    }



                     System.out.println("|"+sc.get("branchCode")+"|"+BE_ID+"|"+RBE_ID+"|"+VP_ID);
                    if( BE_ID.compareTo(salesID) == 0 || RBE_ID.compareTo(salesID) == 0||
                             VP_ID.compareTo(salesID) == 0){


                    String branchName = "";
                    String branchCode = sc.get("branchCode");
                    System.out.println("Find branchName key --> "+bankCode+branchCode);
                    BankbranchBean bc = new UnderwriteData(  ).getBankBranchAdcByBankBranchCode(user,bankCode,branchCode);
                    if(bc!=null){
                        branchName = bc.getBankBranchName();
                        
                    }


                    result.add(new String[]{(count++)+"",
                    getMacro(channel,sc.get("areaCode").substring(0,2),branchCode),
                    sc.get("areaCode"),
                    branchCode, branchName,
                    BE_Name, RBE_Name});


                    BE_Name = "";
                    BE_ID = "";
                    VP_Name = "";
                    VP_ID = "";
                    RBE_Name = "";
                    RBE_ID = "";
                }
            }
        }
        }
        return result;
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    
    Vector searchALLBranch(Vector result,String salesID,String channel) throws Exception {
        // Picks the branch scan for the table family selected by tlbranch. Both scans append to
        // the result Vector passed in and return it.
        System.out.println("--searchALLBranch--");
        if(Branch.isTLP(tlbranch)){
            return searchBranchT(result,salesID,channel);
        }
        else{
            return searchBranch(result,salesID,channel);
        }
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    /** @param VPsalesID ของ VP
     * */
    Vector searchByVP(String bankCode, String VPsalesID) throws Exception {
        // The header is two blank rows followed by the VP's row, added only when the VP's person
        // row exists. Otherwise the branch scan appends straight onto an empty Vector.
        System.out.println("--searchByVP--");
        String channel = BankAssure.charBank(bankCode);
        Vector result = new Vector();
        int count = 1;
        String BE_ID = "";
        String RBE_ID = "";
        String VP_ID = "";
        String VP_Name = "";
        ScpersonTBean tp = null;
        ScpersonBean p = null;
        if(Branch.isTLP(tlbranch)){
            tp = new SalesStructureData(  ).getScpersonTBySalesID(user,channel,VPsalesID);
            if(tp!=null){
                VP_Name = Prename.getAbb(tp.getPreName()) + tp.getFirstName()+" "+tp.getLastName();
                // The two blank rows fill the BE and RBE header slots so the VP row is third; that
                // VP row has three cells rather than four.
                result.add( new String[]{"","","",""});
                result.add( new String[]{"","","",""});
                result.add( new String[]{VP_Name,tp.getMobilePhone(),tp.getEmail()});
            }
        }else{
            p = new SalesStructureData(  ).getScpersonBySalesID(user,channel,VPsalesID);
            if(p!=null){
                VP_Name = Prename.getAbb(p.getPreName()) + p.getFirstName()+" "+p.getLastName();
                result.add( new String[]{"","","",""});
                result.add( new String[]{"","","",""});
                result.add( new String[]{VP_Name,p.getMobilePhone(),p.getEmail()});
            }
        }
        return searchALLBranch(result, VPsalesID,channel);
        
        
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------
     /** @param salesID ของ RBE
     */


    Vector searchByRBE(String bankCode, String salesID) throws Exception {
        // Builds the header for an RBE or BH sales ID, then appends every branch where that ID
        // appears in the chain. The RBE's own person record is found again through the struct
        // row's salesID.
        System.out.println("searchByRBE salesID = "+salesID);
        String channel = BankAssure.charBank(bankCode);
        String BE_Name = "";
        String VP_Name = "";

        Vector result = new Vector();
        Record r1 = null;
        Record r2 = null;
        if(Branch.isTLP(tlbranch)){
            ScstructTBean t = new SalesStructureData(  ).getScstructTBySalesID(user,channel,salesID);
            if(t!=null){
                ScpersonTBean p = new SalesStructureData(  ).getScpersonTBySalesID(user,channel,t.getSalesID());
                if(p!= null){
                    r1 = ScpersonTRecord.getRecord(p).copy();

                    //ค้นหา VP
                    String parentID = t.getParentID();
                    // The parent's struct row is read through parentID. A parent at any position
                    // other than VP, or a missing parent, leaves the third header row blank.
                    t = new SalesStructureData(  ).getScstructTBySalesID(user,channel,parentID);
                    //VP Data
                    if(t!=null){
                        //ตรวจสอบว่าเป็น VP หรือไม่
                        if(t.getSalesPosition().compareTo("VP") == 0){
                            p = new SalesStructureData(  ).getScpersonTBySalesID(user,channel,t.getSalesID());
                            if(p!=null){
                                r2 = ScpersonTRecord.getRecord(p).copy();
                            }
                        }
                    }
                }
            }
        }else{
            ScstructBean t = new SalesStructureData(  ).getScstructBySalesID(user,channel,salesID);
            if(t!=null){
                ScpersonBean p = new SalesStructureData(  ).getScpersonBySalesID(user,channel,t.getSalesID());
                if(p!= null){
                    r1 = ScpersonRecord.getRecord(p).copy();
                    //ค้นหา VP
                    String parentID = t.getParentID();
                    t = new SalesStructureData(  ).getScstructBySalesID(user,channel,parentID);
                    //VP Data
                    if(t!=null){
                        //ตรวจสอบว่าเป็น VP หรือไม่
                        if(t.getSalesPosition().compareTo("VP") == 0){
                            p = new SalesStructureData(  ).getScpersonBySalesID(user,channel,t.getSalesID());
                            if(p!=null){
                                r2 = ScpersonRecord.getRecord(p).copy();
                            }
                        }
                    }
                }
            }
        }

        // The first header row is always blank, so the RBE's own row sits second and the VP third,
        // giving exactly three header rows before the branch rows.
        result.add( new String[]{"","","",""});
        if(r1 != null){
            BE_Name = Prename.getAbb(r1.get("preName")) + r1.get("firstName")+" "+r1.get("lastName");
            result.add(new String[]{BE_Name, r1.get("mobilePhone"), r1.get("email")});
        }else{
            result.add( new String[]{"","","",""});
        }
        if(r2 != null){
            VP_Name = Prename.getAbb(r2.get("preName")) + r2.get("firstName")+" "+r2.get("lastName");
            result.add(new String[]{VP_Name, r2.get("mobilePhone"), r2.get("email"), ""});
        }else{
            result.add( new String[]{"","","",""});
        }

        return searchALLBranch(result, salesID,channel);
    }

}
