/*
 * Id of a consultation claimed by processarConsulta; with no setters, it is built only through its
 * constructor.
 */
package cat.gencat.justicia.gef.model.ext;

/**
 * Consulta de peces (GEFTBTMP_CON_PECES_TEMIS).
 */
public class GeftbtmpConPecesTemis {

	private Long idConsulta;

	public GeftbtmpConPecesTemis(Long idConsulta) { this.idConsulta = idConsulta; }
	public Long getIdConsulta() { return idConsulta; }
}
