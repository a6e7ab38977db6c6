/*
 * Maintains sections and the zones and branches each section controls; the caller picks the action
 * by a letter code. Each control row holds a branch-code string whose first two characters mark
 * its kind: "00ALL" means every zone, "0Z" plus a zone code means one zone, and anything else is a
 * plain branch code. saveData writes rows in that form and findData decodes them back into zone
 * and branch lists, so the two must change together.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.bean.cimb.BranchBean;
import layout.bean.cimb.ControlbranchBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.SectionBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectBranchCimb;
import rte.bl.underwrite.datarequest.internal.SelectControlbranchCimb;
import rte.bl.underwrite.datarequest.internal.SelectPreferzoneCimb;

import utility.cfile.XTempList;

public class RteSectionControl extends MrteUsr {
    
    public boolean paramOK(Object o) {
        return true;
    }

    /**
     * Only the first character of param[0] is read. F finds the section named in param[1], Z lists
     * zones, B lists branches, S saves the Vector in param[1] and D deletes section param[1]. Any
     * other letter returns null.
     */
    public Object result(Object o) throws Exception {
        Object param[] = (Object[]) o ;
        String function = (String)param[0];
        if (function.charAt(0) == 'F') {
            return findData((String)param[1]);
        } else if (function.charAt(0) == 'Z') {
            return allZone();
        } else if (function.charAt(0) == 'B') {
            return allBranch();
        } else if (function.charAt(0) == 'S') {
            return saveData((Vector)param[1]);
        } else if (function.charAt(0) == 'D') {
            return deleteData((String)param[1]);
        }
        return null;
    }
    
    /**
     * The first entry is always the "ALL" choice with a fixed label. One [zoneCode, zoneName] pair
     * follows for each zone row.
     */
    public Vector allZone() throws Exception {
        Vector vData = new Vector();
        vData.add(new String[]{"ALL",M.stou("\ufffd\u0621\u2af9/\ufffd\u0621\ufffd\u04a2\ufffd")});
        XTempList zoneFile = new SelectPreferzoneCimb().selectAll();
        for (boolean ok = zoneFile.first(); ok; ok = zoneFile.next()) {
            vData.add(new String[]{zoneFile.get("zoneCode"),zoneFile.get("zoneName")});    
        }
        return vData;
    }
    
    public Vector allBranch() throws Exception {
        Vector vData = new Vector();
        XTempList branchFile = new SelectBranchCimb().selectAll();
        // A branch is listed only if it has a preferred-branch record and that record's zone
        // exists. The third element is the zone name.
        for (boolean ok = branchFile.first(); ok; ok = branchFile.next()) {
             PreferbranchBean pbranchBean  = new CimbCenter().
                                   getPreferbranchByBranchCode(user,branchFile.get("branchCode"));
             if (pbranchBean != null) {
                 PreferzoneBean zoneBean = new CimbCenter().
                                       getPreferzoneByZoneCode(user,pbranchBean.getZoneCode());
                 if (zoneBean != null)
                    vData.add(new String[]{branchFile.get("branchCode"),branchFile.get("branchName"),zoneBean.getZoneName()});    
             }
        }
        return vData;
    }

    /**
     * Returns an empty Vector for an unknown section. Otherwise it returns a Vector holding [code,
     * name], the zone pairs and the branch triples.
     */
    public Vector findData(String sectionCode) throws Exception{
        Vector vZone = new Vector();
        Vector vBranch = new Vector();
        String sData[] = new String[]{"",""};
        
        SectionBean sectionBean = new CimbCenter().
                                getSectionBySectionCode(user,sectionCode);
        if (sectionBean == null) return new Vector();
        sData[0] = sectionBean.getSectionCode();
        sData[1] = sectionBean.getSectionName();
        // find zone branch
        XTempList controlFile = new SelectControlbranchCimb().selectBySectionCode(sData[0]);
        for (boolean ok =  controlFile.first(); ok; ok = controlFile.next()) {
            // This test runs before the 'Z' test; for "00ALL", substring(2) gives "ALL".
            if (controlFile.get("branchCode").substring(2).compareTo("ALL") == 0) {
                vZone.add(new String[]{"ALL",M.stou("\ufffd\u0621\u2af9/\ufffd\u0621\ufffd\u04a2\ufffd")});
            } else if (controlFile.get("branchCode").charAt(1) == 'Z') {
                PreferzoneBean zoneBean = new CimbCenter().
                                     getPreferzoneByZoneCode(user,controlFile.get("branchCode").substring(2)); 
                if (zoneBean != null) 
                    vZone.add(new String[]{zoneBean.getZoneCode(),zoneBean.getZoneName()});
            } else {
                 PreferbranchBean pbranchBean  = new CimbCenter().
                                   getPreferbranchByBranchCode(user,controlFile.get("branchCode"));
                 if (pbranchBean != null) {
                    PreferzoneBean zoneBean = new CimbCenter().
                                          getPreferzoneByZoneCode(user,pbranchBean.getZoneCode());
                    if (zoneBean != null) {
                       // A branch triple is added only when the preferred branch, its zone and the
                       // branch record all exist. Its third element is the first six characters of
                       // the zone name.
                       BranchBean branchBean = new CimbCenter().
                                         getBranchByBranchCode(user,controlFile.get("branchCode"));
                       if (branchBean != null)                                    
                           vBranch.add(new String[]{branchBean.getBranchCode(),branchBean.getBranchName(),zoneBean.getZoneName().substring(0,6)});    
                    }
                }
            }
        }
        Vector result = new Vector();
        result.add(sData);
        result.add(vZone);
        result.add(vBranch);
        return result;
    }
    
    /**
     * Expects [String[]{code, name}, a Vector of zone-code strings, a Vector of branch-code
     * strings]. The section and all its control rows are deleted first, so saving replaces the old
     * data rather than merging with it.
     */
    public String saveData(Vector v) throws Exception {
        Vector vData = new Vector();
        String sData[] = (String[]) v.elementAt(0);
        Vector vZone = (Vector)v.elementAt(1);
        Vector vBranch = (Vector)v.elementAt(2);
        deleteData(sData[0]);
        SectionBean sectionBean = SectionBean.newInstance();
        sectionBean.setSectionCode(sData[0]);
        sectionBean.setSectionName(sData[1]);
        new CimbCenter().insertSection(user,sectionBean);
       
        // One bean is reused for every insert, and its section and branch codes are set again
        // before each call.
        ControlbranchBean controlBean = ControlbranchBean.newInstance();
        for (int i = 0;i < vZone.size();i++) {
            String branchCode = (String)vZone.elementAt(i);
            if (branchCode.compareTo("ALL") == 0) {
                // "ALL" is stored as "00ALL", and a zone such as "N1" is stored as "0ZN1"; these
                // are the forms findData decodes.
                branchCode = "00"+branchCode;
            } else {
                branchCode = "0Z"+branchCode;
            }
            controlBean.setSectionCode(sData[0]);
            controlBean.setBranchCode(branchCode);
            new CimbCenter().insertControlbranch(user,controlBean);
        }        
        for (int i = 0;i < vBranch.size();i++) {
            String branchCode = (String)vBranch.elementAt(i);
            controlBean.setSectionCode(sData[0]);
            controlBean.setBranchCode(branchCode);
            new CimbCenter().insertControlbranch(user,controlBean);
        }
        return "";
    }
    
    
    /**
     * Keeps fetching a control row for the section and deleting by its section code until the
     * lookup returns null. It then removes the section record if one exists and returns an empty
     * string.
     */
    public String deleteData(String sectionCode) throws Exception {
        Vector vData = new Vector();
        ControlbranchBean controlBean = new CimbCenter().
                                getControlbranchBysectionCode(user,sectionCode);
        while (controlBean != null) {
               new CimbCenter().deleteControlbranch(user,controlBean.getSectionCode());
               controlBean = new CimbCenter().
                                getControlbranchBysectionCode(user,sectionCode);
        }
        SectionBean sectionBean = new CimbCenter().
                                getSectionBySectionCode(user,sectionCode);
        if (sectionBean != null) {
            new CimbCenter().deleteSection(user,sectionBean.getSectionCode());
        }
        return "";
    }
    
}
