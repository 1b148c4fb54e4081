/*
 * Remote view of the two batch jobs; the link job returns 0 on success and -1 on failure.
 */
package cat.gencat.justicia.gef.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface GEFInvokerEJBRemote extends EJBObject {
	
	public Integer processarEnllacPecesPerPartitJudicial() throws RemoteException;
	
	public void processarReintentIncoacio() throws RemoteException, Exception;

}
