/*
 * Copies a new-case Nbapplication onto an AppSet loaded from storage. update first asks
 * DataPreparator to build a bean or bean list for each section. It then applies them one section
 * at a time. Every step except updateAppln first clears its AppSet table or nulls its temp record,
 * so that section's loaded values are replaced rather than merged. Beneficiaries and payers are
 * built by matching each flag entry to the next person or organization bean of the right type and
 * running sequence. Addresses and telephones are routed by a sequence code from "1" to "4".
 */
package rte.bl.adc.service.digitalforlife.insertion;

import java.util.ArrayList;

import layout.bean.amlo.FatcaBean;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbbeneficiaryBean;
import layout.bean.cbranch.underwrite.NbdependentBean;
import layout.bean.cbranch.underwrite.NbguardianBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NborganizationBean;
import layout.bean.cbranch.underwrite.NbpayerBean;
import layout.bean.cbranch.underwrite.NbpersonBean;
import layout.bean.cbranch.underwrite.NbpreviousnameBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbtelephoneBean;
import layout.bean.cunderwrite.HealthansYYMMBean;

import manit.Record;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.adc.service.digitalforlife.util.NbapplicationFacade;
import rte.bl.branch.mca.tlnewapp.client.Nbapplication;

import utility.cfile.TempFile;
import utility.underwrite.AppSet;
import utility.underwrite.tempfile.TmpAdr;
import utility.underwrite.tempfile.TmpFAdr;
import utility.underwrite.tempfile.TmpGuardian;

/**
 * Package-private helper; OLNewCaseInserter holds one instance and calls update once per case.
 */
class UpdateNbapplicationToAppSet {
    /**
     * Used to test for a KB rider and to compute the life sum and life premium.
     */
    private NbapplicationFacade appFacd = new NbapplicationFacade();
    //data preparator
    private DataPreparator preparator = new DataPreparator();

    /**
     * set all of deatail to appset
     */
    AppSet update(InsertNewCaseData data, AppSet app, String refNo, String yymm, String appNo) {
        Nbapplication dataApp = data.getNbapplication();
        //start setter
        //rider
        ArrayList riderDetail = preparator.prepareToInsertNbrider(dataApp, refNo);
        //application detail
        NbapplicationBean applDetail = preparator.prepareToInsertNbapplication(dataApp, refNo);
        //insured detail
        NbinsuredBean insuredDetail = preparator.prepareToInsertNbinsured(dataApp, refNo);
        //beneficiarty
        ArrayList beneficiartyList = preparator.prepareToInsertNbbeneficiary(dataApp, refNo);
        //guardian
        NbguardianBean gurdianDetail = null;
        // The guardian bean is built only for a KB rider. Otherwise it stays null, and
        // updateGuardian then leaves hkbn null.
        if (appFacd.hasKBRider(dataApp)) {
            gurdianDetail = preparator.prepareToInsertNbguardian(dataApp, refNo);
        }
        //organization
        ArrayList ogranizationDetailList = preparator.prepareToInsertNborganization(dataApp, refNo);
        //individual
        ArrayList indDetailList = preparator.prepareToInsertNbperson(dataApp, refNo);
        //address detail
        ArrayList addressDetailList = preparator.prepareToInsertNbaddress(dataApp, refNo);
        //phone detail
        ArrayList phoneDetailList = preparator.prepareToInsertNbtelephone(dataApp, refNo);
        //prn name
        ArrayList preNameDetailList = preparator.prepareToInsertNbpreviousname(dataApp, refNo);
        //dependent
        ArrayList dependentDetailList = preparator.prepareToInsertNbdependent(dataApp, refNo);
        //payer detail
        ArrayList payerDetailList = preparator.prepareToInsertNbpayer(dataApp, refNo);
        //fatca
        FatcaBean fatcaDetail = preparator.prepareToInsertFatca(dataApp, refNo);
        //health detail
        ArrayList healthDetailList = preparator.prepareToInsertHealthAns(data.getHealthAnswerList(), appNo);
        //=end setter


        app = updateFatca(app, fatcaDetail, refNo, yymm, appNo);
        // Each step returns the same AppSet it received, so reassigning app keeps working on one
        // object.
        app = updateAppln(dataApp, app, applDetail, insuredDetail, refNo, yymm, appNo);
        app = updateRider(app, riderDetail, refNo);
        app = updateBeneficiary(app, beneficiartyList, indDetailList, ogranizationDetailList);
        app = updateGuardian(app, gurdianDetail);
        app = updatePayer(app, payerDetailList, indDetailList, ogranizationDetailList);
        app = updateDependent(app, dependentDetailList);
        app = updatePreviousName(app, preNameDetailList);
        app = updateAddress(app, addressDetailList);
        app = updateTelephone(app, phoneDetailList);
        app = updateHealthAnswer(app, healthDetailList);
        //result
        return app;
    }


    //-----------------------------------in function--------------------------------------------
    private AppSet updateFatca(AppSet app, FatcaBean fatcaDetail, String refNo, String yymm, String appNo) {
        // The table is emptied first, so it holds at most one FATCA record, and none when
        // fatcaDetail is null.
        app.fatca.removeAllData();
        if (null != fatcaDetail) {
            app.fatca.newRecord();
            // Every record written in this class follows newRecord, initRecord('0'), the set
            // calls, then add.
            app.fatca.initRecord('0');
            app.fatca.set("referenceNo", refNo);
            app.fatca.set("answer", fatcaDetail.getAnswer());
            app.fatca.set("status", fatcaDetail.getStatus());
            app.fatca.set("idNo", fatcaDetail.getIdNo());
            app.fatca.set("yymm", yymm);
            app.fatca.set("applicationNo", appNo);
            app.fatca.set("receiveDate", fatcaDetail.getReceiveDate());
            app.fatca.add();
        }
        return app;
    }

    private AppSet updateAppln(Nbapplication dataApp, AppSet app, NbapplicationBean applDetail, NbinsuredBean insuredDetail, String refNo, String yymm, String appNo) {
        // Only the fields set here change; all other fields in app.app keep their loaded values.
        // lifeSum and lifePremium come from the facade rather than from the prepared bean.
        app.app.set("firstPay", applDetail.getFirstPay());
        app.app.set("national1", insuredDetail.getNational1());
        app.app.set("national2", insuredDetail.getNational2());

        app.app.set("lifeSum", appFacd.getLifeSum(dataApp));
        app.app.set("lifePremium", appFacd.getLifePremium(dataApp));
        app.app.set("totalPrem", applDetail.getTotalPremium());

        app.app.set("occupationType", dataApp.getOccupationType());
        app.app.set("occCode", dataApp.getOccupationCode());

        app.app.set("cardType", dataApp.getCardType());
        // noFreeLook is always set to "S", whatever the incoming data says.
        app.app.set("noFreeLook", "S");
        return app;
    }

    /**
     * Riders are replaced as a whole. riderType takes the bean's contract, and extraPremium takes
     * getExtraEM.
     */
    private AppSet updateRider(AppSet app, ArrayList<NbriderBean> details, String refNo) {
        app.tRider.removeAllData();
        for (NbriderBean dat : details) {
            app.tRider.newRecord();
            app.tRider.initRecord('0');
            app.tRider.set("riderType", dat.getContract());
            app.tRider.set("sum", dat.getSum());
            app.tRider.set("premium", dat.getPremium());
            app.tRider.set("status", dat.getStatus());
            app.tRider.set("extraPremium", dat.getExtraEM());
            app.tRider.add();
            System.out.println("\tinsert rider " + app.tRider.get("riderType") + " " + app.tRider.get("sum") + " " + app.tRider.get("premium") + " " + app.tRider.get("extraPremium"));
        }

        return app;
    }

    private AppSet updateBeneficiary(AppSet app, ArrayList<NbbeneficiaryBean> beneficList, ArrayList<NbpersonBean> personList, ArrayList<NborganizationBean> organizeList) {
        app.tBnf.removeAllData();
        //initial param
        int sequence = 1;
        int seqB = 1;
        int seqC = 1;
        //loop start
        for (NbbeneficiaryBean bnfBean : beneficList) {
            //individual flow
            if (bnfBean.getPersonFlag().charAt(0) == 'P') {//personal flow
                boolean a = false;
                for (NbpersonBean indBean : personList) {
                    boolean b = false;
                    // Only the first person bean of type "B" whose sequence equals seqB is used;
                    // the break stops after one row.
                    if (indBean.getType().equals("B") && indBean.getSequence().equals(seqB + "")) {
                        b = true;
                    }
                    if (b) {
                        app.tBnf.newRecord();
                        app.tBnf.initRecord('0');
                        app.tBnf.set("sequence", sequence + "");
                        app.tBnf.set("type", bnfBean.getPersonFlag());
                        app.tBnf.set("relationshipCode", bnfBean.getRelationshipCode());
                        app.tBnf.set("percentShare", bnfBean.getPercentShare());
                        //ind flow/ ind beneficiarty
                        app.tBnf.set("preName", indBean.getPreName());
                        app.tBnf.set("firstName", indBean.getFirstName());
                        app.tBnf.set("lastName", indBean.getLastName());
                        // Person rows leave the organization name empty. Organization rows below
                        // leave the personal fields empty and use birthDate "00000000".
                        app.tBnf.set("organizationName", "");
                        app.tBnf.set("idNo", indBean.getIdNo());
                        app.tBnf.set("birthDate", indBean.getBirthDate());
                        app.tBnf.set("reserve", indBean.getReserve());
                        //rec data
                        app.tBnf.add();
                        a = true;
                        break;
                    }
                }
                //if pass on 1 person sequence add 1 .. personal
                if (a) {
                    sequence++;
                    seqB++;
                }
            }
            //organize flow
            if (bnfBean.getPersonFlag().charAt(0) == 'C') {//organize flow
                boolean a = false;
                for (NborganizationBean corBean : organizeList) {
                    boolean b = false;
                    // Organizations are matched the same way, by type "B" and the running seqC.
                    if (corBean.getType().equals("B") && corBean.getSequence().equals(seqC + "")) {
                        b = true;
                    }

                    if (b) {
                        app.tBnf.newRecord();
                        app.tBnf.initRecord('0');
                        app.tBnf.set("sequence", sequence + "");
                        app.tBnf.set("type", bnfBean.getPersonFlag());
                        app.tBnf.set("relationshipCode", bnfBean.getRelationshipCode());
                        app.tBnf.set("percentShare", bnfBean.getPercentShare());
                        app.tBnf.set("preName", "");
                        app.tBnf.set("firstName", "");
                        app.tBnf.set("lastName", "");
                        app.tBnf.set("organizationName", corBean.getOrganizationName());
                        app.tBnf.set("idNo", "");
                        app.tBnf.set("birthDate", "00000000");
                        app.tBnf.set("reserve", "");
                        //rec data
                        app.tBnf.add();
                        a = true;
                        break;
                    }
                }
                //if pass on 1 organization sequence add 1
                if (a) {
                    sequence++;
                    seqC++;
                }
            }
        }
        // Dumps every field of the finished beneficiary table to standard output.
        printFollowByTempFile("BNF", app.tBnf);
        return app;

    }

    private AppSet updateGuardian(AppSet app, NbguardianBean detail) {
        // Nulled first, so a case without a KB rider keeps no guardian from the loaded
        // application.
        app.hkbn = null;
        if (null != detail) {
            app.hkbn = new TmpGuardian();
            app.hkbn.set("preName", detail.getPreName());
            app.hkbn.set("firstName", detail.getFirstName());
            app.hkbn.set("lastName", detail.getLastName());
            app.hkbn.set("sex", detail.getSex());
            app.hkbn.set("birthDate", detail.getBirthDate());
            app.hkbn.set("age", detail.getAge());
            app.hkbn.set("idNo", detail.getIdNo());
            app.hkbn.set("cardType", detail.getCardType());
        }
        return app;
    }

    /**
     * Same matching scheme as beneficiaries, but person and organization beans must have type "P".
     * The loop variable bnfBean holds a payer bean. Example: payer flags C, P with organization
     * P/1 and person P/1 give row 1 (organization) and row 2 (person).
     */
    private AppSet updatePayer(AppSet app, ArrayList<NbpayerBean> payerDetail, ArrayList<NbpersonBean> personData, ArrayList<NborganizationBean> organizationData) {
        app.tPayer.removeAllData();
        //initial param
        int sequence = 1;
        int seqB = 1;
        int seqC = 1;
        //loop start
        for (NbpayerBean bnfBean : payerDetail) {
            System.out.println("\tpre insert payer >> " + bnfBean.getSequence() + " " + bnfBean.getPersonFlag());
            if (bnfBean.getPersonFlag().charAt(0) == 'P') {//personal flow
                boolean a = false;
                for (NbpersonBean indBean : personData) {
                    boolean b = false;
                    if (indBean.getType().equals("P") && indBean.getSequence().equals(seqB + "")) {
                        b = true;
                    }
                    if (b) {
                        app.tPayer.newRecord();
                        app.tPayer.initRecord('0');
                        app.tPayer.set("sequence", sequence + "");
                        app.tPayer.set("type", bnfBean.getPersonFlag());
                        app.tPayer.set("relationshipCode", bnfBean.getRelationshipCode());
                        app.tPayer.set("percentShare", bnfBean.getPercentShare());
                        //ind flow/ ind payer
                        app.tPayer.set("preName", indBean.getPreName());
                        app.tPayer.set("firstName", indBean.getFirstName());
                        app.tPayer.set("lastName", indBean.getLastName());
                        app.tPayer.set("organizationName", "");
                        app.tPayer.set("idNo", indBean.getIdNo());
                        app.tPayer.set("birthDate", indBean.getBirthDate());
                        app.tPayer.set("reserve", indBean.getReserve());
                        //rec data
                        app.tPayer.add();

                        a = true;
                        break;
                    }

                }
                //if pass on 1 person sequence add 1 .. personal
                if (a) {
                    sequence++;
                    seqB++;
                }
            }
            if (bnfBean.getPersonFlag().charAt(0) == 'C') {
                boolean a = false;
                for (NborganizationBean corBean : organizationData) {
                    boolean b = false;
                    if (corBean.getType().equals("P") && corBean.getSequence().equals(seqC + "")) {
                        b = true;
                    }
                    if (b) {
                        app.tPayer.newRecord();
                        app.tPayer.initRecord('0');
                        app.tPayer.set("sequence", sequence + "");
                        app.tPayer.set("type", bnfBean.getPersonFlag());
                        app.tPayer.set("relationshipCode", bnfBean.getRelationshipCode());
                        app.tPayer.set("percentShare", bnfBean.getPercentShare());
                        app.tPayer.set("preName", "");
                        app.tPayer.set("firstName", "");
                        app.tPayer.set("lastName", "");
                        app.tPayer.set("organizationName", corBean.getOrganizationName());
                        app.tPayer.set("idNo", "");
                        app.tPayer.set("birthDate", "00000000");
                        app.tPayer.set("reserve", "");
                        //rec data
                        app.tPayer.add();

                        a = true;
                        break;
                    }

                }
                //if pass on 1 organization sequence add 1
                if (a) {
                    sequence++;
                    seqC++;
                }
            }


        }

        return app;
    }

    private AppSet updateDependent(AppSet app, ArrayList<NbdependentBean> details) {
        // Dependents are copied one to one and keep the type and sequence given on each bean.
        app.tDpd.removeAllData();
        for (NbdependentBean dat : details) {
            app.tDpd.newRecord();
            app.tDpd.initRecord('0');
            app.tDpd.set("type", dat.getType());
            app.tDpd.set("sequence", dat.getSequence());
            app.tDpd.set("preName", dat.getPreName());
            app.tDpd.set("firstName", dat.getFirstName());
            app.tDpd.set("lastName", dat.getLastName());
            app.tDpd.set("birthDate", dat.getBirthDate());
            app.tDpd.set("age", dat.getAge());
            app.tDpd.set("sex", dat.getSex());
            app.tDpd.set("idNo", dat.getIdNo());
            app.tDpd.set("cardType", dat.getCardType());
            app.tDpd.set("status", dat.getStatus());
            app.tDpd.add();
        }

        return app;
    }

    private AppSet updatePreviousName(AppSet app, ArrayList<NbpreviousnameBean> details) {
        // Previous names are copied one to one, with each bean's own sequence.
        app.tName.removeAllData();
        for (NbpreviousnameBean dat : details) {
            app.tName.newRecord();
            app.tName.initRecord('0');
            app.tName.set("sequence", dat.getSequence());
            app.tName.set("preName", dat.getPreName());
            app.tName.set("firstName", dat.getFirstName());
            app.tName.set("lastName", dat.getLastName());
            app.tName.add();
        }

        return app;
    }

    private AppSet updateAddress(AppSet app, ArrayList<NbaddressBean> details) {
        //initial TF
        app.contact = null;
        app.local = null;
        app.current = null;
        app.office = null;
        for (NbaddressBean addBean : details) {
            System.out.println("\t pre set address to appset " + addBean.getSequence());
            if (addBean.getSequence().equals("1")) {
                // The contact address is a TmpAdr and gets no country code; the other three are
                // TmpFAdr and do.
                app.contact = new TmpAdr();
                app.contact.set("address", addBean.getAddress());
                app.contact.set("tumbon", addBean.getTumbon());
                app.contact.set("zipCode", addBean.getZipCode());
                System.out.println("\tset address to appset contact " + addBean.getSequence() + " " + addBean.getAddress());

            }
            if (addBean.getSequence().equals("2")) {
                app.local = new TmpFAdr();
                app.local.set("address", addBean.getAddress());
                app.local.set("tumbon", addBean.getTumbon());
                app.local.set("zipCode", addBean.getZipCode());
                app.local.set("countryCode", addBean.getCountryCode());
                System.out.println("\tset address to appset local " + addBean.getSequence() + " " + addBean.getAddress());

            }
            if (addBean.getSequence().equals("3")) {
                app.current = new TmpFAdr();
                app.current.set("address", addBean.getAddress());
                app.current.set("tumbon", addBean.getTumbon());
                app.current.set("zipCode", addBean.getZipCode());
                app.current.set("countryCode", addBean.getCountryCode());
                System.out.println("\tset address to appset current " + addBean.getSequence() + " " + addBean.getAddress());

            }
            if (addBean.getSequence().equals("4")) {
                app.office = new TmpFAdr();
                app.office.set("address", addBean.getAddress());
                app.office.set("tumbon", addBean.getTumbon());
                app.office.set("zipCode", addBean.getZipCode());
                app.office.set("countryCode", addBean.getCountryCode());
                System.out.println("\tset address to appset office " + addBean.getSequence() + " " + addBean.getAddress());

            }
        }

        return app;
    }

    private AppSet updateTelephone(AppSet app, ArrayList<NbtelephoneBean> details) {
        // psqCtr numbers the general phone rows from 1 in arrival order, whatever sequence the
        // bean carries.
        int psqCtr = 1;
        app.tContact.removeAllData();
        app.tLocal.removeAllData();
        app.tCurrent.removeAllData();
        app.tOffice.removeAllData();
        app.tPhone.removeAllData();

        for (NbtelephoneBean telBean : details) {
            System.out.println("check telBean " + telBean.getAddressType() + " " + telBean.getSequence() + " " + telBean.getPhoneType() + " " + telBean.getPhoneSeq() + " " + telBean.getPhoneNo());
            // Address type "I" routes by sequence into one of four tables, and an "I" bean with
            // any other sequence is dropped. Every other address type goes to tPhone. Example:
            // (I,1), (X), (I,3), (Y) give one tContact row, one tCurrent row, and tPhone rows 1
            // and 2.
            if (telBean.getAddressType().equals("I")) {
                if (telBean.getSequence().equals("1")) {
                    app.tContact.newRecord();
                    app.tContact.initRecord('0');
                    app.tContact.set("type", telBean.getPhoneType());
                    app.tContact.set("phoneNo", telBean.getPhoneNo());
                    app.tContact.set("extension", telBean.getExtension());
                    app.tContact.add();
                }
                if (telBean.getSequence().equals("2")) {
                    app.tLocal.newRecord();
                    app.tLocal.initRecord('0');
                    app.tLocal.set("type", telBean.getPhoneType());
                    app.tLocal.set("phoneNo", telBean.getPhoneNo());
                    app.tLocal.set("extension", telBean.getExtension());
                    app.tLocal.add();
                }
                if (telBean.getSequence().equals("3")) {
                    app.tCurrent.newRecord();
                    app.tCurrent.initRecord('0');
                    app.tCurrent.set("type", telBean.getPhoneType());
                    app.tCurrent.set("phoneNo", telBean.getPhoneNo());
                    app.tCurrent.set("extension", telBean.getExtension());
                    app.tCurrent.add();
                }
                if (telBean.getSequence().equals("4")) {
                    app.tOffice.newRecord();
                    app.tOffice.initRecord('0');
                    app.tOffice.set("type", telBean.getPhoneType());
                    app.tOffice.set("phoneNo", telBean.getPhoneNo());
                    app.tOffice.set("extension", telBean.getExtension());
                    app.tOffice.add();
                }
            } else {
                app.tPhone.newRecord();
                app.tPhone.initRecord('0');
                app.tPhone.set("sequence", psqCtr + "");
                app.tPhone.set("type", telBean.getPhoneType());
                app.tPhone.set("phoneNo", telBean.getPhoneNo());
                app.tPhone.set("extension", telBean.getExtension());
                app.tPhone.add();
                //phone counter add 1 for 1 not ins phone
                psqCtr++;
            }

        }
        return app;
    }

    private AppSet updateHealthAnswer(AppSet app, ArrayList<HealthansYYMMBean> details) {
        // Health answers are replaced as a whole, one row per bean, in list order.
        app.tHAns.removeAllData();
        for (HealthansYYMMBean dat : details) {
            app.tHAns.newRecord();
            app.tHAns.initRecord('0');
            app.tHAns.set("questionNo", dat.getQuestionNo());
            app.tHAns.set("answer", dat.getAnswer());
            app.tHAns.set("disease", dat.getDisease());
            app.tHAns.set("detail", dat.getDetail());
            app.tHAns.add();
        }
        return app;
    }
    //-----------------------------------end in function--------------------------------------------

    private void printFollowByTempFile(String prefix, TempFile temp) {
        // Prints whether first() found a record, then prints records until next() returns false.
        // An empty table prints only that line.
        boolean f = temp.first();
        System.out.println(prefix + " first ok ? >> " + f);
        while (f) {
            printFollowByLayout(temp.tempRecord());
            f = temp.next();
        }
    }

    private void printFollowByLayout(Record rec) {
        // Prints each field the record's layout names, then a separator line.
        for (String name : rec.layout().fieldName()) {
            System.out.println("\t" + name + " > " + rec.get(name));
        }
        System.out.println("----------------------");
    }
}
