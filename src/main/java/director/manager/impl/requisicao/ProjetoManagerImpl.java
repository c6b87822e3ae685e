/*
 * Manages projects on top of ObjectManagerImpl's generic lookup and id generation. It lists a
 * project's active client products, each with the builds it has received. It checks whether a user
 * may see a project. It creates projects or template copies from a template, and it removes a
 * requisition from a project. Every write method opens its own Transaction, takes each new key
 * from getGen inside it, and inserts or deletes through it. On any exception it rolls back, prints
 * the error and rethrows it as GenericException, and it always closes the connection in finally.
 * Template and link lookups are called without passing that transaction.
 */
package director.manager.impl.requisicao;

import base.persistencia.tables.permissoes.Usuario;
import base.util.StringUtil;
import base.util.validate.Validate;

import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.BuildCliente;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.ClienteProduto;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoEtapaRequisicao;
import director.persistencia.tables.basicos.ProjetoRequisicao;
import director.persistencia.tables.basicos.ProjetoUsuario;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.TemplateProjeto;
import director.persistencia.tables.basicos.TemplateProjetoRequisicao;
import director.persistencia.tables.basicos.TemplateRequisicao;

import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ProjetoManagerImpl extends ObjectManagerImpl implements
		ProjetoManager {

	/**
	 * The superclass constructor may throw RemoteException, so this constructor declares it too.
	 */
	public ProjetoManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public ArrayList<ClienteProduto> findClientesBuilds(Projeto proj,
			String nomeCliente, Usuario usuario, boolean isSomenteNaoAtualizados,
			boolean isSomenteSemRestricoes) 
			throws GenericException, RemoteException {
		
		// Both the project and its id are required; otherwise the method fails with the
		// GenericException below instead of running an unfiltered query.
		if (proj != null && proj.getIdProjeto() != null) {
			// The example object carries the filters passed to findByOthersFields: the project's
			// product and client status ATIVO.
			ClienteProduto cliente = new ClienteProduto();
			cliente.setIdProduto(proj.getIdProduto());
			cliente.set_statusClienteEmpresa("ATIVO");
			if (!Validate.isNullOrEmpty(nomeCliente)) {
				// The trailing % turns the name into a prefix pattern, so "Ab" becomes "Ab%". A
				// null or empty name leaves the client unfiltered.
				cliente.set_cliente(nomeCliente+"%");
			}
		
			// When set, only client products flagged 1 for receiving updates are returned.
			if (isSomenteSemRestricoes) {
				//Clientes sem restrição de recebimento de builds
				cliente.set_permiteReceberAtualizacoes(1);
			}

			// Starting with "1=1 " lets the optional clause below begin with "and" whether or not
			// it is added.
			String where = "1=1 ";
			// The subquery finds the highest id_build_projeto for this project, and rows whose
			// build is that one are excluded. The project id is concatenated straight into the SQL
			// text.
			if(isSomenteNaoAtualizados) {
				//Clientes não atualizados na versão desse projeto
				where = where +
					  "and         bc.id_build_projeto not in (         "+
					  "\tselect         "+
					  "\t\tmax(x.id_build_projeto)         "+
					  "\tfrom         "+
					  "\t\ttb_build_projeto x         "+
					  "\twhere         "+
					  "\t\tx.id_projeto= " +proj.getIdProjeto() + "        "+
					  ")";
			}
			
			// Client products are ordered by company name, then by client product id.
			ArrayList<ClienteProduto> clientes = findByOthersFields(cliente, usuario, where," ce.razao_social, cp.id_cliente_produto ", null);
			
			// A single query loads every build of the project for all clients, so there is no
			// query per client. The empty where adds no extra condition.
			BuildCliente bc = new BuildCliente();
			bc.set_idProjeto(proj.getIdProjeto());
			//Trás todos os builds de todos clientes
			ArrayList<BuildCliente> builds = findByOthersFields(bc, usuario, "", 
				  " cp.id_cliente_produto, "+//Ordenação
				  " bp.data_geracao_build, "+//Ordenação
				  "bp.id_build_projeto "//Ordenação
				  , null);
			
			// Builds are handed out per client product. For each client, the matching builds are
			// collected in query order, which is generation date then build id. Removing them
			// afterwards shrinks the list for later clients. Example: builds for client ids 5, 5,
			// 7 give client 5 two builds and leave one in the list. Builds of clients not in the
			// result are never attached.
			for (ClienteProduto cp : clientes) {
				ArrayList<BuildCliente> itensRem = new ArrayList<BuildCliente>();
				for (BuildCliente it : builds) {
					if (it.getIdClienteProduto().equals(cp.getIdClienteProduto())) {
						itensRem.add(it);
					}
				}
				cp.setBuilds(itensRem);
				builds.removeAll(itensRem);
			}
	
			return clientes;
		}
		else {
			throw new GenericException("Nenhum projeto informado para a consulta de builds.");
		}
	}

	/**
	 * Same query, with the restriction filter switched off.
	 */
	@Override
	public ArrayList<ClienteProduto> findClientesBuilds(Projeto proj,
			String nomeCliente, Usuario usuario, boolean isSomenteNaoAtualizados)
			throws GenericException, RemoteException {
		return findClientesBuilds(proj, nomeCliente, usuario, isSomenteNaoAtualizados, false);
	}

	/**
	 * Same query, with both filters switched off.
	 */
	@Override
	public ArrayList<ClienteProduto> findClientesBuilds(Projeto proj,
			String nomeCliente, Usuario usuario) throws GenericException,
			RemoteException {
		return findClientesBuilds(proj, nomeCliente, usuario, false);
	}

	/**
	 * Verifica se o usuário está autorizado a visualizar o projeto.
	 * Obs: Se não houver na lista de autorizações, o usuário responsável pelo projeto deve ser autorizado.
	 * 
	 * @param proj
	 * @throws GenericException 
	 * @throws RemoteException 
	 */
	@Override
	public Usuario validaUsuarioVinculoProjeto(Projeto proj, Usuario usuario) throws GenericException, RemoteException {
		// Unless the project's filter flag equals 1, every user is allowed and returned unchanged.
		// proj and usuario must be non-null.
		if (!Validate.eq(proj.getFiltrarUsuariosVincularProjeto(), 1)) {
			//Se não está configurado para bloquear, deixa todos entrarem 
			return usuario;
		}
		else if (proj.getIdUsuarioResponsavel()!=null
				 && proj.getIdUsuarioResponsavel().equals(usuario.getIdUsuario())) {
			return usuario;
		}
		// Otherwise access depends on a ProjetoUsuario row keyed by project and user. The method
		// returns usuario when that row is found and null when it is not, so callers must treat
		// null as denied.
		ProjetoUsuario pu = new ProjetoUsuario();
		pu.setIdProjeto(proj.getIdProjeto());
		pu.setIdUsuario(usuario.getIdUsuario());
		pu = (ProjetoUsuario) findByPrimaryKey(pu, usuario);
		
		if (pu!=null) {
			return usuario;
		}
		return null;
	}
	
	@Override
	public Projeto gerarProjetoFromTemplate(TemplateProjeto template,
			Date dataInicio, Date dataTermino, ClienteFuncionario cliente,
			Usuario responsavel, Produto produto,
			String titulo, String nomeRed, String cor) 
			throws GenericException, RemoteException {
		// Each call uses its own transaction, so the project, its user link and all generated
		// requisitions are committed or rolled back together.
		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();
			
			//procura o template
			template = (TemplateProjeto) super.findByOnlyPrimaryKey(template, responsavel);
			// This overwrites the org of the caller's Usuario object with the template's org, and
			// the change stays after the call.
			responsavel.setId_org(template.getId_org());
			//Gera o projeto
			Projeto projeto = new Projeto();
			// The id is generated before the insert because the user link and requisition links
			// below reference it.
			projeto.setIdProjeto(getGen(projeto, trx));
			// A null or empty title falls back to the template's description.
			projeto.setTitulo(Validate.isNullOrEmpty(titulo)?template.getDescricao():titulo);
			projeto.setStatus("AGUARDANDO");
			projeto.setIdProduto(produto.getIdProduto());
			projeto.setDataInicio(dataInicio);
			projeto.setDataTermino(dataTermino);
			projeto.setIdSetor(template.getIdSetor());
			projeto.setNomeReduzido(nomeRed);
			projeto.setCor(cor);
			projeto.setPermiteAtualizarRelease(0);
			projeto.setIdUsuarioResponsavel(responsavel.getIdUsuario());
			projeto.setDadosBasicos(responsavel, true);
			trx.insert(projeto, responsavel);
			//Gera um vinculo com o usuário também.
			ProjetoUsuario pu = new ProjetoUsuario();
			pu.setIdProjetoUsuario(getGen(pu, trx));
			pu.setIdProjeto(projeto.getIdProjeto());
			pu.setIdUsuario(responsavel.getIdUsuario());
			pu.setDadosBasicos(responsavel, true);
			trx.insert(pu, responsavel);
			//Começa a gerar atualizacoes
			TemplateProjetoRequisicao tpr = new TemplateProjetoRequisicao();
			tpr.setIdTemplateProjeto(template.getIdTemplateProjeto());
			// These links say which template requisitions belong to the template. With none, the
			// project is created without requisitions.
			ArrayList<TemplateProjetoRequisicao> tprs = super.findByOthersFields(tpr, responsavel);
			if (Validate.isNotEmpty(tprs)) {
				// The linked idTemplateRequisicao values become the IN list, so all template
				// requisitions load in one query.
				String ids = StringUtil.commafyIds(tprs, "idTemplateRequisicao");
				String where = " tr.id_template_requisicao in ("+ids+") ";
				ArrayList<TemplateRequisicao> trs = super.findByOthersFields(new TemplateRequisicao(), responsavel, where, null, null);
				if (Validate.isNotEmpty(trs)) {
					for (TemplateRequisicao tr: trs) {
						Requisicao requisicao = new Requisicao();
						//field que setam como visível para o cliente
						requisicao.setVisivelCliente(tr.getVisivelCliente()); 
						
						requisicao.setTitulo(tr.getTitulo());
						// Every requisition is attached to the given client employee. The
						// responsible user is both its registrar and its developer, and both
						// timestamps are the moment of generation.
						requisicao.setIdClienteFuncionario(cliente.getIdClienteFuncionario());
						requisicao.setIdUsuarioCadastro(responsavel.getIdUsuario());
						requisicao.setIdUsuarioDesenvolvedor(responsavel.getIdUsuario());
						requisicao.setDataUltimoEncaminhamento(DateUtil.getTimestamp());
						requisicao.setDataInsercao(DateUtil.getTimestamp());
						requisicao.setIdPrioridade(tr.getIdPrioridade());//Herda
						requisicao.setIdStatusRequisicao(tr.getIdStatusRequisicao());
						requisicao.setIdTipoRequisicao(tr.getIdTipoRequisicao());
						requisicao.setIdProdutoModulo(tr.getIdProdutoModulo());
						requisicao.setHorasPrevistas(tr.getHorasPrevistas());
						// A template requisition without a product inherits the product passed for
						// the project.
						requisicao.setIdProduto(tr.getIdProduto()!=null?tr.getIdProduto():produto.getIdProduto());
						requisicao.setDadosBasicos(responsavel, true);
						requisicao.setIdRequisicao(getGen(requisicao, trx));
						requisicao.setId_org(tr.getId_org());
						requisicao.setTipoChamado(tr.getTipoChamado());
						// Every generated requisition is due on the project's end date.
						requisicao.setDataPrevistaConclusao(dataTermino);
						trx.insert(requisicao, responsavel);
						
						// Links the new requisition to the project. The link's key is stored
						// through setIdAtualizacaoRequisicao.
						ProjetoRequisicao pr = new ProjetoRequisicao();
						pr.setIdAtualizacaoRequisicao(getGen(pr, trx));
						pr.setIdProjeto(projeto.getIdProjeto());
						pr.setIdRequisicao(requisicao.getIdRequisicao());
						pr.setDadosBasicos(responsavel, true);
						trx.insert(pr, responsavel);
					}
				}
			}
			// The commit comes only after every insert, so a failure at any step leaves nothing
			// behind after rollback.
			trx.commitTransaction();
			return projeto;
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			// An exception thrown from finally replaces the method's outcome. If closing fails,
			// the caller gets GenericException even after a successful commit, and any earlier
			// exception is lost.
			try {
				trx.closeConnection();
			} catch (SQLException e1) {
				e1.printStackTrace();
				throw new GenericException(e1);
			}
		}
	}
	
	@Override
	public TemplateProjeto replicarTemplate(TemplateProjeto template, Usuario usuario) 
			throws GenericException, RemoteException {
		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();
			//procura o template
			template = (TemplateProjeto) super.findByOnlyPrimaryKey(template, usuario);
			// As above, the caller's Usuario takes the template's org.
			usuario.setId_org(template.getId_org());
			//Gera a cópia do template
			TemplateProjeto templateCopia = new TemplateProjeto();
			templateCopia.setIdSetor(template.getIdSetor());
			// Only the sector and description are copied; the description gets a prefix, so "Base"
			// becomes "Copia -Base".
			templateCopia.setDescricao("Copia -"+template.getDescricao());
			templateCopia.setIdTemplateProjeto(getGen(templateCopia, trx));
			templateCopia.setDadosBasicos(usuario, true);
			trx.insert(templateCopia, usuario);
			//Copia os vínculos de requisições do template
			TemplateProjetoRequisicao tpr = new TemplateProjetoRequisicao();
			tpr.setIdTemplateProjeto(template.getIdTemplateProjeto());
			// Only the link rows are duplicated. The copy points at the same TemplateRequisicao
			// rows as the original rather than copies of them.
			ArrayList<TemplateProjetoRequisicao> tprs = super.findByOthersFields(tpr, usuario);
			if (Validate.isNotEmpty(tprs)) {
				for (TemplateProjetoRequisicao x: tprs) {
					TemplateProjetoRequisicao tprCopy = new TemplateProjetoRequisicao();
					tprCopy.setIdTemplateProjetoRequisicao(getGen(tprCopy, trx));
					tprCopy.setIdTemplateProjeto(templateCopia.getIdTemplateProjeto());
					tprCopy.setIdTemplateRequisicao(x.getIdTemplateRequisicao());
					tprCopy.setDadosBasicos(usuario, true);
					trx.insert(tprCopy, usuario);
				}
			}
			// The copy and all its links are committed together.
			trx.commitTransaction();
			return templateCopia;
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			try {
				trx.closeConnection();
			} catch (SQLException e1) {
				e1.printStackTrace();
				throw new GenericException(e1);
			}
		}
	}

	/**
	 * Adds a template's requisitions to an existing project without creating a new project or user
	 * link.
	 */
	@Override
	public Projeto gerarRequisicoesForProjeto(TemplateProjeto template,
			Projeto from, ClienteFuncionario cliente,
			Usuario responsavel) throws GenericException, RemoteException {
		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();
			//procura o template
			template = (TemplateProjeto) super.findByOnlyPrimaryKey(template, responsavel);
			responsavel.setId_org(template.getId_org());
			//Procura o projeto
			Projeto projeto = (Projeto) super.findByOnlyPrimaryKey(from, trx, responsavel);
			//Começa a gerar atualizacoes
			TemplateProjetoRequisicao tpr = new TemplateProjetoRequisicao();
			tpr.setIdTemplateProjeto(template.getIdTemplateProjeto());
			ArrayList<TemplateProjetoRequisicao> tprs = super.findByOthersFields(tpr, responsavel);
			if (Validate.isNotEmpty(tprs)) {
				String ids = StringUtil.commafyIds(tprs, "idTemplateRequisicao");
				String where = " tr.id_template_requisicao in ("+ids+") ";
				ArrayList<TemplateRequisicao> trs = super.findByOthersFields(new TemplateRequisicao(), responsavel, where, null, null);
				if (Validate.isNotEmpty(trs)) {
					for (TemplateRequisicao tr: trs) {
						Requisicao requisicao = new Requisicao();
						//field que setam como visível para o cliente
						requisicao.setVisivelCliente(tr.getVisivelCliente()); 
						
						requisicao.setTitulo(tr.getTitulo());
						requisicao.setIdClienteFuncionario(cliente.getIdClienteFuncionario());
						requisicao.setIdUsuarioCadastro(responsavel.getIdUsuario());
						requisicao.setIdUsuarioDesenvolvedor(responsavel.getIdUsuario());
						requisicao.setDataUltimoEncaminhamento(DateUtil.getTimestamp());
						requisicao.setDataInsercao(DateUtil.getTimestamp());
						requisicao.setIdPrioridade(tr.getIdPrioridade());//Herda
						requisicao.setIdStatusRequisicao(tr.getIdStatusRequisicao());
						requisicao.setIdTipoRequisicao(tr.getIdTipoRequisicao());
						requisicao.setIdProdutoModulo(tr.getIdProdutoModulo());
						requisicao.setHorasPrevistas(tr.getHorasPrevistas());
						// Here the fallback product is the existing project's product, not a
						// parameter.
						requisicao.setIdProduto(tr.getIdProduto()!=null?tr.getIdProduto():projeto.getIdProduto());
						requisicao.setDadosBasicos(responsavel, true);
						requisicao.setIdRequisicao(getGen(requisicao, trx));
						requisicao.setId_org(tr.getId_org());
						requisicao.setTipoChamado(tr.getTipoChamado());
						// Due dates follow the existing project's end date.
						requisicao.setDataPrevistaConclusao(projeto.getDataTermino());
						trx.insert(requisicao, responsavel);
						
						ProjetoRequisicao pr = new ProjetoRequisicao();
						pr.setIdAtualizacaoRequisicao(getGen(pr, trx));
						pr.setIdProjeto(projeto.getIdProjeto());
						pr.setIdRequisicao(requisicao.getIdRequisicao());
						pr.setDadosBasicos(responsavel, true);
						trx.insert(pr, responsavel);
					}
				}
			}
			trx.commitTransaction();
			// The project is returned as read at the start; the requisitions added here are not
			// loaded into it.
			return projeto;
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			try {
				trx.closeConnection();
			} catch (SQLException e1) {
				e1.printStackTrace();
				throw new GenericException(e1);
			}
		}
	}

	@Override
	public void removerProjetoRequisicao(ProjetoRequisicao projetoRequisicao, Usuario usuario)
		throws GenericException, RemoteException {
		// The transaction object is created before the null check, so a null argument still
		// throws, but outside the try.
		Transaction trx = DataModulo.newTransaction();
		if (projetoRequisicao == null) {
			throw new GenericException("Nenhum Projeto Informado");
		}
		try {
			trx.startTransaction();
			
			// The stage row shares the link's idAtualizacaoRequisicao as its key. It is deleted
			// first, when present, so no stage row is left for a removed link.
			ProjetoEtapaRequisicao per = new ProjetoEtapaRequisicao();
			per.setIdAtualizacaoRequisicao(projetoRequisicao.getIdAtualizacaoRequisicao());
			// This lookup does not go through the transaction; a missing stage row simply skips
			// that delete.
			per = (ProjetoEtapaRequisicao) findByPrimaryKey(per, usuario);
			if (per != null) {
				trx.delete(per, usuario);
			}
			
			trx.delete(projetoRequisicao, usuario);
	
			trx.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			// As in the other methods, a close failure overrides the result even after the commit.
			try {
				trx.closeConnection();
			} catch (SQLException e1) {
				e1.printStackTrace();
				throw new GenericException(e1);
			}
		}
	}
	
}
