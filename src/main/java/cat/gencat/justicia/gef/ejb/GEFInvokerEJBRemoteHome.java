package cat.gencat.justicia.gef.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface GEFInvokerEJBRemoteHome extends EJBHome {

    /**
     * Remote home; create returns the remote view.
     */
    public GEFInvokerEJBRemote create() throws CreateException, RemoteException, javax.ejb.CreateException;
}
