/*
 * Answers delivery-tracking searches for bank-channel policies: execute unpacks a String[] from
 * the first element of its Vector argument and routes it to one of four searches, chosen by the
 * first field and, for key searches, by a type code. The searches walk bank movement rows by
 * deliver date or post delivery rows by reference number, reference date or send date. For each
 * row they look up the new business application and filter by case owner branch, plan class,
 * distributor bank, delivery way and section code. They then build address and insured-name text
 * from the center lookups. Each hit becomes a String[] row of option, policy number, insured name,
 * address type, address, RC text, sender, send date and lot number, sometimes followed by a bank
 * code used for ordering. The user stored by execute is passed to every lookup, so execute must
 * set it before any search runs.
 */
package rte.bl.adc.delivery;

import insure.PlanType;

import java.util.Collections;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.AdrYYMMBean;
import layout.bean.cunderwrite.AdrYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteSearchPolicyManager implements TaskUsr {

	/**
	 * Overwritten by every execute call and then passed to each center lookup made by the searches
	 * of that call.
	 */
	private UserInfo user;
	/**
	 * Each center field has the same name as its class; Java resolves a simple name to the
	 * variable first, so calls such as AdcCenter.getDeliveryByApplicationNo go to these instances.
	 */
	private AdcCenter AdcCenter;
	private CbranchCenter CbranchCenter;
	private CunderwriteCenter CunderwriteCenter;

	/**
	 * The three centers are built once here and reused by every search on this instance.
	 */
	public RteSearchPolicyManager() {
		AdcCenter = new AdcCenter();
		CbranchCenter = new CbranchCenter();
		CunderwriteCenter = new CunderwriteCenter();
	}

	/**
	 * Builds a one-row request whose first field is "first" and runs execute with
	 * UserInfo.getInstance(); an exception thrown outside execute is printed with its message.
	 */
	public static void main(String[] args) {
		try {
			Vector vData = new Vector();
			String[] data = new String[] { "first", "025", "1840" };
			vData.add(data);
			Object o = new Object();
			o = vData;
			new RteSearchPolicyManager().execute(UserInfo.getInstance(), o);
		} catch (Exception e) {
			System.out.println("Exception = " + e.getMessage());
		}
	}

	@Override
	public Result execute(UserInfo user, Object o) {
		this.user = user;
		try {
			Vector vData = new Vector();
			// The new Vector is replaced at once; o must be a Vector whose first element is a
			// String[], or the cast throws and the catch below turns it into a code 1 Result.
			vData = (Vector) o;
			String[] param = (String[]) vData.elementAt(0);
			// Compared exactly, so any other value, including "First" in a different case, takes
			// the key-search branch.
			String searchType = param[0];
			/* Check Search First or Search Key */
			if (searchType.compareTo("first") == 0) {
				String bankCode = param[1];
				// The initial search window starts six months before the system date and ends at
				// the system date (see getDataInitial).
				String date = DateInfo.nextMonth(DateInfo.sysDate(), -6);
				String sectionCode = param[2];
				String tlbranch = param[3];
				System.out.println("Rte sectionCode =" + sectionCode);
				return new Result(
						getDataInitial(bankCode, date, sectionCode, tlbranch),
						0);
			} else {
				String type = param[1];
				String proVal = param[2];
				String bankVal = param[3];
				String deliVal = param[4];
				String policyNo = param[5];
				String fromDate1 = param[6];
				String toDate1 = param[7];
				String fromDate2 = param[8];
				String toDate2 = param[9];
				String lotNo = param[10];
				String sectionCode = param[11];
				String tlbranch = param[12];
				// "P" searches one policy number, "D" searches by deliver date with
				// fromDate1/toDate1, and every other type searches by send date with
				// fromDate2/toDate2 and the lot number.
				if (type.compareTo("P") == 0) {
					return new Result(getDataPolicy(proVal, bankVal, deliVal,
							policyNo, sectionCode, tlbranch), 0);
				} else if (type.compareTo("D") == 0) {
					return new Result(getDataDeliDate(proVal, bankVal, deliVal,
							fromDate1, toDate1, sectionCode, tlbranch),
							0);
				} else {
					return new Result(getDataIndexDate(proVal, bankVal,
							deliVal, fromDate2, toDate2, lotNo, sectionCode,
							tlbranch), 0);
				}
			}

		} catch (Exception e) {
			// The message can be null, and a Result carrying it with code 1 is returned in place
			// of data.
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}

	}

	/* Searching All Data by Bank */
	private Vector getDataInitial(String bankCode, String date,
			String sectionCode, String tlbranch) throws Exception {
		// Walks the bank movements of bankCode between date and today and keeps the applications
		// owned by tlbranch. It skips plans excluded for that branch, policies that already have a
		// sent post row for the section, and deliveries with AR "X". Each remaining application
		// becomes a row that sortData inserts in order of bankCode and then policy number.
		Vector v = new Vector();
		AdrFile adrfile = new AdrFile();
		System.out.println("MACK BankCode : " + bankCode);
		// Each movement row supplies tempPolicyNo to find the application and deliverDate to check
		// earlier post rows.
		XTempList bmFileX = new SelectBankmovementAdc()
				.selectBetweenDeliverDate(bankCode, date, DateInfo.sysDate());
		for (boolean ok = bmFileX.first(); ok; ok = bmFileX.next()) {
			// These values are declared inside the loop, so each movement starts blank and a
			// failed lookup leaves its field empty in the row.
			String district = "";
			String province = "";
			String insureName = "";
			String policyNo = "";
			String adrType = "";
			String address = "";

			NbapplicationBean nbBean = CbranchCenter
					.getNbapplicationByTempPolicyNo(user, bmFileX
							.get("tempPolicyNo"));

			// The ternary treats a missing application as not matching, so movements without an
			// application add no row and the inner null check always passes.
			if (nbBean != null ? nbBean.getCaseOwnerBranch().compareTo(
					tlbranch) == 0 : false) {
				if (nbBean != null) {
					// skip plans that do not belong to the branch
					if (tlbranch.compareTo(BankAssure.TLBRANCH_GBB) == 0 ? !PlanType
							.isPAPlan(nbBean.getPlanCode())
							&& PlanType.isBankMRTA(nbBean.getPlanCode())
							: tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0 ? !PlanType
									.isPAPlan(nbBean.getPlanCode())
									&& !PlanType.isBankMRTA(nbBean
											.getPlanCode())
									: false) {
						// For TLBRANCH_GBB a plan is skipped when it is Bank MRTA and not PA; for
						// TLBRANCH_GHB it is skipped when it is neither PA nor Bank MRTA; any
						// other branch skips nothing.
						continue;
					}
					// pdelDeliRefNo returns false when a type "P" post row for this policy from
					// the deliver date has status "S" in section "2404" or sectionCode; such
					// policies add no row.
					if (!pdelDeliRefNo(bmFileX.get("deliverDate"),
							sectionCode, nbBean.getPolicyNo())) {
						continue;
					}
					// Policy number and name are filled only when the insured record exists, so a
					// row without an insured has a blank policy number.
					NbinsuredBean insBean = CbranchCenter
							.getNbinsuredByTempPolicyNo(user, nbBean
									.getTempPolicyNo());
					if (insBean != null) {
						policyNo = nbBean.getPolicyNo();
						insureName = Prename.getFull(insBean
								.getPreName())
								+ " "
								+ insBean.getFirstName()
								+ " "
								+ insBean.getLastName();
					}
					DeliveryBean delBean = AdcCenter
							.getDeliveryByApplicationNo(user, nbBean
									.getYymm(), nbBean
									.getApplicationNo());
					// A delivery with AR "X" adds no row. Without a delivery record the row is
					// still added, with blank address type and address.
					if (delBean != null) {
						if (delBean.getAR().trim().compareTo("X") == 0) {
							continue;
						} else {
							if (delBean.getViaAdr().compareTo("I") == 0) {
								adrType = "Insured";

								// Takes the insured address of sequence "1" for the application
								// and turns its tumbon into district and province names through
								// AdrFile.
								Record adrRec = CunderwriteCenter
										.getAdrYYMMRecordBySequence(
												user, nbBean.getYymm(),
												delBean
														.getApplicationNo(),
												"I", "1");
								if (adrRec != null) {
									AdrYYMMBean adrBean = AdrYYMMRecord
											.getAdrYYMMBean(adrRec);
									district = adrfile
											.amphurName(adrBean
													.getTumbon());
									province = adrfile
											.provinceName(adrBean
													.getTumbon());
									address = M.stou("อำเภอ")
											+ district
											+ M.stou(" จังหวัด")
											+ province;
								}
							} else if (delBean.getViaAdr()
									.compareTo("B") == 0) {
								adrType = "Bank";
								DistributorBean disBean = CunderwriteCenter
										.getDistributorBySalesID(user,
												nbBean.getSalesID());
								if (disBean != null) {

									// Characters 1 to 3 of the distributor's parent ID give the
									// bank code and characters 4 to 8 give the branch code; for
									// example "A02500123" gives "025" and "00123". An ID shorter
									// than nine characters throws, and execute reports that
									// failure.
									BankbranchBean bbBean = AdcCenter
											.getBankbranchByBranchCode(
													user, disBean
															.getParentStrID()
															.substring(
																	1,
																	4),
													disBean
															.getParentStrID()
															.substring(
																	4,
																	9));
									if (bbBean != null) {
										district = bbBean.getAmphur();
										province = bbBean.getProvince();
										address = M.stou("อำเภอ")
												+ district
												+ M.stou(" จังหวัด")
												+ province;
									}

								}
							}
						}
					}
				}
				// A row is added for every application of this branch that passed the skips above,
				// even when no insured or delivery record was found (its values are then blank).
				// Fields 5 to 8 are blank except the send date placeholder "00000000", and bankCode
				// at index 9 keys the ordering in sortData.
				sortData(v, new String[] { "", policyNo, insureName,
						adrType, address, "", "", "00000000", "",
						bankCode });
			}

		}
		sortDataPolicy(v, bankCode);
		// v is already ordered by bank code and then policy number through sortData.
		return v;
	}

	/* Searching Policy All */
	private Vector getDataPolicy(String proVal, String bankVal, String deliVal,
			String policyNo, String sectionCode, String tlbranch)
			throws Exception {
		// Searches one policy number in two passes. The first pass checks the bank movements of
		// bankVal over the last six months and adds rows starting with "R" and the send date
		// "00000000". The second pass checks the post delivery rows of the policy and adds rows
		// with their option, RC text, sender, send date and lot. If both passes find nothing, one
		// String is added in place of a row: "X" when a matching delivery had AR "X", or else the
		// older deliver date from checkOlderPolicyNo unless that returned "F".
		System.out
				.println("Rte Get Data Policy >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		// May end up holding String[] rows or one plain String, so callers must check the element
		// type.
		Vector vResult = new Vector();
		AdrFile adrfile = new AdrFile();
		// These values are declared once for the whole method, so one row's values carry into
		// later rows unless overwritten; during the first pass rc, sender and lotNo are still
		// empty.
		String district = "";
		String province = "";
		String insureName = "";
		String adrType = "";
		String address = "";
		String chkPro = "";
		String stData = "";
		String rc = "";
		String option = "";
		String sendDate = "";
		String sender = "";
		String lotNo = "";
		// Set to "X" when a matching application's delivery has AR "X"; this choice decides which
		// fallback is used when no rows are found.
		String ar = "";

		System.out.println("MACK BankVal = " + bankVal);
		String date = DateInfo.nextMonth(DateInfo.sysDate(), -6);
		XTempList bmFileX = new SelectBankmovementAdc()
				.selectBetweenDeliverDate(bankVal, date, DateInfo.sysDate());
		for (boolean ok = bmFileX.first(); ok; ok = bmFileX.next()) {
			NbapplicationBean nbBean = CbranchCenter
					.getNbapplicationByTempPolicyNo(user, bmFileX
							.get("tempPolicyNo"));

			if (nbBean != null ? nbBean.getCaseOwnerBranch().compareTo(
					tlbranch) == 0 : false) {
				if (nbBean != null) {
					// The negation keeps a plan only when the branch exclusion rule used by the
					// other searches does not apply to it.
					if (!(tlbranch.compareTo(BankAssure.TLBRANCH_GBB) == 0 ? !PlanType
							.isPAPlan(nbBean.getPlanCode())
							&& PlanType.isBankMRTA(nbBean.getPlanCode())
							: tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0 ? !PlanType
									.isPAPlan(nbBean.getPlanCode())
									&& !PlanType.isBankMRTA(nbBean
											.getPlanCode())
									: false)) {

						// Only the requested policy proceeds; the two numbers are compared without
						// trimming.
						if (nbBean.getPolicyNo().compareTo(policyNo) == 0) {

							// getRefNoHaveRc lists this policy when it has a sent type "P" post
							// row with a non-blank RC number in the section; such policies are
							// left for the post delivery pass.
							Vector vFull = getRefNoHaveRc(nbBean.getPolicyNo(),
									sectionCode);

							if (!vFull.contains(nbBean.getPolicyNo())) {

								DistributorBean disBean = CunderwriteCenter
										.getDistributorBySalesID(user, nbBean
												.getSalesID());
								if (disBean != null) {
									// The distributor's bank code, taken from characters 1 to 3 of
									// its parent ID, must equal the requested bank.
									if (disBean.getParentStrID().substring(1,
											4).compareTo(bankVal) == 0) {

										// Unless proVal equals the M.stou label, the plan is
										// classed OL when it is neither PA nor Bank MRTA, CL when
										// it is Bank MRTA but not PA, and PA when it is PA but not
										// Bank MRTA. It is skipped when that class differs from
										// proVal. A plan that is both PA and Bank MRTA fits no
										// class and always passes.
										if (proVal.trim().compareTo(
												M.stou("ทั้งหมด")) != 0) {
											if (!PlanType.isPAPlan(nbBean
													.getPlanCode())
													&& !PlanType
															.isBankMRTA(nbBean
																	.getPlanCode())) {
												chkPro = "OL";
												if (chkPro.compareTo(proVal) != 0) {
													continue;
												}
											} else if (!PlanType
													.isPAPlan(nbBean
															.getPlanCode())
													&& PlanType
															.isBankMRTA(nbBean
																	.getPlanCode())) {
												chkPro = "CL";
												if (chkPro.compareTo(proVal) != 0) {
													continue;
												}
											} else if (PlanType.isPAPlan(nbBean
													.getPlanCode())
													&& !PlanType
															.isBankMRTA(nbBean
																	.getPlanCode())) {
												chkPro = "PA";
												if (chkPro.compareTo(proVal) != 0) {
													continue;
												}
											}
										}
										DeliveryBean delBean = AdcCenter
												.getDeliveryByApplicationNo(
														user, nbBean.getYymm(),
														nbBean
																.getApplicationNo());
										if (delBean != null) {
											if (delBean.getAR().trim()
													.compareTo("X") == 0) {
												// Remembering "X" before skipping lets the method
												// return "X" if nothing else matches.
												ar = "X";
												continue;
											} else {
												// getNameOfDelivery turns deliVal into "I", "B" or
												// "ALL"; "ALL" accepts any delivery way and any
												// other code must equal the delivery's ViaAdr.
												stData = getNameOfDelivery(deliVal);
												if (stData.compareTo("ALL") == 0
														|| stData
																.compareTo(delBean
																		.getViaAdr()) == 0) {

													if (delBean.getViaAdr()
															.compareTo("I") == 0) {
														adrType = "Insured";

														Record adrRec = CunderwriteCenter
																.getAdrYYMMRecordBySequence(
																		user,
																		nbBean
																				.getYymm(),
																		delBean
																				.getApplicationNo(),
																		"I",
																		"1");
														if (adrRec != null) {
															AdrYYMMBean adrBean = AdrYYMMRecord
																	.getAdrYYMMBean(adrRec);
															district = adrfile
																	.amphurName(adrBean
																			.getTumbon());
															province = adrfile
																	.provinceName(adrBean
																			.getTumbon());
															address = M
																	.stou("อำเภอ")
																	+ district
																	+ M
																			.stou(" จังหวัด")
																	+ province;
														}
													} else if (delBean
															.getViaAdr()
															.compareTo("B") == 0) {
														adrType = "Bank";
														disBean = CunderwriteCenter
																.getDistributorBySalesID(
																		user,
																		nbBean
																				.getSalesID());
														if (disBean != null) {

															BankbranchBean bbBean = AdcCenter
																	.getBankbranchByBranchCode(
																			user,
																			disBean
																					.getParentStrID()
																					.substring(
																							1,
																							4),
																			disBean
																					.getParentStrID()
																					.substring(
																							4,
																							9));
															if (bbBean != null) {

																district = bbBean
																		.getAmphur();
																province = bbBean
																		.getProvince();

																address = M
																		.stou("อำเภอ")
																		+ district
																		+ M
																				.stou(" จังหวัด")
																		+ province;

															}

														}
													}
												} else {
													continue;
												}
											}
										}
										NbinsuredBean insBean = CbranchCenter
												.getNbinsuredByTempPolicyNo(
														user, nbBean
																.getTempPolicyNo());
										if (insBean != null) {
											insureName = Prename.getFull(insBean
													.getPreName())
													+ " "
													+ insBean.getFirstName()
													+ " "
													+ insBean.getLastName();
										}
										// First-pass rows have nine fields and no bank code,
										// unlike the rows built by the other searches.
										vResult
												.add(new String[] {
														"R",
														nbBean.getPolicyNo(),
														insureName,
														adrType,
														address,
														rc,
														sender,
														"00000000",
														lotNo });
									}
								}
							}

						}

					}
				}

			}

		}
		System.out.println("CHK___0 " + vResult.size());
		// The second pass reads the post rows whose reference number equals the trimmed policy
		// number and looks up each application again by that reference.
		XTempList posFileX = new SelectPostdeliveryAdc()
				.selectByReferenceNo(policyNo.trim());
		for (boolean st = posFileX.first(); st; st = posFileX.next()) {
			System.out.println("ReferenceNo = " + posFileX.get("referenceNo"));
			NbapplicationBean nbBean = CbranchCenter
					.getNbapplicationByPolicyNo(user, posFileX
							.get("referenceNo"));
			if (nbBean != null) {
				if (!(tlbranch.compareTo(BankAssure.TLBRANCH_GBB) == 0 ? !PlanType
						.isPAPlan(nbBean.getPlanCode())
						&& PlanType.isBankMRTA(nbBean.getPlanCode())
						: tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0 ? !PlanType
								.isPAPlan(nbBean.getPlanCode())
								&& !PlanType.isBankMRTA(nbBean.getPlanCode())
								: false)) {
					// Only post type "P" rows in section "2404" or the caller's section are used.
					if (posFileX.get("postType").compareTo("P") == 0) {
						if (posFileX.get("sectionCode").compareTo("2404") == 0
								|| posFileX.get("sectionCode").compareTo(
										sectionCode) == 0) {
							System.out.println("FIND POLICY "
									+ posFileX.get("postType") + "|"
									+ posFileX.get("sectionCode") + "|"
									+ posFileX.get("referenceNo"));

							DistributorBean disBean = CunderwriteCenter
									.getDistributorBySalesID(user, nbBean
											.getSalesID());
							if (disBean != null) {
								if (disBean.getParentStrID().substring(1, 4)
										.compareTo(bankVal) == 0) {

									// policyNo is replaced by the row's reference, and the
									// fallback check after the loop uses the replaced value.
									policyNo = posFileX.get("referenceNo");
									option = posFileX.get("postOption");
									sender = posFileX.get("sender");
									sendDate = posFileX.get("sendDate");
									lotNo = posFileX.get("lotNo");
									rc = posFileX.get("rcNo");
									// Status "C" replaces the RC number with one M.stou label.
									// Status "R" uses a second label when the trimmed RC number is
									// "0" and a third otherwise. Every other status keeps the raw
									// rcNo.
									if (posFileX.get("status").compareTo("C") == 0) {
										rc = M
												.stou("ยกเลิกจาก BOD");
									}
									if (posFileX.get("status").compareTo("R") == 0) {
										if (rc.trim().compareTo("0") == 0) {
											rc = M
													.stou("ยกเลิกจากสารบัญ");
										} else {
											rc = M
													.stou("ส่งกลับจากสารบัญ");
										}

									}
									// Same plan class filter as in the first pass, applied after
									// the post fields above are read.
									if (proVal.trim().compareTo(M
											.stou("ทั้งหมด")) != 0) {
										if (!PlanType
												.isPAPlan(nbBean.getPlanCode())
												&& !PlanType
														.isBankMRTA(nbBean
																.getPlanCode())) {
											chkPro = "OL";
											if (chkPro.compareTo(proVal) != 0) {
												continue;
											}
										} else if (!PlanType.isPAPlan(nbBean
												.getPlanCode())
												&& PlanType.isBankMRTA(nbBean
														.getPlanCode())) {
											chkPro = "CL";
											if (chkPro.compareTo(proVal) != 0) {
												continue;
											}
										} else if (PlanType.isPAPlan(nbBean
												.getPlanCode())
												&& !PlanType
														.isBankMRTA(nbBean
																.getPlanCode())) {
											chkPro = "PA";
											if (chkPro.compareTo(proVal) != 0) {
												continue;
											}
										}
									}
									DeliveryBean delBean = AdcCenter
											.getDeliveryByApplicationNo(user,
													nbBean.getYymm(), nbBean
															.getApplicationNo());
									// Without a delivery record the row keeps whatever address
									// type and address an earlier row set, since they are not
									// reset here.
									if (delBean != null) {

										stData = getNameOfDelivery(deliVal);
										if (stData.compareTo("ALL") == 0
												|| stData
														.compareTo(delBean
																.getViaAdr()) == 0) {

											if (delBean.getViaAdr().compareTo(
													"I") == 0) {
												adrType = "Insured";

												Record adrRec = CunderwriteCenter
														.getAdrYYMMRecordBySequence(
																user,
																nbBean.getYymm(),
																delBean
																		.getApplicationNo(),
																"I", "1");
												if (adrRec != null) {
													AdrYYMMBean adrBean = AdrYYMMRecord
															.getAdrYYMMBean(adrRec);
													district = adrfile
															.amphurName(adrBean
																	.getTumbon());
													province = adrfile
															.provinceName(adrBean
																	.getTumbon());
													address = M
															.stou("อำเภอ")
															+ district
															+ M
																	.stou(" จังหวัด")
															+ province;
												}
											} else if (delBean.getViaAdr()
													.compareTo("B") == 0) {
												adrType = "Bank";
												disBean = CunderwriteCenter
														.getDistributorBySalesID(
																user, nbBean
																		.getSalesID());
												if (disBean != null) {

													BankbranchBean bbBean = AdcCenter
															.getBankbranchByBranchCode(
																	user,
																	disBean
																			.getParentStrID()
																			.substring(
																					1,
																					4),
																	disBean
																			.getParentStrID()
																			.substring(
																					4,
																					9));
													if (bbBean != null) {

														district = bbBean
																.getAmphur();
														province = bbBean
																.getProvince();

														address = M
																.stou("อำเภอ")
																+ district
																+ M
																		.stou(" จังหวัด")
																+ province;

													}

												}
											}

										} else {
											continue;
										}

									}
									NbinsuredBean insBean = CbranchCenter
											.getNbinsuredByTempPolicyNo(user,
													nbBean.getTempPolicyNo());
									if (insBean != null) {
										insureName = Prename.getFull(insBean
												.getPreName())
												+ " "
												+ insBean.getFirstName()
												+ " "
												+ insBean.getLastName();
									}
									vResult
											.add(new String[] { option,
													nbBean.getPolicyNo(),
													insureName, adrType,
													address, rc, sender,
													sendDate, lotNo });
								}
							}
						}
					}
				}
			}
		}
		// The fallback runs only when no row was added. For example, with no rows and ar still "",
		// a policy whose movement deliver date is found gets that date as its single String
		// element.
		if (vResult.size() == 0 && ar.compareTo("X") != 0) {
			String oldPol = checkOlderPolicyNo(policyNo.trim(), bankVal);

			if (oldPol.compareTo("F") != 0) {
				vResult.add(oldPol);
			}

		}
		// Check Case AR = X
		else if (vResult.size() == 0 && ar.compareTo("X") == 0) {
			vResult.add(ar);
		}
		return vResult;

	}

	/* Searching Date with Deliver Date */
	private Vector getDataDeliDate(String proVal, String bankVal,
			String deliVal, String fromDate, String toDate, String sectionCode,
			String tlbranch) throws Exception {
		// Searches one bank between fromDate and toDate in two passes. The first pass uses bank
		// movements by deliver date with the same checks as getDataInitial plus the plan class and
		// delivery way filters. The second pass uses type "P" post rows whose reference date falls
		// in the range. Every row is placed by sortData on field 9, which is bankCode in the first
		// pass and bankVal in the second. Because bankCode stays "", first-pass rows sort before
		// second-pass rows whenever bankVal is not empty, and each group is ordered by policy
		// number.
		System.out.println("_____________________________1");
		Vector vResult = new Vector();
		AdrFile adrfile = new AdrFile();
		String district = "";
		String province = "";
		String insureName = "";
		String policyNo = "";
		String adrType = "";
		String address = "";
		String bankCode = "";
		String stData = "";
		String chkPro = "";
		String option = "";
		String rc = "";
		String sender = "";
		String sendDate = "";
		String lotNo = "";
		System.out
				.println("_____________________________2 " + bankVal);
		XTempList bmFileX = new SelectBankmovementAdc()
				.selectBetweenDeliverDate(bankVal, fromDate, toDate);
		System.out.println("getDataDeliDate() :" + bmFileX.first());
		for (boolean ok = bmFileX.first(); ok; ok = bmFileX.next()) {
			NbapplicationBean nbBean = CbranchCenter
					.getNbapplicationByTempPolicyNo(user, bmFileX
							.get("tempPolicyNo"));
			// A missing application or one owned by another branch adds no row, as in
			// getDataInitial.
			if (nbBean != null ? nbBean.getCaseOwnerBranch().compareTo(
					tlbranch) == 0 : false) {
				if (nbBean != null) {
					// skip plans that do not belong to the branch
					if (tlbranch.compareTo(BankAssure.TLBRANCH_GBB) == 0 ? !PlanType
							.isPAPlan(nbBean.getPlanCode())
							&& PlanType.isBankMRTA(nbBean.getPlanCode())
							: tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0 ? !PlanType
									.isPAPlan(nbBean.getPlanCode())
									&& !PlanType.isBankMRTA(nbBean
											.getPlanCode())
									: false) {
						continue;
					}
					if (!pdelDeliRefNo(bmFileX.get("deliverDate"),
							sectionCode, nbBean.getPolicyNo())) {
						continue;
					}
					// Plan class filter: OL is neither PA nor Bank MRTA, CL is Bank MRTA only and
					// PA is PA only. A mismatch with proVal skips the application unless proVal
					// equals the M.stou label.
					if (proVal.trim().compareTo(M.stou("ทั้งหมด")) != 0) {
						if (!PlanType.isPAPlan(nbBean.getPlanCode())
								&& !PlanType.isBankMRTA(nbBean
										.getPlanCode())) {
							chkPro = "OL";
							if (chkPro.compareTo(proVal) != 0) {
								continue;
							}
						} else if (!PlanType.isPAPlan(nbBean
								.getPlanCode())
								&& PlanType.isBankMRTA(nbBean
										.getPlanCode())) {
							chkPro = "CL";
							if (chkPro.compareTo(proVal) != 0) {
								continue;
							}
						} else if (PlanType.isPAPlan(nbBean
								.getPlanCode())
								&& !PlanType.isBankMRTA(nbBean
										.getPlanCode())) {
							chkPro = "PA";
							if (chkPro.compareTo(proVal) != 0) {
								continue;
							}
						}
					}
					// These are reset for each application, so a missing insured or delivery
					// record gives blank fields rather than values from the previous row.
					policyNo = "";
					insureName = "";
					adrType = "";
					address = "";
					NbinsuredBean insBean = CbranchCenter
							.getNbinsuredByTempPolicyNo(user, nbBean
									.getTempPolicyNo());
					if (insBean != null) {
						policyNo = nbBean.getPolicyNo();
						insureName = Prename.getFull(insBean
								.getPreName())
								+ " "
								+ insBean.getFirstName()
								+ " "
								+ insBean.getLastName();
					}
					DeliveryBean delBean = AdcCenter
							.getDeliveryByApplicationNo(user, nbBean
									.getYymm(), nbBean
									.getApplicationNo());
					if (delBean != null) {
						if (delBean.getAR().trim().compareTo("X") == 0) {
							continue;
						} else {
							// A delivery way that does not match deliVal skips the row; a missing
							// delivery record still adds it.
							stData = getNameOfDelivery(deliVal);
							if (stData.compareTo("ALL") == 0
									|| stData.compareTo(delBean
											.getViaAdr()) == 0) {
								if (delBean.getViaAdr().compareTo("I") == 0) {
									adrType = "Insured";
									Record adrRec = CunderwriteCenter
											.getAdrYYMMRecordBySequence(
													user,
													nbBean.getYymm(),
													delBean
															.getApplicationNo(),
													"I", "1");
									if (adrRec != null) {
										AdrYYMMBean adrBean = AdrYYMMRecord
												.getAdrYYMMBean(adrRec);
										district = adrfile
												.amphurName(adrBean
														.getTumbon());
										province = adrfile
												.provinceName(adrBean
														.getTumbon());
										address = M.stou("อำเภอ")
												+ district
												+ M.stou(" จังหวัด")
												+ province;
									}
								} else if (delBean.getViaAdr()
										.compareTo("B") == 0) {
									adrType = "Bank";
									DistributorBean disBean = CunderwriteCenter
											.getDistributorBySalesID(
													user, nbBean
															.getSalesID());
									if (disBean != null) {

										BankbranchBean bbBean = AdcCenter
												.getBankbranchByBranchCode(
														user, disBean
																.getParentStrID()
																.substring(
																		1,
																		4),
														disBean
																.getParentStrID()
																.substring(
																		4,
																		9));
										if (bbBean != null) {
											district = bbBean
													.getAmphur();
											province = bbBean
													.getProvince();

											address = M.stou("อำเภอ")
													+ district
													+ M
															.stou(" จังหวัด")
													+ province;
										}

									}
								}
							} else {
								continue;
							}
						}
					}

				}
				// bankCode is never assigned in this method, so first-pass rows are keyed on "" in
				// sortData.
				sortData(vResult, new String[] { "R", policyNo, insureName,
						adrType, address, rc, sender, "00000000", lotNo,
						bankCode });

			}

		}

		// Post rows of type "P" whose reference date is between fromDate and toDate.
		XTempList posFileX = new SelectPostdeliveryAdc().selectBetweenReferenceDate(
				"P", fromDate, toDate);
		for (boolean st = posFileX.first(); st; st = posFileX.next()) {
			NbapplicationBean nbBean = CbranchCenter
					.getNbapplicationByPolicyNo(user, posFileX
							.get("referenceNo"));
			if (nbBean != null) {
				if (!(tlbranch.compareTo(BankAssure.TLBRANCH_GBB) == 0 ? !PlanType
						.isPAPlan(nbBean.getPlanCode())
						&& PlanType.isBankMRTA(nbBean.getPlanCode())
						: tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0 ? !PlanType
								.isPAPlan(nbBean.getPlanCode())
								&& !PlanType.isBankMRTA(nbBean.getPlanCode())
								: false)) {
					// Section "2404" rows are accepted along with the caller's section, the same
					// pair used by pdelDeliRefNo and getRefNoHaveRc.
					if (posFileX.get("sectionCode").compareTo("2404") == 0
							|| posFileX.get("sectionCode").compareTo(
									sectionCode) == 0) {
						DistributorBean disBean = CunderwriteCenter
								.getDistributorBySalesID(user, nbBean
										.getSalesID());
						if (disBean != null) {
							if (disBean.getParentStrID().substring(1, 4)
									.compareTo(bankVal) == 0) {
								policyNo = posFileX.get("referenceNo");
								option = posFileX.get("postOption");
								sender = posFileX.get("sender");
								sendDate = posFileX.get("sendDate");
								lotNo = posFileX.get("lotNo");
								rc = posFileX.get("rcNo");
								// Same RC text rule as the policy search: "C" uses one label, and
								// "R" uses one label when the RC number is "0" and another
								// otherwise.
								if (posFileX.get("status").compareTo("C") == 0) {
									rc = M.stou("ยกเลิกจาก BOD");
								}
								if (posFileX.get("status").compareTo("R") == 0) {
									if (rc.trim().compareTo("0") == 0) {
										rc = M.stou("ยกเลิกจากสารบัญ");
									} else {
										rc = M
												.stou("ส่งกลับจากสารบัญ");
									}

								}

								if (proVal.trim().compareTo(M
										.stou("ทั้งหมด")) != 0) {
									if (!PlanType
											.isPAPlan(nbBean.getPlanCode())
											&& !PlanType.isBankMRTA(nbBean
													.getPlanCode())) {
										chkPro = "OL";
										if (chkPro.compareTo(proVal) != 0) {
											continue;
										}
									} else if (!PlanType.isPAPlan(nbBean
											.getPlanCode())
											&& PlanType.isBankMRTA(nbBean
													.getPlanCode())) {
										chkPro = "CL";
										if (chkPro.compareTo(proVal) != 0) {
											continue;
										}
									} else if (PlanType.isPAPlan(nbBean
											.getPlanCode())
											&& !PlanType.isBankMRTA(nbBean
													.getPlanCode())) {
										chkPro = "PA";
										if (chkPro.compareTo(proVal) != 0) {
											continue;
										}
									}
								}
								// Reset before the lookups so a row without a delivery or insured
								// record shows blanks.
								adrType = "";
								address = "";
								insureName = "";
								DeliveryBean delBean = AdcCenter
										.getDeliveryByApplicationNo(user, nbBean
												.getYymm(), nbBean
												.getApplicationNo());

								if (delBean != null) {

									stData = getNameOfDelivery(deliVal);
									if (stData.compareTo("ALL") == 0
											|| stData.compareTo(delBean
													.getViaAdr()) == 0) {

										if (delBean.getViaAdr().compareTo("I") == 0) {
											adrType = "Insured";

											Record adrRec = CunderwriteCenter
													.getAdrYYMMRecordBySequence(
															user,
															nbBean.getYymm(),
															delBean
																	.getApplicationNo(),
															"I", "1");
											if (adrRec != null) {
												AdrYYMMBean adrBean = AdrYYMMRecord
														.getAdrYYMMBean(adrRec);
												district = adrfile
														.amphurName(adrBean
																.getTumbon());
												province = adrfile
														.provinceName(adrBean
																.getTumbon());
												address = M.stou("อำเภอ")
														+ district
														+ M.stou(" จังหวัด")
														+ province;
											}
										} else if (delBean.getViaAdr()
												.compareTo("B") == 0) {
											adrType = "Bank";

											disBean = CunderwriteCenter
													.getDistributorBySalesID(
															user, nbBean
																	.getSalesID());
											if (disBean != null) {

												BankbranchBean bbBean = AdcCenter
														.getBankbranchByBranchCode(
																user, disBean
																		.getParentStrID()
																		.substring(
																				1,
																				4),
																disBean
																		.getParentStrID()
																		.substring(
																				4,
																				9));
												if (bbBean != null) {

													district = bbBean
															.getAmphur();
													province = bbBean
															.getProvince();

													address = M.stou("อำเภอ")
															+ district
															+ M
																	.stou(" จังหวัด")
															+ province;
												}
											}
										}
									} else {
										continue;
									}

								}
								NbinsuredBean insBean = CbranchCenter
										.getNbinsuredByTempPolicyNo(user, nbBean
												.getTempPolicyNo());
								if (insBean != null) {
									insureName = Prename.getFull(insBean
											.getPreName())
											+ " "
											+ insBean.getFirstName()
											+ " "
											+ insBean.getLastName();
								}

								// These rows carry bankVal in field 9, so sortData orders them
								// after the first-pass rows keyed on "".
								sortData(vResult, new String[] { option,
										policyNo, insureName, adrType, address,
										rc, sender, sendDate, lotNo, bankVal });

							}
						}
					}
				}
			}
		}
		return vResult;
	}

	/* Search Date With Index Date */
	private Vector getDataIndexDate(String proVal, String bankVal,
			String deliVal, String fromDate, String toDate, String lotVal,
			String sectionCode, String tlbranch) throws Exception {
		// Searches only post rows of type "P" whose send date is between fromDate and toDate. It
		// applies the branch, section, bank, plan class, lot and delivery way filters and appends
		// each hit in query order with ten fields ending in bankVal; no sorting is done.
		Vector vResult = new Vector();
		AdrFile adrfile = new AdrFile();
		String district = "";
		String province = "";
		String insureName = "";
		String policyNo = "";
		String adrType = "";
		String address = "";
		String stData = "";
		String chkPro = "";
		String rc = "";
		String option = "";
		String sender = "";
		String sendDate = "";
		String lotNo = "";
		XTempList posFileX = new SelectPostdeliveryAdc().selectBetweenSendDate("P",
				fromDate, toDate);
		for (boolean st = posFileX.first(); st; st = posFileX.next()) {
			NbapplicationBean nbBean = CbranchCenter
					.getNbapplicationByPolicyNo(user, posFileX
							.get("referenceNo"));
			if (nbBean != null) {
				if (!(tlbranch.compareTo(BankAssure.TLBRANCH_GBB) == 0 ? !PlanType
						.isPAPlan(nbBean.getPlanCode())
						&& PlanType.isBankMRTA(nbBean.getPlanCode())
						: tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0 ? !PlanType
								.isPAPlan(nbBean.getPlanCode())
								&& !PlanType.isBankMRTA(nbBean.getPlanCode())
								: false)) {
					if (posFileX.get("sectionCode").compareTo("2404") == 0
							|| posFileX.get("sectionCode").compareTo(
									sectionCode) == 0) {
						DistributorBean disBean = CunderwriteCenter
								.getDistributorBySalesID(user, nbBean
										.getSalesID());
						if (disBean != null) {
							if (disBean.getParentStrID().substring(1, 4)
									.compareTo(bankVal) == 0) {
								policyNo = posFileX.get("referenceNo");
								option = posFileX.get("postOption");
								sender = posFileX.get("sender");
								sendDate = posFileX.get("sendDate");
								lotNo = posFileX.get("lotNo");
								rc = posFileX.get("rcNo");

								if (posFileX.get("status").compareTo("C") == 0) {
									rc = M.stou("ยกเลิกจาก BOD");
								}
								if (posFileX.get("status").compareTo("R") == 0) {
									if (rc.trim().compareTo("0") == 0) {
										rc = M.stou("ยกเลิกจากสารบัญ");
									} else {
										rc = M
												.stou("ส่งกลับจากสารบัญ");
									}

								}
								if (proVal.trim().compareTo(M
										.stou("ทั้งหมด")) != 0) {
									if (!PlanType
											.isPAPlan(nbBean.getPlanCode())
											&& !PlanType.isBankMRTA(nbBean
													.getPlanCode())) {
										chkPro = "OL";
										// This has the same effect as the other searches' plan
										// check: a match only adds a log line.
										if (chkPro.compareTo(proVal) == 0) {
											System.out
													.println("ResultOL : "
															+ nbBean
																	.getPolicyNo());
										} else {
											continue;
										}
									} else if (!PlanType.isPAPlan(nbBean
											.getPlanCode())
											&& PlanType.isBankMRTA(nbBean
													.getPlanCode())) {
										chkPro = "CL";
										if (chkPro.compareTo(proVal) == 0) {
											System.out
													.println("ResultCL : "
															+ nbBean
																	.getPolicyNo());
										} else {
											continue;
										}
									} else if (PlanType.isPAPlan(nbBean
											.getPlanCode())
											&& !PlanType.isBankMRTA(nbBean
													.getPlanCode())) {
										chkPro = "PA";
										if (chkPro.compareTo(proVal) != 0) {
											continue;
										}
									}
								}
								// The lot value "/" accepts every lot; any other value must equal
								// the row's lotNo after trimming the caller's value.
								if (lotVal.trim().compareTo("/") == 0
										|| lotVal.trim().compareTo(
												posFileX.get("lotNo")) == 0) {
									adrType = "";
									address = "";
									insureName = "";
									DeliveryBean delBean = AdcCenter
											.getDeliveryByApplicationNo(user,
													nbBean.getYymm(), nbBean
															.getApplicationNo());
									// A delivery way mismatch skips the row, while a missing
									// delivery record keeps the row with blank address fields.
									if (delBean != null) {
										stData = getNameOfDelivery(deliVal);
										if (stData.compareTo("ALL") == 0
												|| stData
														.compareTo(delBean
																.getViaAdr()) == 0) {

											if (delBean.getViaAdr().compareTo(
													"I") == 0) {
												adrType = "Insured";

												Record adrRec = CunderwriteCenter
														.getAdrYYMMRecordBySequence(
																user,
																nbBean.getYymm(),
																delBean
																		.getApplicationNo(),
																"I", "1");
												if (adrRec != null) {
													AdrYYMMBean adrBean = AdrYYMMRecord
															.getAdrYYMMBean(adrRec);
													district = adrfile
															.amphurName(adrBean
																	.getTumbon());
													province = adrfile
															.provinceName(adrBean
																	.getTumbon());
													address = M
															.stou("อำเภอ")
															+ district
															+ M
																	.stou(" จังหวัด")
															+ province;
												}
											} else if (delBean.getViaAdr()
													.compareTo("B") == 0) {
												adrType = "Bank";
												disBean = CunderwriteCenter
														.getDistributorBySalesID(
																user, nbBean
																		.getSalesID());
												if (disBean != null) {

													BankbranchBean bbBean = AdcCenter
															.getBankbranchByBranchCode(
																	user,
																	disBean
																			.getParentStrID()
																			.substring(
																					1,
																					4),
																	disBean
																			.getParentStrID()
																			.substring(
																					4,
																					9));
													if (bbBean != null) {
														district = bbBean
																.getAmphur();
														province = bbBean
																.getProvince();

														address = M
																.stou("อำเภอ")
																+ district
																+ M
																		.stou(" จังหวัด")
																+ province;
													}
												}
											}
										} else {
											continue;
										}

									}
									NbinsuredBean insBean = CbranchCenter
											.getNbinsuredByTempPolicyNo(user,
													nbBean.getTempPolicyNo());
									if (insBean != null) {
										insureName = Prename.getFull(insBean
												.getPreName())
												+ " "
												+ insBean.getFirstName()
												+ " "
												+ insBean.getLastName();
									}
									// These rows include bankVal as a tenth field.
									vResult
											.add(new String[] { option,
													nbBean.getPolicyNo(),
													insureName, adrType,
													address, rc, sender,
													sendDate, lotNo, bankVal });
								}
							}
						}
					}
				}
			}
		}
		return vResult;
	}

	/* Get All Detail Bank */
	public Vector<String> getDetailAllBank() {
		// Keeps each BankAssure.ALL row whose column 6 equals one of the eleven listed branch
		// constants and joins columns 0, 1, 2, 5 and 6 with ":". Every row therefore needs at
		// least seven columns.
		Vector<String> listBank = new Vector<String>();
		String[][] all = BankAssure.ALL;
		for (int i = 0; i < all.length; i++) {
			if (all[i][6].compareTo(BankAssure.TLBRANCH_CIMB) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_BAY) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_TCRB) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_ICBC) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_TISCO) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_ISUZU) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_PLS) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_GBB) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_IBANK) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_COOP_TLP) == 0
					|| all[i][6].compareTo(BankAssure.TLBRANCH_BAAC) == 0) {
				System.out.println("Value 0 :" + all[i][0]);
				System.out.println("Value 1 :" + all[i][1]);
				System.out.println("Value 2 :" + all[i][2]);
				System.out.println("Value 5 :" + all[i][5]);
				System.out.println("Value 6 :" + all[i][6]);
				System.out.println("________________________");

				listBank.add(all[i][0] + ":" + all[i][1] + ":" + all[i][2]
						+ ":" + all[i][5] + ":" + all[i][6]);
			}
		}
		return listBank;
	}

	/* Get Name Of Way Delivery */
	public String getNameOfDelivery(String name) {
		// The name is trimmed, then two M.stou labels map to "I" and "B"; every other value,
		// including an empty one, maps to "ALL", which the searches treat as no filter. A null
		// name throws.
		String backName = "";
		if (name.trim().compareTo(M.stou("บ้าน")) == 0) {
			backName = "I";
		} else if (name.trim().compareTo(M.stou("ธนาคาร")) == 0) {
			backName = "B";
		} else {
			backName = "ALL";
		}
		return backName;
	}

	public Vector getRefNoHaveRc(String referenceNo, String sectionCode)
			throws Exception {
		// Collects the reference numbers of post rows for referenceNo that are in section "2404"
		// or sectionCode, have status "S" and type "P", and carry a non-blank trimmed rcNo. An
		// empty list means no such row.
		Vector vData = new Vector();
		XTempList posFileX = new SelectPostdeliveryAdc().selectByReferenceNo(referenceNo);

		boolean st = posFileX.first();
		while (st) {
			if (posFileX.get("sectionCode").compareTo("2404") == 0
					|| posFileX.get("sectionCode").compareTo(sectionCode) == 0) {
				if (posFileX.get("status").compareTo("S") == 0
						&& posFileX.get("postType").compareTo("P") == 0) {
					if (posFileX.get("rcNo").trim().compareTo("") != 0) {
						vData.add(posFileX.get("referenceNo"));
					}
				}
			}
			st = posFileX.next();
		}
		return vData;
	}

	public boolean pdelDeliRefNo(String fromDate, String sectionCode,
			String policyNo) throws Exception {
		// Starts true and turns false once any row in section "2404" or sectionCode has status
		// "S"; no rows, or none matching, leaves it true.
		boolean chk = true;
		XTempList posFileX = new SelectPostdeliveryAdc().selectByReferenceNo("P",
				fromDate, policyNo);
		boolean st = posFileX.first();
		while (st) {
			if (posFileX.get("sectionCode").compareTo("2404") == 0
					|| posFileX.get("sectionCode").compareTo(sectionCode) == 0) {
				if (posFileX.get("status").compareTo("S") == 0) {
					chk = false;
				}
			}
			st = posFileX.next();
		}
		return chk;
	}

	/**
	 * Copies the rows in ascending policy number order. Each policy number appears in vSort once
	 * per row that has it, and every pass copies all rows with that trimmed number, so two rows
	 * sharing a number appear twice each. Every row must have ten fields.
	 */
	private Vector sortDataPolicy(Vector vMain, String bankCode) {
		Vector<String> vSort = new Vector<String>();

		for (int idx = 0; idx < vMain.size(); idx++) {
			String[] param = (String[]) vMain.elementAt(idx);
			vSort.add(param[1]);
		}
		Collections.sort(vSort);
		Vector vData = new Vector();
		Vector v1 = new Vector();

		for (int i = 0; i < vSort.size(); i++) {
			String num = vSort.elementAt(i);
			for (int j = 0; j < vMain.size(); j++) {
				String[] param = (String[]) vMain.elementAt(j);
				if (num.trim().compareTo(param[1].trim()) == 0) {
					vData.add(new String[] { param[0], param[1], param[2],
							param[3], param[4], param[5], param[6], param[7],
							param[8], param[9] });
				}
			}

		}
		return vData;

	}

	/**
	 * Insertion keeps v ordered by field 9 and then field 1. The new row goes before the first row
	 * with a greater field 9, or with an equal field 9 and a greater field 1; otherwise it is
	 * appended, so equal keys keep arrival order. For example, with ("025","P2") and ("025","P5")
	 * present, ("025","P3") goes to index 1.
	 */
	private void sortData(Vector v, String[] data) {
		// An empty vector gives the same result as the loop falling through to the final add.
		if (v.size() == 0) {
			v.add(data);
			return;
		}
		for (int i = 0; i < v.size(); i++) {
			String[] stData = (String[]) v.get(i);
			if (data[9].compareTo(stData[9]) < 0) {
				v.add(i, data);
				return;
			} else if (data[9].compareTo(stData[9]) == 0) {
				if (data[1].compareTo(stData[1]) < 0) {
					v.add(i, data);
					return;
				}
			}

		}
		v.add(data);
		return;
	}

	/* Check for Policy No older than 6 Month */
	private String checkOlderPolicyNo(String policyNo, String bankVal)
			throws Exception {
		// Finds the policy's application and distributor, uses characters 1 to 3 of the parent ID
		// as the bank code, and returns the deliver date of the bank movement for the policy's
		// temp number. Any failed lookup leaves the date empty.
		String bankCode = "";
		String tempPolicyNo = "";
		String delDate = "";
		NbapplicationBean nbBean = CbranchCenter
				.getNbapplicationByPolicyNo(user, policyNo.trim());
		if (nbBean != null) {
			DistributorBean disBean = CunderwriteCenter
					.getDistributorBySalesID(user, nbBean.getSalesID());
			if (disBean != null) {
				bankCode = disBean.getParentStrID().substring(1, 4);
				tempPolicyNo = nbBean.getTempPolicyNo();
				BankmovementBean bmmBean = AdcCenter
						.getBankmovementByTempPolicyNo(user, bankCode,
								tempPolicyNo);
				if (bmmBean != null) {
					delDate = bmmBean.getDeliverDate();
				}
			}
		}
		// An empty date, or one for which M.itis(delDate, '0') holds, becomes "F", which
		// getDataPolicy treats as not found.
		if (delDate.compareTo("") == 0 || M.itis(delDate, '0')) {
			delDate = "F";
		}
		return delDate;

	}
}
