package rte.bl.grouplife.mortgage;

/** {TL policy, TL certificate}: the\ date\ the\ bank\ was\ notified of the certificate's approved loan. */
public class GetApproveLoanNotifyDate extends ApproveLoanTask {

	String field() {
		return "notifyDate";
	}
}
