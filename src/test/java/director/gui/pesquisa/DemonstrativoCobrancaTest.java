/*
 * Starts a JacadApiStub and registers two active clients, A and B. Each client has one production
 * server whose url_api is the stub's URL, so the billing flows fetch their data from it. One test
 * generates one PDF per selected client from the client search into a folder given by a system
 * property. The other opens a server's billing PDF from the server search. parar stops the stub
 * and clears that property so later classes are not affected.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.pesquisa.cobranca.FrameReportDemonstrativoCobrancaCliente;
import director.gui.pesquisa.servidor.FramePesquisaClienteServidor;
import director.persistencia.tables.basicos.ClienteServidor;
import jacad.JacadApiStub;

/** the month's billing statement (PDF) from the JACAD of the clients' production servers (the stand-in). */
class DemonstrativoCobrancaTest {

	/**
	 * Shared by both tests. It is started once in preparar and stopped in parar.
	 */
	private static JacadApiStub jacad;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		// Started with 0. getUrl then supplies the address stored on each server row.
		jacad = new JacadApiStub().start(0);
		// Both clients share this profile, and each client gets one server. That gives exactly two
		// matching clients for the search prefix.
		int perfil = BancoTeste.inserir("insert into tb_perfil (nome, id_cliente, id_org) values ('PF_H13_COB', 1, 1)");
		for (String c : new String[] { "A", "B" }) {
			int cliente = BancoTeste.inserir("insert into tb_cliente_empresa (razao_social, id_perfil, status, id_org) values "
					+ "('CL_H13_" + c + "', " + perfil + ", 'ATIVO', 1)");
			BancoTeste.executar("insert into tb_cliente_servidor (id_cliente_empresa, nome, ambiente, status, url_api, id_org) values ("
					+ cliente + ", 'srv_h13_" + c + "', 'PRODUCAO', 'ATIVO', '" + jacad.getUrl() + "', 1)");
		}
	}

	@AfterAll
	static void parar() {
		jacad.stop();
		System.clearProperty("jdaap.messages.arquivo");
	}

	private static String pdf(File f) throws Exception {
		// ISO-8859-1 maps every byte to exactly one char, so a binary PDF reads without decoding
		// errors. The "%PDF-" header and any plain ASCII text stay matchable.
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	/** A second run into the same folder replaces its files; a later run into another folder writes there. */
	@Test
	void c1GravaUmPdfPorCliente() throws Exception {
		File pasta = Files.createTempDirectory("demonstrativo").toFile();
		File outra = Files.createTempDirectory("demonstrativo").toFile();
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			// pasta appears twice, so the second pass writes over the first pass's files. outra
			// then proves that a change of the property moves the output. Each pass sets the
			// property before running the whole screen flow.
			for (File destino : List.of(pasta, pasta, outra)) {
				System.setProperty("jdaap.messages.arquivo", destino.getPath());
				TelaTeste.edt(() -> {
					FramePesquisaClientes tela = new FramePesquisaClientes(null, true);
					tela.getTfSearch().setValue("CL_H13_");
					((ComboBoxProduto) campo(tela, "tfProduto")).setSelectedItem(null);
					tela.pesquisar();
					// Selects rows 0 and 1. This relies on the search returning exactly the two
					// seeded clients.
					tela.getTable().setRowSelectionInterval(0, 1);
					TelaTeste.itemMenu(tela, "Gerar relatórios de cobrança");
					TelaTeste.clicar(TelaTeste.janela(FrameReportDemonstrativoCobrancaCliente.class), "btSalvar");
					tela.dispose();
				});
			}
			// Checked once after all three passes. A server that returned nothing would have
			// logged this message; the full list is the failure text.
			assertTrue(m.lista.stream().noneMatch(l -> l.contains("não retornaram dados")), m.lista.toString());
		}
		// Zero-padded month and full year. For example, month 3 gives "03/" followed by the year,
		// the form each PDF must contain.
		String mes = String.format("%02d/%d", LocalDate.now().getMonthValue(), LocalDate.now().getYear());
		// The first seven chars of an ISO date give year-month, so each file is named like
		// CL_H13_A_ followed by that part and ".pdf".
		String sufixo = "_" + LocalDate.now().toString().substring(0, 7) + ".pdf";
		for (File destino : List.of(pasta, outra)) {
			for (String c : List.of("A", "B")) {
				String pdf = pdf(new File(destino, "CL_H13_" + c + sufixo));
				assertTrue(pdf.startsWith("%PDF-") && pdf.contains(mes), pdf);
			}
		}
	}

	@Test
	void i1ReportCobrancaDoServidor() throws Exception {
		// This file name uses an unpadded month number, unlike the names in the other test.
		LocalDate hoje = LocalDate.now();
		// the file of an earlier click for the same month is replaced
		Files.writeString(new File(System.getProperty("java.io.tmpdir"),
				"DemonstrativoCobranca_srv_h13_A_" + hoje.getYear() + "_" + hoje.getMonthValue() + ".pdf").toPath(), "anterior");
		// Collects messages logged under "jdaap.gui", where the opened file's path is reported.
		try (TelaTeste.Mensagens log = new TelaTeste.Mensagens("jdaap.gui")) {
			TelaTeste.edt(() -> {
				FramePesquisaClienteServidor tela = new FramePesquisaClienteServidor(null, true);
				tela.pesquisar();
				TelaTeste.selecionar(tela.getTable(), s -> "srv_h13_A".equals(((ClienteServidor) s).getNome()));
				TelaTeste.clicar(tela, "btReportCobranca");
				tela.dispose();
			});
			// 15 is the length of "Abrir arquivo: ", so the rest is the path. orElseThrow fails
			// the test if no file was opened.
			String aberto = log.lista.stream().filter(l -> l.startsWith("Abrir arquivo: ")).findFirst().orElseThrow().substring(15);
			// The pre-written "anterior" text holds no month string, so this only passes if the
			// file was regenerated as a PDF for the current month.
			assertTrue(pdf(new File(aberto)).contains(String.format("%02d/%d", hoje.getMonthValue(), hoje.getYear())));
		}
	}
}
