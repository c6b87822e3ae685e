/*
 * Serves company-client data for a remote manager: it searches client employees tied to a product,
 * builds a yearly month-by-month metrics table for clients, moves a client and its dependent rows
 * to another organization, and fetches a billing statement PDF from the client's own production
 * server. The query methods build SQL text by concatenation and hand it to the framework's
 * QueryFactory. The organization change runs its updates through a single explicit Transaction.
 * The report method looks up the client's server record, calls its HTTP API with Unirest and
 * returns the downloaded file as an RMIFile.
 */
package director.manager.impl.basicos;

import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Org;
import base.persistencia.tables.permissoes.Usuario;
import base.server.Application;
import base.util.validate.Validate;

import director.manager.basicos.ClienteEmpresaManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.DetalheCliente;

import java.io.File;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import kong.unirest.HttpResponse;
import kong.unirest.Unirest;
import kong.unirest.UnirestInstance;

import org.apache.commons.io.FileUtils;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;
import swa.persistency.query.QueryUtil;

/**
 * Inherits the generic object operations such as findByPrimaryKey and logger from
 * ObjectManagerImpl; the class keeps no fields, so each call works only from its arguments.
 */
public class ClienteEmpresaManagerImpl extends ObjectManagerImpl implements ClienteEmpresaManager {

	public ClienteEmpresaManagerImpl() throws RemoteException { }

	/**
	 * Returns client employees whose company is linked to product idProduto, ordered by person
	 * name and optionally capped by limit. The caller's cf is changed: its name is cleared and its
	 * org is overwritten when a user is given.
	 */
	@Override
	public ArrayList<ClienteFuncionario> findFuncionariosByProduto(ClienteFuncionario cf,  Integer idProduto,  Integer limit, Usuario usuario) throws GenericException, RemoteException{
		
		// The subquery keeps only companies that have a tb_cliente_produto row for the requested
		// product.
		String where = "cf.id_cliente_empresa in (select cp.id_cliente_empresa from tb_cliente_produto cp, tb_produto prod " + 
					"where cp.id_produto = prod.id_produto and prod.id_produto = " + idProduto + ") ";
		
		String sqlLimit = "";
		
		// The limit is not a separate argument to select; it is appended to the ordering text, so
		// with limit 20 the third argument becomes " p.nome  limit 20".
		if(limit != null) {
		    sqlLimit += " limit " + limit;
		}
		
		// Consultant rule: if the user has no rows in tb_cliente_empresa_consultor the count is 0
		// and every company passes; otherwise only companies assigned to that user pass.
		if (usuario != null && usuario.getIdUsuario() != null) {
    		Integer idUsuario = usuario.getIdUsuario();
    		
    		where += " and ((select count(x.id_cliente_empresa) from tb_cliente_empresa_consultor x where x.id_usuario = '"+idUsuario+"') = 0 "
    				+ " or "
    				+ "	exists(select x.id_cliente_empresa from tb_cliente_empresa_consultor x where x.id_cliente_empresa = cf.id_cliente_empresa and x.id_usuario = '"+idUsuario+"') "
    				+ ") ";
		} 
		
		// The name typed in cf becomes a text search over both the person name and the company's
		// legal name. The field is then nulled so the name only reaches the query through this
		// clause.
		if (! Validate.isNullOrEmpty(cf.get_nome())) {
			where += QueryUtil.getFieldsToWhereSearch(
					new String[] { "p.nome", "ce.razao_social" }, 
					cf.get_nome()
				);
			cf.set_nome(null);
		}
		
		// The user's organization is copied onto the example object, so an org set earlier on cf
		// by the caller is replaced.
		if (usuario != null) cf.setId_org(usuario.getId_org());
		
		ArrayList<ClienteFuncionario> al = QueryFactory.getInstance().newInstance(ClienteFuncionario.class).select(cf, where, " p.nome "+sqlLimit);
		
		return al;
	}

	/**
	 * Builds one row per metric for the given year, with a column per month and a yearly total.
	 * Without idClienteEmpresa the values of all client companies for that year are summed
	 * together.
	 */
	@Override
	public ArrayList<DetalheCliente> findDetalheCliente(Integer ano, Integer idClienteEmpresa, Usuario usuario) throws GenericException, RemoteException{
		
		String where = "";
		
		// The year is mandatory; a null ano ends the call before any SQL is built.
		if (ano == null) throw new GenericException("Parâmetro \"ano\" deve ser informado");
		else where += " t.ano = '"+ano+"' ";
		
		if(idClienteEmpresa != null) where += " and t.id_cliente_empresa = '"+idClienteEmpresa+"' ";
		
		
		// Unpivots tb_cliente_empresa_info: each SELECT turns one metric column into rows of
		// (label, value, month, year, company, sort key). The sort key strings fix the display
		// order by plain text comparison, so 'm01'..'m04' fall between 'l' and 'n', and
		// 'x01'..'x07' come after 'x'. A new metric needs its own SELECT here with a key placed
		// accordingly. Because the parts are joined with UNION, rows identical in every column
		// appear once.
		String QUERY = "SELECT 'Qtd Alunos' AS campo, qtd_alunos AS valor, mes, ano, id_cliente_empresa, 'a' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Alunos Geral' AS campo, qtd_alunos_geral AS valor, mes, ano, id_cliente_empresa, 'a' as ordem FROM tb_cliente_empresa_info cei  UNION "							
				+ " SELECT 'Qtd Usuarios' AS campo, qtd_usuarios AS valor, mes, ano, id_cliente_empresa, 'b' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Funcionarios' AS campo, qtd_funcionarios AS valor, mes, ano, id_cliente_empresa, 'c' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Professores' AS campo, qtd_professores AS valor, mes, ano, id_cliente_empresa, 'd' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Matriculas Novas' AS campo, qtde_matriculas AS valor, mes, ano, id_cliente_empresa, 'e' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Matriculas Canc' AS campo, qtd_cancelamentos AS valor, mes, ano, id_cliente_empresa, 'f' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Polos' AS campo, qtd_polos AS valor, mes, ano, id_cliente_empresa, 'g' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Boletos' AS campo, qtde_boletos AS valor, mes, ano, id_cliente_empresa, 'h' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Recebimentos' AS campo, qtde_recebimentos AS valor, mes, ano, id_cliente_empresa, 'i' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Acordos' AS campo, qtd_acordos AS valor, mes, ano, id_cliente_empresa, 'j' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd NFSe' AS campo, qtde_nfse AS valor, mes, ano, id_cliente_empresa, 'k' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Pagto Braspag' AS campo, qtde_pgto_braspag AS valor, mes, ano, id_cliente_empresa, 'l' as ordem FROM tb_cliente_empresa_info cei  UNION "
				// boleto counts per boleto type
				+ " SELECT 'Qtd Boletos PJBank' AS campo, qtde_boleto_pjbank AS valor, mes, ano, id_cliente_empresa, 'm01' as ordem FROM tb_cliente_empresa_info cei UNION "
				+ " SELECT 'Qtd Boletos ASAAS' AS campo, qtde_boleto_asaas AS valor, mes, ano, id_cliente_empresa, 'm02' as ordem FROM tb_cliente_empresa_info cei UNION "
				+ " SELECT 'Qtd Boletos Tradicionais' AS campo, qtd_boleto_tradicional AS valor, mes, ano, id_cliente_empresa, 'm03' as ordem FROM tb_cliente_empresa_info cei UNION "
				+ " SELECT 'Qtd Boletos Gateways' AS campo, qtd_boleto_gateway AS valor, mes, ano, id_cliente_empresa, 'm04' as ordem FROM tb_cliente_empresa_info cei UNION "
				
				+ " SELECT 'Total Acordos' AS campo, total_acordos AS valor, mes, ano, id_cliente_empresa, 'n' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos' AS campo, total_recebimentos AS valor, mes, ano, id_cliente_empresa, 'o' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Pagamentos' AS campo, total_pagamentos AS valor, mes, ano, id_cliente_empresa, 'p' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Receita' AS campo, total_receitas AS valor, mes, ano, id_cliente_empresa, 'q' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Despesa' AS campo, total_despesas AS valor, mes, ano, id_cliente_empresa, 'r00' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Boletos Tradicionais' AS campo, total_recebimentos_boleto_tradicional AS valor, mes, ano, id_cliente_empresa, 'r01' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Boletos Gateways' AS campo, total_recebimentos_boleto_gateway AS valor, mes, ano, id_cliente_empresa, 'r01' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Boletos PJBANK' AS campo, total_recebimentos_boleto_pjbank AS valor, mes, ano, id_cliente_empresa, 'r01' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Boletos ASAAS' AS campo, total_recebimentos_boleto_asaas AS valor, mes, ano, id_cliente_empresa, 'r01' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtde Storage' AS campo, abs(coalesce(total_espaco_storage, 0)) AS valor, mes, ano, id_cliente_empresa, 's' as ordem FROM tb_cliente_empresa_info cei  UNION "
				
				+ " SELECT 'Qtd Pix Shipay' AS campo, coalesce(qtd_pix_shipay,0) AS valor, mes, ano, id_cliente_empresa, 't01' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtd Pix Asaas' AS campo, coalesce(qtd_pix_asaas,0) AS valor, mes, ano, id_cliente_empresa, 't02' as ordem FROM tb_cliente_empresa_info cei  UNION "
				
				+ " SELECT 'Total Recebimentos Pix Shipay' AS campo, coalesce(total_recebimentos_pix_shipay,0) AS valor, mes, ano, id_cliente_empresa, 'u01' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Pix Asaas' AS campo, coalesce(total_recebimentos_pix_asaas,0) AS valor, mes, ano, id_cliente_empresa, 'u02' as ordem FROM tb_cliente_empresa_info cei  UNION "
				
				+ " SELECT 'Qtd Cartão Crédito' AS campo, qtd_recebimentos_cartao_credito AS valor, mes, ano, id_cliente_empresa, 'v' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Cartão Crédito' AS campo, total_recebimentos_cartao_credito AS valor, mes, ano, id_cliente_empresa, 'x' as ordem FROM tb_cliente_empresa_info cei  UNION "
				
				+ " SELECT 'Qtd Cartão Crédito Asaas' AS campo, qtd_recebimentos_cartao_credito_asaas AS valor, mes, ano, id_cliente_empresa, 'x01' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Cartão Crédito Asaas' AS campo, total_recebimentos_cartao_credito_asaas AS valor, mes, ano, id_cliente_empresa, 'x02' as ordem FROM tb_cliente_empresa_info cei  UNION "
				
				+ " SELECT 'Qtd Cartão Crédito PJBANK' AS campo, qtde_recebimentos_cartao_credito_pjbank AS valor, mes, ano, id_cliente_empresa, 'x03' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Total Recebimentos Cartão Crédito PJBANK' AS campo, total_recebimentos_cartao_credito_pjbank AS valor, mes, ano, id_cliente_empresa, 'x04' as ordem FROM tb_cliente_empresa_info cei  UNION "
			
				+ " SELECT 'Qtd Contratos Assinados' AS campo, qtde_contrato_assinado AS valor, mes, ano, id_cliente_empresa, 'x05' as ordem FROM tb_cliente_empresa_info cei  UNION "
				
				+ " SELECT 'Qtde Diplomas Registrados' AS campo, qtd_diplomas_registrados AS valor, mes, ano, id_cliente_empresa, 'x06' as ordem FROM tb_cliente_empresa_info cei  UNION "
				+ " SELECT 'Qtde Assinaturas Diploma' AS campo, qtd_assinaturas_diploma AS valor, mes, ano, id_cliente_empresa, 'x07' as ordem FROM tb_cliente_empresa_info cei  ";
				
				
		
		// Pivots the unpivoted rows. Each month column sums only rows of that month and yields
		// null when no row matches. The total skips the head-count metrics, which are monthly
		// snapshots rather than flows. Example: Qtd Boletos 10 in January and 5 in February gives
		// valor_jan 10, valor_fev 5, valor_total 15, while Qtd Alunos with the same values gives
		// valor_total 0. The year and company filter is applied to the unpivoted set before
		// grouping.
		String QUERY_GROUP = 
				"	select  "
				+ "		t.campo campo, "
				+ "		round(sum(case when t.mes = 1 then t.valor else null end), 0) valor_jan, "
				+ "		round(sum(case when t.mes = 2 then t.valor else null end), 0) valor_fev, "
				+ "		round(sum(case when t.mes = 3 then t.valor else null end), 0) valor_mar, "
				+ "		round(sum(case when t.mes = 4 then t.valor else null end), 0) valor_abr, "
				+ "		round(sum(case when t.mes = 5 then t.valor else null end), 0) valor_mai, "
				+ "		round(sum(case when t.mes = 6 then t.valor else null end), 0) valor_jun, "
				+ "		round(sum(case when t.mes = 7 then t.valor else null end), 0) valor_jul, "
				+ "		round(sum(case when t.mes = 8 then t.valor else null end), 0) valor_ago, "
				+ "		round(sum(case when t.mes = 9 then t.valor else null end), 0) valor_set, "
				+ "		round(sum(case when t.mes = 10 then t.valor else null end), 0) valor_out, "
				+ "		round(sum(case when t.mes = 11 then t.valor else null end), 0) valor_nov, "
				+ "		round(sum(case when t.mes = 12 then t.valor else null end), 0) valor_dez, "
				+ "		round(sum(case when t.campo in ('Qtd Alunos', 'Qtd Usuarios', 'Qtd Funcionarios', 'Qtd Professores', 'Qtd Polos') then 0 else t.valor end ), 0) valor_total "
				+ "		 "
				+ "	from "
				+ "		("+QUERY+") t  where " + where
				+ "	group by "
				+ "		t.campo  order by "
				+ "		t.ordem ";
				
		
		String queryFinal = " "+ QUERY_GROUP +" ";
		
		// The outer wrapper adds no filtering; the always-true condition only completes the select
		// * around the grouped query.
		String whereFinal = " 1=1 ";
		
		// Ja foi configurado o Where em outra query interna.
		
		queryFinal = "select * from (" + queryFinal + ") t where " + whereFinal;
		
		// Columns are mapped by their aliases (campo, valor_jan ... valor_total) onto
		// DetalheCliente.
		return QueryFactory.getInstance().newInstance(DetalheCliente.class).select(queryFinal);
		
	}

	/**
	 * Moves a client company and all rows that carry its id in six tables to orgDestino. Every
	 * update stamps the acting user and the current time, and all of them commit or roll back
	 * together.
	 */
	@Override
	public void alterarOrganizacaoCliente(ClienteEmpresa cliente, Org orgDestino, Usuario usuario) throws GenericException, RemoteException {
		// A client without an id is rejected before any connection is opened.
		if(cliente == null || cliente.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado");
		}
		// Moving to the organization the client already has is a no-op, so no transaction or audit
		// stamp is written.
		if(orgDestino.getIdOrg().equals(cliente.getId_org())) {
			return;
		}
		// A single Transaction object spans all updates, so a failure in any later table also
		// undoes the earlier ones.
		final Transaction trxx = DataModulo.newTransaction();
		try {
			trxx.startTransaction();
			// The company row itself is moved first; the same org, user and timestamp are then
			// applied to employees, servers, monthly info, mobile and product rows.
			trxx.execute("update " + 
						"	tb_cliente_empresa ce set " + 
						"	ce.id_org = " + orgDestino.getIdOrg() + ", " +
						" ce.id_usuario_alteracao = " + usuario.getIdUsuario() + ", " +
						" ce.data_alteracao = current_timestamp " +
						"where " + 
						"	ce.id_cliente_empresa= " + cliente.getIdClienteEmpresa());
			
			trxx.execute("update " + 
						"	tb_cliente_funcionario cf set " + 
						"	cf.id_org = " + orgDestino.getIdOrg() + ", " +
						" cf.id_usuario_alteracao = " + usuario.getIdUsuario() + ", " +
						" cf.data_alteracao = current_timestamp " +
						"where " + 
						"	cf.id_cliente_empresa= " + cliente.getIdClienteEmpresa());
			
			trxx.execute("update " + 
						"	tb_cliente_servidor cs set " + 
						"	cs.id_org = " + orgDestino.getIdOrg() + ", " +
						" cs.id_usuario_alteracao = " + usuario.getIdUsuario() + ", " +
						" cs.data_alteracao = current_timestamp " +
						"where " + 
						"	cs.id_cliente_empresa= " + cliente.getIdClienteEmpresa());
			
			trxx.execute("update " + 
						"	tb_cliente_empresa_info cei set " + 
						"	cei.id_org = " + orgDestino.getIdOrg() + ", " +
						" cei.id_usuario_alteracao = " + usuario.getIdUsuario() + ", " +
						" cei.data_alteracao = current_timestamp " +
						"where " + 
						"	cei.id_cliente_empresa= " + cliente.getIdClienteEmpresa());
			
			
			trxx.execute("update " + 
					"	tb_cliente_mobile cm set " + 
					"	cm.id_org = " + orgDestino.getIdOrg() + ", " +
					" cm.id_usuario_alteracao = " + usuario.getIdUsuario() + ", " +
					" cm.data_alteracao = current_timestamp " +
					"where " + 
					"	cm.id_cliente_empresa= " + cliente.getIdClienteEmpresa());
			
			// Besides the org change, product links lose their id_build_recente value.
			trxx.execute("update " + 
					"	tb_cliente_produto cm set " + 
					"	cm.id_org = " + orgDestino.getIdOrg() + ", " +
					"	cm.id_build_recente = null, " +
					" cm.id_usuario_alteracao = " + usuario.getIdUsuario() + ", " +
					" cm.data_alteracao = current_timestamp " +
					"where " + 
					"	cm.id_cliente_empresa= " + cliente.getIdClienteEmpresa());
			
			trxx.commitTransaction();
		}catch(Exception e) {
			e.printStackTrace();
			try {
				trxx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			// The connection is closed on every path. If closing fails, the GenericException
			// thrown here replaces any exception already propagating from the try or catch.
			try {
				trxx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}

	/**
	 * Downloads the billing statement PDF for month/year from the client's production API. Returns
	 * null when no client id is given; all other failures surface as GenericException.
	 */
	@Override
	public RMIFile gerarRelatorioDemonstrativoCobranca(ClienteEmpresa cliente, Integer mes, Integer ano,  Usuario usuario) throws GenericException, RemoteException {
		if(cliente != null && cliente.getIdClienteEmpresa() != null) {
			
			// The lookup object asks for the client's server in the PRODUCAO environment with
			// status ATIVO; no matching record means the client cannot be reached.
			ClienteServidor cs = new ClienteServidor();
			cs.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
			cs.setAmbiente("PRODUCAO");
			cs.setStatus("ATIVO");
			cs = (ClienteServidor) findByPrimaryKey(cs, usuario);
			if(cs == null) {
				throw new GenericException("O cliente não possui um servidor de produção");
			}
			
			// The API URL is checked before any HTTP client is created, so a misconfigured server
			// fails without network activity.
			if(!Validate.isValidURL(cs.getUrlApi())) {
				throw new GenericException("URL da API não configurada no servidor de produção");
			}
			
			// A dedicated Unirest instance is spawned per call so its timeouts stay local. The
			// finally block shuts it down on every exit path.
			UnirestInstance client = Unirest.spawnInstance();
			
			try {
				// 120000 ms, that is two minutes, used both to connect and to wait for data, since
				// the report is generated remotely before the response arrives.
				int DEFAULT_TIMEOUT = 120000;
				// A trailing slash is ensured so the relative path joins correctly: a base of
				// "srv/api" becomes "srv/api/" and then "srv/api/academico/api/v3/...".
				String baseUrl = cs.getUrlApi().endsWith("/") ? cs.getUrlApi() : cs.getUrlApi() + "/";
				String URI 		= baseUrl + "academico/api/v3/director/data/report/demonstrativo-cobranca";
				// A random UUID name in the application's temp directory keeps concurrent report
				// calls from writing to the same file.
				String tempFileName = Application.getInstance().getTmp() + File.separator + UUID.randomUUID().toString() + ".pdf";
				// Month and year go as form fields, and the response body is streamed to the temp
				// file instead of being held in memory. A null mes or ano fails here and is
				// reported through the catch below.
				HttpResponse<File> response = client.post(URI)
						.connectTimeout(DEFAULT_TIMEOUT)
					 	.socketTimeout(DEFAULT_TIMEOUT)      
					 	.field("mes", mes.toString())
					 	.field("ano", ano.toString())
					 	.asFile(tempFileName);
				logger("gerarRelatorioDemonstrativoCobranca -> " + response.getStatus());
				// The RMIFile is built before the temp file is deleted, because the file must
				// still exist when it is read.
				if(response.isSuccess()) {
					File file = response.getBody();
					RMIFile rf = new RMIFile(file);
					FileUtils.deleteQuietly(file);
					return rf;
				}else {
					// A non-2xx status becomes an error carrying the status code. The catch below
					// rewraps it, keeping only its message.
					throw new GenericException("Sem resposta do servidor do cliente: " + response.getStatus());
				}
					
			} catch(Exception e) {
				e.printStackTrace();
				throw new GenericException(e.getMessage());
			}finally {
				client.shutDown();
			}
		}
		// Reached only when no client or client id was given; nothing is requested in that case.
		return null;
	}
}
