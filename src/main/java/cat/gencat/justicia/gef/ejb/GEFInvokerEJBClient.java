package cat.gencat.justicia.gef.ejb;

import javax.naming.InitialContext;

/**
 * Costat de l'script: executa el procés que diu l'argument i surt amb el que retorna.
 */
public class GEFInvokerEJBClient {

	public static void main(String[] args) throws Exception {
		GEFInvokerEJBRemote invoker = ((GEFInvokerEJBRemoteHome) new InitialContext()
				.lookup("GEFInvokerEJBRemoteHome")).create();
		// args[0] is required. System.exit never returns, so no case falls through, and an unknown
		// name exits non-zero.
		switch (args[0]) {
		case "processarReintentIncoacio":
			invoker.processarReintentIncoacio();
			System.exit(0);
		case "processarEnllacPecesPerPartitJudicial":
			System.exit(invoker.processarEnllacPecesPerPartitJudicial());
		default:
			throw new IllegalArgumentException("Procés desconegut: " + args[0]);
		}
	}
}
