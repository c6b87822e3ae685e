/*
 * Runs the backlog voting workflow, where voters give each backlog request an importance,
 * relevance and scope (abrangencia) rating and optionally a planning-poker card. The two insert
 * methods link a backlog request to the voter registrations of its product, or a voter
 * registration to every backlog request of its product. The find methods read pending requests,
 * finished votes and rounded averages, and notificarUsuarios alerts voters who have not yet rated
 * anything. All SQL is built by string concatenation, and results are mapped into
 * VotacaoIRARequisicao objects or VotacaoIRAUsuario rows.
 */
package director.manager.impl.votacao.ira;

import base.manager.notificacao.NotificacaoSistemaManager;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.permissoes.Usuario;
import base.security.SystemLogs;
import base.util.validate.Validate;

import director.manager.votacao.ira.VotacaoIRAManager;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.notificacao.NotificacaoAvaliacaoChamadoBacklog;
import director.persistencia.tables.votacao.ira.VotacaoIRARequisicao;
import director.persistencia.tables.votacao.ira.VotacaoIRAUsuario;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class VotacaoIRAManagerImpl extends ObjectManagerImpl implements VotacaoIRAManager{

	/**
	 * 
	 * <p>
	 *   Construtor padrão.
	 * </p>
	 *   
	 * @throws RemoteException
	 */
	public VotacaoIRAManagerImpl() throws RemoteException {	
		super();
	}

	@Override
	public void notificarUsuarios() throws RemoteException, GenericException {

		// Empty example object, so rows are selected only by the where clause below.
		VotacaoIRAUsuario vir = new VotacaoIRAUsuario();
		
		// Keeps voter registrations that have no request with all three ratings filled in, and
		// whose product still has at least one backlog request.
		String where = 
				" not exists ( "+
				"					select "+      				
				"						vir.id_requisicao "+      				
				"					from "+      				
				"						tb_votacao_ira_requisicao vir "+      				
				"					where "+               				  				 				 				
				"						vir.id_votacao_ira_usuario = viu.id_votacao_ira_usuario  "+
				"		       		and vir.abrangencia is not null           "+				   	 				    		 				
				"		    		and vir.importancia is not null             "+				   	 				 				      		 				
				"			      	and vir.relevancia is not null   				 				"+ 				
				"				) and exists ( 										 			"+
				"						select 										 			"+ 				
				"							req.id_requisicao 							 				"+ 				
				"						from 										 			"+
				"							tb_requisicao req 						 				"+
				"						where 										 			"+ 				
				"							req.backlog = 1 						 				"+ 				
				"							and req.id_produto = viu.id_produto 				"+ 				
				"		) ";		
		
		ArrayList<VotacaoIRAUsuario> usuarios = super.findByOthersFields(vir, null, where, "us.nome", null);
		
		// With no matching voter, no notification is built or saved.
		if(Validate.isEmpty(usuarios)){
			return;
		}
		
		ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<Integer>(0);
		
		// One id is added per matching registration, so a user registered on several qualifying
		// products appears more than once.
		for(VotacaoIRAUsuario rus : usuarios){
			idUsuariosAseremNotificados.add(rus.getIdUsuario());
		}
		
		NotificacaoBuilder builder = new NotificacaoAvaliacaoChamadoBacklog(idUsuariosAseremNotificados, null, "Existem chamados para avaliação no backlog");
		
		// The organisation of the first voter, in "us.nome" order, is used for the whole
		// notification.
		GeradorNotificacacao gerador 		= new GeradorNotificacacao(builder, usuarios.get(0).getId_org());
		
        gerador.buildNotificacao();
        
        // The first voter also stands as the user passed to salvarNotificacao.
        Usuario usuario = new Usuario();
        usuario.setIdUsuario(usuarios.get(0).getIdUsuario());
        
		((NotificacaoSistemaManager) ObjectManagerServerCache.getInstance().newInstance(NotificacaoSistemaManager.class)).salvarNotificacao(gerador.getNotificacao(), usuario, null);
		
	}

	@Override
	public void adicionarChamadoParaVotacao(Requisicao req, Usuario usuario, Transaction trxx) throws RemoteException, GenericException {
		
        // True only when this method opened its own transaction, and so must commit and close it.
        boolean closeConnection = false;
		
		if(trxx == null){
			trxx = DataModulo.newTransaction();
			closeConnection = true;
		}
		
		try{
		
			trxx.startTransaction();
			
			// Pairs the request with every voter registration whose product matches a backlog=1
			// request, and inserts only pairs not already present. Example: request 42 of product
			// 7 with three voters on product 7, one already linked, inserts two rows. The creating
			// user comes from the request's own id_usuario_criacao.
			String query = 
					"insert into tb_votacao_ira_requisicao( "+
					"	id_requisicao, "+
					"	id_votacao_ira_usuario, "+
					"	id_org, "+
					"	id_usuario_criacao, "+
					"	data_criacao "+
					") select "+
					"	tmp.id_requisicao, "+
					"	tmp.id_votacao_ira_usuario, "+
					"	tmp.id_org, "+
					"	tmp.id_usuario_criacao, "+
					"	current_timestamp data_criacao "+
					"from "+
					"	( "+
					"		select "+
					"		us.id_votacao_ira_usuario, "+
					"		req.id_requisicao, "+
					"		req.titulo, "+
					"		req.id_org, "+
					"		req.id_usuario_criacao "+
					"	from "+
					"		( "+
					"		select "+
					"			r.* "+
					"		from "+
					"			tb_requisicao r "+
					"		where "+
					"			r.backlog =1 "+
					"		) req, "+
					"		tb_votacao_ira_usuario us "+
					"	where "+
					"		us.id_produto = req.id_produto "+
					"	) tmp where "+
					"	not exists ( "+
					"		select "+
					"			x.id_requisicao "+
					"		from "+
					"			tb_votacao_ira_requisicao x "+
					"		where "+
					"			x.id_requisicao = tmp.id_requisicao "+
					"			and "+
					"			x.id_votacao_ira_usuario = tmp.id_votacao_ira_usuario "+
					"	) "+
					"	and "+
					"	tmp.id_requisicao = '"+req.getIdRequisicao()+"' ";
					
			trxx.execute(query); 
	
			// A transaction passed in by the caller is not committed here; the caller commits it
			// with its other work.
			if(closeConnection){trxx.commitTransaction();} 
	
		}catch(Exception e){
			
			e.printStackTrace();
			
			try {
				
				// Closes the connection before rethrowing, so the failed statement's connection is
				// released.
				trxx.closeConnection(); 
			
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
			throw new GenericException(e); 
			
		}finally{
			
			try {
				
				// Only a transaction created at the top of this method is closed here.
				if(closeConnection){trxx.closeConnection();}
			
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
		
	}
	
	@Override
	public void adicionarChamadoParaVotacaoIRA(VotacaoIRAUsuario viu, Usuario usuario, Transaction trxx) throws RemoteException, GenericException {
		
        boolean closeConnection = false;
		
		if(trxx == null){
			trxx = DataModulo.newTransaction();
			closeConnection = true;
		}
		
		try{
		
			trxx.startTransaction();
			
			// The inverse of adicionarChamadoParaVotacao: links one voter registration to every
			// backlog request of its product that it is not yet linked to. Example: product 7 has
			// backlog requests 10, 11 and 12, and the voter already has 11, so rows for 10 and 12
			// are inserted. Here the creating user is the usuario argument.
			String query = 
					"insert into tb_votacao_ira_requisicao( "+
					"	id_requisicao, "+
					"	id_votacao_ira_usuario, "+
					"	id_org, "+
					"	id_usuario_criacao, "+
					"	data_criacao "+
					") select "+
					"	req.id_requisicao,  "+
					"	"+viu.getIdVotacaoIRAUsuario()+" id_votacao_ira_usuario,  "+
					"	req.id_org,  "+
					"	"+usuario.getIdUsuario()+" id_usuario_criacao,  "+
					"	current_timestamp data_criacao   "+
					"from "+
					"	tb_requisicao req "+
					"where "+
					"	req.backlog = 1 "+
					"	and req.id_produto = "+viu.getIdProduto()+" "+
					"	and req.id_requisicao not in ( "+
					"		select  "+
					"			vir.id_requisicao "+
					"		from "+
					"			tb_votacao_ira_requisicao vir  "+
					"			join tb_requisicao req2 on req2.id_requisicao = vir.id_requisicao "+
					"		where  "+
					"			vir.id_votacao_ira_usuario = "+viu.getIdVotacaoIRAUsuario()+" "+
					"			and  "+
					"			vir.id_requisicao = req.id_requisicao "+
					"			and "+
					"			req2.id_produto = "+viu.getIdProduto()+" "+
					"	); ";
					
			trxx.execute(query); 
	
			// Commits only a transaction this method opened.
			if(closeConnection){trxx.commitTransaction();} 
	
		}catch(Exception e){
			
			e.printStackTrace();
			
			try {
				
				trxx.closeConnection(); 
			
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
			throw new GenericException(e); 
			
		}finally{
			
			try {
				
				// Closes the connection only when it was created above.
				if(closeConnection){trxx.closeConnection();}
			
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
		
	}
	
	@Override
	public ArrayList findVotacaoIRARequisicao(Integer idUsuario, Integer idProduto, Usuario usuario) throws RemoteException, GenericException{
		SystemLogs.println("findVotacaoIRARequisicao() - entrou");
		
		ArrayList dados = new ArrayList();
		
		// Cross-joins the user's registration for the product with that product's backlog
		// requests, and drops any request this voter has already handled. A request counts as
		// handled if it has a poker card, or if all three ratings are set, because AND binds
		// tighter than OR. The request must also have a status that allows forwarding, and its own
		// three scores must sum to at most 0 after rounding, meaning it is not yet scored. Score
		// is a constant 0, and at most 10 rows are returned in id order.
		String query = 
				" select "+
				"	req.id_requisicao, "+
				"    req.titulo AS _titulo, "+
				"    viu.id_votacao_ira_usuario id_votacao_ira_usuario, "+
				"    viu.id_usuario AS _idUsuario, "+
				"    cli.nome as _cliente, "+
				"	 0 score "+
				"from "+
				"	tb_requisicao req "+
				"	join tb_cliente_funcionario cf on cf.id_cliente_funcionario = req.id_cliente_funcionario   "+
				"	join tb_cliente_empresa cli on cli.id_cliente_empresa = cf.id_cliente_empresa "+
				"	join tb_status_requisicao sr on sr.id_status_requisicao = req.id_status_requisicao, "+
				"	tb_votacao_ira_usuario viu  "+
				"	join tb_usuario us on us.id_usuario = viu.id_usuario    "+
				"	join tb_produto pro on pro.id_produto = viu.id_produto   "+
				"where "+
				"	req.backlog = 1     "+
				"    and viu.id_usuario = "+idUsuario+"     "+
				"    and viu.id_produto = "+idProduto+" "+
				"	 and req.id_produto = "+idProduto+"     "+
				"    and req.id_requisicao not in (select     "+
				"						vir.id_requisicao     "+
				"					from     "+
				"						tb_votacao_ira_requisicao vir     "+
				"					where     "+
				"						vir.id_requisicao = req.id_requisicao                     "+
				"		    		and vir.id_votacao_ira_usuario = viu.id_votacao_ira_usuario        "+
				"		     	    and (vir.id_planning_poker is not null or vir.abrangencia is not null          "+
				"			   		and vir.importancia is not null             "+
				"			      	and vir.relevancia is not null)  "+
				"				) "+
				"	and coalesce(sr.permite_encaminhar, 0) = 1    "+
				"    and round(coalesce(req.importancia, 0) + coalesce(req.relevancia, 0)+coalesce(req.abrangencia, 0)) <= 0  "+
				"order by     "+
				"	req.id_requisicao    "+
				"limit 10; ";
		
		// The select maps each row into a VotacaoIRARequisicao using the column aliases.
		dados = (ArrayList) QueryFactory.getInstance().newInstance(VotacaoIRARequisicao.class).select(query);
		
		SystemLogs.println("findVotacaoIRARequisicao() - saiu");
		return dados;
		
	}
	
	@Override
	public ArrayList findDetalhesVotacao(Integer idRequisicao) throws RemoteException, GenericException{
		SystemLogs.println("findDetalhesVotacao() - entrou");
		
		ArrayList dados = new ArrayList();
		
		// Lists every vote on the request with its three ratings, the voter's name and the card
		// value. The inner join to tb_planning_poker drops votes without a card, and the exists
		// clause requires that voter to have all three ratings set. Rows are sorted by voter name.
		String query = 
				"  select  "+
				"	req.id_requisicao,      "+
				"    req.titulo AS _titulo,      "+
				"    viu.id_votacao_ira_usuario id_votacao_ira_usuario,      "+
				"    viu.id_usuario AS _idUsuario,      "+
				"    us.nome as _nome,     "+
				"    vir.importancia importancia,     "+
				"    vir.relevancia relevancia,     "+
				"    vir.abrangencia abrangencia,     "+
				"    pp.valor as _carta "+
				"from  "+
				"	tb_requisicao req "+
				"	join tb_status_requisicao sr on sr.id_status_requisicao = req.id_status_requisicao "+
				"	join tb_votacao_ira_requisicao vir on vir.id_requisicao = req.id_requisicao "+
				"	join tb_planning_poker pp on pp.id_planning_poker = vir.id_planning_poker "+
				"	join tb_votacao_ira_usuario viu on viu.id_votacao_ira_usuario = vir.id_votacao_ira_usuario "+
				"	join tb_usuario us on us.id_usuario = viu.id_usuario     "+
				"	join tb_produto pro on pro.id_produto = viu.id_produto "+
				"where "+
				"     "+ 
				"    vir.id_requisicao = "+idRequisicao+" "+
				"    and exists (select      "+
				"					vir.id_requisicao      "+
				"				from      "+
				"					tb_votacao_ira_requisicao vir      "+
				"				where      "+
				"					vir.id_requisicao = req.id_requisicao                      "+
				"		    		and vir.id_votacao_ira_usuario = viu.id_votacao_ira_usuario         "+
				"		     	    	and vir.abrangencia is not null           "+
				"			   		and vir.importancia is not null             "+
				"			      	and vir.relevancia is not null   "+
				"			)  "+
				"order by      "+
				"   us.nome    "+
				";  ";
		
		dados = (ArrayList) QueryFactory.getInstance().newInstance(VotacaoIRARequisicao.class).select(query);
		
		SystemLogs.println("findDetalhesVotacao() - saiu");
		return dados;
		
	}
	
	@Override
	public ArrayList findMedias(Integer idRequisicao) throws RemoteException, GenericException{
		SystemLogs.println("findMedias() - entrou");
		
		ArrayList medias = new ArrayList();
		
		// An aggregate with no group by, so it yields one row. AVG skips nulls, so unrated votes
		// do not lower the average. Example: importancia votes 3, 5 and null give avg 4, round 4.
		// If no vote is rated, the value is null.
		String query = 
				"select "+ 
				"	round(avg(vir.importancia)) importancia, "+
				"	round(avg(vir.relevancia)) relevancia, "+
				"	round(avg(vir.abrangencia)) abrangencia "+
				"from "+ 
				"	tb_votacao_ira_requisicao vir "+
				"where "+ 
				"	vir.id_requisicao = "+idRequisicao+" ;";
		
		medias = (ArrayList) QueryFactory.getInstance().newInstance(VotacaoIRARequisicao.class).select(query);
		
		SystemLogs.println("findMedias() - saiu");
		return medias;
		
	}
	
	@Override
	public ArrayList findMediaPlanningPoker(Integer idRequisicao) throws RemoteException, GenericException{
		SystemLogs.println("findMediaPlanningPoker() - entrou");
		
		ArrayList mediaPP = new ArrayList();	
		
		// Averages the hours of the cards chosen on this request. Votes without a card drop out
		// through the inner join, and the one-row result is aliased _horas.
		String query = 
				"select  "+
				"			round(avg(pp.horas))  as _horas "+
				"		from  "+
				"			tb_votacao_ira_requisicao vir "+ 
				"			join tb_planning_poker pp on pp.id_planning_poker = vir.id_planning_poker"+
				"		where "+
				"			vir.id_requisicao = "+idRequisicao+" "+
				"		;";
		
		mediaPP = (ArrayList) QueryFactory.getInstance().newInstance(VotacaoIRARequisicao.class).select(query);
		
		SystemLogs.println("findMediaPlanningPoker() - saiu");
		return mediaPP;
		
	}
	
	
	
}
