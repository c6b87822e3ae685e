package director.gui.cadastros.requisicao;

import base.Application;
import base.gui.Botao;
import base.gui.GuiUtil;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.cadastros.chat.FrameSuporteChatHistoricoMensagens;
import base.gui.cadastros.suporte.SuporteConfiguracaoDirectorSession;
import base.gui.components.button.ButtonPopUp;
import base.gui.consultas.permissoes.FrameConsultaUsuario;
import base.gui.security.GuiSecurity;
import base.gui.security.PermissoesController;
import base.manager.local.FacadeFactoryLocal;
import base.manager.storage.StorageManager;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.persistencia.tables.suporte.chat.AtendimentoChat;
import base.security.Session;
import base.storage.StoragePresignedUrl;
import base.util.StringUtil;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.cadastros.requisicao.tags.TagLink;
import director.gui.cadastros.scrum.FrameConsultaSprint;
import director.gui.consultas.basicos.FrameConsultaBuildProjetoRequisicao;
import director.gui.consultas.basicos.FrameConsultaProjetoCorrente;
import director.gui.consultas.requisicao.FrameConsultaTag;
import director.gui.pesquisa.FramePesquisaProjetos;
import director.gui.pesquisa.FramePesquisaRequisicao;
import director.gui.pesquisa.FramePesquisaRequisicaoDialog;
import director.manager.requisicao.InteracaoRequisicaoManager;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.BuildProjetoRequisicao;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.InteracaoRequisicao;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoRequisicao;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.RequisicaoAssinante;
import director.persistencia.tables.basicos.RequisicaoAssociacao;
import director.persistencia.tables.basicos.SqlRequisicao;
import director.persistencia.tables.basicos.tags.RequisicaoTag;
import director.persistencia.tables.basicos.tags.Tag;
import director.persistencia.tables.scrum.Sprint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.RenderedImage;
import java.beans.Transient;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.Link.Link;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.images.Imagens;
import jdaap.gui.messages.MessagesDialog;
import jdaap.gui.util.FileAction;

import kong.unirest.HttpResponse;
import kong.unirest.Unirest;
import kong.unirest.UnirestInstance;

import org.apache.commons.io.FileUtils;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Viewer built on JAbstractFrameCadastro. Its state lives in requisicao and in the Swing
 * components created by initComponents. The anonymous listeners read the requisicao field at the
 * moment they fire, not a copy taken when they were created, so they always act on whatever record
 * is currently shown.
 */
public class FrameVisualizacaoRequisicao2 extends JAbstractFrameCadastro {

	/**
	 * The record on display. It is null until setRequisicao is called, and most actions return at
	 * once while it is null. Several actions replace it with the copy read back after an update,
	 * so later calls see the stored values.
	 */
	protected Requisicao requisicao;
	/**
	 * Set by updateButtons the first time it runs with a record. This makes the copy/convert menu
	 * items get added only once per frame, even though refreshCampos calls updateButtons on every
	 * refresh.
	 */
	protected boolean buttonsCreated;

	/**
	 * Tab strip for the detail views. The change listener added at the end of initComponents loads
	 * a tab's table by matching the tab's title.
	 */
	protected Tabbed tab;
	protected Panel panel;
	
	protected Panel panelDetalhes;
	protected Label lbCodigo;
	protected TextField tfCodigo;
	protected Label lbTitulo;
	protected TextField tfTitulo;
	protected Label lbStatus;
	protected TextField tfStatus;
	protected Label lbPrioridade;
	protected TextField tfPrioridade;
	protected Label lbResponsavel;
	protected TextField tfResponsavel;
	protected Label lbTipo;
	protected TextField tfTipo;
	protected Label lbProduto;
	protected TextField tfProduto;
	protected Label lbCliente;
	protected TextField tfCliente;
	protected Botao btDadosCliente;
	protected Label lbSolicitante;
	protected TextField tfSolicitante;
	protected Label lbUsuarioCadastro;
	protected TextField tfUsuarioCadastro;
	protected Label lbDataInsercao;
	protected TextField tfDataInsercao;
	protected Label lbDataPrevConclusao;
	protected TextField tfDataPrevConclusao;
	protected Label lbHorasPrevistas;
	protected TimerTextField tfHorasPrevistas;
	protected Label lbHorasGastas;
	protected TimerTextField tfHorasGastas;
	protected TextField tfModulo;
	
	
	protected Panel panelAtualizacoes;
	protected TableBase tableAtualizacoes;
	protected Scroll scrollAtualizacoes;
	protected Botao btVincularAtualizacao;
	protected Botao btRemoverAtualizacao;
	protected Botao btSqlProjeto;
	
	
	protected Panel panelRequisicoesAssociadas;
	protected TableBase tableRequisicoesAssociadas;
	protected Scroll scrollRequisicoesAssociadas;
	protected Botao btAssociarRequisicao;
	protected Botao btRemoverAssociacao;
	protected Botao btVisualizarRequisicaoAssociada;
	
	
	/**
	 * Row of action buttons placed under the detail fields. lbStatusCliente at the end of the row
	 * shows the client's restriction message.
	 */
	protected Panel panelBotoes;
	protected Botao btEncaminhar;
	protected Botao btMensagem;
	protected Botao btSql;
	protected Botao btArquivo;
	protected Botao btHistoricoDoChat;
	protected Botao btEditarRequisicao;
	protected Panel panelHistorico;
	protected Panel panelInteracoes;
	protected Panel panelAt;
	protected JScrollPane scrollInteracoes;
	/**
	 * Pop-up button whose menu entries depend on the request type. updateButtons adds them on the
	 * first refresh that has a record.
	 */
	protected ButtonPopUp btCopiarRequisicao;
	protected Check tfBacklog;
	protected TextField tfSprint;
	protected TextField tfUsuarioTester;
	protected Link tfAlterarSprint;
	protected Link tfRemoverSprint;
	protected Link tfAlterarTester;
	/**
	 * Link whose text switches between subscribing and cancelling; verificaAssinaturaNotificacoes
	 * keeps it in step with the stored subscription.
	 */
	protected Link tfInscricaoParaNotificacoes;
	protected Panel panelBuilds;
	protected TableBase tableBuilds;
	protected Botao btAddBuild;
	protected Botao btRemoverBuild;
	protected TableBase tableSql;
	protected Botao btRemoverSql;
	protected Label lbStatusCliente;
	/**
	 * Filled by listaUltimasRequisicoes with requests that share client, product, ticket type,
	 * request type and module with the one shown.
	 */
	protected TableBase tableUltimasRequisicoes;
	
	/**
	 * Holds one TagLink per tag of the request plus a trailing filler panel. listaTags rebuilds it
	 * completely each time.
	 */
	protected Panel panelTagsItens;
	protected Botao btAddTag;
	

	/**
	 * Hands the owner window and modality to the base frame. The components are built in
	 * initComponents, not here.
	 */
	public FrameVisualizacaoRequisicao2(Window window, boolean modal) {
		super(window, modal);
	}
	
	/**
	 * Reads the system clipboard and returns either an Image or a File, which is why the return
	 * type is Object. Null means there was nothing usable: an empty clipboard, an empty file list
	 * or a failed extraction all end here.
	 */
	public Object getImageFromClipboard() {
	    Transferable transferable = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
	    if (transferable == null) {
	    	return null;
	    }
	    // The image flavor is tried first, so content that offers both an image and a file list
	    // yields the image. If reading the image fails, the error is printed and the file list is
	    // still tried.
	    if (transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {
            try {
				return (Image) transferable.getTransferData(DataFlavor.imageFlavor);
			} catch (Exception e) {
				e.printStackTrace();
			}
        } 
        if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            try {
            	// Only the first file counts. For example, copying three files in a file manager
            	// and pasting them attaches only the first one.
            	List<File> content = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
				if (content == null || content.isEmpty()) {
					return null;
				}
				return content.get(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
        } 
	    return null;
	}
	
	/**
	 * Turns pasted clipboard content into a File and hands it to the attachment form. It returns
	 * silently when the clipboard holds nothing usable.
	 */
	protected void actionGetImageFromCtrlV() {
		Object obj = getImageFromClipboard();
		if (obj == null) {
			return;
		}
		try {
			File file = null;
            if (obj instanceof Image) {
            	// An image has no file yet, so it is written as PNG to a new temp file whose
            	// prefix carries 15 random characters. ImageIO needs a RenderedImage, so the
            	// clipboard image is cast to one. Any exception ends the method through the catch
            	// below, which only prints it.
            	file = File.createTempFile("image_" + StringUtil.randomString(15), ".png");
 				ImageIO.write((RenderedImage) obj, "png", file);
            }
            // A copied file is passed on as it is, without making a temp copy.
            if (obj instanceof File) {
            	file = (File) obj;
            }
            actionAbreCadastroArquivoRequisicao(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the modal attachment form with the given file already set, then rebuilds the history
	 * so a newly added attachment appears. A null file is passed through unchanged.
	 */
	protected void actionAbreCadastroArquivoRequisicao(File fileFromClipboard) {
		FrameCadastroArquivoRequisicao frame = new FrameCadastroArquivoRequisicao(this, true, requisicao, fileFromClipboard);
		new FrameConfig(this, frame);
		carregarInteracoesRequisicao();
	}

	/**
	 * Builds every tab, the button row and the history area. The tab change listener is added
	 * last, so adding the tabs here triggers none of the list loads. Data only arrives through
	 * refreshCampos and through later tab switches.
	 */
	public void initComponents() {
		
		initTelaInfo("Visualização da Requisição", "Histórico da Requisição...", "requisicao_40.png");
		
		// The base frame's north panel is hidden, so only the center content shows.
		this.panelNorth.setVisible(false);
		
		this.panel = new Panel();
		this.tab = new Tabbed();


		// Ctrl+V is caught only while the tab strip has keyboard focus. The test checks just the
		// Ctrl bit of getModifiers, so Ctrl+Shift+V also matches.
		tab.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {}
			
			public void keyReleased(KeyEvent e) {}
			
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_V && (e.getModifiers() & Event.CTRL_MASK) != 0) {
		           actionGetImageFromCtrlV();
		        }
			}
		});
		
		// cria arrasta e solta na tela padrão
		new DropTarget(this, new DropTargetListener() {
			// Accepts every drop as a copy and walks all the offered flavors. Each file-list
			// flavor opens the attachment form with its first file, so dropping several files
			// attaches only one. A drop with no file list still ends with dropComplete(true) and
			// opens nothing.
			@Override
			public void drop(DropTargetDropEvent event) {
				 event.acceptDrop(DnDConstants.ACTION_COPY);
                 Transferable transferable = event.getTransferable();
                 DataFlavor[] flavors = transferable.getTransferDataFlavors();
                 for (DataFlavor flavor : flavors) {
                     try {
                         if (flavor.isFlavorJavaFileListType()) {
                        	List<File> files = (List) transferable.getTransferData(flavor);
                         	if (files != null && !files.isEmpty()) {
                         		actionAbreCadastroArquivoRequisicao(files.get(0));
                         	}
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
                 event.dropComplete(true);
			}
			
			// The drag callbacks are empty, so no drag is filtered out before it reaches drop.
			@Override
			public void dragOver(DropTargetDragEvent dtde) {
				
			}
			
			@Override
			public void dragExit(DropTargetEvent dte) {
				
			}
			
			@Override
			public void dragEnter(DropTargetDragEvent dtde) {
				
			}
			
			@Override
			public void dropActionChanged(DropTargetDragEvent dtde) {
				
			}
		});
		
		panel.add(tab, grid().pos(0,0).expandHorizontal().fill());
		
		// Copy/convert pop-up. Its menu stays empty until updateButtons runs with a record.
		this.btCopiarRequisicao = new ButtonPopUp(this, "Copiar", "copy-20.png");
		this.btCopiarRequisicao.setToolTipText("Copiar Requisição");
		
		this.tfBacklog = new Check("Backlog");
		// addOrRemoveOnBacklog takes a list, so the current record is wrapped in a one-element
		// list. The checkbox's new selected state decides between adding and removing. Nothing
		// happens when no record is loaded.
		this.tfBacklog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (requisicao != null) {
					ArrayList<Requisicao> reqs = new ArrayList<Requisicao>(0);
					reqs.add(requisicao);
					FramePesquisaRequisicao.addOrRemoveOnBacklog(reqs, tfBacklog.isSelected());
				}
			}
		});
		
		
		panelDetalhes = new Panel();
		
		lbCodigo = new Label("Requisição:");
		lbCodigo.setFont(new Font("Arial", Font.BOLD, 14));
		panelDetalhes.add(lbCodigo, label().pos(0,0));
		
		tfCodigo = new TextField();
		tfCodigo.setFontBold(13);
		tfCodigo.setWidth(60);
		tfCodigo.setBorder(null);
		tfCodigo.setEditable(false);
		panelDetalhes.add(tfCodigo, grid().pos(0,1).fill().margin(0,4,0,0));
		
		lbTitulo = new Label("Requisição:");
		
		tfTitulo = new TextField();
		tfTitulo.setFontBold(12);
		tfTitulo.setWidth(430);
		tfTitulo.setBorder(null);
		tfTitulo.setEditable(false);
		// The title spans 10 columns and takes the extra width, so long titles use the space to
		// the right of the code.
		panelDetalhes.add(tfTitulo, grid().pos(0,2).fill().expandHorizontal().width(10).margin(0,0,0,4));		
		
		lbCliente = new Label("Cliente:");
		panelDetalhes.add(lbCliente, label().pos(1,0));
		
		btDadosCliente = new Botao(this, "", "edit_20.png");
		
		tfCliente = new TextField();
		tfCliente.setWidth(150);
		tfCliente.setBorder(null);
		tfCliente.setEditable(false);
		// The client name spans columns 1 and 2 and its edit button sits in column 3, which leaves
		// column 4 free for the Status label in the same row.
		panelDetalhes.add(tfCliente, grid().pos(1,1).width(2).fill().margin(0,4,0,4));
		panelDetalhes.add(btDadosCliente, grid().pos(1,3).width(1).fill());
		btDadosCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dadosCliente();
			}
		});
		
		lbStatus = new Label("Status:");
		panelDetalhes.add(lbStatus, label().pos(1,4));
		
		tfStatus = new TextField();
		tfStatus.setWidth(200);
		tfStatus.setBorder(null);
		tfStatus.setEditable(false);
		panelDetalhes.add(tfStatus, grid().pos(1,5).fill().margin(0,4,0,4));
		
		lbPrioridade = new Label("Prioridade:");
		panelDetalhes.add(lbPrioridade, label().pos(1,6));
		
		tfPrioridade = new TextField();
		tfPrioridade.setWidth(110);
		tfPrioridade.setBorder(null);
		tfPrioridade.setEditable(false);
		panelDetalhes.add(tfPrioridade, grid().pos(1,7).fill().margin(0,4,0,4));

		lbProduto = new Label("Produto:");
		panelDetalhes.add(lbProduto, label().pos(1,8));
		
		tfProduto = new TextField();
		tfProduto.setWidth(110);
		tfProduto.setBorder(null);
		tfProduto.setEditable(false);
		panelDetalhes.add(tfProduto, grid().pos(1,9).fill().margin(0,4,0,4));
		
		
		lbSolicitante = new Label("Solicitante:");
		panelDetalhes.add(lbSolicitante, label().pos(2,0));
		
		tfSolicitante = new TextField();
		tfSolicitante.setWidth(150);
		tfSolicitante.setBorder(null);
		tfSolicitante.setEditable(false);
		// The requester spans columns 1 to 3, matching the width taken by the client name and its
		// button in the row above.
		panelDetalhes.add(tfSolicitante, grid().pos(2,1).width(3).fill().margin(0,4,0,4));

		lbTipo = new Label("Tipo:");
		panelDetalhes.add(lbTipo, label().pos(2,4));
		
		tfTipo = new TextField();
		tfTipo.setWidth(150);
		tfTipo.setBorder(null);
		tfTipo.setEditable(false);
		panelDetalhes.add(tfTipo, grid().pos(2,5).fill().margin(0,4,0,4));

		
		lbResponsavel = new Label("Resp:");
		panelDetalhes.add(lbResponsavel, label().pos(2,6));
		
		tfResponsavel = new TextField();
		tfResponsavel.setWidth(150);
		tfResponsavel.setBorder(null);
		tfResponsavel.setEditable(false);
		panelDetalhes.add(tfResponsavel, grid().pos(2,7).fill().margin(0,4,0,4));
		
		lbUsuarioCadastro = new Label("Cadastro:");
		panelDetalhes.add(lbUsuarioCadastro, label().pos(2,8));
		
		tfUsuarioCadastro = new TextField();
		tfUsuarioCadastro.setWidth(150);
		tfUsuarioCadastro.setBorder(null);
		tfUsuarioCadastro.setEditable(false);
		panelDetalhes.add(tfUsuarioCadastro, grid().pos(2,9).fill().margin(0,4,0,4));
		
		
		lbDataInsercao = new Label("Inserção:");
		panelDetalhes.add(lbDataInsercao, label().pos(4,0));
		
		tfDataInsercao = new TextField();
		tfDataInsercao.setWidth(100);
		tfDataInsercao.setBorder(null);
		tfDataInsercao.setEditable(false);
		panelDetalhes.add(tfDataInsercao, grid().pos(4,1).fill().margin(0,4,0,4));
	
		lbDataPrevConclusao = new Label("Prev.:");
		panelDetalhes.add(lbDataPrevConclusao, label().pos(4,4));
		
		tfDataPrevConclusao = new TextField();
		tfDataPrevConclusao.setWidth(100);
		tfDataPrevConclusao.setBorder(null);
		tfDataPrevConclusao.setEditable(false);
		panelDetalhes.add(tfDataPrevConclusao, grid().pos(4,5).fill().margin(0,4,0,4));

		// The hour fields are TimerTextField instances, so the stored hour values are shown in
		// that component's time format rather than as raw numbers.
		lbHorasPrevistas = new Label("Hr Prev:");
		panelDetalhes.add(lbHorasPrevistas, label().pos(4,6));
	
		tfHorasPrevistas = new TimerTextField();
		tfHorasPrevistas.setWidth(100);
		tfHorasPrevistas.setBorder(null);
		tfHorasPrevistas.setEditable(false);
		panelDetalhes.add(tfHorasPrevistas, grid().pos(4,7).fill().margin(0,4,0,4));

		lbHorasGastas = new Label("Hr Gastas:");
		panelDetalhes.add(lbHorasGastas, label().pos(4,8));

		tfHorasGastas = new TimerTextField();
		tfHorasGastas.setWidth(100);
		tfHorasGastas.setBorder(null);
		tfHorasGastas.setEditable(false);
		panelDetalhes.add(tfHorasGastas, grid().pos(4,9).fill().margin(0,4,0,4));
	
		
		// Add Tag calls actionAddTag. The button itself is placed in the button row below, not
		// next to the tag links.
		this.btAddTag = new Botao(this, "Add Tag", "tags_16.png", 'T', "requisicao.adicionar.tags");
		this.btAddTag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionAddTag();
			}
		});
		
		this.panelTagsItens = new Panel();
		
		panelDetalhes.add(Label.with("Tags:"), label().pos(5,0));
		// The tag area starts at column 1 and spans up to 50 grid columns. listaTags puts each tag
		// in its own column and then adds a filler after them.
		panelDetalhes.add(panelTagsItens, grid().pos(5,1).west().width(50).fill().expandHorizontal());
		
	
		
		
		
		
		this.tab.addTab("Detalhes da Requisição", this.panelDetalhes);
		
	
		
		
		
		
		this.panelBotoes = new Panel();
			
		this.btEncaminhar = new Botao(this, "Encaminhar");
		this.btMensagem = new Botao(this, "Mensagem");
		this.btSql = new Botao(this, "SQL Command");
		this.btArquivo = new Botao(this, "Anexar Arquivo");
		this.btEncaminhar = new Botao(this, "Encaminhar");
		this.btHistoricoDoChat = new Botao(this, "Histórico Chat", "");
		this.btEditarRequisicao = new Botao(this, "Editar Requisição");
		
		// Left empty here. actionSinalizarRestricaoSuporte writes the coloured restriction text on
		// each refresh.
		this.lbStatusCliente = new Label("");
		
		this.panelBotoes.add(btEncaminhar, grid().pos(0,0).margin(2));
		this.panelBotoes.add(btMensagem, grid().pos(0,1).margin(2));
		this.panelBotoes.add(btSql, grid().pos(0,2).margin(2));
		this.panelBotoes.add(btArquivo, grid().pos(0,3).margin(2));
		this.panelBotoes.add(this.btHistoricoDoChat, grid().pos(0,4).margin(2));
		this.panelBotoes.add(this.btCopiarRequisicao, grid().pos(0,5).margin(2));
		this.panelBotoes.add(this.btEditarRequisicao, grid().pos(0,6).margin(2));
		this.panelBotoes.add(this.btAddTag, grid().pos(0,7).margin(2));
		this.panelBotoes.add(this.lbStatusCliente, grid().pos(0,8).margin(2).west());

		this.btEncaminhar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cadastrarEncaminhamento();
			}
		});
		
		this.btMensagem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cadastrarMensagem();
			}
		});
		
		this.btSql.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cadastrarSqlRequisicao();
			}
		});
		
		this.btArquivo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cadastrarArquivo();
			}
		});
		
		this.btHistoricoDoChat.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirHistoricoDoChat();
			}
		});
		
		this.btEditarRequisicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionEditarRequisicao();
			}
		});
		

		panelDetalhes.add(this.panelBotoes, grid().line(12).col(0).width(10).west());
		
		
		
		
		
		
	
		
		
		//"ATUALIZAÇÕES"
		this.panelAtualizacoes = new Panel();
		
		// Each CellConfig pairs a header with a field key and a column width.
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Cod", "idProjeto", 70));
		columns.add(new CellConfig("Projeto", "_projeto", 450));
		
		this.tableAtualizacoes = new TableBase(columns, true);
		this.tableAtualizacoes.setAutoresizeOff();
		this.scrollAtualizacoes = new Scroll(this.tableAtualizacoes);
		this.scrollAtualizacoes.setPreferredSize(300, 100);
		
		this.btVincularAtualizacao = new Botao(this, "Adicionar");
		this.btRemoverAtualizacao = new Botao(this, "Remover");
		this.btVincularAtualizacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cadastrarAtualizacaoRequisicao();
			}
		});
		this.btRemoverAtualizacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removerAtualizacao();
			}
		});
		
		// SQL scripts need only a project id, so a bare Projeto is built from the selected link
		// row. It is passed to scriptSql together with the frame's object manager.
		this.btSqlProjeto = new Botao(this, "SQLs projeto");
		this.btSqlProjeto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null from getOnlySelectedItem is treated as having no usable selection and is
				// answered with a prompt.
				if (tableAtualizacoes.getOnlySelectedItem() == null) {
					MessagesDialog.informMessage(FrameVisualizacaoRequisicao2.this, "Selecione um projeto");
					return;
				}
				try {
					ProjetoRequisicao pr = (ProjetoRequisicao) tableAtualizacoes.getOnlySelectedItem();
					Projeto projeto = new Projeto();
					projeto.setIdProjeto(pr.getIdProjeto());
					FramePesquisaProjetos.scriptSql(FrameVisualizacaoRequisicao2.this, projeto, with());
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		});
		
		
		
		panelAtualizacoes.add(this.scrollAtualizacoes, grid().pos(0,0).fill().expandAll().width(5));
		panelAtualizacoes.add(this.btVincularAtualizacao, grid().pos(1,0).west());
		panelAtualizacoes.add(this.btRemoverAtualizacao, grid().pos(1,1).west());
		panelAtualizacoes.add(this.btSqlProjeto, grid().pos(1,2).west());
		// A Swing component can have only one parent, so the addTab call below moves this panel
		// out of panel and into the tab. The same happens to the associated-requests panel further
		// down.
		panel.add(this.panelAtualizacoes, grid().pos(0,1));
		
		tab.addTab("Projetos", this.panelAtualizacoes);
		
		
		
		this.panelRequisicoesAssociadas = new Panel();
		
		columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Cod", "idRequisicaoAssociada", 70));
		columns.add(new CellConfig("Requisição", "_requisicao", 450));
		columns.add(new CellConfig("Horas Previstas", "_horasPrevistas", 80));
		columns.add(new CellConfig("Horas Gastas", "_horasGastas", 80));
		columns.add(new CellConfig("Tipo", "tipo", 45));
		columns.add(new CellConfig("Status", "_status", 120));
		columns.add(new CellConfig("Tipo Req", "_tipoRequisicao", 120));
		
		tableRequisicoesAssociadas = new TableBase(columns, true);
		tableRequisicoesAssociadas.setAutoresizeOff();
		
		// Totals are attached to both hour columns of the associated-requests table. Each total
		// sums the integer field named in its constructor.
		TotalColumnSomaInteger tc1 = new TotalColumnSomaInteger("_horasPrevistas");
		tc1.setRendered(false);
		tableRequisicoesAssociadas.addTotalColumn("Horas Previstas", tc1);
		
		TotalColumnSomaInteger tc2 = new TotalColumnSomaInteger("_horasGastas");
		tc2.setRendered(false);
		tableRequisicoesAssociadas.addTotalColumn("Horas Gastas", tc2);
		
		// Paints the Status cell with the colour stored on the row's record. A row index past the
		// data list, or a record with no colour, keeps the default look.
		tableRequisicoesAssociadas.getColumn("Status").setCellRenderer(new ColumnRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				TableBase tb = (TableBase) table;
				if (tb.getDados().size() > row) {
					RequisicaoAssociacao r = (RequisicaoAssociacao) tb.getDados().get(row);
					if (r.get_corStatus() != null) {
						comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));
					}
				}
				return comp;
			}
		});
		
		// Replaces the default cell with a new borderless TimerTextField so integer hours show in
		// timer format. Because the default component is thrown away, the selection and normal
		// backgrounds are copied by hand. Any value that is not an Integer, null included, gives
		// an empty cell.
		tableRequisicoesAssociadas.getColumn("Horas Previstas").setCellRenderer(new ColumnRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				TimerTextField tfTimer = new TimerTextField();
				tfTimer.setBorder(null);
				if (isSelected){
					tfTimer.setBackground(table.getSelectionBackground());
				} else {
					tfTimer.setBackground(table.getBackground());
				}
				if (value instanceof Integer) {
					tfTimer.setValue(value);
				}
				tfTimer.setHorizontalAlignment(TextField.CENTER);
				return tfTimer;
			}
		});
		
		// Same renderer logic as the planned-hours column, applied to hours spent.
		tableRequisicoesAssociadas.getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				TimerTextField tfTimer = new TimerTextField();
				tfTimer.setBorder(null);
				if (isSelected){
					tfTimer.setBackground(table.getSelectionBackground());
				} else {
					tfTimer.setBackground(table.getBackground());
				}
				if (value instanceof Integer) {
					tfTimer.setValue(value);
				}
				tfTimer.setHorizontalAlignment(TextField.CENTER);
				return tfTimer;
			}
		});
		
		// The handler registered through addMouse2Click opens the selected associated request in
		// its own viewer via RequisicaoAction. This is the same call the Visualizar button makes.
		this.tableRequisicoesAssociadas.addMouse2Click(new IChangeSelection() {
			public void onChangeSelection() {
				RequisicaoAssociacao ra = (RequisicaoAssociacao) tableRequisicoesAssociadas.getOnlySelectedItem();
				if (ra != null) {
					try {
						RequisicaoAction.visualizarRequisicao(ra.getIdRequisicaoAssociada());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		this.scrollRequisicoesAssociadas = new Scroll(this.tableRequisicoesAssociadas);
		this.scrollRequisicoesAssociadas.setPreferredSize(300, 100);
		
		this.btAssociarRequisicao = new Botao(this, "Adicionar");
		this.btRemoverAssociacao = new Botao(this, "Remover");
		this.btVisualizarRequisicaoAssociada = new Botao(this, "Visualizar");
		this.btVisualizarRequisicaoAssociada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RequisicaoAssociacao ra = (RequisicaoAssociacao) tableRequisicoesAssociadas.getOnlySelectedItem();
				if (ra != null) {
					try {
						RequisicaoAction.visualizarRequisicao(ra.getIdRequisicaoAssociada());
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		});
		this.btAssociarRequisicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionAddRequisicaoAssociada();
			}
		});
		this.btRemoverAssociacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionRemoverRequisicoesAssociadas();
			}
		});
		
		this.panelRequisicoesAssociadas.add(this.scrollRequisicoesAssociadas, grid().expandAll().width(5));
		this.panelRequisicoesAssociadas.add(this.btAssociarRequisicao, grid().pos(1, 0));
		this.panelRequisicoesAssociadas.add(this.btRemoverAssociacao, grid().pos(1, 1));
		this.panelRequisicoesAssociadas.add(this.btVisualizarRequisicaoAssociada, grid().pos(1, 2));
		
		this.panel.add(this.panelRequisicoesAssociadas, grid().pos(0,1));
		
		this.tab.addTab("Requisições Associadas", this.panelRequisicoesAssociadas);
		
		// The sprint and tester fields are read-only. Changes go only through the links next to
		// them, which save the record and then call setRequisicao.
		this.tfSprint = new TextField();
		this.tfSprint.setWidth(150);
		this.tfSprint.setBorder(null);
		this.tfSprint.setEditable(false);
		this.tfAlterarSprint = new Link(this);
		this.tfAlterarSprint.setText("Alterar sprint");
		this.tfAlterarSprint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarSprint();
			}
		});
		this.tfRemoverSprint = new Link(this);
		this.tfRemoverSprint.setText("Remover");
		this.tfRemoverSprint.setLinkColor(GuiUtil.getVermelhoEscuro());
		this.tfRemoverSprint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removerSprint();
			}
		});
		
		this.tfUsuarioTester = new TextField();
		this.tfUsuarioTester.setWidth(150);
		this.tfUsuarioTester.setBorder(null);
		this.tfUsuarioTester.setEditable(false);
		this.tfAlterarTester = new Link(this);
		this.tfAlterarTester.setText("Alterar tester");
		this.tfAlterarTester.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionAlterarUsuarioTester();
			}
		});
		
		// Toggles the current user's subscription with removal allowed, then reads it back so the
		// link text matches what is stored.
		this.tfInscricaoParaNotificacoes = new Link(this);
		this.tfInscricaoParaNotificacoes.setText("Assinar");
		this.tfInscricaoParaNotificacoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionAlterarAssinaturaNotificacoes(requisicao, FrameVisualizacaoRequisicao2.this, true);
				verificaAssinaturaNotificacoes();
			}
		});
		
		// Layout of "Outras infs.": row 0 holds the sprint with its change and remove links, row 1
		// the tester, row 2 the subscription. The expanding empty panel in column 4 pushes the
		// links to the left.
		Panel psprint = new Panel();
		psprint.add(Label.with("Sprint:"), label().pos(0, 0));
		psprint.add(tfSprint, grid().pos(0, 1).west());
		psprint.add(tfAlterarSprint, grid().pos(0, 2).west());
		psprint.add(tfRemoverSprint, grid().pos(0, 3).west().margin(0,5,0,0));
		psprint.add(new Panel(), grid().pos(0, 4).fill().expandHorizontal());
		psprint.add(Label.with("Tester:"), label().pos(1, 0));
		psprint.add(tfUsuarioTester, grid().pos(1, 1).west());
		psprint.add(tfAlterarTester, grid().pos(1, 2).west());
		psprint.add(Label.with("Acompanhar:"), label().pos(2, 0));
		psprint.add(tfInscricaoParaNotificacoes, grid().pos(2, 1).west());
		
		// The filler at row 10 takes up the spare height, so the three rows stay at the top of the
		// tab.
		psprint.add(new Panel(), grid().pos(10, 0).fill().expandAll().width(10));
		this.tab.addTab("Outras infs.", psprint);
		
		
		
		// Builds table, loaded by listaBuilds whenever its tab is selected. The add and remove
		// buttons sit below it.
		columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Cód.", "idBuildProjeto", 70));
		columns.add(new CellConfig("Build", "_build", 250));
		columns.add(new CellConfig("Data do Build", "_dataGeracaoBuild", 120));
		columns.add(new CellConfig("Adicionado por", "_usuarioCadastroBuild", 150));
		
		tableBuilds = new TableBase(columns, true);
		
		Scroll scrollBuilds = new Scroll(tableBuilds);
		scrollBuilds.setPreferredSize(100, 100);
		
		this.btAddBuild = new Botao(this, "Adicionar");
		this.btRemoverBuild = new Botao(this, "Remover");
		
		this.panelBuilds = new Panel();
		this.panelBuilds.add(scrollBuilds, grid().expandAll().width(5).pos(0, 0).fill().expandAll());
		this.panelBuilds.add(this.btAddBuild, grid().pos(1, 0).west());
		this.panelBuilds.add(this.btRemoverBuild, grid().pos(1, 1).west());
		
		this.btAddBuild.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionCadastrarBuild();
			}
		});
		
		this.btRemoverBuild.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionRemoverBuidls();
			}
		});
		
		this.tab.addTab("Builds", this.panelBuilds);
		
		
		
		
		
		
		
		
		// SQL commands table, listed oldest first by listaSqls. Only removal is offered here; new
		// commands come from the SQL Command button.
		columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Data", "data", 60));
		columns.add(new CellConfig("Usuário", "_usuario", 130));
		columns.add(new CellConfig("Instrução SQL", "descricao", 230));
		
		tableSql = new TableBase(columns, true);
	
		this.btRemoverSql = new Botao(this, "Remover");
		this.btRemoverSql.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				excluirSql();
			}
		});
		
		Scroll ssql = new Scroll(tableSql);
		ssql.setPreferredSize(100, 100);
		
		Panel panelSql = new Panel();
		panelSql.add(ssql, grid().pos(0,0).fill().expandAll().width(5));
		panelSql.add(this.btRemoverSql, grid().pos(1,0).west());
		
		this.tab.addTab("SQLs", panelSql);
		
		
		
		
		
		
		
		// Columns for the last-30-days list. The rows are Requisicao records, and the Status
		// renderer below depends on that when it casts them.
		columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr", "$nr", 40));
		columns.add(new CellConfig("Tipo", "tipoChamado", 90));
		columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 90));
		columns.add(new CellConfig("Requisição", "titulo", 230));
		columns.add(new CellConfig("Status", "_status", 120));
		columns.add(new CellConfig("Tipo", "_tipoRequisicao", 100));
		columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 90));
		columns.add(new CellConfig("Horas Prev.", "horasPrevistas", 90));
		columns.add(new CellConfig("Horas Gastas", "horasGastas", 90));
		columns.add(new CellConfig("Modulo", "_modulo", 100));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
		columns.add(new CellConfig("Cod.", "idRequisicao", 70));
		
		
		TotalColumnSomaInteger tc2_1 = new TotalColumnSomaInteger("horasPrevistas");
		tc2_1.setRendered(false);
		TotalColumnSomaInteger tc2_2 = new TotalColumnSomaInteger("horasGastas");
		tc2_2.setRendered(false);
		
		
		tableUltimasRequisicoes = new TableBase(columns, true);
		tableUltimasRequisicoes.setAutoresizeOff();
		tableUltimasRequisicoes.addTotalColumn("Horas Prev.", tc2_1);
		tableUltimasRequisicoes.addTotalColumn("Horas Gastas", tc2_2);
		
		// Same colouring as the associated-requests Status column. This version also tolerates a
		// null record in a row.
		tableUltimasRequisicoes.getColumn("Status").setCellRenderer(new ColumnRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				TableBase tb = (TableBase) table;
				if (tb.getDados().size() > row) {
					Requisicao r = (Requisicao) tb.getDados().get(row);
					if (r != null && r.get_corStatus() != null) {
						comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));
					}
				}
				return comp;
			}
		});
		
		// Timer rendering for the planned-hours column, with the same logic as the
		// associated-requests table.
		tableUltimasRequisicoes.getColumn("Horas Prev.").setCellRenderer(new ColumnRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				TimerTextField tfTimer = new TimerTextField();
				tfTimer.setBorder(null);
				if (isSelected){
					tfTimer.setBackground(table.getSelectionBackground());
				} else {
					tfTimer.setBackground(table.getBackground());
				}
				if (value instanceof Integer) {
					tfTimer.setValue(value);
				}
				tfTimer.setHorizontalAlignment(TextField.CENTER);
				return tfTimer;
			}
		});
		
		tableUltimasRequisicoes.getColumn("Horas Gastas").setCellRenderer(new ColumnRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				TimerTextField tfTimer = new TimerTextField();
				tfTimer.setBorder(null);
				if (isSelected){
					tfTimer.setBackground(table.getSelectionBackground());
				} else {
					tfTimer.setBackground(table.getBackground());
				}
				if (value instanceof Integer) {
					tfTimer.setValue(value);
				}
				tfTimer.setHorizontalAlignment(TextField.CENTER);
				return tfTimer;
			}
		});
		
		Scroll sult = new Scroll(this.tableUltimasRequisicoes);
		sult.setPreferredSize(50, 50);
		
		Panel panelUltimas = new Panel();
		panelUltimas.add(sult, grid().pos(0,0).fill().expandAll().width(5));
		
		this.tab.addTab("Últ. 30 dias", panelUltimas);
		
		
		
		
		
		
		//hitórico "BLOCO DE HISTÓRICO"
		this.panelInteracoes = new PanelInteracoes();
				
		this.panelHistorico = new Panel();
		this.panelHistorico.setLineBorderTitle("Histórico de Interações");
		
		this.panelHistorico.setPreferredSize(new Dimension(500,300));
		
		this.panelAt = new Panel();
		this.panelAt.setBackground(Color.WHITE);
		
		// Scrolls vertically only. A unit increment of 20 makes each arrow or wheel step move 20
		// pixels.
		this.scrollInteracoes = new JScrollPane(this.panelInteracoes, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollInteracoes.setPreferredSize(new Dimension(100,100));
		this.scrollInteracoes.getVerticalScrollBar().setUnitIncrement(20);
		
		this.panelHistorico.add(this.scrollInteracoes, grid().expandAll().margin(0));
		
		this.panel.add(this.panelHistorico, grid().line(10).col(0).expandAll().margin(0));
		
		this.panelCenter.setLayout(new GridBagLayout());
		this.panelCenter.add(this.panel, grid().expandAll().margin(0));
		
		// The south panel is emptied so no base-frame controls appear below the history.
		this.panelSouth.removeAll();
		
		this.setMinimumSize(new Dimension(1000, 600));
		
		
		// Loads a tab's table every time that tab is selected, matched by the exact title passed
		// to addTab. Renaming a tab therefore means changing both strings. The details and "Outras
		// infs." tabs have no branch because refreshCampos already fills them.
		tab.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if ("Projetos".equals(tab.getTitleAt(tab.getSelectedIndex()))) {
					listaAtualizacoes();
				}
				if ("Requisições Associadas".equals(tab.getTitleAt(tab.getSelectedIndex()))) {
					listaRequisicoesAssociadas();
				}
				if ("Builds".equals(tab.getTitleAt(tab.getSelectedIndex()))) {
					listaBuilds();
				}
				if ("SQLs".equals(tab.getTitleAt(tab.getSelectedIndex()))) {
					listaSqls();
				}
				if ("Últ. 30 dias".equals(tab.getTitleAt(tab.getSelectedIndex()))) {
					listaUltimasRequisicoes();
				}
			}
		});
	}

	/**
	 * Opens the tag picker limited to the request's product, with the product field locked and
	 * several tags selectable. Each chosen tag gets its own RequisicaoTag insert. A failed insert
	 * is printed and the loop moves on, and listaTags redraws at the end.
	 */
	protected void actionAddTag() {
		if (requisicao == null) {
			return;
		}
		FrameConsultaTag frame = new FrameConsultaTag(this, true, requisicao);
		frame.getTfIdProduto().setValue(requisicao.getIdProduto());
		frame.getTfIdProduto().setState(false);
		frame.setMultipleSelection(true);
		new FrameConfig(frame);
		ArrayList<Tag> tags = frame.getSelectedArray();
		if (Validate.isEmpty(tags)) {
			return;
		}
		for (Tag tag : tags) {
			RequisicaoTag rt = new RequisicaoTag();
			rt.setIdRequisicao(requisicao.getIdRequisicao());
			rt.setIdTag(tag.getIdTag());
			rt.setDadosBasicos(Session.getUsuario(), true);
			try {
				with().insert(rt, Session.getUsuario());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		listaTags();
	}
	
	
	/**
	 * Rebuilds the tag row from storage. It returns if called before initComponents, and clears
	 * the row but adds nothing when no record is loaded. Otherwise it queries the request's tags
	 * sorted by tg.descricao and adds one clickable TagLink per tag.
	 */
	public void listaTags() {
		if (this.panelTagsItens == null) {
			return;
		}
		this.panelTagsItens.removeAll();
		if (this.requisicao == null) {
			return;
		}
		try {
			RequisicaoTag rt = new RequisicaoTag();
			rt.setIdRequisicao(requisicao.getIdRequisicao());
			
			ArrayList<RequisicaoTag> tags = with().findByOthersFields(rt, Session.getUsuario(), null, "tg.descricao", null);
			
			// line stays 0, so all tags share one row while col counts up. With three tags, they
			// take columns 0, 1 and 2, and the filler goes to column 4.
			int line = 0;
			int col = 0;
			for (RequisicaoTag tag : tags) {
				TagLink l = new TagLink(tag.get_tag(), tag);
				
				l.addMouseListener(new MouseListener() {
					@Override
					public void mouseReleased(MouseEvent e) {
					}
					@Override
					public void mousePressed(MouseEvent e) {
					}
					@Override
					public void mouseExited(MouseEvent e) {
						// These calls go to the frame's setCursor. The window's cursor becomes a
						// hand while the mouse is over a tag and is reset when the mouse leaves
						// it.
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
					@Override
					public void mouseEntered(MouseEvent e) {
						setCursor(new Cursor(Cursor.HAND_CURSOR));
					}
					@Override
					public void mouseClicked(MouseEvent e) {
						// Clicking a tag fetches the request search frame from the application and
						// puts the tag id in its tag field. It then resolves the tag by code and
						// presses Buscar programmatically, so the search lists the requests
						// carrying that tag.
						FramePesquisaRequisicao frame = (FramePesquisaRequisicao) Application.getOfficeMain().getFrame(FramePesquisaRequisicao.class, FrameVisualizacaoRequisicao2.this, false);
						frame.getTagLov().getTfCodigo().setText(l.getRr().getIdTag().toString());
						frame.getTagLov().findByCodigo();
						frame.getBtBuscar().doClick();
					}
				});
				
				l.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						// Removing a tag needs the requisicao.remover.tags permission and a
						// confirmation. Without the permission, the reason is shown instead. After
						// a delete attempt, whether it failed or not, the tag row is rebuilt.
						boolean isPodeRemover = true;
						String msg = "";
						if (!PermissoesController.getInstance().validaPermissaoBotao("requisicao.remover.tags")) {
							isPodeRemover = false;
							msg = "você não possui permissão.";
						}
						if (isPodeRemover) {
							if (!MessagesDialog.confirmMessage(FrameVisualizacaoRequisicao2.this, "Confirmação", "Deseja remover esta tag?")) {
								return;
							}
							try {
								with().delete(l.getRr(), Session.getUsuario());
							} catch (Exception e) {
								e.printStackTrace();
							}
							listaTags();
						} else {
							MessagesDialog.informMessage(FrameVisualizacaoRequisicao2.this, "Não é possível remover a tag porque " + msg);
						}
					}
				});
				
				panelTagsItens.add(l, grid().pos(line, col).west().margin(0,2,0,2));
				col++;
			}
			
			// col + 1 leaves one empty column before the filler. The filler expands horizontally,
			// which keeps the tags packed to the left.
			panelTagsItens.add(new Panel(), grid().pos(line, col + 1).west().fill().expandHorizontal());
			// updateUI refreshes the panel so removed and new links appear straight away.
			panelTagsItens.updateUI();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Toggles the session user's subscription to a request, using only its arguments and the
	 * session. An existing subscription is deleted only when isRemover is true; with false it is
	 * left in place. When there is no subscription, one is inserted and the user is asked whether
	 * to follow the associated requests too. Any failure is printed and shown in the given window.
	 */
	public static void actionAlterarAssinaturaNotificacoes(Requisicao requisicao, Window window, boolean isRemover) {
		if (requisicao == null || requisicao.getIdRequisicao() == null) {
			return;
		}
		try {
			RequisicaoAssinante assinante = new RequisicaoAssinante();
			assinante.setIdUsuario(Session.getUsuario().getIdUsuario());
			assinante.setIdRequisicao(requisicao.getIdRequisicao());
			// The lookup is by user id and request id. A null result, or one without its own id,
			// counts as not subscribed.
			assinante = (RequisicaoAssinante) with().findByPrimaryKey(assinante, Session.getUsuario());
			
			if (assinante != null && assinante.getIdRequisicaoAssinante() != null) {
				if (isRemover) {
					with().delete(assinante, Session.getUsuario());
				}
			} else {
				
				assinante = new RequisicaoAssinante();
				assinante.setIdUsuario(Session.getUsuario().getIdUsuario());
				assinante.setIdRequisicao(requisicao.getIdRequisicao());
				assinante.setDadosBasicos(Session.getUsuario(), true);
				with().insert(assinante, Session.getUsuario());
				
				boolean associadas = false;
				
				// The user is asked about associated requests only when a new subscription is
				// created; cancelling a subscription never touches them.
				if (MessagesDialog.confirmMessageSimNao(window, "Requisições Associadas", "Deseja acompanhar requisições associadas também?")) {
					associadas = true;
				}
				
				if (associadas) {
					RequisicaoAssociacao associacao = new RequisicaoAssociacao();
					associacao.setIdRequisicao(requisicao.getIdRequisicao());
					// Lists the association rows whose source is this request. Their target ids
					// are the requests to follow, and any target that already has a subscription
					// is skipped.
					ArrayList<RequisicaoAssociacao> associacoes = with().findByOthersFields(associacao, null);
					
					if (Validate.isNotEmpty(associacoes)) {
						for (RequisicaoAssociacao x : associacoes) {
							assinante = new RequisicaoAssinante();
							assinante.setIdUsuario(Session.getUsuario().getIdUsuario());
							assinante.setIdRequisicao(x.getIdRequisicaoAssociada());
							assinante = (RequisicaoAssinante) with().findByPrimaryKey(assinante, Session.getUsuario());
							
							
							if (assinante == null || assinante.getIdRequisicaoAssinante() == null) {
								assinante = new RequisicaoAssinante();
								assinante.setIdUsuario(Session.getUsuario().getIdUsuario());
								assinante.setIdRequisicao(x.getIdRequisicaoAssociada());
								assinante.setDadosBasicos(Session.getUsuario(), true);
								with().insert(assinante, Session.getUsuario());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(window, e);
		}
	}



	/**
	 * Shows the cancel text in dark red when a subscription row exists, and otherwise shows the
	 * subscribe text. Lookup errors are shown to the user.
	 */
	protected void verificaAssinaturaNotificacoes() {
		if (requisicao == null || requisicao.getIdRequisicao() == null) {
			return;
		}
		try {
			RequisicaoAssinante assinante = new RequisicaoAssinante();
			assinante.setIdUsuario(Session.getUsuario().getIdUsuario());
			assinante.setIdRequisicao(requisicao.getIdRequisicao());
			assinante = (RequisicaoAssinante) with().findByPrimaryKey(assinante, Session.getUsuario());
			
			if (assinante != null && assinante.getIdRequisicaoAssinante() != null) {
				tfInscricaoParaNotificacoes.setText("Cancelar Assinatura");
				tfInscricaoParaNotificacoes.setLinkColor(GuiUtil.getVermelhoEscuro());
			} else {
				tfInscricaoParaNotificacoes.setText("Assinar");
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(window, e);
		}
	}



	/**
	 * Clears the table at once and runs the query later on the event thread. It matches requests
	 * with the same client, product, ticket type, request type and module, created from 30 days
	 * before today up to today, newest first. For example, on the 31st of a month the range starts
	 * on the 1st, with both days included. The request being viewed also matches when it is
	 * recent.
	 */
	protected void listaUltimasRequisicoes() {
		this.tableUltimasRequisicoes.clear();
		if (requisicao == null) {
			return;
		}
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Requisicao r = new Requisicao();
				r.set_idCliente(requisicao.get_idCliente());
				r.setIdProduto(requisicao.getIdProduto());
				r.setTipoChamado(requisicao.getTipoChamado());
				r.setIdTipoRequisicao(requisicao.getIdTipoRequisicao());
				r.setIdProdutoModulo(requisicao.getIdProdutoModulo());
				try {
					ArrayList<Requisicao> requisicoes = with().findByOthersFields(r, Session.getUsuario(), " date(r.data_criacao) between date_add(current_date, interval -30 day)  and current_date ", "r.data_criacao desc", null);
					tableUltimasRequisicoes.setDados(requisicoes);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stops only when the table has no rows at all. The rows to remove come from getSelectedItens
	 * and are confirmed before anything is deleted.
	 */
	protected void excluirSql() {
		if (Validate.isEmpty(this.tableSql.getDados())) {
			MessagesDialog.informMessage(this, "Selecione o comando SQL que deseja exluir!");
			return;
		}
		final ArrayList<SqlRequisicao> queries = this.tableSql.getSelectedItens();
		
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", 
				"Deseja remover as queries selecionadas ?\n" 
				+ "Esta operação não poderá ser desfeita!")) {
			return;
		}
		
		// executaAtividade gets one query at a time. A query owned by another user needs the
		// excluir.sql.outro.usuario permission; without it a message is shown and that query is
		// skipped while the others continue. getStringItem builds progress text from the index:
		// index 1 of 5 queries reads "Removendo query (2/5) ...".
		Loader loader = new Loader(this, queries) { 
			public void executaAtividade(Object obj) throws GuiException { 
				SqlRequisicao sql = (SqlRequisicao) obj;
				// Comparing intValue results avoids comparing two Integer objects by reference, so
				// matching ids are always treated as the same user.
				if (sql.getIdUsuario().intValue() != Session.getUsuario().getIdUsuario().intValue() && !PermissoesController.getInstance().validaPermissao(FrameVisualizacaoRequisicao2.this, "excluir.sql.outro.usuario")) {
					MessagesDialog.informMessage(FrameVisualizacaoRequisicao2.this, "Você não possui permissão para excluir SQL de outro usuário");
					return;
				}
				try {
					with().delete(sql, Session.getUsuario());
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FrameVisualizacaoRequisicao2.this, e);
				}
			}

			public String getStringItem(Object obj, int i) {
				return "Removendo query (" + (i + 1) + "/" + queries.size() + ") ...";
			}
			
			// After the last query, reloads both the SQL list and the interaction history.
			@Override
			public void finish() {
				listaSqls();
				carregarInteracoesRequisicao();
			}
		};
		loader.execute();
	}

	/**
	 * Clears the table now and loads it later on the event thread, oldest first by s.data.
	 */
	protected void listaSqls() {
		this.tableSql.clear();
		if (requisicao == null) {
			return;
		}
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				SqlRequisicao sql = new SqlRequisicao();
				sql.setIdRequisicao(requisicao.getIdRequisicao());
				try {
					ArrayList<SqlRequisicao> sqls = with().findByOthersFields(sql, Session.getUsuario(), null, "s.data asc", null);
					tableSql.setDados(sqls);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Passes the displayed object itself to the edit form. Afterwards refreshCampos redraws from
	 * that in-memory object without reading it again from storage.
	 */
	protected void actionEditarRequisicao() {
		FrameCadastroRequisicao fc = new FrameCadastroRequisicao(this, true);
		fc.setObjeto(requisicao);
		new FrameConfig(this, fc);
		this.refreshCampos();
	}
	
	

	/**
	 * Refuses improvement suggestions, the same rule used for SQL, sprint and project links. The
	 * callback receives the builds picked in the multi-select query, which is searched before it
	 * is shown.
	 */
	protected void actionCadastrarBuild() {
		if (requisicao == null) {
			return;
		}
		
		if ("SUGESTAO_MELHORIA".equals(requisicao.getTipoChamado())) {
			MessagesDialog.informMessage(this, "Sugestões de melhoria não podem ser adicionadas em projetos\n\nConverta ele para uma ticket ou chamado para adicionar.");
			return;
		}
		
		IResultConsulta ic = new IResultConsulta() {
			public void resultConsulta(Object obj) {
				ArrayList<BuildProjeto> builds = (ArrayList<BuildProjeto>) obj;
				if (Validate.isEmpty(builds)) {
					return;
				}
				// For each build, a link row is inserted plus a client-visible message naming the
				// build. The try wraps the whole loop, so the first failure stops the remaining
				// builds, but the lists below are still reloaded.
				try {
					for (BuildProjeto b: builds) {
						BuildProjetoRequisicao aux = new BuildProjetoRequisicao();
						aux.setIdRequisicao(requisicao.getIdRequisicao());
						aux.setIdBuildProjeto(b.getIdBuildProjeto());
						aux.setDadosBasicos(Session.getUsuario(), true);
						with().insert(aux, Session.getUsuario());
						
						
						Mensagem msg = new Mensagem();
						msg.setIdRequisicao(requisicao.getIdRequisicao());
						msg.setData(new Timestamp(Calendar.getInstance().getTimeInMillis()));
						msg.setUsuario(Session.getUsuario());
						msg.setMensagem("Vinculou o chamado ao build " +b.getDescricao());
						msg.setVisivelCliente(1);
						msg.setDadosBasicos(Session.getUsuario(), true);
						with().insert(msg, Session.getUsuario());
					}
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FrameVisualizacaoRequisicao2.this, e);
				}
				listaBuilds();
				refreshCampos();
			}
		};
		FrameConsultaBuildProjetoRequisicao fcac = new FrameConsultaBuildProjetoRequisicao(this, true, ic, requisicao.getIdRequisicao());
		fcac.setMultipleSelection(true);
		fcac.getFramePesquisa().pesquisar();
		new FrameConfig(this, fcac);
	}
	
	/**
	 * Asks for confirmation before looking at the selection. For each selected link, it deletes
	 * the link and records a client-visible message naming the build. A failure stops the loop and
	 * is shown, and the tab and fields are refreshed in any case.
	 */
	protected void actionRemoverBuidls() {
		if (requisicao == null) {
			return;
		}
		if (!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover os builds associados a esta requisição ?")) {
			return;
		}
		try {
			ArrayList<BuildProjetoRequisicao> builds = this.tableBuilds.getSelectedItens();
			for (BuildProjetoRequisicao x : builds) {
				with().delete(x, Session.getUsuario());
				
				Mensagem msg = new Mensagem();
				msg.setIdRequisicao(requisicao.getIdRequisicao());
				msg.setData(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				msg.setUsuario(Session.getUsuario());
				msg.setMensagem("Removeu o chamado do build " + x.get_build());
				msg.setVisivelCliente(1);
				msg.setDadosBasicos(Session.getUsuario(), true);
				with().insert(msg, Session.getUsuario());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			MessagesDialog.showException(this, e2);
		}
		listaBuilds();
		refreshCampos();
	}

	/**
	 * Guarded for calls made before initComponents. Loads this request's build links on the event
	 * thread, with the most recent build date first.
	 */
	public void listaBuilds() {
		if (this.tableBuilds == null) {
			return;
		}
		this.tableBuilds.clear();
		if (this.requisicao == null) {
			return;
		}
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				BuildProjetoRequisicao ar2 = new BuildProjetoRequisicao();
				ar2.setIdRequisicao(requisicao.getIdRequisicao());
				try {
					ArrayList<BuildProjetoRequisicao> requisicoes = with().findByOthersFields(ar2, Session.getUsuario(), null, "bp.data_geracao_build desc", null);
					tableBuilds.setDados(requisicoes);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Requires a saved request. The chosen user becomes the tester. The record is first read again
	 * by primary key so the update carries the current stored values; then both the tester id and
	 * the displayed name are set, and the object returned by update is shown through
	 * setRequisicao.
	 */
	protected void actionAlterarUsuarioTester() {
		if (requisicao == null || requisicao.getIdRequisicao() == null) {
			MessagesDialog.informMessage(this, "Selecione uma requisição");
			return;
		}
		
		IResultConsulta ic = new IResultConsulta() {
			public void resultConsulta(Object obj) {
				Usuario usuario = (Usuario) obj;
				// An empty pick is reported to the user rather than clearing the tester.
				if (usuario == null || usuario.getIdUsuario() == null) {
					MessagesDialog.informMessage(FrameVisualizacaoRequisicao2.this, "Informe o usuário padrão para os testes.");
					return;
				}
				try {
					requisicao = (Requisicao) with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());
					requisicao.setIdUsuarioTester(usuario.getIdUsuario());
					requisicao.set_usuarioTester(usuario.getNome());
					requisicao.setDadosBasicos(Session.getUsuario(), false);
					requisicao = (Requisicao) with().update(requisicao, Session.getUsuario());
					setRequisicao(requisicao);
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FrameVisualizacaoRequisicao2.this, e);
				}
			}
		};
		
		FrameConsultaUsuario frame = new FrameConsultaUsuario(this, true, ic);
		frame.setMultipleSelection(false);
		frame.getFramePesquisa().pesquisar();
		GuiSecurity.show(this, frame);
	}



	/**
	 * Opens the copy form. The last constructor flag, false here and true in
	 * actionConverterRequisicao, is the only difference between copying and converting.
	 */
	protected void actionCopiarRequisicao() {
		FrameCopiarRequisicao frame = new FrameCopiarRequisicao(this, true, requisicao, false);
		new FrameConfig(frame);
	}

	/**
	 * Runs the query immediately on the calling thread and defers only the table update. The table
	 * is not cleared first, so if the query fails the previous rows stay.
	 */
	protected void listaRequisicoesAssociadas() {
		if (requisicao == null) {
			return;
		}
		
		try {
			RequisicaoAssociacao ra = new RequisicaoAssociacao();
			ra.setIdRequisicao(requisicao.getIdRequisicao());
			
			final ArrayList<RequisicaoAssociacao> associadas = with().findByOthersFields(ra, Session.getUsuario());
			
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tableRequisicoesAssociadas.setDados(associadas);	
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no sprint is set. Otherwise it asks before clearing the sprint, then
	 * saves, reads the record back and redraws.
	 */
	protected void removerSprint() {
		if (requisicao == null || requisicao.getIdSprint() == null) {
			return;
		}
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja remover o chamado da sprint?")) {
			return;
		}
		try {
			requisicao.setIdSprint(null);
			requisicao.setDadosBasicos(Session.getUsuario(), false);
			with().update(requisicao, Session.getUsuario());
			requisicao = (Requisicao) with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());
			this.setRequisicao(requisicao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These checks run before the sprint picker opens: improvement suggestions are refused, and
	 * planned hours must be above zero. The picker is given the request id and its own status
	 * list, and the choice is read after it returns. A locked sprint is refused here, before
	 * vincularSprintRequisicao applies its own checks.
	 */
	protected void alterarSprint() {
		if (requisicao == null) {
			return;
		}
		
		if ("SUGESTAO_MELHORIA".equals(requisicao.getTipoChamado())) {
			MessagesDialog.informMessage(this, "Sugestões de melhoria não podem ser adicionadas em projetos\n\nConverta ele para uma ticket ou chamado para adicionar.");
			return;
		}
		
		if (requisicao.getHorasPrevistas() == null || requisicao.getHorasPrevistas() <= 0) {
			MessagesDialog.informMessage(this, "Informe as horas previstas para o chamado");
			return;
		}
		
		FrameConsultaSprint fc = new FrameConsultaSprint(this, true) {
			// This getWhere override returns the inherited filter unchanged.
			protected String getWhere() {
				String where = super.getWhere();
				return where;
			}
			
			protected String getComboItensStatusSprint() {
				return "1,AGUARD. OU DESENV.;AGUARDANDO,AGUARDANDO;DESENVOLVIMENTO,DESENVOLVIMENTO;";
			}
		};
		fc.setIdRequisicaoReferencia(requisicao.getIdRequisicao());
		fc.getFramePesquisa().pesquisar();
		new FrameConfig(this, fc);
		
		Sprint sprint = (Sprint) fc.getSelectedObject();
		
		if (sprint == null) {
			return;
		}
		
		if (Validate.eq(sprint.getBloquearAdicaoChamado(), 1)) {
			MessagesDialog.informMessage(this, "Esta sprint foi fechada para novos chamados.");
			return;
		}
		
		this.requisicao = FrameVisualizacaoRequisicao2.vincularSprintRequisicao(this, this.requisicao, sprint);
		this.setRequisicao(this.requisicao);
	}
	
	
	
	/**
	 * Checks its rules in order and returns the request unchanged, after a message, at the first
	 * one that fails: sprint locked for new items, hours missing or zero, sprint CONCLUIDO, sprint
	 * CANCELADO. For example, a request with 0 planned hours and an open sprint stops at the
	 * second rule. A null request or sprint returns the input silently. When every rule passes,
	 * the sprint id is saved and the request is read back.
	 */
	public static Requisicao vincularSprintRequisicao(Window owner, Requisicao requisicao, Sprint sprint) {
		if (requisicao == null) {
			return requisicao;
		}
		if (sprint == null) {
			return requisicao;
		}
		
		if (Validate.eq(sprint.getBloquearAdicaoChamado(), 1)) {
			MessagesDialog.informMessage(owner, "Sprint bloqueada para adição de novos chamados");
			return requisicao;
		}
		
		if (requisicao.getHorasPrevistas() == null || requisicao.getHorasPrevistas() <= 0) {
			MessagesDialog.informMessage(owner, "Informe as horas previstas para o chamado");
			return requisicao;
		}
		
		if ("CONCLUIDO".equals(sprint.getStatus())) {
			MessagesDialog.informMessage(owner, "Não é permitido vincular um chamado a uma sprint com status CONCLUIDO");
			return requisicao;
		}
		if ("CANCELADO".equals(sprint.getStatus())) {
			MessagesDialog.informMessage(owner, "Não é permitido vincular um chamado a uma sprint com status CANCELADO");
			return requisicao;
		}
		
		requisicao.setIdSprint(sprint.getIdSprint());
		requisicao.setDadosBasicos(Session.getUsuario(), false);
		
		// If the update or the read-back throws, the exception is printed and the in-memory
		// object, already carrying the new sprint id, is returned.
		try {
			FacadeFactoryLocal.with().update(requisicao, Session.getUsuario());
			requisicao = (Requisicao) with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requisicao;
	}


	/**
	 * Applies only to requests linked to a chat. The chat is loaded by its id and its message
	 * history opens modally. A missing chat row ends quietly.
	 */
	protected void abrirHistoricoDoChat() {
		if (requisicao == null || requisicao.getIdAtendimentoChat() == null) {
			return;
		}
		AtendimentoChat chat = new AtendimentoChat();
		try {
			chat.setIdAtendimentoChat(requisicao.getIdAtendimentoChat());
			chat = (AtendimentoChat) with().findByOnlyPrimaryKey(chat, Session.getUsuario());
			
			if (chat == null || chat.getIdAtendimentoChat() == null) {
				return;
			}
			
			FrameSuporteChatHistoricoMensagens frame = new FrameSuporteChatHistoricoMensagens(this, true, chat);
			new FrameConfig(this, frame);
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	/**
	 * Opens the client company form for the request's client id. Nothing happens when there is no
	 * client id.
	 */
	protected void dadosCliente() {
		if (requisicao == null || requisicao.get_idCliente() == null) {
			return;
		}
		FrameCadastroClienteEmpresa frame = new FrameCadastroClienteEmpresa(requisicao.get_idCliente(), this, true);
		new FrameConfig(this, frame);
	}



	/**
	 * Opens the message form for this request, then refreshCampos redraws so a new message appears
	 * in the history.
	 */
	public void cadastrarMensagem() {
		if (requisicao == null) {
			return;
		}
		
		Mensagem mens = new Mensagem();
		mens.setIdRequisicao(requisicao.getIdRequisicao());
		FrameCadastroMensagem fcm = new FrameCadastroMensagem(this, true, requisicao);
		new FrameConfig(this, fcm);
		this.refreshCampos();
	}	

	/**
	 * Refuses improvement suggestions, like builds and projects. Otherwise it opens the SQL form
	 * and redraws.
	 */
	public void cadastrarSqlRequisicao() {
		if (requisicao == null) {
			return;
		}
		
		if ("SUGESTAO_MELHORIA".equals(requisicao.getTipoChamado())) {
			MessagesDialog.informMessage(this, "Sugestões de melhoria não podem ser adicionadas em projetos\n\nConverta ele para uma ticket ou chamado para adicionar.");
			return;
		}
		
		SqlRequisicao sql = new SqlRequisicao();
		sql.setIdRequisicao(requisicao.getIdRequisicao());
		
		FrameCadastroSqlRequisicao fcs = new FrameCadastroSqlRequisicao(this, true, requisicao);
		new FrameConfig(this, fcs);
		this.refreshCampos();
	}	

	/**
	 * Opens the attachment form with no file preselected, unlike the paste and drop path, then
	 * redraws.
	 */
	public void cadastrarArquivo() {
		if (requisicao == null) {
			return;
		}
		
		ArquivoRequisicao ar = new ArquivoRequisicao();
		ar.setIdRequisicao(requisicao.getIdRequisicao());
		
		FrameCadastroArquivoRequisicao fca = new FrameCadastroArquivoRequisicao(this, true, requisicao);
		new FrameConfig(this, fca);
		this.refreshCampos();
	}	

	/**
	 * Builds a forwarding record for this single request and lets RequisicaoAction carry it out.
	 * Whatever request that call returns becomes the displayed one.
	 */
	public void cadastrarEncaminhamento() {
		if (requisicao == null) {
			return;
		}

		Encaminhamento enc = new Encaminhamento();
		enc.setIdRequisicao(requisicao.getIdRequisicao());
		enc.getRequisicoes().add(requisicao);
		requisicao = RequisicaoAction.encaminharRequisicao(this, requisicao, enc);
		this.setRequisicao(requisicao);
	}
	


	/**
	 * Each selected project link is read again by its id and removed through ProjetoManager. A
	 * GenericException is shown and a RemoteException is only printed; in both cases the next link
	 * is still processed. The tab and fields are refreshed at the end.
	 */
	public void removerAtualizacao() {
		ArrayList<ProjetoRequisicao> projs = this.tableAtualizacoes.getSelectedItens();
		for (ProjetoRequisicao projeto : projs) {
			ProjetoRequisicao pr = new ProjetoRequisicao();
			pr.setIdAtualizacaoRequisicao(projeto.getIdAtualizacaoRequisicao());
			try {
				pr = (ProjetoRequisicao) with().findByPrimaryKey(pr, Session.getUsuario());
				((ProjetoManager) with(ProjetoManager.class)).removerProjetoRequisicao(pr, Session.getUsuario());
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
			}
		}
		this.listaAtualizacoes();
		this.refreshCampos();
	}
	
	/**
	 * Offers the current projects of the request's product that are not yet linked to it, several
	 * at a time. Each pick is linked through adicionarProjetoRequisicao, and the list is reloaded
	 * afterwards.
	 */
	public void cadastrarAtualizacaoRequisicao() {
		if (requisicao == null) {
			return;
		}

		if ("SUGESTAO_MELHORIA".equals(requisicao.getTipoChamado())) {
			MessagesDialog.informMessage(this, "Sugestões de melhoria não podem ser adicionadas em projetos\n\nConverta ele para uma ticket ou chamado para adicionar.");
			return;
		}
		
		IResultConsulta ic = new IResultConsulta() {
			public void resultConsulta(Object obj) {
				if (obj == null) {
					return;
				}
				
				ArrayList<Projeto> atualizacoes = (ArrayList) obj;
				if (Validate.isEmpty(atualizacoes)) {
					return;
				}
				
				for (Projeto projeto : atualizacoes) {
					FrameVisualizacaoRequisicao2.adicionarProjetoRequisicao(FrameVisualizacaoRequisicao2.this, requisicao, projeto);
				}
				listaAtualizacoes();
				refreshCampos();
			}
		};

		FrameConsultaProjetoCorrente fcac = new FrameConsultaProjetoCorrente(this, true, ic, requisicao.getIdProduto()) {
			// The extra clause excludes projects that already have a tb_atualizacao_requisicao row
			// for this request id. The id is written into the SQL text inside quotes.
			protected String getWhere() {
				String where = super.getWhere();
				where = where + " and not exists(select " +
						"\tx.id_requisicao from " +
						"\ttb_atualizacao_requisicao x where " +
						"\tx.id_projeto = proj.id_projeto " +
						"\tand \tx.id_requisicao = '" + requisicao.getIdRequisicao() + "' " +
						")";
				return where;
			}
		};
		fcac.setMultipleSelection(true);
		fcac.setModal(true);
		fcac.getFramePesquisa().pesquisar();
		new FrameConfig(this, fcac);
	}

	/**
	 * Inserts one project link stamped with the session user and returns the stored row. It
	 * returns null when the request is null or the insert fails, and projeto must not be null. It
	 * uses a new ObjectManager from FacadeFactoryLocal rather than the frame's with().
	 */
	public static ProjetoRequisicao adicionarProjetoRequisicao(Window owner, Requisicao requisicao, Projeto projeto) {
		if (requisicao == null) {
			return null;
		}
		
		ProjetoRequisicao ar = new ProjetoRequisicao();
		ar.setIdProjeto(projeto.getIdProjeto());
		ar.setIdRequisicao(requisicao.getIdRequisicao());
		ar.setDadosBasicos(Session.getUsuario(), true);
		
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			ar = (ProjetoRequisicao) om.insert(ar, Session.getUsuario());
			return ar;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(owner, e);
		}
		return null;
	}
	
	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	/**
	 * Copies the record into the detail fields and then refreshes the parts that depend on it. It
	 * returns at once if initComponents has not yet built panel.
	 */
	public void refreshCampos() {
		if (this.panel == null) {
			return;
		}
		if (this.requisicao != null) {
			this.tfTitulo.setValue(this.requisicao.getTitulo());
			// The id is turned into text directly, so any request shown here must already have an
			// id.
			this.tfCodigo.setValue(this.requisicao.getIdRequisicao().toString());
			this.tfStatus.setValue(this.requisicao.get_status());
			this.tfPrioridade.setValue(this.requisicao.get_prioridade());
			this.tfResponsavel.setValue(this.requisicao.get_usuarioDesenvolvedor());
			this.tfTipo.setValue(this.requisicao.get_tipoRequisicao());
			this.tfProduto.setValue(this.requisicao.get_produto());
			this.tfCliente.setValue(this.requisicao.get_cliente());
			this.tfSolicitante.setValue(this.requisicao.get_clienteFuncionario());
			this.tfUsuarioCadastro.setValue(this.requisicao.get_usuarioCadastro());
			this.tfSprint.setValue(requisicao.get_sprint());
			this.tfUsuarioTester.setValue(requisicao.get_usuarioTester());
			// Dates are written only when present. A null date leaves the field showing whatever
			// text it had before.
			if (this.requisicao.getDataInsercao() != null) {
				tfDataInsercao.setValue(DateUtil.getDataFormat(this.requisicao.getDataInsercao(), "dd/MM/yyyy HH:mm"));
			}
			if (this.requisicao.getDataPrevistaConclusao() != null) {
				tfDataPrevConclusao.setValue(DateUtil.getDataFormat(this.requisicao.getDataPrevistaConclusao(), "dd/MM/yyyy HH:mm"));
			}
			this.tfHorasPrevistas.setValue(this.requisicao.getHorasPrevistas());
			this.tfHorasGastas.setValue(this.requisicao.getHorasGastas());
			// The status and priority fields take the colours stored on the record.
			this.tfStatus.setBackground(ColorComponent.getColorByCor(this.requisicao.get_corStatus()));
			this.tfPrioridade.setBackground(ColorComponent.getColorByCor(this.requisicao.get_corPrioridade()));
			
			// The chat-history button shows only when the request is linked to a chat.
			this.btHistoricoDoChat.setVisible(true);
			if (this.requisicao.getIdAtendimentoChat() == null) {
				this.btHistoricoDoChat.setVisible(false);
			}
			
			
			// The heading label shows the ticket type's description followed by a colon.
			this.lbCodigo.setText(this.requisicao.getTipoChamadoDescricao() + ":");
		}
		// These calls run even when there is no record: the history and tags are cleared, the
		// restriction label is emptied, and updateButtons and the subscription check return early.
		this.carregarInteracoesRequisicao();
		this.updateButtons();
		this.actionSinalizarRestricaoSuporte();
		this.verificaAssinaturaNotificacoes();
		this.listaTags();
	}
	

	/**
	 * Adds a Navegador menu whose item opens the request in the support portal. The URL is the
	 * url.portal.suporte system property, followed by /suporte/visualizar-swa/, followed by the
	 * decimal id in Base64; for example, id 123 becomes MTIz. It does nothing without a loaded
	 * request or without desktop browse support, and it shows an error if the property is unset.
	 */
	@Override
	public void constructMenu(JMenuBar menu, Window window) {
		super.constructMenu(menu, window);
		JMenuItem miAbrirNavegador = new JMenuItem("Abrir no navegador");
		miAbrirNavegador.addActionListener(action -> {
			if (requisicao == null || requisicao.getIdRequisicao() == null) {
				return;
			}
			
			if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				return;
			}
			
			try {
				String urlPortal = System.getProperty("url.portal.suporte");
				if (!Validate.isNullOrEmpty(urlPortal)) {
					byte[] idRequisicaoBase64 = Base64.getEncoder().encode(requisicao.getIdRequisicao().toString().getBytes());
					Desktop.getDesktop().browse(new URI(urlPortal + "/suporte/visualizar-swa/" + new String(idRequisicaoBase64)));
					return;
				}
				
				MessagesDialog.errorMessage("O parametro 'url.portal.suporte' não foi configurado");
			} catch (Exception e) {
				MessagesDialog.showException(this, e);
				e.printStackTrace();
			}
		});
		
		JMenu menuNavegador = new JMenu("Navegador");
		menuNavegador.add(miAbrirNavegador);
		menu.add(menuNavegador);
	}
	
	
	/**
	 * Shows at most one message, and the first match wins: service suspended, no support allowed,
	 * no updates allowed, no sprint use allowed. If none match, it shows the green no-restrictions
	 * text. Only a flag equal to 1 counts as allowed. If no client row is found, every check is
	 * skipped and the green text shows. Lookup errors are printed and leave the label empty.
	 */
	protected void actionSinalizarRestricaoSuporte() {
		lbStatusCliente.setText("");
		if (requisicao != null && requisicao.getIdRequisicao() != null) {
			try {
				ClienteFuncionario cliente = new ClienteFuncionario();
				cliente.setIdClienteEmpresa(requisicao.get_idCliente());
				
				// The ClienteFuncionario lookup is keyed by the request's client id, set as the
				// company id.
				cliente = (ClienteFuncionario) with().findByPrimaryKey(cliente, Session.getUsuario());
				
				boolean hasRestricao = false;
				
				if (cliente != null && Validate.eq(cliente.get_servicoSuspenso(), 1)) {
					lbStatusCliente.setText("<html><font color='red'><b>Cliente com serviço suspenso!</b></font></html>");
					hasRestricao = true;
				}
				
				if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteReceberSuporte(), 1)) {
					lbStatusCliente.setText("<html><font color='red'><b>Cliente com restrição de suporte!</b></font></html>");
					hasRestricao = true;
				}
				
				if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteReceberAtualizacoes(), 1)) {
					lbStatusCliente.setText("<html><font color='#e67009'><b>Cliente com restrição de atualização!</b></font></html>");
					hasRestricao = true;
				}
				
				if (!hasRestricao && cliente != null && !Validate.eq(cliente.get_permiteAddChamadoSprint(), 1)) {
					lbStatusCliente.setText("<html><font color='#e67009'><b>Cliente com restrição para sprints!</b></font></html>");
					hasRestricao = true;
				}
				
				if (!hasRestricao) {
					lbStatusCliente.setText("<html><font color='green'><b>Cliente sem restrições :)</b></font></html>");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		lbStatusCliente.updateUI();
	}

	/**
	 * Runs once per frame, on the first refresh that has a record. Suggestions get Copy and
	 * "Converter em Chamado"; other types get Copy and "Converter em Sugestão de Melhoria". Both
	 * conversions go through actionConverterRequisicao. Since the flag never resets, a later
	 * change of ticket type keeps the first menu.
	 */
	protected void updateButtons() {
		if (this.requisicao == null || buttonsCreated) {
			return;
		}
		if ("SUGESTAO_MELHORIA".equals(this.requisicao.getTipoChamado())) {
			this.btCopiarRequisicao.addMenuItem("Copiar Requisição", "copy-20.png", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					actionCopiarRequisicao();
				}
			});
			this.btCopiarRequisicao.addMenuItem("Converter em Chamado", "pesquisar_requisicao_20.png", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					actionConverterRequisicao();
				}
			});
		} else {
			this.btCopiarRequisicao.addMenuItem("Copiar Requisição", "copy-20.png", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					actionCopiarRequisicao();
				}
			});
			this.btCopiarRequisicao.addMenuItem("Converter em Sugestão de Melhoria", "pesquisa_sugestao_melhoria_20.png", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					actionConverterRequisicao();
				}
			});
		}
		
		// Suggestions hide the SQL and add-build buttons. Other types show the SQL button.
		if ("SUGESTAO_MELHORIA".equals(this.requisicao.getTipoChamado()) && this.btSql != null) {
			this.btSql.setVisible(false);
			this.btAddBuild.setVisible(false);
		} else {
			this.btSql.setVisible(true);
		}
		
		buttonsCreated = true;
	}

	/**
	 * Opens the same copy form as actionCopiarRequisicao, with its last flag set to true.
	 */
	protected void actionConverterRequisicao() {
		FrameCopiarRequisicao frame = new FrameCopiarRequisicao(this, true, requisicao, true);
		new FrameConfig(this, frame);
	}

	/**
	 * Empty; this viewer takes no lookup results of its own.
	 */
	public void resultConsulta(Object arg0) {
		
	}

	/**
	 * Returns null; the viewer builds no object from its fields.
	 */
	public Object populaObjeto(Object arg0) {
		return null;
	}

	public Requisicao getRequisicao() {
		return requisicao;
	}

	/**
	 * Main entry point. Every path here that replaces the record ends by calling it, so the whole
	 * view redraws.
	 */
	public void setRequisicao(Requisicao requisicao) {
		this.requisicao = requisicao;
		this.refreshCampos();
	}

	/**
	 * Hands the displayed record to the base frame.
	 */
	@Override
	protected Requisicao getObjeto() {
		return this.requisicao;
	}
	
	/**
	 * Rebuilds the interaction history from scratch. Interactions come from
	 * InteracaoRequisicaoManager without change history. Inactive attachments are included only
	 * for users with requisicao.anexo.ver.anexos.excluidos. Each entry becomes a bordered panel
	 * with a header line, an HTML body and an optional attachment row, and the panels are stacked
	 * top to bottom.
	 */
	public void carregarInteracoesRequisicao() {		
		if (this.panelInteracoes == null) return;
		this.panelInteracoes.setBackground(Color.WHITE);
		this.panelInteracoes.removeAll();
		
		if (this.requisicao == null) {
			return;
		}

		// Support configuration for the request's product. It is used below to replace the default
		// forwarding user with the requester's name.
		SuporteConfiguracao configuracao = SuporteConfiguracaoDirectorSession.getDirectorConfiguracao(requisicao.getIdProduto());
		
		ArrayList<InteracaoRequisicao> interacoes = new ArrayList<InteracaoRequisicao>();
		try {
			interacoes = ((InteracaoRequisicaoManager) with(InteracaoRequisicaoManager.class)).findInteracoesRequisicao(
				this.requisicao.getIdRequisicao(),		
				false, //considerarHistoricoAlteracao 
				PermissoesController.getInstance().validaPermissao(this, "requisicao.anexo.ver.anexos.excluidos"), //considerarAnexosInativos
				Session.getUsuario());
			// The request's description is added first as a pseudo entry with id 0, an empty
			// status and visibility 1. It uses the request's insertion date and creator, so it
			// renders like any other entry.
			InteracaoRequisicao interacaoDesc = new InteracaoRequisicao();
			interacaoDesc.setStatus("");
			interacaoDesc.setIdInteracao(0);
			interacaoDesc.setTipo("Descrição Requisição");
			interacaoDesc.setDataHora(this.requisicao.getDataInsercao());
			interacaoDesc.setUsuario(this.requisicao.get_usuarioCadastro());
			interacaoDesc.setMensagem(this.requisicao.getDescricao());
			interacaoDesc.setVisivelCliente(1);
			interacoes.add(0, interacaoDesc);
			
			// Backgrounds alternate by position: entry 0 (the description) is white, entry 1 uses
			// the second colour, entry 2 is white again, and so on.
			Color colors [] = {Color.WHITE, ColorComponent.getColorByCor("217,213,206")};
			int count = 0;
			JPanel p = null;
			for (InteracaoRequisicao interacao: interacoes) {
				int idxCor = count % 2;
				Color background = colors[idxCor];
				p = new JPanel();
				// The matte border has no bottom edge; the next entry's top edge closes the gap.
				p.setBorder(BorderFactory.createMatteBorder(1,1,0,1, Color.GRAY));
				p.setBackground(background);
				p.setLayout(new GridBagLayout());
				JPanel header = new JPanel();
				header.setBackground(background);
				header.setLayout(new GridBagLayout());
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.insets = new Insets(0,8,0,4);
				JTextArea fIdInteracao = new JTextArea(interacao.getStatus());
				fIdInteracao.setBackground(background);
				fIdInteracao.setEditable(false);
				fIdInteracao.setBorder(null);
				// The header starts with the id in parentheses, replacing the text given to the
				// constructor.
				fIdInteracao.setText("(" + interacao.getIdInteracao().toString() + ")");
				header.add(fIdInteracao, gbc);
				JLabel lbTipo = new JLabel();
				lbTipo.setFont(new Font("SansSerif", Font.BOLD, 12));
				// The type is padded to 15 characters, so short type names take up similar room in
				// the header.
				lbTipo.setText(StringUtil.rpad(interacao.getTipo(), 15, ' '));
				header.add(lbTipo, gbc);
				header.add(new JLabel(DateUtil.getDataDDMMYYYY(interacao.getDataHora()) + " " + DateUtil.getHoraHHMM(interacao.getDataHora())), gbc);
				JTextArea fStatus = new JTextArea("   " + interacao.getStatus() + "   ");

				if (interacao.getCorStatus()!=null) {
					fStatus.setBackground(ColorComponent.getColorByCor(interacao.getCorStatus()));
				} else {
					fStatus.setBackground(background);
				}
				fStatus.setEditable(false);
				
				header.add(fStatus, gbc);
				// When the configuration's default forwarding user is the interaction's user, the
				// requester's name is shown instead. For example, if the default user id is 7 and
				// the interaction's user id is 7, the solicitante name appears. The name is added
				// only when the interaction has a user.
				String usuario = configuracao != null && Validate.eq(configuracao.getIdUsuarioEncaminhamentoPadrao(), interacao.getIdUsuario()) ? this.requisicao.get_clienteFuncionario() : interacao.getUsuario();
				String responsavel = interacao.getResponsavel();
				if (interacao.getUsuario() != null) {
					header.add(new JLabel(usuario), gbc);
				}
				
				if (interacao.getResponsavel() != null) {
					header.add(new JLabel("|"), gbc);
					header.add(new JLabel("Responsável: " + responsavel), gbc);
				}
				
				// Hours show NA when absent; otherwise the value is converted and formatted by
				// TimerTextField.
				String horasGastas = "NA";
				if (interacao.getHoras() != null) {
					horasGastas = TimerTextField.convertTempoToText(interacao.getHoras());
					horasGastas = TimerTextField.formatTimer(horasGastas);
				}
				header.add(new JLabel("Hr: " + horasGastas), gbc);
				
				JLabel lbVisible = new JLabel();
				lbVisible.setIcon(Imagens.getInstance().createIcon("not_visible_20.png"));
				// The eye icon shows whether the entry is visible to the client. Only the entry's
				// author can toggle it by clicking, which calls atualizarVisibilidade.
				if (Validate.eq(interacao.getVisivelCliente(), 1)) {
					lbVisible.setIcon(Imagens.getInstance().createIcon("visivel_20.png"));
				}
				lbVisible.addMouseListener(new MouseListener() {
					public void mouseReleased(MouseEvent e) {
						
					}
					public void mousePressed(MouseEvent e) {
						
					}
					public void mouseExited(MouseEvent e) {
						
					}
					public void mouseEntered(MouseEvent e) {
						
					}
					public void mouseClicked(MouseEvent e) {
						if (Validate.eq(Session.getUsuario().getIdUsuario(), interacao.getIdUsuario())) {
							atualizarVisibilidade(interacao, lbVisible);
						}
					}
				});
				
				header.add(lbVisible, gbc);
				
				
				
				
				// A weighted empty panel at the end of the header pushes the header items to the
				// left.
				gbc = new GridBagConstraints();
				gbc.insets = new Insets(0,4,0,4);
				gbc.weightx = 1.0;
				JPanel complete = new JPanel();
				complete.setBackground(background);
				header.add(complete, gbc);
				gbc = new GridBagConstraints();
				gbc.weightx = 1.0;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				p.add(header, gbc);
				JEditorPane detail = new JEditorPane();
				detail.setContentType("text/html");
				
				// A message containing base64 anywhere is replaced by a notice pointing to the
				// browser view. Then every occurrence of href and src becomes none, so <a
				// href="x"> turns into <a none="x"> and linked pages or images are not loaded. The
				// replacement also hits those letters inside ordinary words. Empty messages get no
				// body.
				String mensagem = interacao.getMensagem();
				if (!Validate.isNullOrEmpty(mensagem)) {
					if (mensagem.contains("base64")) {
						mensagem = "Não foi possivel renderizar esta mensagem: Image formato base64. Tente a opção Abrir no Navegador";
					}
					try {
						mensagem = mensagem != null ? mensagem.replace("href", "none").replace("src", "none") : "";
						detail.setText(mensagem);	
					} catch (Exception e) {
						detail.setText("Exception: Erro ao visualizar esta mensagem. Formato de texto não foi possivel de ser apresentado.");
					}
					detail.setBorder(null);
					detail.setEditable(false);
					detail.setBackground(background);
					gbc = new GridBagConstraints();
					gbc.gridy = 1;
					gbc.anchor = GridBagConstraints.LINE_START;
					gbc.insets = new Insets(4,20,2,4);
					gbc.weightx = 1.0;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					p.add(detail, gbc);
				}
				
				// Attachment row with open, save and remove links. Without
				// requisicao.remover.anexo, on an attachment that is not INATIVO, the remove link
				// reads Ocultar in light grey. It still runs ActionRemoverAnexo, which checks the
				// permission again.
				if (interacao.getAnexoName() != null && !interacao.getAnexoName().equals("")) {
					Panel panelAnexo = new Panel();
					panelAnexo.setBackground(background);
					Link anexo = new Link();
					anexo.setText(interacao.getAnexoName());
					anexo.addActionListener(new ActionAnexo(interacao.getAnexoName(), interacao.getAnexoFile(), interacao.getIdInteracao()));
					
					Link salvarAnexo = new Link();
					salvarAnexo.setText("Salvar");
					salvarAnexo.addActionListener(new ActionSalvarAnexo(interacao.getAnexoName(), interacao.getAnexoFile(), interacao.getIdInteracao()));
					
					Link removerAnexo = new Link();
					removerAnexo.setText("Remover");
					removerAnexo.setLinkColor(GuiUtil.getVermelhoEscuro());
					removerAnexo.addActionListener(new ActionRemoverAnexo(interacao));
					
					if (!PermissoesController.getInstance().validaPermissao(this, "requisicao.remover.anexo") && !"INATIVO".equals(interacao.getStatus())) {
						removerAnexo.setText("Ocultar");
						removerAnexo.setLinkColor(GuiUtil.getCinzaClaro());
					}
					
					panelAnexo.add(anexo, FrameCadastro.grid().pos(0,0).west().margin(5));
					panelAnexo.add(salvarAnexo, FrameCadastro.grid().pos(0,1).west().margin(5));
					panelAnexo.add(removerAnexo, FrameCadastro.grid().pos(0,2).west().margin(5));
					panelAnexo.add(new Panel(), FrameCadastro.grid().pos(0,3).west().expandHorizontal().margin(5));
					
					gbc = new GridBagConstraints();
					gbc.insets = new Insets(0,10,0,5);
					gbc.gridy = 2;
					gbc.weightx = 1.0;
					gbc.anchor = GridBagConstraints.LINE_START;
					p.add(panelAnexo, gbc);
				}
				
				gbc = new GridBagConstraints();
				// gridy comes from count++, so entries stack in list order. count is also the
				// colour index read at the top of the loop.
				gbc.gridy = count++;
				gbc.weightx = 1.0;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				this.panelInteracoes.add(p, gbc);
			}	
			
			// A filler placed 10 lines past the last entry expands vertically, pushing the entries
			// to the top when they are shorter than the viewport.
			Panel panelComp = new Panel();
			panelComp.setPreferredSize(10, 10);
			this.panelInteracoes.add(panelComp, grid().line(count + 10).expandVertical());
			
			// Scrolls to the bottom so the newest interaction is visible; JScrollBar clamps the
			// value to its maximum. PanelInteracoes repeats this when layout changes its size.
			this.panelInteracoes.updateUI();
			this.scrollInteracoes.getVerticalScrollBar().setValue(this.panelInteracoes.getPreferredSize().height);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Flips client visibility for a message or an attachment. MENSAGEM and ANEXO, matched ignoring
	 * case, map to Mensagem and ArquivoRequisicao looked up by the interaction id. A stored 1
	 * becomes 0 and anything else becomes 1. Other types, including the description entry, are
	 * left alone. Only the icon is updated, the history is not rebuilt, and errors are printed.
	 */
	protected void atualizarVisibilidade(InteracaoRequisicao interacao, JLabel label) {
		if (interacao.getTipo().toUpperCase().equals("MENSAGEM"))  {
			Mensagem msg = new Mensagem();
			msg.setIdMensagem(interacao.getIdInteracao());
			try {
				msg = (Mensagem) with().findByOnlyPrimaryKey(msg, Session.getUsuario());
				msg.setVisivelCliente(Validate.eq(msg.getVisivelCliente(), 1) ? 0 : 1);
				with().update(msg, Session.getUsuario());
				
				if (Validate.eq(msg.getVisivelCliente(), 1)) {
					label.setIcon(Imagens.getInstance().createIcon("visivel_20.png"));	
				} else {
					label.setIcon(Imagens.getInstance().createIcon("not_visible_20.png"));
				}
				
				label.updateUI();
				
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		} else if (interacao.getTipo().toUpperCase().equals("ANEXO")) {
			ArquivoRequisicao ar = new ArquivoRequisicao();
			ar.setIdArquivoRequisicao(interacao.getIdInteracao());	
			try {
				ar = (ArquivoRequisicao) with().findByOnlyPrimaryKey(ar, Session.getUsuario());
				ar.setVisivelCliente(Validate.eq(ar.getVisivelCliente(), 1)  ? 0 : 1);
				with().update(ar, Session.getUsuario());
				
				if (Validate.eq(ar.getVisivelCliente(), 1)) {
					label.setIcon(Imagens.getInstance().createIcon("visivel_20.png"));	
				} else {
					label.setIcon(Imagens.getInstance().createIcon("not_visible_20.png"));
				}
				label.updateUI();
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads project links synchronously on the calling thread. Guarded for calls made before
	 * initComponents.
	 */
	public void listaAtualizacoes() {
		if (tableAtualizacoes == null) {
			return;
		}
		this.tableAtualizacoes.clear();
		if (requisicao == null) {
			return;
		}
		
		ProjetoRequisicao ar2 = new ProjetoRequisicao();
		ar2.setIdRequisicao(requisicao.getIdRequisicao());
		try {
			ArrayList<ProjetoRequisicao> atualizacoes = with().findByOthersFields(ar2, Session.getUsuario());
			tableAtualizacoes.setDados(atualizacoes);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens an attachment. The constructor stores its second argument, the stored file value, as
	 * fileName, and its first argument, the display name, as arquivo. actionPerformed downloads
	 * under the fileName value into the temp directory and opens it. Nothing happens when fileName
	 * is null.
	 */
	public class ActionAnexo implements ActionListener {
		protected String fileName = null;
		protected String arquivo = null;
		protected Integer idArquivoRequisicao = null;
		
		public ActionAnexo(String arquivo, String fileUrl, Integer idArquivoAnexo) {
			this.fileName = fileUrl;
			this.arquivo = arquivo;
			this.idArquivoRequisicao = idArquivoAnexo;
		}
		
		public void actionPerformed(ActionEvent e) {
			if (fileName != null) {
				downloadAnexo(idArquivoRequisicao, fileName, false);
			}
		}
	}
	
	/**
	 * Runs inside a Loader that shows progress text. Without isSelectPath, the file goes to
	 * java.io.tmpdir under a checked name and is then opened. With isSelectPath, the user picks a
	 * path, which is used as is, and the file is not opened; cancelling ends quietly. The URL
	 * comes from StorageManager for the attachment id. An empty URL or a failed download is
	 * reported through showException.
	 */
	public void downloadAnexo(Integer idArquivoRequisicao, String originalFileName, boolean isSelectPath) {
		Loader loader = new Loader(getWindowOwner()) {
			public void executaAtividade(Object obj) throws GuiException {
				try {
					// For example, a temp dir of /tmp and the name report.pdf give the path
					// "/tmp/" here and "/tmp/report.pdf" later in downloadFileFromURL.
					String path = System.getProperty("java.io.tmpdir") + File.separator;
					String fileName = originalFileName;
					
					if (isSelectPath) {
						JFileChooser chooser = new JFileChooser();
						chooser.setSelectedFile(new File(fileName));
						int opcao = chooser.showSaveDialog(Application.getFramePrincipal());
						if (opcao != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
							return;
						}
						// fileName is blanked so that path + fileName in downloadFileFromURL is
						// exactly the chosen file.
						path = chooser.getSelectedFile().getPath();
						fileName = "";
					} else {
						fileName = nomeArquivoTemporario(path, originalFileName);
					}
					getLoader().getProgressBar().setString("Obtendo URL do arquivo...");
					
					ArquivoRequisicao ar = new ArquivoRequisicao();
					ar.setIdArquivoRequisicao(idArquivoRequisicao);
					StoragePresignedUrl presignedURL = ((StorageManager) with(StorageManager.class)).getPresignedURL(ar, Session.getUsuario());
					
					if (presignedURL == null || Validate.isNullOrEmpty(presignedURL.getPresignedUrl())) {
						throw new GenericException("Erro ao obter URL presigned do arquivo");
					}
					
					getLoader().getProgressBar().setString("Fazendo o download...");
					
					File file = downloadFileFromURL(fileName, path, presignedURL.getPresignedUrl());
					
					if (file == null) {
						throw new GenericException("Não foi possivel fazer o download do arquivo");
					}
						
					if (!isSelectPath) {
						getLoader().getProgressBar().setString("Abrindo arquivo...");
						FileAction.openFile(file, false);	
					}
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FrameVisualizacaoRequisicao2.this.window, e);
				}
			}
			
			public String getStringItem(Object obj, int i) {
				return "...";
			}
			
			@Override
			public void finish() {
			}
		};
		loader.execute();
	}
	
	/**
	 * Keeps only the last name component and requires it to resolve directly inside the canonical
	 * temp dir. "docs/report.pdf" becomes "report.pdf". A name of ".." resolves to the temp dir's
	 * parent and is rejected with a GenericException. The canonical file name is returned.
	 */
	private static String nomeArquivoTemporario(String path, String originalFileName) throws IOException, GenericException {
		File base = new File(path).getCanonicalFile();
		File target = new File(base, new File(originalFileName).getName()).getCanonicalFile();
		if (!base.equals(target.getParentFile())) {
			throw new GenericException("Nome de arquivo inválido: " + originalFileName);
		}
		return target.getName();
	}
	
	/**
	 * Joins path and name by plain concatenation, so path must end with a separator whenever a
	 * name is given. Any existing file at that path is deleted first. A separate Unirest instance
	 * is created for the call and shut down in finally. A non-success status, or any other error,
	 * comes back wrapped in a GenericException; otherwise the response body file is returned.
	 */
	public File downloadFileFromURL(String fileName, String path, String presignedUrl) throws RemoteException, GenericException {
		String pathFile = path + fileName;
		File file = new File(pathFile);
		if (file.exists()) {
			FileUtils.deleteQuietly(file);
		}
		UnirestInstance unirest = Unirest.spawnInstance();
		File result = null;
		try {
			HttpResponse<File> response = unirest.get(presignedUrl).asFile(pathFile);
			if (!response.isSuccess()) {
				System.out.println("response -> " + response.getStatus());
				throw new GenericException("Sem resposta do servidor do cliente: " + response.getStatus());
			}
			result = response.getBody();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		} finally {
			unirest.shutDown();
		}
	}

	
	/**
	 * Deletes a project link with a new ObjectManager and rebuilds the history. A null link does
	 * nothing, and errors are printed.
	 */
	public class ActionAtualizacaoRemover implements ActionListener {
		ProjetoRequisicao ar;
		
		public ActionAtualizacaoRemover(ProjetoRequisicao ar) {
			this.ar = ar;
		}
		
		public void actionPerformed(ActionEvent e) {
			if (ar != null) {
				try {
					ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
					om.delete(ar, Session.getUsuario());
					carregarInteracoesRequisicao();
					
				} catch (RemoteException ex) {
					ex.printStackTrace();
				} catch (GenericException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Save action. Unlike ActionAnexo, it downloads under arquivo, the first constructor argument,
	 * which becomes the suggested name in the save dialog. It still requires fileName to be
	 * non-null.
	 */
	public class ActionSalvarAnexo implements ActionListener {
		protected String fileName = null;
		protected String arquivo = null;
		protected Integer idArquivoRequisicao = null;
		
		public ActionSalvarAnexo(String arquivo, String fileName, Integer idArquivoRequisicao) {
			this.fileName = fileName;
			this.arquivo = arquivo;
			this.idArquivoRequisicao = idArquivoRequisicao;
		}
		
		public void actionPerformed(ActionEvent e) {
			if (fileName != null) {
				downloadAnexo(idArquivoRequisicao, arquivo, true);
			}
		}
	}
	
	/**
	 * Hides an attachment instead of deleting the row. It checks, in order, that there is an
	 * interaction id, an attached file, the requisicao.remover.anexo permission and a
	 * confirmation. It then reads the ArquivoRequisicao again, marks it INATIVO with the cancel
	 * time and user, and saves it. The history is rebuilt even after a failure.
	 */
	public class ActionRemoverAnexo implements ActionListener {
		protected final InteracaoRequisicao interacao;
		
		public ActionRemoverAnexo(InteracaoRequisicao interacao) {
			this.interacao = interacao;
		}
		
		
		public void actionPerformed(ActionEvent e) {
			if (interacao == null || interacao.getIdInteracao() == null) {
				MessagesDialog.informMessage(FrameVisualizacaoRequisicao2.this, "Selecione um anexo da requisição.");
				return;
			}
			if (Validate.isNullOrEmpty(interacao.getAnexoFile())) {
				MessagesDialog.informMessage(FrameVisualizacaoRequisicao2.this, "Selecione uma interação com arquivo anexado.");
				return;
			}
			if (!PermissoesController.getInstance().validaPermissao(FrameVisualizacaoRequisicao2.this, "requisicao.remover.anexo")) {
				MessagesDialog.informMessage(FrameVisualizacaoRequisicao2.this, "Você não possui permissão para remover anexos de uma requisição.");
				return;
			}
			if (!MessagesDialog.confirmMessage(FrameVisualizacaoRequisicao2.this, "Confirmação", "Deseja realmente remover este anexo ?")) {
				return;
			}
			try {
				ObjectManager manager = FacadeFactoryLocal.newInstance(ObjectManager.class);
				ArquivoRequisicao ar = new ArquivoRequisicao();
				ar.setIdArquivoRequisicao(interacao.getIdInteracao());
				ar = (ArquivoRequisicao) manager.findByOnlyPrimaryKey(ar, Session.getUsuario());
				ar.setStatus("INATIVO");
				ar.setDataCancelamento(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				ar.setIdUsuarioCancelamento(Session.getUsuario().getIdUsuario());
				manager.update(ar, Session.getUsuario());
			} catch (Exception ex) {
				ex.printStackTrace();
				MessagesDialog.showException(FrameVisualizacaoRequisicao2.this, ex);
			}
			carregarInteracoesRequisicao();
		}
	}
	
	/**
	 * Opens a non-modal search whose callback links each picked request as a NORMAL association
	 * from this one, all in one insert call, and then reloads the tab. Insert errors are only
	 * printed.
	 */
	protected void actionAddRequisicaoAssociada() {
		IResultConsulta ic = new IResultConsulta() {
			public void resultConsulta(Object obj) {
				ArrayList<Requisicao> requisicoes = (ArrayList<Requisicao>) obj;
				if (requisicoes == null || requisicoes.isEmpty()) {
					return;
				}
				try {
					ArrayList<RequisicaoAssociacao> toInsert = new ArrayList<RequisicaoAssociacao>(0);
					for (Requisicao r : requisicoes) {
						RequisicaoAssociacao ra = new RequisicaoAssociacao();
						ra.setDadosBasicos(Session.getUsuario(), true);
						ra.setIdRequisicao(requisicao.getIdRequisicao());
						ra.setIdRequisicaoAssociada(r.getIdRequisicao());
						ra.setTipo("NORMAL");
						toInsert.add(ra);
					}
					
					with().insert(toInsert, Session.getUsuario());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				listaRequisicoesAssociadas();
			}
		};
		FramePesquisaRequisicaoDialog fcp = new FramePesquisaRequisicaoDialog(this, false, ic) {
			protected String getWhere() {
				// Excludes requests already associated from this one. The id is written into the
				// SQL as a bare number.
				String where = super.getWhere();
				where = where + " and not exists(select "
						+ "\tx.id_requisicao_associada from "
						+ "\ttb_requisicao_associacao x where "
						+ "\tx.id_requisicao_associada = r.id_requisicao "
						+ "\tand x.id_requisicao = " + requisicao.getIdRequisicao() 
						+ ") ";
				return where;
			}
		};
		fcp.setMultipleSelection(true);
		new FrameConfig(this, fcp);
	}
	
	/**
	 * After confirmation, deletes all selected associations in one call and reloads. Failures are
	 * printed and the reload still runs.
	 */
	protected void actionRemoverRequisicoesAssociadas() {
		if (!MessagesDialog.confirmMessageSimNao(this, "Remover", "Tem certeza que deseja remover associações de requisição selecionadas?")) {
			return;
		}
		try {
			ArrayList<RequisicaoAssociacao> requisicoes = this.tableRequisicoesAssociadas.getSelectedItens();
			with().deleteAll(requisicoes, Session.getUsuario());
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		listaRequisicoesAssociadas();
	}


	/**
	 * History container that remembers heights, so it can keep the view at the bottom when entries
	 * grow after layout. removeAll resets the remembered values so each rebuild starts fresh.
	 */
	protected class PanelInteracoes extends Panel {
		
		/**
		 * scrollHeight is the viewport height recorded after a reset, scrollValue is the last
		 * position forced, and preferHeight is the last height computed by getPreferredSize.
		 */
		protected int scrollHeight = 0;
		protected int scrollValue = 0;
		protected int preferHeight = 0;

		public PanelInteracoes() {
			addAncestorListener(new AncestorListener() {
				public void ancestorRemoved(AncestorEvent event) { }
				public void ancestorMoved(AncestorEvent event) { }
				public void ancestorAdded(AncestorEvent event) { }
			});
			
			addComponentListener(new ComponentListener() {
				
				@Override
				public void componentShown(ComponentEvent e) {
				}
				
				// On each resize, it first records the viewport height if none is kept yet. Then,
				// if the content is taller than the last forced position and the viewport height
				// has not changed, it scrolls to the content height. For example, after a rebuild
				// scrollValue is 0 and preferHeight is 850, so it scrolls to 850. A later resize
				// with preferHeight still 850 does nothing, and a window resize that changes the
				// viewport height does not force a scroll.
				@Override
				public void componentResized(ComponentEvent e) {
					int sh = 0;
					if (scrollInteracoes != null) {
						sh = scrollInteracoes.getSize().height;
					}
					if (scrollHeight == 0) {
						scrollHeight = sh;
					}
					if (preferHeight > scrollValue && scrollHeight == sh)  {
						scrollValue = preferHeight;
						scrollInteracoes.getVerticalScrollBar().setValue(scrollValue);
						scrollInteracoes.updateUI();
						scrollHeight = sh;
					}
				}
				
				@Override
				public void componentMoved(ComponentEvent e) {
				}
				
				@Override
				public void componentHidden(ComponentEvent e) {
				}
			});
			
		}
		
		/**
		 * Clearing the remembered values lets the next resize after a rebuild scroll to the bottom
		 * again.
		 */
		@Override
		public void removeAll() {
			scrollValue = 0;
			scrollHeight = 0;
			super.removeAll();
		}

		public void add(Component comp, Object constraints) {
			super.add(comp, constraints);
		}

		// the height is the sum of the children's heights
		public @Transient Dimension getPreferredSize() {
			// Uses the bounds from the last layout, so children not yet laid out count as 0. The
			// width is fixed at 100, and the stored preferHeight feeds the resize listener.
			Component[] comps = getComponents();
			int height = 0;
			for (int i = 0; i < comps.length; i++)
				height += comps[i].getBounds().height;
			this.preferHeight = height;
			return new Dimension(100, height);
		}
	} 
}
