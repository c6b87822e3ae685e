package director.manager.impl.requisicao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import swa.persistency.exceptions.GenericException;

/** the client portal's ticket list: only the client's visible tickets, narrowed by state, support user and text. */
class RequisicaoManagerImplClienteTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void chamadosDoCliente() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 PORTAL");
		DadosRequisicaoTeste outro = DadosRequisicaoTeste.criar("H11 PORTAL outro");
		int aberto = d.requisicao("H11 PORTAL boletim aberto", "TICKET", 1);
		// Only this ticket gets 2 as the third argument, and it is the one the 0 state filter
		// returns.
		int concluido = d.requisicao("H11 PORTAL concluido", "CHAMADO", 2);
		int oculto = d.requisicao("H11 PORTAL oculto", "TICKET", 1);
		// Tickets hidden from the client never appear.
		BancoTeste.executar("update tb_requisicao set visivel_cliente = 0 where id_requisicao = " + oculto);
		// Neither PROJETO tickets nor the other client's tickets appear.
		d.requisicao("H11 PORTAL projeto", "PROJETO", 1);
		outro.requisicao("H11 PORTAL de outro cliente", "TICKET", 1);
		int colega = BancoTeste.inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, nome, id_org) values ("
				+ d.clienteEmpresa + ", 1, 'ATIVO', 'H11 PORTAL colega', 1)");
		int doColega = d.requisicao("H11 PORTAL do colega", "TICKET", 1);
		// Reassigned to a colleague, it still belongs to the client. It drops out, however, when
		// filtered by the support user, who is linked to the first employee.
		BancoTeste.executar("update tb_requisicao set id_cliente_funcionario = " + colega + " where id_requisicao = " + doColega);
		int su = BancoTeste.inserir("insert into tb_suporte_usuario (id_cliente_empresa, id_cliente_funcionario, login, status, id_org) values ("
				+ d.clienteEmpresa + ", " + d.clienteFuncionario + ", 'h11portal', 'ATIVO', 1)");
		RequisicaoManager m = FacadeFactoryLocal.with(RequisicaoManager.class);

		assertEquals(List.of(aberto, concluido, doColega).stream().sorted().collect(Collectors.toList()),
				ids(m.findRequisicoesCliente(d.clienteEmpresa, null, null, null, null, null, null, Session.getUsuario())));
		assertEquals(List.of(aberto, doColega), ids(m.findRequisicoesCliente(d.clienteEmpresa, null, 1, null, null, null, null, Session.getUsuario())));
		assertEquals(List.of(concluido), ids(m.findRequisicoesCliente(d.clienteEmpresa, null, 0, null, null, null, null, Session.getUsuario())));
		assertEquals(List.of(aberto, concluido), ids(m.findRequisicoesCliente(d.clienteEmpresa, null, null, null, 1, su, null, Session.getUsuario())));
		// Only the first ticket's title contains the text.
		assertEquals(List.of(aberto), ids(m.findRequisicoesCliente(d.clienteEmpresa, "boletim", null, null, null, null, null, Session.getUsuario())));
		// A null client is refused.
		assertThrows(GenericException.class, () -> m.findRequisicoesCliente(null, null, null, null, null, null, null, Session.getUsuario()));
	}

	/** a delivery date is the given number of business days after the base date (Friday + 1 is Monday). */
	@Test
	void prazoDeEntregaContaDaDataBase() throws Exception {
		assertEquals(Date.valueOf("2024-03-11"), FacadeFactoryLocal.with(RequisicaoManager.class).calculaPrazoEntrega(Date.valueOf("2024-03-08"), 1, Session.getUsuario()));
	}

	/**
	 * The ids are sorted, so expected lists must be in ascending id order whatever the query
	 * returns.
	 */
	static List<Integer> ids(List<director.persistencia.tables.basicos.Requisicao> l) {
		return l.stream().map(r -> r.getIdRequisicao()).sorted().collect(Collectors.toList());
	}
}
