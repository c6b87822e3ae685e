/*
 * Lists the videos of one product functionality and lets the user add, edit or delete them. Each
 * action finishes by calling refreshCampos. refreshCampos loads the videos whose
 * idFuncionalidadeProduto matches the functionality given to the constructor, ordered by code and
 * then description, and passes them to the table on the Swing event thread. The base form's save
 * button is reused as a new-video button, while insertOrUpdate and getObjeto do no work.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.cadastros.basicos.FrameCadastroVideo;
import director.persistencia.tables.basicos.FuncionalidadeProduto;
import director.persistencia.tables.basicos.Video;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "pesquisa.videos")
public class FramePesquisaVideo extends FrameCadastroModelo2 {

    private FuncionalidadeProduto funcionalidadeProduto;
    private TableBase table;
    private Botao btEditarVideo;
    private Botao btApagarVideo;

	public FramePesquisaVideo(Window window, boolean modal, FuncionalidadeProduto funcionalidadeProduto) {
        super(window, modal);
        this.funcionalidadeProduto = funcionalidadeProduto;
    }

    public void initComponents() {
        initTelaInfo("Vídeos da Funcionalidade", "Vídeos da Funcionalidade...", "");
        
        table = new TableBase(getColumnsConfig(), true);
        table.setAutoresizeOff();
        // Double-clicking a row edits it, the same as the Editar button.
        table.addMouse2Click(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
                actionEditarVideo();
            }
        });
        Scroll scroll = new Scroll(table);
        scroll.setPreferredSize(new Dimension(950, 500));
        
        panelCenter.add(scroll);
        
        // Voltar is removed here and added again at the end so that it sits after the new edit and
        // delete buttons.
        panelSouth.remove(btVoltar);
        btSalvar.setText("Novo Vídeo");
        btSalvar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionCadastrarVideo();
			}
		});
        
        btEditarVideo = new Botao(this, "Editar");
		btEditarVideo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionEditarVideo();
			}
		});
		panelSouth.add(btEditarVideo);
		
		btApagarVideo = new Botao(this, "Apagar");
		btApagarVideo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionApagarVideo();
			}
		});
		panelSouth.add(btApagarVideo);
        
        panelSouth.add(btVoltar);
    }

    private void actionCadastrarVideo() {
    	// A new video gets the functionality passed in, which links it to the list shown here.
    	FrameCadastroVideo fc = new FrameCadastroVideo(this, true, funcionalidadeProduto);
    	new FrameConfig(fc);
    	refreshCampos();
	}

	private void actionEditarVideo() {
		Video v = (Video) table.getOnlySelectedItem();
		if(v == null || v.getIdVideo() == null) {
			MessagesDialog.informMessage(this, "Selecione um Vídeo para Fazer a Edição!");
			return;
		}
		// Editing uses the constructor without a functionality; the video is passed in with
		// setObjeto.
		FrameCadastroVideo fc = new FrameCadastroVideo(this, true);
		fc.setObjeto(v);
    	new FrameConfig(fc);
    	refreshCampos();
	}
	
	private void actionApagarVideo() {
		if(Validate.isEmpty(table.getSelectedItens())) {
    		MessagesDialog.informMessage(this, "Selecione Algum Vídeo para Apagá-lo!");
    		return;
    	}
		if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação de Exclusão", "Deseja Realmente Excluir os Vídeos Selecionados?")) return;
		List<Video> selecionados = table.getSelectedItens();
		try {
			// Deletes one video at a time. An exception ends the loop, so the videos after the
			// failing one stay, and the error is only printed. The table is reloaded either way.
			for(Video video : selecionados) {
				with().delete(video, Session.getUsuario());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		refreshCampos();
	}

	@Override
	public void setObjeto(Object objeto) {
		// The argument is ignored; this only reloads the list for the functionality given at
		// construction.
		refreshCampos();
	}

	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Codigo", "codigo", 90));
        columns.add(new CellConfig("Título", "titulo", 300));
        columns.add(new CellConfig("Descrição", "descricao", 400));
        columns.add(new CellConfig("Url", "url", 200));
        columns.add(new CellConfig("Id Func.", "idFuncionalidadeProduto", 60));
        columns.add(new CellConfig("ID", "idVideo", 50));
		return columns;
	}
	
	@Override
	public void refreshCampos() {
		// Without a functionality id nothing is loaded, and the table keeps its current rows.
		if(funcionalidadeProduto == null || funcionalidadeProduto.getIdFuncionalidadeProduto() == null) return;
		try {
			Video video = new Video();
			video.setIdFuncionalidadeProduto(funcionalidadeProduto.getIdFuncionalidadeProduto());
			ArrayList<Video> videos = with().findByOthersFields(video, Session.getUsuario(), null, " vid.codigo ASC, vid.descricao ASC ", null);
			// The query runs on the calling thread; only the table update is posted to the event
			// thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					table.setDados(videos);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * No single object is edited on this screen.
	 */
	@Override
	public Object getObjeto() {
		return null;
	}
	
	@Override
	protected void actionKeyEnter() {
		// Enter reloads the list.
		refreshCampos();
	}
	
	/**
	 * Nothing is saved on this screen, and it always reports success.
	 */
	@Override
	public boolean insertOrUpdate() {
		return true;
	}

}
