/*
 * Three independent tests on client companies. The first fills the profile form, then the client
 * form, picks the new profile in the lov's search dialog, saves, edits and saves again. It then
 * checks the stored row and one queue row each for the insert and update routines. The second
 * inserts and updates a ClienteServidor through ObjectManager and checks that the host part of its
 * URL has exactly one access row whose description follows the name. The third seeds a support
 * user and removes it from the employee tab.
 */
package director.gui.cadastros.basicos;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.consultas.perfil.FrameConsultaPerfil;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.lov.ObjectLov;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.DoubleTextField;
import jdaap.gui.components.text.TextField;
import swa.persistency.manager.ObjectManager;

/** the client record saved on a profile made in the profile form (queued for FreshDesk on insert and on update); a client server saved whitelists its resolved IP once; "Remover Suporte" removes an employee's support user. */
class FrameCadastroClienteEmpresaTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void salvaClienteEEnfileira() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroPerfil perfil = new FrameCadastroPerfil(null, true);
			// btNovo puts the form in insert mode before the fields are filled.
			clicar(perfil, "btNovo");
			((TextField) campo(perfil, "tfNome")).setValue("PF_H12_C2");
			((Combo) campo(perfil, "tfTipoPessoa")).setValue("JURIDICA");
			((TextField) campo(perfil, "tfCnpj")).setValue("12.345.678/0001-90");
			((Combo) campo(perfil, "tfCidade")).setValue(16);
			clicar(perfil, "btSalvar");
			perfil.dispose();
			FrameCadastroClienteEmpresa tela = new FrameCadastroClienteEmpresa(null, true);
			clicar(tela, "btNovo");
			((ObjectLov) campo(tela, "tfPerfil")).pesquisar();
			// escolher returns how many rows the search listed; exactly 1 means the chosen row is
			// the profile just saved, which goes into the lov.
			assertEquals(1, TelaTeste.escolher(TelaTeste.janela(FrameConsultaPerfil.class), "PF_H12_C2"));
			((TextField) campo(tela, "tfRazaoSocial")).setValue("CLI_H12_C2");
			((DoubleTextField) campo(tela, "tfMensalidade")).setValue(1500.0);
			clicar(tela, "btSalvar");
			// Altering and saving again makes the second save an update, which the second queue
			// check relies on.
			clicar(tela, "btAlterar");
			((TextField) campo(tela, "tfSite")).setValue("https://h12.example");
			clicar(tela, "btSalvar");
			tela.dispose();
		});
		// the status combo left as shown and the fee shown as "1.500" are saved as such twice
		int id = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa ce join tb_perfil p on p.id_perfil = ce.id_perfil where"
				+ " razao_social = 'CLI_H12_C2' and site = 'https://h12.example' and ce.status = 'ATIVO' and valor_mensalidade = 1500"
				+ " and p.nome = 'PF_H12_C2' and p.tipo_pessoa = 'JURIDICA' and p.id_cidade = 16");
		// One row despite two saves: the second save changed the row instead of adding one.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_cliente_empresa where razao_social = 'CLI_H12_C2'"));
		// Exactly one queue row for the insert routine and one for the update routine, both keyed
		// by the client id.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_fila_processamento where rotina = 'FRESH_DESK_CLIENTE_FUNCIONARIO' and id_referencia = " + id));
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_fila_processamento where rotina = 'FRESH_DESK_ATUALIZA_CLIENTE_FUNCIONARIO' and id_referencia = " + id));
	}

	@Test
	void servidorLiberaSeuIp() throws Exception {
		ChamadoTeste.base("H12_SERVIDOR");
		int cliente = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = 'H12_SERVIDOR'");
		ObjectManager om = FacadeFactoryLocal.with(ObjectManager.class);
		ClienteServidor s = new ClienteServidor();
		s.setIdClienteEmpresa(cliente);
		s.setNome("SRV_H12");
		// The URL carries a port; the checks below look for the address alone, 127.0.0.77.
		s.setUrl("127.0.0.77:8080");
		s.setDadosBasicos(Session.getUsuario(), true);
		s = (ClienteServidor) om.insert(s, Session.getUsuario());
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_rest_controle_acesso where endereco_origem = '127.0.0.77' and status = 'LIBERADO' and descricao = 'Servidor - SRV_H12'"));
		s.setNome("SRV_H12_B");
		om.update(s, Session.getUsuario());
		// After the rename there is still only one row for the address, and the next check shows
		// its description followed the new name.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_rest_controle_acesso where endereco_origem = '127.0.0.77'"));
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_rest_controle_acesso where endereco_origem = '127.0.0.77' and descricao = 'Servidor - SRV_H12_B'"));
	}

	@Test
	void removeUsuarioDoSuporte() throws Exception {
		ChamadoTeste.base("H12_SUPORTE");
		int cliente = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = 'H12_SUPORTE'");
		// insert ... select copies both ids from the employee named after the base, so the support
		// user belongs to that client.
		BancoTeste.executar("insert into tb_suporte_usuario (id_cliente_empresa, id_cliente_funcionario, login, status, id_org) "
				+ "select id_cliente_empresa, id_cliente_funcionario, 'su.h12.c2', 'ATIVO', 1 from tb_cliente_funcionario where nome = 'H12_SUPORTE'");
		TelaTeste.edt(() -> {
			FrameCadastroClienteEmpresa tela = new FrameCadastroClienteEmpresa(null, true);
			ClienteEmpresa ce = new ClienteEmpresa();
			ce.setIdClienteEmpresa(cliente);
			// The form is loaded with the client as stored, read by primary key.
			tela.setObjeto(FacadeFactoryLocal.with(ObjectManager.class).findByOnlyPrimaryKey(ce, Session.getUsuario()));
			// what choosing the "Funcionários/Suporte" tab does
			java.lang.reflect.Method listar = FrameCadastroClienteEmpresa.class.getDeclaredMethod("listarFuncionarios");
			listar.setAccessible(true);
			listar.invoke(tela);
			((TableBase<?>) campo(tela, "tableFuncionarios")).setRowSelectionInterval(0, 0);
			clicar(tela, "btRemoverSuporteUsuario");
			tela.dispose();
		});
		// Checked by login after the dialog closed: the button deleted the row itself.
		assertEquals(0, ChamadoTeste.inteiro("select count(*) from tb_suporte_usuario where login = 'su.h12.c2'"));
	}
}
