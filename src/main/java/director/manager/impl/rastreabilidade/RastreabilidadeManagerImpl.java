/*
 * Builds and runs one SQL statement that lists traceability rows for cases: each case joined to
 * its requisições and their status, source classes and requisitos. Rows are filtered by the
 * caller's organization and by whichever fields of rast are filled. A second select adds the cases
 * recorded as impacted by those matched cases, and both parts are unioned, ordered by indice and
 * mapped into Rastreabilidade objects through QueryFactory.
 */
package director.manager.impl.rastreabilidade;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.rastreabilidade.RastreabilidadeManager;
import director.persistencia.tables.basicos.Rastreabilidade;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class RastreabilidadeManagerImpl extends ObjectManagerImpl implements RastreabilidadeManager {
	public RastreabilidadeManagerImpl() throws RemoteException {
		super();			
	}
	@Override
	public ArrayList<Rastreabilidade> findRastreabilidade(Rastreabilidade rast, String group, String order, Usuario usuario) throws GenericException, RemoteException {
		// Only the column list lives here; the from and where text is kept apart in query1 so
		// query2 can reuse the same filters as a subquery. The encaminhamentos column joins every
		// new-status description of the requisição with ', ' and stays null when there is no
		// requisição.
		String from1 = "select " +
						" c.id_case idCase, " +
						" c.numero, " +
						" indice(c.numero) indice, " +
						" c.descricao case1, " +						
						" r.id_requisicao idRequisicao, " +
						" r.titulo requisicao, " +												
						" sr.descricao status, " +
						" if(r.id_requisicao is not null, (select group_concat(sr2.descricao separator ', ') from tb_encaminhamento e, tb_status_requisicao sr2 where e.id_status_novo = sr2.id_status_requisicao and id_requisicao = r.id_requisicao), null) encaminhamentos, " +
						" cf.id_codigo_fonte idCodigoFonte, " +
						" cf.nome classe, " +
						" req.id_requisito idRequisito, " +
						" req.descricao requisito, " +
						" 0 impacto, " +
						" c.id_usuario_criacao, " +
						" c.id_usuario_alteracao, " +
						" c.data_criacao, " +
						" c.data_alteracao, " +
						" c.id_org ";
 
		
		// The left joins keep a case even with no requisição, class or requisito, leaving those
		// columns null; where 1=1 lets every filter below start with a plain and.
		String query1 = "from tb_case c left join tb_requisicao r on (r.id_case = c.id_case) " +
						" left join tb_status_requisicao sr on (sr.id_status_requisicao = r.id_status_requisicao) " +
						" left join tb_codigo_fonte cf on (cf.id_case = c.id_case) " +
						" left join tb_requisito req on (req.id_case = c.id_case) where 1=1 ";		
		
		// The organization filter is always applied, so usuario must not be null.
		query1 += " and c.id_org = " + usuario.getId_org();
		
		if (rast.getIdCase() != null){
			query1 += " and c.id_case = " + rast.getIdCase();
		}
		// Text filters are added only when Util.validaParam accepts the value, and each value
		// passes through escapeSqlLiteral before being quoted.
		if (Util.validaParam(rast.get_numeroCase())){
			query1 += " and c.numero = '" + escapeSqlLiteral(rast.get_numeroCase()) + "' ";
		}
		if (Util.validaParam(rast.getNumero())){
			query1 += " and req.numero = '" + escapeSqlLiteral(rast.getNumero()) + "' ";
		}
		if (Util.validaParam(rast.getCase1())){
			// The trailing % makes this a prefix match: Log matches Login but not Catalog.
			query1 += " and c.case1 like '" + escapeSqlLiteral(rast.getCase1()) + "%' ";
		}
		if (Util.validaParam(rast.getIdRequisicao())){
			query1 += " and r.id_requisicao = " + rast.getIdRequisicao() + " ";
		}
		if (Util.validaParam(rast.getRequisicao())){
			query1 += " and r.titulo like '" + escapeSqlLiteral(rast.getRequisicao()) + "%' ";
		}
		if (Util.validaParam(rast.getClasse())){
			query1 += " and cf.nome like '" + escapeSqlLiteral(rast.getClasse()) + "%' ";
		}
		if (Util.validaParam(rast.getRequisito())){
			query1 += " and req.descricao like '" + escapeSqlLiteral(rast.getRequisito()) + "%' ";
		}
		
		
		
		// Impacted cases, marked impacto 1, are those listed as id_case_impactado in
		// tb_case_impacto for any case query1 matches; splicing query1 after select distinct
		// c.id_case makes both parts share the same filters.
		String query2 = "select " +
						" c.id_case idCase, " +
						" c.numero, " +
						" indice(c.numero) indice, " +
						" c.descricao case1, " +
						" r.id_requisicao idRequisicao, " +
						" r.titulo requisicao, " +
						" sr.descricao status, " +
						" if(r.id_requisicao is not null, (select group_concat(sr2.descricao separator ', ') from tb_encaminhamento e, tb_status_requisicao sr2 where e.id_status_novo = sr2.id_status_requisicao and id_requisicao = r.id_requisicao), null) encaminhamentos, " +
						" cf.id_codigo_fonte idCodigoFonte, " +
						" cf.nome classe, " +
						" req.id_requisito idRequisito, " +
						" req.descricao requisito, " +
						" 1 impacto, " +
						" c.id_usuario_criacao, " +
						" c.id_usuario_alteracao, " +
						" c.data_criacao, " +
						" c.data_alteracao, " +
						" c.id_org " +
						"from tb_case c left join tb_requisicao r on (r.id_case = c.id_case) " +
						" left join tb_status_requisicao sr on (sr.id_status_requisicao = r.id_status_requisicao) " +
						" left join tb_codigo_fonte cf on (cf.id_case = c.id_case) " +
						" left join tb_requisito req on (req.id_case = c.id_case) " +
						"where  c.id_case in (select id_case_impactado from tb_case_impacto where id_case in (select distinct c.id_case "+query1+")) ";
		
		// union all keeps duplicates, so a case both matched and impacted appears once with
		// impacto 0 and once with impacto 1; order by indice sorts the combined result.
		String s = " (" + from1 + query1 + ") union all (" + query2 + ") order by indice ";
		return QueryFactory.getInstance().newInstance(Rastreabilidade.class).select(s);				
	}

	/**
	 * Doubles each backslash and each single quote for use inside a quoted SQL literal, so a'b\
	 * becomes a''b\\; a null argument becomes the text null.
	 */
	private static String escapeSqlLiteral(Object valor) {
		return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
	}
}
