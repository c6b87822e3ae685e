/*
 * Starts the server with its SOAP service on a free local port, then posts hand-built envelopes to
 * insertInfoCliente and checks the tables after each call. The calls cover a first report for a
 * month, a second report for the same month with an unknown version, a repeat of a known version,
 * and a wrong password.
 */
package director.webservice.manager.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;

/** a client installation reports its monthly counters and version through the published SOAP service. */
class DirectorWebServiceTest {

	private static String endereco;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		int porta;
		// Opening and closing a socket on port 0 picks a free port to hand to the server.
		try (ServerSocket s = new ServerSocket(0)) {
			porta = s.getLocalPort();
		}
		// The service URL is passed as a -D style argument; the endpoint the test posts to adds
		// the director path.
		base.ServerMain.main(new String[] { "-Dwebservice.url=http://127.0.0.1:" + porta + "/" });
		endereco = "http://127.0.0.1:" + porta + "/director";
	}

	/** Posts the insertInfoCliente envelope; returns the HTTP status and the answer. */
	static String[] enviar(int cliente, int alunos, String versao, String senha) throws Exception {
		// Only the client, pupil count, version and password vary; the other counters and the
		// 2026/11 period stay fixed, and usuario must be the login the test creates.
		String corpo = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><d:insertInfoCliente xmlns:d=\"DirectorWebService\">"
				+ "<idClienteEmpresa>" + cliente + "</idClienteEmpresa><qtdAlunos>" + alunos + "</qtdAlunos><qtdUsuarios>7</qtdUsuarios>"
				+ "<qtdFuncionarios>5</qtdFuncionarios><qtdProfessores>3</qtdProfessores><ano>2026</ano><mes>11</mes><versao>" + versao
				+ "</versao><usuario>h11ws</usuario><senha>" + senha + "</senha></d:insertInfoCliente></S:Body></S:Envelope>";
		HttpURLConnection con = (HttpURLConnection) new URL(endereco).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// SOAP 1.1 posts carry a SOAPAction header; an empty quoted value is sent here.
		con.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = con.getOutputStream()) {
			out.write(corpo.getBytes(StandardCharsets.UTF_8));
		}
		int status = con.getResponseCode();
		// HttpURLConnection throws from getInputStream on error statuses, so a fault answered with
		// 500 is read from the error stream.
		try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
			return new String[] { String.valueOf(status), new String(in.readAllBytes(), StandardCharsets.UTF_8) };
		}
	}

	@Test
	void registraInfoEVersaoDoCliente() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 WS");
		int usuario = DadosRequisicaoTeste.usuario("h11ws");
		// The password the envelope sends must match this one.
		BancoTeste.executar("update tb_usuario set senha = 'h11segredo' where id_usuario = " + usuario);
		// the client's product row (the database makes it with the client)
		int clienteProduto = ((Number) DadosRequisicaoTeste.valor("select id_cliente_produto from tb_cliente_produto where id_cliente_empresa = "
				+ d.clienteEmpresa + " and id_produto = " + d.produto)).intValue();
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_org) values ('H11 WS projeto', " + d.produto + ", 'CORRENTE', 1)");
		// Its description matches the version the first call sends; the test expects a build
		// record only for this match.
		int build = BancoTeste.inserir("insert into tb_build_projeto (descricao, id_projeto, status, id_org) values ('H11-9.9.1', " + projeto + ", 'ATIVO', 1)");
		String info = "tb_cliente_empresa_info where id_cliente_empresa = " + d.clienteEmpresa + " and ano = 2026 and mes = 11";

		String[] r = enviar(d.clienteEmpresa, 120, "H11-9.9.1", "h11segredo");
		assertEquals("200", r[0], r[1]);
		assertTrue(r[1].contains(">OK<"), r[1]);
		assertEquals(1, DadosRequisicaoTeste.contar(info + " and qtd_alunos = 120 and qtd_usuarios = 7 and qtd_funcionarios = 5 and qtd_professores = 3"));
		// A known version records the build against the client's product, flagged as updated and
		// attributed to the reporting user.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_build_cliente where id_build_projeto = " + build + " and id_cliente_produto = " + clienteProduto
				+ " and atualizado = 1 and id_usuario_atualizacao = " + usuario));
		// The pupil count is also copied onto the company row.
		assertEquals(120, ((Number) DadosRequisicaoTeste.valor("select qtd_alunos from tb_cliente_empresa where id_cliente_empresa = " + d.clienteEmpresa)).intValue());

		// same month again: the row is updated, the build not recorded twice; an unknown version records nothing
		r = enviar(d.clienteEmpresa, 130, "H11-0.0.0", "h11segredo");
		assertEquals("200", r[0], r[1]);
		assertEquals(1, DadosRequisicaoTeste.contar(info));
		assertEquals(1, DadosRequisicaoTeste.contar(info + " and qtd_alunos = 130"));
		r = enviar(d.clienteEmpresa, 130, "H11-9.9.1", "h11segredo");
		assertEquals(1, DadosRequisicaoTeste.contar("tb_build_cliente where id_cliente_produto = " + clienteProduto));

		// wrong password: SOAP fault, nothing written
		r = enviar(d.clienteEmpresa, 999, "H11-9.9.1", "errada");
		assertEquals("500", r[0]);
		assertTrue(r[1].contains("Fault") && r[1].contains("Usuário ou senha inválidos"), r[1]);
		assertEquals(0, DadosRequisicaoTeste.contar(info + " and qtd_alunos = 999"));
	}
}
