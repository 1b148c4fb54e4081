/*
 * Unchecked exception whose error code is kept in a serializable ExceptionDetails built by the
 * constructor; callers read it through getExceptionDetails().getErrorCode().
 */
package es.tsystems.common.model.util;

/**
 * Excepció no comprovada amb el detall del codi d'error.
 */
public class JusticiaException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final ExceptionDetails exceptionDetails;

	public JusticiaException(String errorCode, String message) {
		super(message);
		exceptionDetails = new ExceptionDetails(errorCode);
	}

	public ExceptionDetails getExceptionDetails() {
		return exceptionDetails;
	}

	public static class ExceptionDetails implements java.io.Serializable {
		private final String errorCode;

		ExceptionDetails(String errorCode) {
			this.errorCode = errorCode;
		}

		public String getErrorCode() {
			return errorCode;
		}
	}
}
