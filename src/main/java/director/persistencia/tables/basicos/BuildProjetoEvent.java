/*
 * After a build is inserted or updated, finds the requests of the build's project flagged as
 * available for build. It links each one to the build unless a link is already found. For each
 * request whose status allows forwarding and defines a post-release status, it inserts a
 * forwarding record that moves the request to that status. All reads and inserts go through the
 * caller's transaction trx. Errors are caught and printed rather than passed back to the caller.
 */
package director.persistencia.tables.basicos;

import base.util.validate.Validate;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class BuildProjetoEvent implements DAOEvent {

	public BuildProjetoEvent() {
	}

	@Override
	public void execute(Object entity, EventType eventType, IUsuario usuario,Transaction trx, FacadeFactory facadeFactory) throws GenericException {
		BuildProjeto build = (BuildProjeto) entity;
		// Skips entities with no id yet and builds marked 1 in naoEncaminharChamados; the second
		// case is the flag's only effect in this code.
		if (build==null || build.getIdBuildProjeto()==null || Validate.eq(build.getNaoEncaminharChamados(), 1)){
	    	return;
	    }
		
		try {
			if (EventType.AFTER_INSERT.equals(eventType) || EventType.AFTER_UPDATE.equals((eventType))){
				 
				 ObjectManager om = new ObjectManagerImpl();
				 // Used as an example object: the project id and the available-for-build flag set
				 // to 1 are the search criteria.
				 ProjetoRequisicao pr = new ProjetoRequisicao();
				 pr.setIdProjeto(build.getIdProjeto());
				 pr.set_disponivelParaBuild(1);
				 
				 ArrayList<ProjetoRequisicao> requisicoes = om.findByOthersFields(pr, trx, (Base) usuario);
				 for(ProjetoRequisicao req : requisicoes){
					 BuildProjetoRequisicao br = new BuildProjetoRequisicao();
		 	    	 br.setIdRequisicao(req.getIdRequisicao());
		 	    	 br.setIdBuildProjeto(build.getIdBuildProjeto());
		 	    	 // Looks for an existing link between this request and this build. A new link
		 	    	 // is inserted only when the lookup returns null.
		 	    	 br = (BuildProjetoRequisicao) om.findByPrimaryKey(br, trx, (Base)usuario);
		 	    	 if (br == null){
		 	    		br = new BuildProjetoRequisicao();
		 	    		// The key comes from getGen before the insert, since the insert does not
		 	    		// assign one here.
		 	    		br.setIdBuildProjetoRequisicao(om.getGen(br, trx));
		 	    		br.setIdRequisicao(req.getIdRequisicao());
		 	    		br.setIdBuildProjeto(build.getIdBuildProjeto());
		 	    		br.setDadosBasicos(usuario, true);
		 	    		 
		 	    		trx.insert(br, usuario);
		 	    	 }
		 	    	 // Seta o chamado para Disponivel para Teste
		 	    	 if (Validate.eq(req.get_permiteEncaminhar(), 1) &&
		 	    			 req.get_idStatusRequisicaoEncaminhamentoPosRelease()!=null){
		 	    		Encaminhamento enc = new Encaminhamento();
		 	    		enc.setIdEncaminhamento(om.getGen(enc, trx));
		 	    		enc.setIdRequisicao(req.getIdRequisicao());
		 	    		enc.setIdStatusNovo(req.get_idStatusRequisicaoEncaminhamentoPosRelease());
		 	    		// Records the request's current status as the previous status, so the
		 	    		// forwarding shows the transition from that status to the post-release
		 	    		// status.
		 	    		enc.setIdStatusAterior(req.get_idStatusRequisicaoAtual());
		 	    		enc.setIdUsuarioEncaminhamento(build.getId_usuario_criacao());
		 	    		// The new owner is the request's tester when one is set; otherwise it is
		 	    		// the user who registered the request.
		 	    		if (req.get_idUsuarioTester()!=null){
		 	    			enc.setIdUsuarioNovo(req.get_idUsuarioTester());
		 	    		}else{
		 	    			enc.setIdUsuarioNovo(req.get_idUsuarioCadastro());
		 	    		}
		 	    		enc.setObservacao("Chamado disponibilizado para teste no build "+build.getDescricao());
		 	    		enc.setDataEncaminhamento(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		 	    		// The forwarding is hidden from the client (0), and its timestamp is taken
		 	    		// from the clock at event time.
		 	    		enc.setVisivelCliente(0);
		 	    		enc.setDadosBasicos(usuario, true);
		 	              
		 	    		trx.insert(enc, usuario);
		 	    	 }
		 	    	 
				 }
			}
    	
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	


}
