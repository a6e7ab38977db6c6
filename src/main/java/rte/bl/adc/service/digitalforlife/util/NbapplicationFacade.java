/*
 * Reads the rider list of an Nbapplication to answer three lookups: whether any rider has one
 * contract code, and the sum and the premium of the first rider with another code. Each method
 * scans the riders in list order and stops at the first match. When nothing matches, it returns
 * false or the string "0".
 */
package rte.bl.adc.service.digitalforlife.util;

import java.util.ArrayList;

import manit.M;

import rte.bl.branch.mca.tlnewapp.client.Nbapplication;
import rte.bl.branch.mca.tlnewapp.client.NbriderType;

public class NbapplicationFacade {

    public boolean hasKBRider(Nbapplication nbapplication) {
        ArrayList riders = nbapplication.getNbriderType();
        for (int idx = 0; idx < riders.size(); idx++) {
            NbriderType rider = (NbriderType) riders.get(idx);
            if (M.cmps(rider.getContract(), M.stou("คบ2")) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first rider whose contract matches counts, and later riders with the same code are
     * ignored. An empty rider list returns "0".
     */
    public String getLifeSum(Nbapplication nbapplication) {
        ArrayList riders = nbapplication.getNbriderType();
        for (int idx = 0; idx < riders.size(); idx++) {
            NbriderType rider = (NbriderType) riders.get(idx);
            if (M.cmps(rider.getContract(), M.stou("ชว")) == 0) {
                return rider.getSum();
            }
        }
        return "0";
    }

    public String getLifePremium(Nbapplication nbapplication) {
        ArrayList riders = nbapplication.getNbriderType();
        for (int idx = 0; idx < riders.size(); idx++) {
            NbriderType rider = (NbriderType) riders.get(idx);
            if (M.cmps(rider.getContract(), M.stou("ชว")) == 0) {
                return rider.getPremium();
            }
        }
        return "0";
    }
 
}
