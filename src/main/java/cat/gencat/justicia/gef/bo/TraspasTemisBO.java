/*
 * Database and external calls for piece linking and RiR retries. A consultation moves from "0" to
 * "1" when processarConsulta claims it, and to "2" in processarConsultaPartSegona. Its "0" pieces
 * have their documents moved or copied in the document manager, and copy pairs are stored in
 * GEFTBFOTO_PECA. The noTx methods call RiR or the document manager directly.
 */
package cat.gencat.justicia.gef.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.gef.model.ext.GeftbtmpConPecesTemis;
import cat.gencat.justicia.gef.model.ext.GeftbtmpPecesTemis;
import cat.gencat.justicia.gef.util.integracio.GestorDocumental;
import cat.gencat.justicia.gef.util.integracio.ServeiRiR;
import cat.gencat.justicia.gef.util.integracio.ServeiRiRItineracioDTO;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Traspàs al servei RiR, consultes de peces ("0" pendent, "1" presa, "2" feta) i documents al GDO.
 */
public class TraspasTemisBO extends JdbcDaoSupport {

	/**
	 * Code of the JusticiaBusinessException that replaces any IOException from the document
	 * manager.
	 */
	public static final String ERROR_CARPETA_GDO = "GDO-001";

	private ServeiRiR serveiRiR;

	private GestorDocumental gestorDocumental;

	public void setServeiRiR(ServeiRiR serveiRiR) {
		this.serveiRiR = serveiRiR;
	}

	public void setGestorDocumental(GestorDocumental gestorDocumental) {
		this.gestorDocumental = gestorDocumental;
	}

	/** Retorna null si el servei RiR ha pres la itineració, o la seva resposta. */
	public String noTxprocessarItineracioRiR(ServeiRiRItineracioDTO serveiRiRDTO) {
		return serveiRiR.itinerar(serveiRiRDTO.getNumProcediment());
	}

	/**
	 * Due pending consultations, oldest first; only ids come back, so each one can then be claimed
	 * on its own.
	 */
	public List<Long> obtenirConsultaARealitzar(Date data) {
		return getJdbcTemplate().queryForList("SELECT ID_CONSULTA FROM GEFTBTMP_CON_PECES_TEMIS WHERE CODI_ESTAT = ?"
				+ " AND DATA_CONSULTA <= ? ORDER BY DATA_CONSULTA", Long.class, "0", data);
	}

	/** Pren la consulta pendent; null si ja no ho era. */
	public GeftbtmpConPecesTemis processarConsulta(Long idConsulta) {
		// The extra CODI_ESTAT = "0" condition makes the claim conditional: if the row was already
		// taken, zero rows change and null is returned, so a second claim of the same id gets
		// null.
		return getJdbcTemplate().update("UPDATE GEFTBTMP_CON_PECES_TEMIS SET CODI_ESTAT = ? WHERE ID_CONSULTA = ?"
				+ " AND CODI_ESTAT = ?", "1", idConsulta, "0") == 0 ? null : new GeftbtmpConPecesTemis(idConsulta);
	}

	public List<GeftbtmpPecesTemis> obtenirPecesAItinerar(Long idConsulta) {
		return getJdbcTemplate().query("SELECT * FROM GEFTBTMP_PECES_TEMIS WHERE ID_CONSULTA = ? AND CODI_ESTAT = ?"
				+ " ORDER BY ID_PECA", new BeanPropertyRowMapper<>(GeftbtmpPecesTemis.class), idConsulta, "0");
	}

	public boolean isItineracioSC(GeftbtmpPecesTemis peca) {
		// Null-safe: a piece with no itinerated organ type is not SC.
		return "SC".equals(peca.getTipusOrganItinerat());
	}

	public void noTxMoureDocsProcediment(GeftbtmpPecesTemis peca) {
		traspassarDocs(peca, false);
	}

	/** Retorna id del document original a id de la còpia. */
	public Map<String, String> noTxCopiarDocsProcediment(GeftbtmpPecesTemis peca) {
		return traspassarDocs(peca, true);
	}

	/**
	 * The target folder is the procedure number, "-" and the piece id; procedure PA with piece 10
	 * gives PA-10.
	 */
	private Map<String, String> traspassarDocs(GeftbtmpPecesTemis peca, boolean copiar) {
		String carpeta = peca.getNumProcediment();
		try {
			return gestorDocumental.traspassar(carpeta, carpeta + "-" + peca.getIdPeca(), copiar);
		} catch (IOException e) {
			throw new JusticiaBusinessException(ERROR_CARPETA_GDO, e.toString());
		}
	}

	/**
	 * One insert per original/copy pair; an empty map inserts nothing.
	 */
	public void replicarFotosEnllacMassiu(GeftbtmpPecesTemis peca, Map<String, String> mapaIdDocs) {
		for (Map.Entry<String, String> doc : mapaIdDocs.entrySet()) {
			getJdbcTemplate().update("INSERT INTO GEFTBFOTO_PECA (ID_PECA, ID_DOC, ID_DOC_FOTO) VALUES (?, ?, ?)",
					peca.getIdPeca(), doc.getKey(), doc.getValue());
		}
	}

	public void processarErrorPecaFotosGDO(GeftbtmpPecesTemis peca, String codiError) {
		getJdbcTemplate().update("UPDATE GEFTBTMP_PECES_TEMIS SET CODI_ERROR = ? WHERE ID_PECA = ?", codiError, peca.getIdPeca());
	}

	/**
	 * Unlike processarErrorPecaFotosGDO, this also sets state "E", so obtenirPecesAItinerar no
	 * longer returns the piece.
	 */
	public void processarErrorPeca(GeftbtmpPecesTemis peca, String codiError) {
		getJdbcTemplate().update("UPDATE GEFTBTMP_PECES_TEMIS SET CODI_ESTAT = ?, CODI_ERROR = ? WHERE ID_PECA = ?",
				"E", codiError, peca.getIdPeca());
	}

	/**
	 * Sets "2" whatever the consultation's current state.
	 */
	public void processarConsultaPartSegona(GeftbtmpConPecesTemis consulta, Long idConsulta) {
		getJdbcTemplate().update("UPDATE GEFTBTMP_CON_PECES_TEMIS SET CODI_ESTAT = ? WHERE ID_CONSULTA = ?", "2", idConsulta);
	}
}
