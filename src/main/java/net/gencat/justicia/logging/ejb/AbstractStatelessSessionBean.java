package net.gencat.justicia.logging.ejb;

/**
 * Base dels EJB de sessió sense estat, sobre la de Spring.
 */
public abstract class AbstractStatelessSessionBean extends
		org.springframework.ejb.support.AbstractStatelessSessionBean {

	/**
	 * Adds only a serialVersionUID; subclasses still supply Spring's abstract onEjbCreate.
	 */
	private static final long serialVersionUID = 1L;
}
