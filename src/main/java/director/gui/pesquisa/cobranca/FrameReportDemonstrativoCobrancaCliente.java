/*
 * Collects a reference month and year and, for each client passed in, asks the client manager to
 * generate a billing statement PDF, saving every file into a folder the user picks. The
 * constructor and initComponents both seed month and year from the current date. insertOrUpdate
 * asks for the folder and a yes/no confirmation, then hands the client list to a Loader that
 * processes one client at a time and gathers failures into a single text. Every path of
 * insertOrUpdate returns false; the window is closed by the loader's finish step instead.
 */
package director.gui.pesquisa.cobranca;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.persistencia.tables.file.RMIFile;
import base.security.Session;
import base.util.validate.Validate;

import director.manager.basicos.ClienteEmpresaManager;
import director.persistencia.tables.basicos.ClienteEmpresa;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import javax.swing.SwingConstants;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.combo.ComboMes;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.messages.MessagesDialog;
import jdaap.gui.util.FileAction;

/**
 *
 * Classe para geração do demonstrativo de cobrança
 *
 */
@Permissao(type = "FORM", value = "lista.cliente.empresa.gerar.relatorio.cobranca")
public class FrameReportDemonstrativoCobrancaCliente extends FrameCadastroModelo2 {

	/**
	 * Each client yields at most one PDF; the list size appears in the confirmation and progress
	 * text.
	 */
	private final ArrayList<ClienteEmpresa> clientes;

	@Component(value = "MES", messageValidate = "Informe o mês de referência")
	private ComboMes tfMes;

	@Component(value = "ANO", messageValidate = "Informe o ano de referência")
	private IntTextField tfAno;

	private Botao btPrevAno, btNextAno;

	public FrameReportDemonstrativoCobrancaCliente(Window window, ArrayList<ClienteEmpresa> clientes) {
		super(window, true);
		this.clientes = clientes;
		this.tfAno.setValue(DateUtil.currentYear());
		this.tfMes.setValue(DateUtil.monthOf(DateUtil.getSQLDate()));
	}

	public void initComponents() {
		initTelaInfo("Demonstrativo de cobrança", "Informe os parâmetros para o relatório...", null);

		Panel geral = new Panel();

		this.btNextAno = new Botao(this, "", "next_image_20.png");
		this.btPrevAno = new Botao(this, "", "prev_image_20.png");

		// botões do ano
		this.btNextAno.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The year field is not editable, so these buttons are the only way to change the
				// year, one step per click.
				tfAno.setValue(tfAno.getValue() + 1);
			}
		});

		this.btPrevAno.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tfAno.setValue(tfAno.getValue() - 1);
			}
		});

		this.tfAno.setPreferredSize(100, 25);
		this.tfAno.setFont(new Font("SansSerif", Font.BOLD, 16));
		this.tfAno.setBackground(Color.WHITE);
		this.tfAno.setHorizontalAlignment(SwingConstants.CENTER);
		this.tfAno.setValue(DateUtil.yearOf(DateUtil.getSQLDate()));
		this.tfAno.setEditable(false);

		this.tfMes.setPreferredSize(new Dimension(140, 25));
		this.tfMes.setFont(new Font("SansSerif", Font.BOLD, 16));
		this.tfMes.setBackground(Color.WHITE);
		this.tfMes.setValue(DateUtil.monthOf(DateUtil.getSQLDate()));

		// adiciona o componente de filtro
		geral.add(Label.with("Mês"), label().pos(0, 0));
		geral.add(tfMes, grid().pos(0, 1).west());

		geral.add(Label.with("Ano"), label().pos(0, 2));
		geral.add(btPrevAno, grid().pos(0, 3).west());
		geral.add(tfAno, grid().pos(0, 4).west());
		geral.add(btNextAno, grid().pos(0, 5).west());

		this.panelCenter.add(geral);
	}

	public boolean insertOrUpdate() {
		// exibe janela de seleção de diretório
		String folderName = "demonstrativo-" + DateUtil.getDataFormat(DateUtil.getSQLDate(), "yyyy-MM");
		File folder = MessagesDialog.openFileChosser(this, true, folderName);

		// valida a seleção da pasta para gravação dos arquivos
		if (folder == null) {
			// Cancelling the chooser stops here, before any confirmation or generation.
			return false;
		}

		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação",
				"Deseja gerar o relatório de cobrança para os " + this.clientes.size() + " selecionados?")) {
			return false;
		}

		// cria a pasta caso não exista
		if (!folder.exists()) {
			// mkdir creates only the last directory level and its result is not checked.
			folder.mkdir();
		}

		// inicia download dos demonstrativos dos clientes
		Loader loader = new Loader(this, clientes) {

			private String erros = "";

			@Override
			public void executaAtividade(Object obj) throws GuiException {
				// The Loader passes each element of clientes here in turn.
				ClienteEmpresa ce = (ClienteEmpresa) obj;
				try {
					// gera o relatório no servidor
					final RMIFile report = ((ClienteEmpresaManager) FrameReportDemonstrativoCobrancaCliente.with(ClienteEmpresaManager.class))
							.gerarRelatorioDemonstrativoCobranca(ce, //
							tfMes.getValue(), tfAno.getValue(), Session.getUsuario());

					// ocorreu um erro
					if (report == null) {
						// A null report counts as a failure for this client; no file is written
						// and the next client follows.
						erros += "- " + ce.getRazaoSocial() + ";\n";
						return;
					}

					// converte para arquivo temporário
					final File file = RMIFile.toTmpFile(report, true);

					// renomeia o arquivo
					final File renamed = new File(folder, String.valueOf(ce.getRazaoSocial()).replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_") + "_"
							+ String.format("%d-%02d", tfAno.getValue(), tfMes.getValue()) + ".pdf");

					// move para a pasta desejada
					Files.move(file.toPath(), renamed.toPath(), StandardCopyOption.REPLACE_EXISTING);
					// The folder is opened after every successful client, not once at the end.
					FileAction.openFile(folder); // abre a pasta

				} catch (Exception e) {
					e.printStackTrace();
					String er = e.getLocalizedMessage();
					// A null message becomes empty, and the timeout class name is stripped so the
					// listed reason stays short.
					er = er == null ? "" : er.replace("unirest.shaded.org.apache.http.conn.ConnectTimeout", "");
					erros += "- " + ce.getRazaoSocial() + " (" + er + ");\n";
				}
			}

			public String getStringItem(Object obj, int index) {
				// index is zero-based, so the first client shows as "(1/N)".
				return "Baixando relatório (" + (index + 1) + "/" + clientes.size() + ")";
			}

			@Override
			public void finish() {
				// The error dialog appears only when at least one client failed; dispose runs
				// either way.
				if (!Validate.isNullOrEmpty(this.erros)) {
					MessagesDialog.textMessage(FrameReportDemonstrativoCobrancaCliente.this, "Clientes que não retornaram dados", this.erros, new Dimension(580, 300));
				}
				FrameReportDemonstrativoCobrancaCliente.this.dispose(); // fecha a janela de download dos demonstrativos
			}
		};

		loader.execute();

		// Results are reported through finish, not through this return value.
		return false;
	}
}
