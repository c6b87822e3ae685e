// Stand-in for the in-house framework's person-profile record (tb_perfil): the fields the director code reads from a profile
// (name, person type, CPF/CNPJ, e-mail, phones, address, city), opened on the given profile or empty.
package base.gui.cadastros.perfil;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.consultas.perfil.FrameConsultaPerfil;
import base.persistencia.tables.perfil.Perfil;
import base.security.Session;
import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

public class FrameCadastroPerfil extends AbstractFrameCadastro {

	private static final long serialVersionUID = 1L;

	protected Perfil perfil;

	@Component(value = "idPerfil", alwaysDisable = true)
	private IntTextField tfIdPerfil;
	@Component(value = "nome", messageValidate = "Informe o nome", focusInsert = true)
	private TextField tfNome;
	@Component(value = "tipoPessoa", messageValidate = "Informe o tipo de pessoa")
	private Combo tfTipoPessoa;
	@Component("cpf")
	private TextField tfCpf;
	@Component("cnpj")
	private TextField tfCnpj;
	@Component("email")
	private TextField tfEmail;
	@Component("fone")
	private TextField tfFone;
	@Component("celular")
	private TextField tfCelular;
	@Component("foneComercial")
	private TextField tfFoneComercial;
	@Component("logradouro")
	private TextField tfLogradouro;
	@Component("numero")
	private TextField tfNumero;
	@Component("bairro")
	private TextField tfBairro;
	@Component("idCidade")
	private Combo tfCidade;

	public FrameCadastroPerfil(Window owner, boolean modal) {
		this(null, owner, modal);
	}

	/** idPerfil: the profile to show (null: none yet). */
	public FrameCadastroPerfil(Integer idPerfil, Window owner, boolean modal) {
		super(owner, modal);
		if (idPerfil != null) {
			resultConsulta(new Perfil(idPerfil));
		}
	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Perfil", "Informe os dados da pessoa ou empresa...", null);
		tfIdPerfil.setPreferredSize(80);
		tfNome.setPreferredSize(400);
		tfTipoPessoa.setItens("FISICA,Física;JURIDICA,Jurídica");
		// an empty choice, then the cities as "Name - UF" (each row read into a Perfil's idCidade and nome)
		StringBuilder cidades = new StringBuilder(",;");
		try {
			for (Perfil c : with().searchByQuery("select c.id_cidade, concat(c.descricao, ' - ', e.sigla) as nome from tb_cidade c"
					+ " join tb_estado e on (e.id_estado = c.id_estado) order by c.descricao", Perfil.class, Session.getUsuario())) {
				cidades.append(c.getIdCidade()).append(',').append(c.getNome()).append(';');
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		tfCidade.setItens(cidades.toString());

		Panel panel = new Panel();
		int line = 0;
		panel.add(Label.with("Código:"), label().line(line).col(0));
		panel.add(tfIdPerfil, grid().line(line).col(1).west());
		panel.add(btConsultar, grid().line(line).col(2).west());
		line++;
		panel.add(Label.with("Nome:*"), label().line(line).col(0));
		panel.add(tfNome, grid().line(line).col(1).width(5).fill());
		line++;
		panel.add(Label.with("Tipo Pessoa:*"), label().line(line).col(0));
		panel.add(tfTipoPessoa, grid().line(line).col(1).fill());
		panel.add(Label.with("CPF:"), label().line(line).col(2));
		panel.add(tfCpf, grid().line(line).col(3).fill());
		panel.add(Label.with("CNPJ:"), label().line(line).col(4));
		panel.add(tfCnpj, grid().line(line).col(5).fill());
		line++;
		panel.add(Label.with("E-mail:"), label().line(line).col(0));
		panel.add(tfEmail, grid().line(line).col(1).width(5).fill());
		line++;
		panel.add(Label.with("Fone:"), label().line(line).col(0));
		panel.add(tfFone, grid().line(line).col(1).fill());
		panel.add(Label.with("Celular:"), label().line(line).col(2));
		panel.add(tfCelular, grid().line(line).col(3).fill());
		panel.add(Label.with("Fone Comercial:"), label().line(line).col(4));
		panel.add(tfFoneComercial, grid().line(line).col(5).fill());
		line++;
		panel.add(Label.with("Logradouro:"), label().line(line).col(0));
		panel.add(tfLogradouro, grid().line(line).col(1).width(3).fill());
		panel.add(Label.with("Número:"), label().line(line).col(4));
		panel.add(tfNumero, grid().line(line).col(5).fill());
		line++;
		panel.add(Label.with("Bairro:"), label().line(line).col(0));
		panel.add(tfBairro, grid().line(line).col(1).fill());
		panel.add(Label.with("Cidade:"), label().line(line).col(2));
		panel.add(tfCidade, grid().line(line).col(3).width(3).fill());
		panelCenter.add(panel, grid().expandAll().margin(0).pos(0, 0));
	}

	@Override
	public Perfil getObjeto() {
		return perfil;
	}

	@Override
	public void setObjeto(Object objeto) {
		perfil = objeto instanceof Perfil ? (Perfil) objeto : null;
		refreshCampos();
	}

	@Override
	public Object newInstanceObject() {
		// a new profile belongs to the organisation's client, active
		Perfil novo = new Perfil();
		novo.setIdCliente(Session.getOrganizacao().getIdCliente());
		novo.setStatus("ATIVO");
		return novo;
	}

	@Override
	public void consultar() {
		new FrameConfig(new FrameConsultaPerfil(this, true));
	}
}
