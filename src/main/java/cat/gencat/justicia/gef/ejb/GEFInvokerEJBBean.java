/*
 * Runs two batch jobs for remote callers: resending failed itineraries until a day limit passes,
 * and linking the pending pieces of queued queries. setSessionContext sets the Spring locator path
 * and key, and onEjbCreate takes the three business objects from that bean factory. Both jobs use
 * those fields, so they are null until onEjbCreate has run. The retry job sets each itinerary to
 * status 1 or 4. The link job handles each piece by organ case, records piece errors and goes on,
 * and stops with -1 at the first query-level failure.
 */
package cat.gencat.justicia.gef.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.gef.bo.ItineracioBO;
import cat.gencat.justicia.gef.bo.PecaBO;
import cat.gencat.justicia.gef.bo.TraspasTemisBO;
import cat.gencat.justicia.gef.model.ext.GeftbitineracioRir;
import cat.gencat.justicia.gef.model.ext.GeftbtmpConPecesTemis;
import cat.gencat.justicia.gef.model.ext.GeftbtmpPecesTemis;
import cat.gencat.justicia.gef.util.integracio.ServeiRiRItineracioDTO;

import es.tsystems.common.model.util.JusticiaException;
import es.tsystems.common.model.util.LogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionContext;

import net.gencat.justicia.logging.ejb.AbstractStatelessSessionBean;

import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

public class GEFInvokerEJBBean extends AbstractStatelessSessionBean {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Business objects filled by onEjbCreate and shared by both jobs; the bean keeps no other
	 * state between calls.
	 */
	private ItineracioBO itineracioBO;
	
	private TraspasTemisBO traspasTemisBO;

	private PecaBO pecaBO;

    @Override
    public void ejbCreate() throws CreateException {
    	LogUtil.debug(this, new Object[]{"Inicialitzant Invoker EJB..."});
        super.ejbCreate();
        LogUtil.debug(this, new Object[]{"Invoker EJB inicialitzat."});
    }
	
	/**
	 * Looks the beans up by name, so a name missing from the Spring context makes the lookup fail
	 * here rather than later in a job.
	 */
	public void onEjbCreate() {
        itineracioBO = (ItineracioBO)this.getBeanFactory().getBean("itineracioBO");
        traspasTemisBO = (TraspasTemisBO) this.getBeanFactory().getBean("traspasTemisBO");
        pecaBO = (PecaBO) this.getBeanFactory().getBean("pecaBO");
    }

    @Override
	public void setSessionContext(SessionContext sessionContext) {
		super.setSessionContext(sessionContext);
		// The locator reads every matching classpath resource, and the key picks which context
		// inside it serves as the bean factory.
		setBeanFactoryLocator(ContextSingletonBeanFactoryLocator
				.getInstance("classpath*:spring/beanRefContext.xml"));
		setBeanFactoryLocatorKey("serviceLayer-context");
	}
    
    public void processarReintentIncoacio() throws Exception {
        // Hitem la base de dades i mirem quines itineracions que han fallat hem d'intentar reenviar
        logger.debug("Cridat a les " + new Date());
        
        // Number of days after creation during which a failed itinerary may still be resent.
        Integer diesMax = itineracioBO.obtenirDiesMaxItineracionsPerReintent();
        List<GeftbitineracioRir> list = itineracioBO.obtenirItineracionsPerReintent();
        
        for (GeftbitineracioRir itineracio : list) {
        	
        	// Deadline is the creation date plus diesMax days: created on the 1st with diesMax 5
        	// gives the 6th.
        	Calendar calendar = Calendar.getInstance();
        	calendar.setTime(itineracio.getDataCreacio());
        	calendar.add(Calendar.DATE, diesMax);
        	
        	// Built before the branch because both the retry and the expiry path update the
        	// itinerary through this DTO.
        	ServeiRiRItineracioDTO serveiRiRDTO = itineracioBO.obtenirTransformacioDadesItineracioRiR(itineracio);
 
        	// Still inside the deadline, with the deadline itself included, so a resend is tried.
        	if(calendar.compareTo(Calendar.getInstance()) >= 0) {
        		try {
        			String segonaResposta = traspasTemisBO.noTxprocessarItineracioRiR(serveiRiRDTO);
        			// A null second response counts as success and sets status 1; any other value
        			// leaves the itinerary as it was, so it comes back on the next run.
        			if(null == segonaResposta) {
        				serveiRiRDTO.setCodiEstatFutur("1");
        				itineracioBO.processarItineracioRiRIModificar(serveiRiRDTO);
        			} 
        		} catch(Exception e) {
        			// A failed resend is only logged, and the itinerary keeps its state for the
        			// next run.
        			logger.debug("Error al reintentar la itineració");
        		}
        		
        	} else {
        		// Superat el termini màxim de reintents
        		serveiRiRDTO.setCodiEstatFutur("4");
        		// Past the deadline the itinerary gets status 4 and is not resent.
        		itineracioBO.processarItineracioRiRIModificar(serveiRiRDTO);
        	}
        	
        }

        
    }
    
    public Integer processarEnllacPecesPerPartitJudicial() {
        logger.debug("Cridat a les " + new Date());
        Integer ret = 0;
        LogUtil.error(this, new Object[]{"NO ES ERROR: EnllacPecesPerPartitJudicial - Hora: " + new Date()});
        
        // 1. Obtenim totes les consultes pendents de tractar, ordenades FIFO
        List llistaConsultes = traspasTemisBO.obtenirConsultaARealitzar(new Date());
        // A null or empty list skips all work and the method returns 0.
        if (llistaConsultes != null && !llistaConsultes.isEmpty()) {
        	LogUtil.error(this, new Object[]{"NO ES ERROR: EnllacPecesPerPartitJudicial - Hi ha consultes"});
        	// 2. .recorrem la llista de consultes pendents
            for (int i = 0; i < llistaConsultes.size(); i++) {
                try {
                    // 3. Processem cada consulta
                    Long idConsulta = (Long) llistaConsultes.get(i);
                    GeftbtmpConPecesTemis consulta = traspasTemisBO.processarConsulta(idConsulta);
            
                    // A null result skips both the pieces and the second part of this query.
                    if (consulta != null) {
                        // 4. ..Obtenim la llista de peces pendents d'itinerar
                        List<GeftbtmpPecesTemis> listPeces = traspasTemisBO.obtenirPecesAItinerar(idConsulta);
                        LogUtil.error(this, new Object[]{"NO ES ERROR: EnllacPecesPerPartitJudicial - Peces obtingudes"});
                        // 5. Recorrem les peces de la consulta
                        for (GeftbtmpPecesTemis peca : listPeces) {
                            try {
                                // Same organ and same organ type: the piece stays where it is, and
                                // only its documents are moved.
                                if (peca.getIdOrgan() == peca.getIdOrganItinerat() && peca.getTipusOrgan().equals(peca.getTipusOrganItinerat())) {
                                	// Cas per peces CP enllaç
                                	pecaBO.processarCPEnllac(peca);
                                    try {
									    // A business error while moving documents is recorded as a
									    // photo error, and the piece does not reach
									    // processarErrorPeca; other exceptions go to the catches
									    // below.
									    traspasTemisBO.noTxMoureDocsProcediment(peca);
									} catch (JusticiaBusinessException e){
										String codiErrorCarpetaPeca = String.valueOf(e.getExceptionDetails().getErrorCode());
										// ERROR: Ha donat error en cercar la carpeta del procediment
										traspasTemisBO.processarErrorPecaFotosGDO(peca,codiErrorCarpetaPeca);
										// Seguir amb les altres peces
									}
                                    
                                } else {
                                    // Pieces that are neither same-organ nor common-service
                                    // itineraries are left untouched.
                                    if (traspasTemisBO.isItineracioSC(peca)) {
                                    	// Cas pel Servei comú
                                    	pecaBO.processarItineracioSCEnllac(peca);
                                    	try{
                                    		// Copies the documents and returns a map used for the
                                    		// photo replication; an empty map means nothing to
                                    		// replicate.
                                    		Map<String, String> mapaIdDocs = traspasTemisBO.noTxCopiarDocsProcediment(peca);
                                    		if(!mapaIdDocs.isEmpty()){
                                    			traspasTemisBO.replicarFotosEnllacMassiu(peca, mapaIdDocs);
                                    		}
                                    	}catch (JusticiaBusinessException e){
                                    		String codiErrorCarpetaPeca = String.valueOf(e.getExceptionDetails().getErrorCode());
                                    		// ERROR: Ha donat error en cercar la carpeta del procediment
                                			traspasTemisBO.processarErrorPecaFotosGDO(peca,codiErrorCarpetaPeca);
                                    	} 
                                    }
                                }
                            } catch (JusticiaBusinessException e) {
                            	// Each catch records an error code on the piece, and the loop goes
                            	// on with the next piece, so one bad piece never stops the query.
                            	traspasTemisBO.processarErrorPeca(peca, String.valueOf(e.getExceptionDetails().getErrorCode()));
    						} catch (JusticiaException e){
    							traspasTemisBO.processarErrorPeca(peca, String.valueOf(e.getExceptionDetails().getErrorCode()));
                            } catch (Exception e) {
                            	// 9. ..en cas d'algún tipus d'error ho marquem a la peça
                            	traspasTemisBO.processarErrorPeca(peca, String.valueOf(e.getMessage()));
                            }
                        }
                	
                        LogUtil.error(this, new Object[]{"NO ES ERROR: EnllacPecesPerPartitJudicial - S'ha acabat el for de les peces"});

                        // 10. Actualitzem l'estat de la consulta
                        traspasTemisBO.processarConsultaPartSegona(consulta,idConsulta);
                        LogUtil.error(this, new Object[]{"NO ES ERROR: EnllacPecesPerPartitJudicial - S'ha processat la segona part de la consulta"});
                    }
                } catch (Exception e) {
                    // 11. ...en cas d'algún tipus d'error
                    ret = -1;
                    LogUtil.error(this, new Object[]{"AIXO SI QUE ES ERROR: EnllacPecesPerPartitJudicial - Retorna -1 o 255 al script"});
                    LogUtil.error(this, new Object[]{e});
                    logger.debug("Error al processar la consulta");
                    return ret;
                }
            }
            
            
        }
        
        
        LogUtil.error(this, new Object[]{"NO ES ERROR: EnllacPecesPerPartitJudicial - S'ha finalitzat. Hora: " + new Date()});
        logger.debug("Finalitzat a les " + new Date());
        
        // 0 means every query finished without an exception escaping its loop.
        return ret;
        
    }

}
