package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * The health answers of an application as printed; the printing search sets none yet.
 */
public class HealthBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
