// Stand-in for the in-house framework's meeting-group lookup: the meeting groups (tb_ata_reuniao_grupo arg).
package base.gui.consultas.ata.reuniao;

import java.awt.Window;
import java.util.ArrayList;

import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.ata.reuniao.AtaReuniaoGrupo;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

public class FrameConsultaAtaReuniaoGrupo extends FramePesquisaDialog {

	private static final long serialVersionUID = 1L;

	public FrameConsultaAtaReuniaoGrupo(Window owner, boolean modal) {
		super(owner, modal);
	}

	@SuppressWarnings("rawtypes")
	public FrameConsultaAtaReuniaoGrupo(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Grupos de Reunião";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idAtaReuniaoGrupo", 60));
		columns.add(new CellConfig("Grupo", "descricao", 300));
		return columns;
	}

	@Override
	protected String getQuery() {
		return "select arg.* from tb_ata_reuniao_grupo arg where 1=1 ";
	}

	@Override
	protected String getOrderByDefault() {
		return " order by arg.descricao ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "arg.id_ata_reuniao_grupo", "arg.descricao" };
	}

	@Override
	protected Class<AtaReuniaoGrupo> getClasse() {
		return AtaReuniaoGrupo.class;
	}

	@Override
	protected Integer getLimit() {
		return 500;
	}
}
