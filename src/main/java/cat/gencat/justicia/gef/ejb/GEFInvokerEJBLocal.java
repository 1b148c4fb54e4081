/*
 * Local view of the invoker bean, exposing its two creation callbacks to local clients.
 */
package cat.gencat.justicia.gef.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalObject;

public interface GEFInvokerEJBLocal extends EJBLocalObject {
    public void ejbCreate() throws CreateException;
    
    public void onEjbCreate();
}
