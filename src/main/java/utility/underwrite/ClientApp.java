package utility.underwrite;

import java.util.ArrayList;

import rte.bl.underwrite.application.LoadApplication;

/**
 * Client of the application loader: the whole application (AppSet) of a month and application
 * number, as rte.bl.underwrite.application.LoadApplication gives it. The loader runs in this
 * process; the first argument (through the RTE host) makes no difference here.
 */
public class ClientApp {

	public static AppSet getApplication(boolean viaHost, String yymm, String applicationNo) throws Exception {
		return new AppSet((ArrayList<?>) new LoadApplication().result(new String[] {yymm, applicationNo}));
	}
}
