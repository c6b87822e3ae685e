package director.persistencia.tables.basicos;

import static director.BancoTeste.inserir;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import swa.persistency.DBConnection;

/** Rows a requisition joins (product, priority, type, client company and employee), inserted with plain SQL for the tests. */
public final class DadosRequisicaoTeste {

	/**
	 * Ids of the rows inserted by criar, used to link later rows.
	 */
	public int produto, prioridade, tipo, clienteEmpresa, clienteFuncionario;

	/** The first column of the first row (null when there is none). */
	public static Object valor(String sql) throws Exception {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	public static long contar(String sql) throws Exception {
		// sql is everything after "from", joins and where included. The count is read through
		// Number so any integral type the driver returns works.
		return ((Number) valor("select count(*) from " + sql)).longValue();
	}

	/** A product, priority, type and an active client of the product (no restrictions) with one employee, all named after nome. */
	public static DadosRequisicaoTeste criar(String nome) throws Exception {
		DadosRequisicaoTeste d = new DadosRequisicaoTeste();
		// nome is spliced into SQL literals, so it must not contain a quote.
		d.produto = inserir("insert into tb_produto (nome, status, id_org) values ('" + nome + " produto', 'ATIVO', 1)");
		d.prioridade = inserir("insert into tb_prioridade (descricao, cor, ordem, id_org) values ('" + nome + " prioridade', '255,0,0', 1, 1)");
		d.tipo = inserir("insert into tb_tipo_requisicao (descricao, tipo, id_org) values ('" + nome + " tipo', 'CHAMADO', 1)");
		int perfilEmpresa = inserir("insert into tb_perfil (nome, tipo_pessoa, status, id_org) values ('" + nome + " empresa', 'J', 'ATIVO', 1)");
		// The company starts active, receiving support and updates, allowed into sprints and not
		// suspended. Tests flip these flags to provoke refusals.
		d.clienteEmpresa = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_produto, status, permite_receber_suporte,"
				+ " permite_receber_atualizacoes, permite_add_chamado_sprint, servico_suspenso, id_org) values ('" + nome + " cliente', "
				+ perfilEmpresa + ", " + d.produto + ", 'ATIVO', 1, 1, 1, 0, 1)");
		int perfilFunc = inserir("insert into tb_perfil (nome, tipo_pessoa, status, id_org) values ('" + nome + " contato', 'F', 'ATIVO', 1)");
		d.clienteFuncionario = inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, nome, id_org) values ("
				+ d.clienteEmpresa + ", " + perfilFunc + ", 'ATIVO', '" + nome + " contato', 1)");
		// Links the company to the product as its client.
		inserir("insert into tb_cliente_produto (id_cliente_empresa, id_produto, id_org) values (" + d.clienteEmpresa + ", " + d.produto + ", 1)");
		return d;
	}

	/** A requisition of user 1 (registered and responsible) in the given status. */
	public int requisicao(String titulo, String tipoChamado, int idStatus) throws Exception {
		// User 1 is always both the registrant and the developer. Both dates are set to now().
		return inserir("insert into tb_requisicao (titulo, descricao, tipo_chamado, id_status_requisicao, id_usuario_cadastro,"
				+ " id_usuario_desenvolvedor, id_cliente_funcionario, id_produto, id_prioridade, id_tipo_requisicao, data_insercao,"
				+ " data_ultimo_encaminhamento, visivel_cliente, id_org) values ('" + titulo + "', 'descr', '" + tipoChamado + "', " + idStatus
				+ ", 1, 1, " + clienteFuncionario + ", " + produto + ", " + prioridade + ", " + tipo + ", now(), now(), 1, 1)");
	}

	/** A second active user (employee 1) for forwardings and subscriptions. */
	public static int usuario(String login) throws Exception {
		// Status 'A', with employee, group and profile all fixed at 1.
		return inserir("insert into tb_usuario (nome, login, status, id_funcionario, id_grupo_usuario, id_perfil, descricao, id_org)"
				+ " values ('" + login + "', '" + login + "', 'A', 1, 1, 1, '" + login + "', 1)");
	}
}
