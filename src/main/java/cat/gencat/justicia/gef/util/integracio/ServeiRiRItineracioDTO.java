/*
 * Carries an itineration's id and procedure number to the RiR call and then to the state update;
 * the future state starts null and must be set before processarItineracioRiRIModificar writes it.
 */
package cat.gencat.justicia.gef.util.integracio;

/**
 * Dades d'una itineració per al servei RiR.
 */
public class ServeiRiRItineracioDTO {

	private Long idItineracio;
	private String numProcediment;
	private String codiEstatFutur;

	public ServeiRiRItineracioDTO(Long idItineracio, String numProcediment) {
		this.idItineracio = idItineracio;
		this.numProcediment = numProcediment;
	}

	public Long getIdItineracio() { return idItineracio; }
	public String getNumProcediment() { return numProcediment; }
	public String getCodiEstatFutur() { return codiEstatFutur; }
	public void setCodiEstatFutur(String codiEstatFutur) { this.codiEstatFutur = codiEstatFutur; }
}
