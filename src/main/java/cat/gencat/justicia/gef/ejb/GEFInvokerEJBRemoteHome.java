/*
 * Remote home through which clients create references to the batch-job invoker bean.
 */
package cat.gencat.justicia.gef.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface GEFInvokerEJBRemoteHome extends EJBHome {

    public GEFInvokerEJBRemote create() throws CreateException, RemoteException;
}
