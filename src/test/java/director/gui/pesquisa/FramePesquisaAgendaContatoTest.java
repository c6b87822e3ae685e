/*
 * Creates a status flagged for contact scheduling and four requisitions with different statuses,
 * return dates and developers. It searches the contact agenda three times: unfiltered, by a
 * return-date range, and with "Meus Contatos". Each step's list is compared in order.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.gui.Botao;
import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.data.SQLData;

/** the contact agenda lists requisitions in statuses that need contact, by return date range, and "Meus Contatos". */
class FramePesquisaAgendaContatoTest {

	static List<Integer> ids(FramePesquisaAgendaContato tela) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : tela.getTable().getDados()) {
			ids.add(((Requisicao) o).getIdRequisicao());
		}
		return ids;
	}

	@Test
	void listaContatosPorDataEUsuario() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14R11");
		// agendamento_contato is set to 1 here, while the other requisitions use status 1. That
		// makes this status the one that puts requisitions on the agenda.
		int contato = BancoTeste.inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, agendamento_contato, id_org)"
				+ " values ('H14R11 contato', 'NAO_INFORMADO', 'ATIVO', 1, 1, 1)");
		int maio = d.requisicao("H14R11 maio", "CHAMADO", contato);
		int junho = d.requisicao("H14R11 junho", "CHAMADO", contato);
		int semContato = d.requisicao("H14R11 sem contato", "CHAMADO", 1);
		int outro = d.requisicao("H14R11 outro", "CHAMADO", contato);
		int usuario = DadosRequisicaoTeste.usuario("h14r11");
		// semContato shares maio's return date but keeps status 1, so it must never be listed.
		BancoTeste.executar("update tb_requisicao set data_retorno_contato = '2031-05-10' where id_requisicao in (" + maio + "," + semContato + ")");
		BancoTeste.executar("update tb_requisicao set data_retorno_contato = '2031-06-20' where id_requisicao = " + junho);
		// outro is assigned to the new user as developer, which is what "Meus Contatos" later
		// excludes.
		BancoTeste.executar("update tb_requisicao set data_retorno_contato = '2031-05-11', id_usuario_desenvolvedor = " + usuario + " where id_requisicao = " + outro);

		FramePesquisaAgendaContato[] tela = new FramePesquisaAgendaContato[1];
		SwingUtilities.invokeAndWait(() -> tela[0] = new FramePesquisaAgendaContato(null, true));
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					tela[0].getTfSearch().setText("H14R11");
					tela[0].pesquisar();
					// Expected in ascending return-date order. semContato is absent because of its
					// status.
					assertEquals(List.of(maio, outro, junho), ids(tela[0]));
					((SQLData) campo(tela[0], "tfDataContatoInicio")).setValue(Date.valueOf("2031-05-01"));
					((SQLData) campo(tela[0], "tfDataContatoFim")).setValue(Date.valueOf("2031-05-31"));
					tela[0].pesquisar();
					// The range covers only the first month's dates, so junho drops out.
					assertEquals(List.of(maio, outro), ids(tela[0]));
					((Botao) campo(tela[0], "btMeusContatos")).doClick();
					// The date range still applies. outro also goes because its developer is the
					// new user, leaving maio.
					assertEquals(List.of(maio), ids(tela[0]));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} finally {
			SwingUtilities.invokeAndWait(tela[0]::dispose);
		}
	}
}
