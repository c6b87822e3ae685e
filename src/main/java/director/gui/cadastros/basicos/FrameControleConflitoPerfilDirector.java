/*
 * Reuses the base profile-conflict control screen under this module's permission and web path, and
 * hides `cbxAluno` once the base has built its components.
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.cadastros.basicos.FrameControleConflitoPerfil;

import java.awt.Window;

@Permissao(type="FORM" , value="controle.conflito.perfil" )
public class FrameControleConflitoPerfilDirector extends FrameControleConflitoPerfil implements IWebAvailable {

	public FrameControleConflitoPerfilDirector( Window w , boolean modal ) {
		super(w, modal);
	}
	@Override
	public void initComponents() {
		// The base components must exist before `cbxAluno` can be hidden, so the super call comes
		// first.
		super.initComponents();
		cbxAluno.setVisible(false);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
	@Override
	public String getRelativePath() {
		return "/basicos/conflito-perfil";
	}
	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}

}
