/*
 * Refreshes address, tumbon and zipCode on a fixed list of warn_address records from the person
 * address linked to each code's policy.
 */
package rte.bl.adc;

import manit.Masic;
import manit.Mrecord;

public class ZUpdateAddress {
	public static void main(String[] args) {
		new ZUpdateAddress();
	}

	ZUpdateAddress() {
		try {
			// Each code is used as the key in both warn_address255509@receipt and
			// ordmast@mstpolicy.
			String codes[] = {"70001293","70001235","70001242","70001231","70001232","70001239","70001238","70001236","70001237","70001229","70001230","70001228","70001227","70001225",
							"70001240","70001234","70001241","70001226","70001233","70001404","70001405","70001344","70001599","70001603","70001606","70001525","70001612","70001614","70001617","70001618","70001620"};
			
			Mrecord warnAddress = Masic.opens("warn_address255509@receipt");
			Mrecord address = Masic.opens("address@mstperson");
			Mrecord ordmast = Masic.opens("ordmast@mstpolicy");
			
			for (int i=0;i<codes.length;i++) {
				// The three lookups run in order, and the first miss prints which file lacked data
				// and moves on to the next code. Only a code found in all three is updated, with
				// update's result printed, and an exception stops the remaining codes.
				if (!warnAddress.equal(codes[i])) {
					System.out.println(codes[i]+" no data in warn_address255509@receipt ");
				} else if (!ordmast.equal(codes[i])) {
					System.out.println(codes[i]+" no data in ordmast@mstpolicy ");
				} else if (!address.equal(ordmast.get("contactAddressID"))) {
					System.out.println(ordmast.get("contactAddressID")+" no data in address@mstperson ");					
				} else {
					warnAddress.set("address", address.get("address"));
					warnAddress.set("tumbon", address.get("tumbon"));
					warnAddress.set("zipCode", address.get("zipCode"));
					
					System.out.println("update data  "+codes[i]+"  "+warnAddress.update());
				}
			}
			
		} catch(Exception e) {
			System.out.println("err.."+e.getMessage());			
		}
	}
}
