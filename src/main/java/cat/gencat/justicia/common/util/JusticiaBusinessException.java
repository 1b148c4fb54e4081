/*
 * Unchecked business error: it hands the error code and message to JusticiaException, so callers
 * need not declare it.
 */
package cat.gencat.justicia.common.util;

import es.tsystems.common.model.util.JusticiaException;

/**
 * Error de negoci amb codi d'error.
 */
public class JusticiaBusinessException extends JusticiaException {

	private static final long serialVersionUID = 1L;

	public JusticiaBusinessException(String errorCode, String message) {
		super(errorCode, message);
	}
}
