package rte.bl.grouplife.mortgage;

/** {TL policy, TL certificate}: the\ loan\ contract\ number of the certificate's approved loan. */
public class GetApproveLoanContractNo extends ApproveLoanTask {

	String field() {
		return "loanContractNo";
	}
}
