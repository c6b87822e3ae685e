// Stand-in for the in-house framework's organisation switch: lists the organisations the user's group may use (tb_org, tb_grupo_usuario_lista_org) and makes the chosen one the session's.
package base.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import base.gui.cadastros.AbstractFrameCadastro;
import base.persistencia.tables.permissoes.Org;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import jdaap.gui.messages.MessagesDialog;

public class FrameSelectOrganizacao extends JDialog {

	private static final long serialVersionUID = 1L;

	private final DefaultListModel<Org> modelo = new DefaultListModel<Org>();
	private final JList<Org> lista = new JList<Org>(modelo);

	public FrameSelectOrganizacao(Window owner, boolean modal) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setTitle("Trocar de Organização");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lista.setCellRenderer((l, org, i, sel, foco) -> new javax.swing.DefaultListCellRenderer()
				.getListCellRendererComponent(l, org.getId_org() + " - " + org.getDescricao(), i, sel, foco));
		JScrollPane scroll = new JScrollPane(lista);
		scroll.setBorder(BorderFactory.createTitledBorder("Organizações"));
		JButton selecionar = new JButton("Selecionar");
		selecionar.addActionListener(e -> selecionar());
		JButton cancelar = new JButton("Cancelar");
		cancelar.addActionListener(e -> dispose());
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(selecionar);
		botoes.add(cancelar);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
		carregar();
		setSize(420, 360);
		setLocationRelativeTo(owner);
	}

	/** The organisations of the user's group (every organisation when the user has no group). */
	@SuppressWarnings("unchecked")
	private void carregar() {
		Usuario usuario = Session.getUsuario();
		String where = null;
		if (usuario != null && usuario.getIdGrupoUsuario() != null) {
			where = " o.id_org in (select x.id_org from tb_grupo_usuario_lista_org x where x.id_grupo_usuario = " + usuario.getIdGrupoUsuario() + ") ";
		}
		try {
			for (Org org : (ArrayList<Org>) AbstractFrameCadastro.with().findByOthersFields(new Org(), usuario, where, " o.descricao ", null)) {
				modelo.addElement(org);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	private void selecionar() {
		Org org = lista.getSelectedValue();
		if (org == null) {
			MessagesDialog.informMessage(this, "Selecione uma organização");
			return;
		}
		Session.setOrganizacao(org);
		dispose();
		FramePrincipalController.getInstance().organizacaoAlterada();
	}
}
