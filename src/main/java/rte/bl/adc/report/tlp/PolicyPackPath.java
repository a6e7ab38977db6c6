/*
 * Holds the fixed output directories for certificate packs as public string constants, one per
 * sales channel, in two groups: the first under the 01_NEW tree and the second, each named with a
 * _REISSUE suffix, under 02_REPRINT. Every value is an absolute path ending in a slash, so a
 * caller can append a file name directly. Within a pair, the two paths differ only in that one
 * tree segment, so moving or renumbering a channel folder means editing both constants.
 */
package rte.bl.adc.report.tlp;

/**
 * Only constants are declared here. The numbered last folder in a path does not always spell the
 * same text as the constant's suffix, so look a folder up by its value rather than by the constant
 * name. The paths use forward slashes and start at /home, so they resolve only on a host with that
 * directory layout.
 */
public class PolicyPackPath {

	
	//NEW
	//TCRB
public static final String TBDP_PATH_TCRB = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/20_TCRB-POS/";
	//CIMB
public static final String TBDP_PATH_CIMB = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/16_CIMB-POS/";
	//BAF
public static final String TBDP_PATH_BAF = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/22_BAF-POS/";
	//Orico
public static final String TBDP_PATH_ORICO = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/25_ORICO-POS/";
	//JMT
public static final String TBDP_PATH_JMT = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/18_JAYMART-POS/";
	//Worldlease
public static final String TBDP_PATH_WLC = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/24_WORLDLEASE-POS/";
	//Amanah
public static final String TBDP_PATH_AMANAH = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/03_AMN-POS/";
	//TOYOTA
public static final String TBDP_PATH_TOYOTA = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/23_TOYOTA-POS/";
	//COOP_COY
public static final String TBDP_PATH_COOP_COY = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/11_COY-POS/";
	//COOP_COI
public static final String TBDP_PATH_COOP_COI = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/09_COI-POS/";
	//COOP_CSS
public static final String TBDP_PATH_COOP_CSS = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/26_CSS-POS/";
	//COOP_COU
public static final String TBDP_PATH_COOP_COU = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/27_COU-POS/";	
	//COOP_COB
public static final String TBDP_PATH_COOP_COB = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/12_COB-POS/";
	//COOP_COR
public static final String TBDP_PATH_COOP_COR = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/28_COR-POS/";
	//Nissan
public static final String TBDP_PATH_NISSAN = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/19_NISSAN-POS/";
	//SGF
public static final String TBDP_PATH_SGF = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/29_SGF-POS/";
	//PPC
public static final String TBDP_PATH_PPC = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/30_PHITHAN-POS/";
	//SGC
public static final String TBDP_PATH_SGC = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/31_SGC-POS/";
	//QL
public static final String TBDP_PATH_QL = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/32_QUICKLEASING-POS/";
	//Ratchthani
public static final String TBDP_PATH_RATCHTHANI = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/33_RATCHTHANI-POS/";
	//COOP_CTN
public static final String TBDP_PATH_COOP_CTN = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/34_CTN-POS/";
	//COOP_CON
public static final String TBDP_PATH_COOP_CON = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/35_CON-POS/";
	//KTC TELE
public static final String TBDP_PATH_KTC_TELE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/06_KTC-TELE/";
	//AEON TELE
public static final String TBDP_PATH_AEON_TELE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/04_AEON-TELE/";
	//AEON POS
public static final String TBDP_PATH_AEON_POS = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/01_AEON-POS/";


	
	//REISSUE
	//TCRB
public static final String TBDP_PATH_TCRB_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/20_TCRB-POS/";
	//CIMB
public static final String TBDP_PATH_CIMB_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/16_CIMB-POS/";
	//BAF
public static final String TBDP_PATH_BAF_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/22_BAF-POS/";
	//Orico
public static final String TBDP_PATH_ORICO_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/25_ORICO-POS/";
	//JMT
public static final String TBDP_PATH_JMT_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/18_JAYMART-POS/";
	//Worldlease
public static final String TBDP_PATH_WLC_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/24_WORLDLEASE-POS/";
	//Amanah
public static final String TBDP_PATH_AMANAH_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/03_AMN-POS/";
	//TOYOTA
public static final String TBDP_PATH_TOYOTA_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/23_TOYOTA-POS/";
	//COOP_COY
public static final String TBDP_PATH_COOP_COY_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/11_COY-POS/";
	//COOP_COI
public static final String TBDP_PATH_COOP_COI_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/09_COI-POS/";
	//COOP_CSS
public static final String TBDP_PATH_COOP_CSS_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/26_CSS-POS/";
	//COOP_COU
public static final String TBDP_PATH_COOP_COU_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/27_COU-POS/";	
	//COOP_COB
public static final String TBDP_PATH_COOP_COB_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/12_COB-POS/";
	//COOP_COR
public static final String TBDP_PATH_COOP_COR_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/28_COR-POS/";
	//Nissan
public static final String TBDP_PATH_NISSAN_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/19_NISSAN-POS/";
	//SGF
public static final String TBDP_PATH_SGF_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/29_SGF-POS/";
	//PPC
public static final String TBDP_PATH_PPC_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/30_PHITHAN-POS/";
	//SGC
public static final String TBDP_PATH_SGC_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/31_SGC-POS/";
	//QL
public static final String TBDP_PATH_QL_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/32_QUICKLEASING-POS/";
	//Ratchthani
public static final String TBDP_PATH_RATCHTHANI_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/33_RATCHTHANI-POS/";	
	//COOP_CTN
public static final String TBDP_PATH_COOP_CTN_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/34_CTN-POS/";
	//COOP_CON
public static final String TBDP_PATH_COOP_CON_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/35_CON-POS/";
	//KTC TELE
public static final String TBDP_PATH_KTC_TELE_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/06_KTC-TELE/";
	//AEON TELE
public static final String TBDP_PATH_AEON_TELE_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/04_AEON-TELE/";
	//AEON POS
public static final String TBDP_PATH_AEON_POS_REISSUE = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/01_AEON-POS/";
	
}
