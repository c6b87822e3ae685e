/*
 * Search dialog for client companies, limited to the session's client and organization and ordered
 * by name. An NpsAvaliacao given at construction is kept in a final field and makes getWhere hide
 * companies already taking part in that evaluation. The other two constructors leave it null, so
 * they apply no such exclusion.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.nps.NpsAvaliacao;
import base.security.Session;

import director.persistencia.tables.basicos.ClienteEmpresa;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.cliente.empresa")
public class FrameConsultaClienteEmpresa extends FramePesquisaDialog {

	private final NpsAvaliacao npsAvaliacao;

	public FrameConsultaClienteEmpresa(Window parent, boolean modal) {
		super(parent, modal);
		npsAvaliacao = null;
	}

	public FrameConsultaClienteEmpresa(Window parent, boolean modal, IResultConsulta resultConsulta) {
		super(parent, modal, resultConsulta);
		npsAvaliacao = null;
	}

	/**
	 * This constructor passes no IResultConsulta to the superclass, unlike the one above it.
	 */
	public FrameConsultaClienteEmpresa(Window parent, boolean modal, NpsAvaliacao npsAvaliacao) {
		super(parent, modal);
		this.npsAvaliacao = npsAvaliacao;
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Cliente Empresa";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código", "idClienteEmpresa", 60));
		columns.add(new CellConfig("Cliente", "razaoSocial", 250));
		columns.add(new CellConfig("Organização", "_descricaoOrg", 100));
		columns.add(new CellConfig("Site", "site", 100));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		// Returns false, unlike the other search dialogs here, which return true.
		return false;
	}

	@Override
	protected String getQuery() {
		return new ClienteEmpresa().toSelect();
	}

	@Override
	protected String getWhere() {
		// Both of these filters are applied on every search; the p and ce aliases come from
		// ClienteEmpresa's select.
		String where = " and p.id_cliente = " + Session.getOrganizacao().getIdCliente() + " ";
		where += " and ce.id_org = " + Session.getOrganizacao().getIdOrg() + " ";
		// The exclusion needs an evaluation that has an id, so one with a null id adds nothing.
		// For id 7, companies with a participant row whose id_nps_avaliacao is '7' are dropped.
		if (npsAvaliacao != null && npsAvaliacao.getIdNpsAvaliacao() != null) {
			where += " and ce.id_cliente_empresa not in ( "
					+ "			select "
					+ "				cep.id_cliente_empresa "
					+ "			from "
					+ "				tb_nps_cliente_empresa_participante cep "
					+ "			where "
					+ "				cep.id_cliente_empresa = ce.id_cliente_empresa "
					+ "				and cep.id_nps_avaliacao = '" + npsAvaliacao.getIdNpsAvaliacao() + "'   ) ";
		}
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class getClasse() {
		return ClienteEmpresa.class;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by p.nome ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "ce.id_cliente_empresa", "p.nome" };
	}

}
