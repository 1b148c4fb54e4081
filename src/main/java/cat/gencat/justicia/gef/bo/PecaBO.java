package cat.gencat.justicia.gef.bo;

import cat.gencat.justicia.gef.model.ext.GeftbtmpPecesTemis;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Enllaç de les peces: les deixa enllaçades ("1").
 */
public class PecaBO extends JdbcDaoSupport {

	public void processarCPEnllac(GeftbtmpPecesTemis peca) {
		// Sets "1" whatever the current state; an unknown id updates nothing silently.
		getJdbcTemplate().update("UPDATE GEFTBTMP_PECES_TEMIS SET CODI_ESTAT = ? WHERE ID_PECA = ?", "1", peca.getIdPeca());
	}

	/** La peça passa a l'òrgan itinerat (servei comú). */
	public void processarItineracioSCEnllac(GeftbtmpPecesTemis peca) {
		// The target organ comes from columns in the same row, so the peca object is neither read
		// nor updated.
		getJdbcTemplate().update("UPDATE GEFTBTMP_PECES_TEMIS SET CODI_ESTAT = ?, ID_ORGAN = ID_ORGAN_ITINERAT,"
				+ " TIPUS_ORGAN = TIPUS_ORGAN_ITINERAT WHERE ID_PECA = ?", "1", peca.getIdPeca());
	}
}
