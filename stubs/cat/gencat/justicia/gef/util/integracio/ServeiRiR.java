package cat.gencat.justicia.gef.util.integracio;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in del servei RiR, en memòria: pren cada número de procediment una sola vegada.
 */
public class ServeiRiR {

	private final Set<String> procediments = new HashSet<>();

	/** Retorna null si ha pres el procediment, o el motiu pel qual no. */
	public synchronized String itinerar(String numProcediment) {
		if (numProcediment == null || numProcediment.trim().isEmpty()) {
			return "Falta el número de procediment";
		}
		return procediments.add(numProcediment) ? null : "Procediment ja itinerat: " + numProcediment;
	}
}
