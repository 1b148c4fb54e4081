/*
 * Row bean for GEFTBTMP_PECES_TEMIS, filled by BeanPropertyRowMapper by column name. Its procedure
 * number names the document folder, and its itinerated organ type decides whether the piece goes
 * to a common service ("SC").
 */
package cat.gencat.justicia.gef.model.ext;

/**
 * Peça d'una consulta (GEFTBTMP_PECES_TEMIS).
 */
public class GeftbtmpPecesTemis {

	private Long idPeca;
	private String numProcediment;
	private long idOrgan;
	private String tipusOrgan;
	private long idOrganItinerat;
	/**
	 * Compared with "SC" by isItineracioSC; any other value, or null, counts as not SC.
	 */
	private String tipusOrganItinerat;

	public Long getIdPeca() { return idPeca; }
	public void setIdPeca(Long idPeca) { this.idPeca = idPeca; }
	public String getNumProcediment() { return numProcediment; }
	public void setNumProcediment(String numProcediment) { this.numProcediment = numProcediment; }
	public long getIdOrgan() { return idOrgan; }
	public void setIdOrgan(long idOrgan) { this.idOrgan = idOrgan; }
	public String getTipusOrgan() { return tipusOrgan; }
	public void setTipusOrgan(String tipusOrgan) { this.tipusOrgan = tipusOrgan; }
	public long getIdOrganItinerat() { return idOrganItinerat; }
	public void setIdOrganItinerat(long idOrganItinerat) { this.idOrganItinerat = idOrganItinerat; }
	public String getTipusOrganItinerat() { return tipusOrganItinerat; }
	public void setTipusOrganItinerat(String tipusOrganItinerat) { this.tipusOrganItinerat = tipusOrganItinerat; }
}
