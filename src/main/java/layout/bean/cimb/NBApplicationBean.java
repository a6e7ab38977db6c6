package layout.bean.cimb;

/**
 * A record of nbapplication@cimb as rte.bl.dataaccess.cimb.NbapplicationDAO gives it: the
 * NbapplicationBean of the file under the name its older callers use.
 */
public class NBApplicationBean extends NbapplicationBean {
}
