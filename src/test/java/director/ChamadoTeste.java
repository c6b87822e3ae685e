package director;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import swa.persistency.DBConnection;

/** Rows a requisition needs to be listed by its query (client, employee, priority, type, product), made once per prefix. */
public final class ChamadoTeste {

	/**
	 * These rows are found again by the prefix, so base and novo can be called repeatedly with the
	 * same prefix.
	 */
	private ChamadoTeste() {
	}

	public static int inteiro(String sql) throws Exception {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			// This gives -1 when there is no row. A max() over no rows still returns one row, with
			// NULL, which getInt reads as 0.
			return rs.next() ? rs.getInt(1) : -1;
		}
	}

	/** A client (with profile), one employee, a priority, a type and a product named after the prefix; returns the product id. */
	public static int base(String prefixo) throws Exception {
		// The product is inserted last, so finding it by name means the rows before it were
		// already made for this prefix.
		int id = inteiro("select id_produto from tb_produto where nome = '" + prefixo + "'");
		if (id > 0) {
			return id;
		}
		BancoTeste.executar("insert into tb_perfil (nome, id_org) values ('" + prefixo + "', 1)");
		// max picks the newest profile of that name when several exist.
		int perfil = inteiro("select max(id_perfil) from tb_perfil where nome = '" + prefixo + "'");
		BancoTeste.executar("insert into tb_cliente_empresa (razao_social, id_perfil, status, id_org) values ('" + prefixo + "', " + perfil + ", 'ATIVO', 1)");
		BancoTeste.executar("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, nome, status, id_org) select id_cliente_empresa, "
				+ perfil + ", '" + prefixo + "', 'ATIVO', 1 from tb_cliente_empresa where nome = '" + prefixo + "'");
		BancoTeste.executar("insert into tb_prioridade (descricao, ordem, id_org) values ('" + prefixo + "', 1, 1)");
		BancoTeste.executar("insert into tb_tipo_requisicao (descricao, tipo, id_org) values ('" + prefixo + "', 'MELHORIA', 1)");
		BancoTeste.executar("insert into tb_produto (nome, status, id_org) values ('" + prefixo + "', 'ATIVO', 1)");
		return inteiro("select id_produto from tb_produto where nome = '" + prefixo + "'");
	}

	/** A requisition of the prefix's client, user 1 as author and developer; extra = "col1, col2", valores = "v1, v2" (may be empty). */
	public static int novo(String prefixo, String titulo, int idStatus, String extra, String valores) throws Exception {
		base(prefixo);
		// The insert copies from a join of the prefix's employee, priority, type and product. If
		// one of them is missing, nothing is inserted; if one is duplicated, several rows are
		// inserted. extra and valores must list the same number of items in the same order.
		BancoTeste.executar("insert into tb_requisicao (titulo, id_status_requisicao, id_usuario_cadastro, id_usuario_desenvolvedor, data_insercao, "
				+ "id_cliente_funcionario, id_prioridade, id_tipo_requisicao, id_produto, id_org" + (extra.isEmpty() ? "" : ", " + extra) + ") select '"
				+ titulo + "', " + idStatus + ", 1, 1, now(), cf.id_cliente_funcionario, pr.id_prioridade, tr.id_tipo_requisicao, p.id_produto, 1"
				+ (valores.isEmpty() ? "" : ", " + valores) + " from tb_cliente_funcionario cf, tb_prioridade pr, tb_tipo_requisicao tr, tb_produto p "
				+ "where cf.nome = '" + prefixo + "' and pr.descricao = '" + prefixo + "' and tr.descricao = '" + prefixo + "' and p.nome = '" + prefixo + "'");
		// This returns the newest requisition with that title, or 0 when none was inserted.
		return inteiro("select max(id_requisicao) from tb_requisicao where titulo = '" + titulo + "'");
	}
}
