/*
 * Row bean for GEFTBITINERACIO_RIR, filled by BeanPropertyRowMapper, which matches columns to
 * these setters by name; columns without a setter, such as CODI_ESTAT, are skipped.
 */
package cat.gencat.justicia.gef.model.ext;

import java.util.Date;

/**
 * Itineració al servei RiR (GEFTBITINERACIO_RIR).
 */
public class GeftbitineracioRir {

	private Long idItineracio;
	private String numProcediment;
	private Date dataCreacio;

	public Long getIdItineracio() { return idItineracio; }
	public void setIdItineracio(Long idItineracio) { this.idItineracio = idItineracio; }
	public String getNumProcediment() { return numProcediment; }
	public void setNumProcediment(String numProcediment) { this.numProcediment = numProcediment; }
	public Date getDataCreacio() { return dataCreacio; }
	public void setDataCreacio(Date dataCreacio) { this.dataCreacio = dataCreacio; }
}
