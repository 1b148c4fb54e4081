package es.tsystems.common.model.util;

import org.apache.commons.logging.LogFactory;

/**
 * Escriu al log de la classe del qui crida el missatge fet de les parts.
 */
public final class LogUtil {

	public static void debug(Object caller, Object[] parts) {
		// The logger is named after the caller's runtime class, so a null caller throws.
		LogFactory.getLog(caller.getClass()).debug(text(parts));
	}

	public static void error(Object caller, Object[] parts) {
		LogFactory.getLog(caller.getClass()).error(text(parts));
	}

	private static String text(Object[] parts) {
		// Parts are joined with no separator, and a null part appends "null".
		StringBuilder text = new StringBuilder();
		for (Object part : parts) {
			text.append(part);
		}
		return text.toString();
	}
}
