package utility.support;

/** Messages of the branch jobs. */
public class BranchMsg {

    public static final String InsertFail = "insert failed";

    private BranchMsg() {
    }
}
