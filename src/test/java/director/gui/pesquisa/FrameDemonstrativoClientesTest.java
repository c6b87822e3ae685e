/*
 * Points the session organization at client 9314 for the whole class and restores the previous id
 * afterwards. The test seeds a product, a competitor product, two companies under a profile of
 * that client, and monthly info rows across two years. It then drives the statement screen through
 * three states: no months, two months, and a competitor filter. matriculas runs the search and
 * maps each company name to its enrollment total, which is how every state is compared.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.components.lov.ProdutoConcorrenteLov;
import director.persistencia.tables.basicos.PesquisaClienteEmpresa;
import financeiro.gui.components.combo.ComboBoxConsolidacaoAno;
import jdaap.gui.components.combo.ComboCheckBox;

/** the client statement sums each client's monthly figures (each in its own column) over the chosen months of a year; competitor filter; months required. */
class FrameDemonstrativoClientesTest {

	/**
	 * Holds the organization's client id from before this class, so restaurar can put it back and
	 * other test classes see the original value.
	 */
	private static Integer idClienteAntes;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		idClienteAntes = Session.getOrganizacao().getIdCliente();
		// The profile seeded in the test uses this same number, which ties the two companies to
		// the current client.
		Session.getOrganizacao().setIdCliente(9314);
	}

	@AfterAll
	static void restaurar() {
		Session.getOrganizacao().setIdCliente(idClienteAntes);
	}

	/**
	 * Company names are the keys, so two rows with the same name would keep only the last total.
	 */
	private static Map<String, Integer> matriculas(FrameDemonstrativoClientes tela) {
		tela.pesquisar();
		Map<String, Integer> r = new TreeMap<>();
		for (Object o : tela.getTable().getDados()) {
			PesquisaClienteEmpresa c = (PesquisaClienteEmpresa) o;
			r.put(c.getRazaoSocial(), c.getQtdMatriculas());
		}
		return r;
	}

	@Test
	void somaMesesEscolhidos() throws Exception {
		int produto = ChamadoTeste.base("H12_DEMONSTRATIVO");
		BancoTeste.executar("insert into tb_produto_concorrente (nome_produto, id_produto, id_org) values ('CONC_H12_DEM', " + produto + ", 1)");
		// executar returns no id, so the competitor id is read back by name.
		int conc = ChamadoTeste.inteiro("select id_produto_concorrente from tb_produto_concorrente where nome_produto = 'CONC_H12_DEM'");
		BancoTeste.executar("insert into tb_perfil (nome, id_cliente, id_org) values ('PF_H12_DEM', 9314, 1)");
		// The derived table yields A with no competitor and B with this one. Grouping by name with
		// max(id_perfil) gives one row per company even if the profile name exists more than once.
		BancoTeste.executar("insert into tb_cliente_empresa (razao_social, id_perfil, status, id_produto_concorrente, id_org) select x.n, max(p.id_perfil), 'ATIVO', x.c, 1 "
				+ "from tb_perfil p, (select 'DM_H12_A' n, null c union select 'DM_H12_B', " + conc + ") x where p.nome = 'PF_H12_DEM' group by x.n");
		// A gets months 1, 2 and 3 with 10, 20 and 40 in the chosen year, plus 100 in the year
		// before. B gets 5 in month 1 only.
		BancoTeste.executar("insert into tb_cliente_empresa_info (id_cliente_empresa, ano, mes, qtde_matriculas, id_org) select ce.id_cliente_empresa, 2023, x.m, x.q, 1 "
				+ "from tb_cliente_empresa ce, (select 1 m, 10 q union select 2, 20 union select 3, 40) x where ce.nome = 'DM_H12_A' union all "
				+ "select ce.id_cliente_empresa, 2023, 1, 5, 1 from tb_cliente_empresa ce where ce.nome = 'DM_H12_B' union all "
				+ "select ce.id_cliente_empresa, 2022, 1, 100, 1 from tb_cliente_empresa ce where ce.nome = 'DM_H12_A'");
		// B has a single info row, so its statement shows exactly 7 and 3.
		BancoTeste.executar("update tb_cliente_empresa_info i join tb_cliente_empresa ce on ce.id_cliente_empresa = i.id_cliente_empresa"
				+ " set i.qtde_nfse = 7, i.qtde_pgto_braspag = 3 where ce.nome = 'DM_H12_B'");

		try (TelaTeste.Mensagens msg = new TelaTeste.Mensagens()) {
			TelaTeste.edt(() -> {
				FrameDemonstrativoClientes tela = new FrameDemonstrativoClientes(null, true);
				tela.getTfSearch().setValue("DM_H12_");
				((ComboBoxConsolidacaoAno) campo(tela, "tfAno")).setAno(2023);
				// With no month ticked the search returns nothing and the screen asks for months.
				assertEquals(Map.of(), matriculas(tela));
				assertTrue(msg.contem("Selecione os m"), msg.lista.toString());

				Map<String, JCheckBox> meses = campo(campo(tela, "tfMesDetalhe"), "opcoes");
				// Months are keyed by their number as text, starting at "1".
				meses.get("1").setSelected(true);
				meses.get("2").setSelected(true);
				// Only months 1 and 2 are summed: A = 10 + 20 = 30, excluding month 3's 40 and the
				// other year's 100. B = 5.
				assertEquals(Map.of("DM_H12_A", 30, "DM_H12_B", 5), matriculas(tela));
				((ProdutoConcorrenteLov) campo(tela, "tfProdutoConcorrente")).setValue(conc);
				// Only B carries this competitor, so A drops out.
				assertEquals(Map.of("DM_H12_B", 5), matriculas(tela));
				PesquisaClienteEmpresa b = (PesquisaClienteEmpresa) tela.getTable().getDados().get(0);
				assertEquals("7 NFS-e, 3 Braspag", b.getQtdNfse() + " NFS-e, " + b.getQtdPgtoBraspag() + " Braspag");
				tela.dispose();
			});
		}
	}
}
