/*
 * Checks three chart queries of the requisition-chart manager on data built here: pending
 * requisitions per project, pending ones per client and type under id-list filters, and all
 * requisitions per client in the current month. Every row is named with h16, and results are
 * filtered to the ids created here, so rows left by other tests do not change the expected counts.
 */
package director.manager.impl.graficos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.manager.graficos.GraficoRequisicaoManager;
import director.persistencia.tables.graficos.GraficoRequisicoesClientePorMes;
import director.persistencia.tables.graficos.GraficoRequisicoesPendentesProjeto;
import director.persistencia.tables.graficos.GraficoRequisicoesPendentesTipoRequisicao;

/** declarative chart actions' queries (pending per project; per client x type with id-list filters; per client in a month), rows named h16. */
public class GraficoRequisicaoManagerImplTest {

	@Test
	void pendentesPorProjetoETipoClienteEClientesNoMes() throws Exception {
		BancoTeste.preparar();
		LocalDate hoje = LocalDate.now();
		int projX = BancoTeste.inserir("insert into tb_projeto(nome, id_org) values ('Proj X h16', 1)");
		int projY = BancoTeste.inserir("insert into tb_projeto(nome, id_org) values ('Proj Y h16', 1)");
		// Only the status with permite_encaminhar 1 counts as pending in the expected results.
		// Project Y holds one open and one closed requisition, yet reports 1.
		String statusSql = "insert into tb_status_requisicao(descricao, permite_encaminhar, id_org) values ";
		int aberto = BancoTeste.inserir(statusSql + "('Aberto g6 h16', 1, 1)");
		int fechado = BancoTeste.inserir(statusSql + "('Fechado g6 h16', 0, 1)");
		int bug = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Bug g6 h16', 1)");
		int nova = BancoTeste.inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Nova g6 h16', 1)");
		// Each client gets a profile and one employee. Requisitions reach a client only through
		// its employee.
		int[] cli = new int[2], func = new int[2];
		for (int i = 0; i < 2; i++) {
			String nome = i == 0 ? "Cli X h16" : "Cli Y h16";
			int perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('" + nome + "', 1)");
			cli[i] = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, id_org) values ('" + nome + "', " + perfil + ", 1)");
			func[i] = BancoTeste.inserir("insert into tb_cliente_funcionario(id_cliente_empresa, id_org) values (" + cli[i] + ", 1)");
		}
		// Five requisitions: project X gets three open, Y one open and one closed. Client X owns
		// two, client Y three.
		int[][] reqs = { // client's employee, project, status, type
				{ func[0], projX, aberto, bug }, { func[0], projX, aberto, nova }, { func[1], projX, aberto, bug },
				{ func[1], projY, aberto, bug }, { func[1], projY, fechado, bug } };
		// Every requisition is dated today, so the month query below finds all of them.
		for (int[] r : reqs)
			BancoTeste.inserir("insert into tb_requisicao(id_cliente_funcionario, id_projeto, id_status_requisicao, id_tipo_requisicao, "
					+ "tipo_chamado, data_insercao, id_org) values (" + r[0] + ", " + r[1] + ", " + r[2] + ", " + r[3] + ", 'CHAMADO', '" + hoje + "', 1)");

		GraficoRequisicaoManager gm = FacadeFactoryLocal.with(GraficoRequisicaoManager.class);

		List<String> projetos = new ArrayList<>();
		// Keeps only the two projects made here, in the order the manager returns them.
		for (GraficoRequisicoesPendentesProjeto p : gm.findForGraficoRequisicoesPendentesByProjeto(Session.getUsuario()))
			if (List.of(projX, projY).contains(p.getIdProjeto()))
				projetos.add(p.getProjeto() + " " + p.getQtd());
		assertEquals(List.of("Proj X h16 3", "Proj Y h16 1"), projetos, "open requisitions only");

		List<String> cruzado = new ArrayList<>();
		// Each filter is a comma-separated id string led by -1. Type Bug, both clients and project
		// X leave one requisition each: client X's first and client Y's first. Nova is dropped by
		// the type filter, and project Y by the project filter.
		for (GraficoRequisicoesPendentesTipoRequisicao t : gm.findForGraficoRequisicoesPendentesByTipoRequisicao("-1, " + bug,
				"-1, " + cli[0] + ", " + cli[1], "-1, " + projX, Session.getUsuario()))
			cruzado.add(t.getClienteEmpresa() + " " + t.getTipoRequisicao() + " " + t.getQtd());
		assertEquals(List.of("Cli X h16 Bug g6 h16 1", "Cli Y h16 Bug g6 h16 1"), cruzado, "type Bug of the two clients in project X");

		List<String> clientes = new ArrayList<>();
		// Only the two clients made here are kept.
		for (GraficoRequisicoesClientePorMes c : gm.findForGraficoRequisicoesClienteByMes(hoje.getYear(), hoje.getMonthValue(), Session.getUsuario()))
			if (List.of(cli[0], cli[1]).contains(c.getIdClienteEmpresa()))
				clientes.add(c.getCliente() + " " + c.getQtd());
		// Closed requisitions count here: client X has 2, and client Y has 3, including its closed
		// one in project Y.
		assertEquals(List.of("Cli X h16 2", "Cli Y h16 3"), clientes, "all requisitions of the month, open or not");
	}
}
