/*
 * Creates or edits a `Video` with code, title, description and URL, all four marked required with
 * their own validation messages. When the form is built with a `FuncionalidadeProduto`,
 * `populaObjeto` links the video to that feature's id. Saving inserts when the video has no id and
 * updates it otherwise, and it closes the window only on success.
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.basicos.FuncionalidadeProduto;
import director.persistencia.tables.basicos.Video;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;

@Permissao( type="FORM" , value="cadastro.videos" )
public class FrameCadastroVideo extends FrameCadastroModelo2 {
	/**
	 * Feature the video is attached to; null with the two-argument constructor, and then no link
	 * is set.
	 */
	private FuncionalidadeProduto tfFuncionalidadeProduto;
	private Video video;
	
	@Component( value="titulo" , isObrigatorio=true , messageValidate="Informe um Título Para o Vídeo" )
	private TextField tfTitulo;
	@Component( value="descricao" , isObrigatorio=true , messageValidate="Informe uma Descrição Para o Vídeo" )
	private TextArea tfDescricao;
	@Component( value="url" , isObrigatorio=true , messageValidate="Informe a URL do Vídeo" )
	private TextField tfUrl;
	@Component( value="codigo" , isObrigatorio=true , messageValidate="Informe um código Para o Vídeo" )
	private TextField tfCodigo;
	public FrameCadastroVideo( Window window , boolean modal, FuncionalidadeProduto funcionalidadeProduto) {
		super(window, modal);
		tfFuncionalidadeProduto = funcionalidadeProduto;
	}
	public FrameCadastroVideo( Window window , boolean modal) {
		super(window, modal);
		tfFuncionalidadeProduto = null;
	}
	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Vídeos" , "Informe os Corretamente os Dados Para o Furmulário","" );
		Panel panel = new Panel();
		// `line` is incremented after each label/field pair, so each pair gets its own grid row
		// starting at 0.
		int line = 0;
		tfCodigo.setPreferredSize(70);
		panel.add( new Label("Código:*"), label().pos( line , 0 ) );
		panel.add( tfCodigo ,grid().pos( line, 1 ).fill()); 
		line++;
		tfTitulo.setPreferredSize(300);
		panel.add( new Label("Título:*"), label().pos( line , 0 ) );
		panel.add( tfTitulo ,grid().pos( line, 1 ).width(2).fill()); 
		line++;
		tfDescricao.setPreferredSize(300, 100);
		panel.add( new Label("Descrição:*"), label().pos( line , 0 ) );
		panel.add( tfDescricao ,grid().pos( line, 1 ).width(2).fill()); 
		line++;
		panel.add( new Label("Url:*"), label().pos( line , 0 ) );
		panel.add( tfUrl ,grid().pos( line, 1 ).width(2).fill()); 
		line++;
		panelCenter.add(panel);
	}
	@Override
	public Video populaObjeto( Object obj ) {
		Video video = (Video) super.populaObjeto(obj);
		if ( video != null && tfFuncionalidadeProduto != null && tfFuncionalidadeProduto.getIdFuncionalidadeProduto() != null ){
			video.setIdFuncionalidadeProduto(tfFuncionalidadeProduto.getIdFuncionalidadeProduto());
		}
		return video;
	}
	@Override
	public Video getObjeto() {
		return video;
	}
	@Override
	public void setObjeto(Object objeto) {
		video = (Video) objeto;
		refreshCampos();
	}
	@Override
	public Video newInstanceObject() {
		return new Video();
	}
	@Override
	public boolean insertOrUpdate() {
		video = populaObjeto(video);
		if ( video == null ){
			return false;
		}
		try {
			if ( video.getIdVideo() == null ){
				// A video with no id is new; `with()` inserts or updates it under the session user
				// and returns the stored object.
				video = (Video)with().insert( video , Session.getUsuario() );
			}else{
				video = (Video)with().update( video , Session.getUsuario() );
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		dispose();
		return true;
	}
}
