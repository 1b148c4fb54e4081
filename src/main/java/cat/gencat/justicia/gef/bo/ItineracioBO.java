/*
 * Database access for RiR itinerations in GEFTBITINERACIO_RIR, through the JdbcTemplate that
 * JdbcDaoSupport must be given. Rows in state "2" are read in id order, and each becomes a DTO
 * with its id and procedure number. Once the caller sets a future state on that DTO, the row is
 * updated to it. The retry window in days is only held here and returned.
 */
package cat.gencat.justicia.gef.bo;

import cat.gencat.justicia.gef.model.ext.GeftbitineracioRir;
import cat.gencat.justicia.gef.util.integracio.ServeiRiRItineracioDTO;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Itineracions al servei RiR: "2" ha fallat, "1" itinerada, "4" fora de termini.
 */
public class ItineracioBO extends JdbcDaoSupport {

	private Integer diesMaxItineracionsPerReintent;

	public void setDiesMaxItineracionsPerReintent(Integer diesMaxItineracionsPerReintent) {
		this.diesMaxItineracionsPerReintent = diesMaxItineracionsPerReintent;
	}

	public Integer obtenirDiesMaxItineracionsPerReintent() {
		return diesMaxItineracionsPerReintent;
	}

	public List<GeftbitineracioRir> obtenirItineracionsPerReintent() {
		return getJdbcTemplate().query("SELECT * FROM GEFTBITINERACIO_RIR WHERE CODI_ESTAT = ? ORDER BY ID_ITINERACIO",
				new BeanPropertyRowMapper<>(GeftbitineracioRir.class), "2");
	}

	public ServeiRiRItineracioDTO obtenirTransformacioDadesItineracioRiR(GeftbitineracioRir itineracio) {
		return new ServeiRiRItineracioDTO(itineracio.getIdItineracio(), itineracio.getNumProcediment());
	}

	/** Passa la itineració a l'estat futur del DTO. */
	public void processarItineracioRiRIModificar(ServeiRiRItineracioDTO serveiRiRDTO) {
		// The DTO's future state must be set first; if it is still null, CODI_ESTAT is written as
		// NULL.
		getJdbcTemplate().update("UPDATE GEFTBITINERACIO_RIR SET CODI_ESTAT = ? WHERE ID_ITINERACIO = ?",
				serveiRiRDTO.getCodiEstatFutur(), serveiRiRDTO.getIdItineracio());
	}
}
