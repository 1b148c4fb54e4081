/*
 * Local home through which local clients create references to the invoker bean.
 */
package cat.gencat.justicia.gef.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface GEFInvokerEJBLocalHome extends EJBLocalHome {
    public GEFInvokerEJBLocal create() throws CreateException;
}
