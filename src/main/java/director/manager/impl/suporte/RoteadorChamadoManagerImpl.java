/*
 * Assigns support tickets to attendants by active-ticket count and module competence.
 * rotearChamado takes the first attendant after sorting by _qtdChamadosAtivos, narrowing the
 * choice to attendants with competence rows for the ticket's module when such rows exist. It
 * raises the chosen attendant's count in place, so later tickets routed with the same list see
 * earlier assignments.
 */
package director.manager.impl.suporte;

import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.SuporteAtendente;
import base.persistencia.tables.suporte.SuporteAtendenteCompetencia;
import base.util.validate.Validate;

import director.manager.suporte.RoteadorChamadoManager;
import director.persistencia.tables.basicos.Requisicao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.util.Sorter;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class RoteadorChamadoManagerImpl extends ObjectManagerImpl implements RoteadorChamadoManager{

	
	
	public RoteadorChamadoManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public Requisicao rotearChamado(Requisicao requisicao, ArrayList<SuporteAtendente> atendentes, Usuario usuario) throws RemoteException, GenericException {
		
		Sorter.sortBy("_qtdChamadosAtivos", atendentes, true);
		
		SuporteAtendente atendenteEscolhido = atendentes.isEmpty() ? null : (SuporteAtendente) atendentes.get(0);
		
		// The ticket's module id is the search criterion given to findByOthersFields.
		SuporteAtendenteCompetencia sac = new SuporteAtendenteCompetencia();
		sac.setIdModuloProduto(requisicao.getIdProdutoModulo());
		
		ArrayList<SuporteAtendenteCompetencia> atendentesComCompetencia = (ArrayList<SuporteAtendenteCompetencia>) this.findByOthersFields(sac,usuario);
		
		if(Validate.isNotEmpty(atendentesComCompetencia)){
			
			ArrayList<SuporteAtendente> apenasComCompetenciaNoModulo = new ArrayList<SuporteAtendente>(0);
			
			for (SuporteAtendenteCompetencia cc : atendentesComCompetencia) {
				
				for(SuporteAtendente sa : atendentes){
					
					// Example: competence rows for attendants 5 and 7 with a list holding 7 and 9
					// leave only 7. An attendant with several rows is added once per row.
					if(Validate.eq(cc.getIdSuporteAtendente(), sa.getIdSuporteAtendente())){
						
						apenasComCompetenciaNoModulo.add(sa);
						
					}
					
				}
				
			}
			
			// Competence rows exist but match no given attendant, so routing fails instead of
			// using the general pick.
			if(Validate.isEmpty(apenasComCompetenciaNoModulo)){
				
				throw new GenericException("Não há atendentes chave disponíveis com a competência requerida.");
				
			}else{
				
				Sorter.sortBy("_qtdChamadosAtivos", apenasComCompetenciaNoModulo, true);
				
				atendenteEscolhido = (SuporteAtendente) apenasComCompetenciaNoModulo.get(0);
				
			}
			
		}
		
		// The ticket is then left unassigned and null returned.
		if(atendenteEscolhido == null || atendenteEscolhido.getIdUsuario() == null){
			return null;
		}
		
		requisicao.setIdUsuarioDesenvolvedor(atendenteEscolhido.getIdUsuario());
		atendenteEscolhido.set_qtdChamadosAtivos(atendenteEscolhido.get_qtdChamadosAtivos() + 1);
		
		return requisicao;
		
	}

	@Override
	public ArrayList<Requisicao> rotearChamados(ArrayList<Requisicao> requisicoes, ArrayList<SuporteAtendente> atendentes, Usuario usuario) throws RemoteException, GenericException {
		
		for (Requisicao requisicao : requisicoes) {
			// Null results are ignored; an exception stops the loop after earlier tickets were
			// changed.
			this.rotearChamado(requisicao, atendentes, usuario);
		}
		
		return requisicoes;
		
	}
	
}
