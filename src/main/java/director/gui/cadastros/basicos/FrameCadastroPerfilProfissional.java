/*
 * Form for a professional profile (PerfilProfissional): a numeric id, a required description and
 * eight free-text areas covering knowledge, skills, education, experience, courses,
 * responsibilities and technical environment. It overrides no save method, so saving is left to
 * AbstractFrameCadastro. consultar opens FrameConsultaPerfilProfissional as a modal search owned
 * by this frame. As an IWebAvailable, it reports itself available under a fixed relative path and
 * module identifier.
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;

import director.gui.consultas.basicos.FrameConsultaPerfilProfissional;
import director.persistencia.tables.basicos.PerfilProfissional;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;

@Permissao(type="FORM", value="cadastro.perfil.profissional")
public class FrameCadastroPerfilProfissional extends AbstractFrameCadastro implements IWebAvailable
{
	protected PerfilProfissional perfil;

	@Component(alwaysDisable = true, value = "idPerfilProfissional")
	private IntTextField tfIdPerfilProfissional;

	@Component(value = "descricao", messageValidate = "Informe a descrição", focusInsert = true)
	private TextField tfDescricao;
	
	@Component("conhecimentoBasico")
	private TextArea tfConhecimentoBasico;	
	
	@Component("conhecimentoPratico")
	private TextArea tfConhecimentoPratico;
	
	@Component("habilidades")
	private TextArea tfHabilidades;
	
	@Component("formacao")
	private TextArea tfFormacao;
	
	@Component("experiencia")
	private TextArea tfExperiencia;

	@Component("cursos")
	private TextArea tfCursos;
	
	@Component("responsabilidades")
	private TextArea tfResponsabilidades;
	
	@Component("ambienteTecnico")
	private TextArea tfAmbienteTecnico;
	
	public FrameCadastroPerfilProfissional(Window window, boolean modal)
	{
		super(window, modal);
	}

	@Override
	public void initComponents()
	{
		initTelaInfo("Cadastro de Perfil Profissional", "Informe os dados do perfil profissional...", null);
		// All text areas are 50 high. Formação and Experiência, which share one row, are 200 wide;
		// the other areas are 100 wide.
		tfIdPerfilProfissional.setPreferredSize(100);
		tfDescricao.setPreferredSize(400);
		tfConhecimentoBasico.setPreferredSize(100, 50);
		tfConhecimentoPratico.setPreferredSize(100, 50);
		tfHabilidades.setPreferredSize(100, 50);
		tfFormacao.setPreferredSize(200, 50);
		tfExperiencia.setPreferredSize(200, 50);
		tfCursos.setPreferredSize(100, 50);
		tfResponsabilidades.setPreferredSize(100, 50);
		tfAmbienteTecnico.setPreferredSize(100, 50);
		

		Panel panel = new Panel();

		// codigo (0)
		panel.add(Label.with("Código:"), label().line(0).col(0));
		panel.add(tfIdPerfilProfissional, grid().line(0).col(1));
		panel.add(btConsultar, grid().line(0).col(2));
		// Row 1 holds no component, and GridBagLayout gives such a row no height, so the
		// description sits directly under the code row. From here line counts 2 to 9, ending at
		// Ambiente Técnico.
		int line = 2;

		panel.add(Label.with("Descrição:*"), label().line(line).col(0));
		panel.add(tfDescricao, grid().line(line).col(1).width(4).fill());
		line++;

		panel.add(Label.with("Conhecimentos Básicos:"), label().line(line).col(0));
		panel.add(tfConhecimentoBasico, grid().line(line).col(1).width(4).fill());
		line++;

		panel.add(Label.with("Conhecimentos Específicos:"), label().line(line).col(0));
		panel.add(tfConhecimentoPratico, grid().line(line).col(1).width(4).fill());
		line++;
		
		panel.add(Label.with("Habilidades:"), label().line(line).col(0));
		// Habilidades spans 5 columns, while its neighbouring text areas span 4.
		panel.add(tfHabilidades, grid().line(line).col(1).width(5).fill());
		line++;
		
		panel.add(Label.with("Formação:"), label().line(line).col(0));
		// Formação spans columns 1 and 2. The Experiência label takes column 3 and its area column
		// 4, so the two share one row.
		panel.add(tfFormacao, grid().line(line).col(1).width(2).fill());
		panel.add(Label.with("Experiência:"), label().line(line).col(3));
		panel.add(tfExperiencia, grid().line(line).col(4).fill());
		line++;

		panel.add(Label.with("Cursos e Treinamentos:"), label().line(line).col(0));
		panel.add(tfCursos, grid().line(line).col(1).width(4).fill());
		line++;
		
		panel.add(Label.with("Responsabilidades:"), label().line(line).col(0));
		panel.add(tfResponsabilidades, grid().line(line).col(1).width(4).fill());
		line++;
		
		panel.add(Label.with("Ambiente Técnico:"), label().line(line).col(0));
		panel.add(tfAmbienteTecnico, grid().line(line).col(1).width(4).fill());

		panelCenter.add(panel, grid().expandAll().margin(0).pos(0, 0));
	}
	@Override
	public PerfilProfissional getObjeto()
	{
		return perfil;
	}

	@Override
	public void setObjeto(Object objeto)
	{
		// perfil is cleared first, so null or any object that is not a PerfilProfissional leaves
		// the form empty instead of throwing; refreshCampos then shows the result.
		perfil = null;
		if (objeto instanceof PerfilProfissional)
		{
			perfil = (PerfilProfissional) objeto;
		}
		this.refreshCampos();
	}
	
	@Override
	public void consultar()
	{
		// The search is modal and owned by this frame.
		FrameConsultaPerfilProfissional fc = new FrameConsultaPerfilProfissional(this, true);
		new FrameConfig(fc);
	}

	@Override
	public Object newInstanceObject()
	{
		return new PerfilProfissional();
	}
	@Override
	public boolean isAvailable()
	{
		// Always reports the form available for the web path returned below.
		return true;
	}
	@Override
	public String getRelativePath()
	{
		return "/basicos/perfil-profissional";
	}

	@Override
	public String identificadorModulo()
	{
		// Same module identifier as FrameCadastroProduto.
		return "GESTAO_PROJETOS";
	}
}
