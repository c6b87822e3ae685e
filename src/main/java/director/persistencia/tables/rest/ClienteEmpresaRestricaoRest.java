/*
 * Carries one client-company restriction row as a bean. Each getter's annotation names the column
 * or expression its value is read from, under a default query aliased cer that also joins the
 * client-company, its profile and the user who created the restriction.
 */
package director.persistencia.tables.rest;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.RestEntity;

/**
 * All three joins are inner joins, so restrictions whose client-company, profile or creating user
 * has no matching row are left out. This holds even though no property reads from tb_perfil or
 * tb_usuario.
 */
@Table(value="xx",generator="xxx")
@QueryDefault(alias = "cer",
from = " tb_cliente_empresa_restricao cer " +
	   "\tjoin tb_cliente_empresa ce  " +
	   "\t\t\ton (ce.id_cliente_empresa = cer.id_cliente_empresa) " +
	   "\tjoin tb_perfil p " +
	   "\t\t\t\t\t\ton (ce.id_perfil = p.id_perfil) " +
	   "\tjoin tb_usuario us " +
	   "\t\t\t\t\t\ton (us.id_usuario = cer.id_usuario_criacao) ", where = " 1=1 ")
public class ClienteEmpresaRestricaoRest extends RestEntity {

    private java.lang.Integer idClienteEmpresaRestricao;

    private java.lang.Integer idClienteEmpresa;

    private java.lang.String status;

    private java.lang.String motivo;

    private java.sql.Date dataCriacao;

	public ClienteEmpresaRestricaoRest() {
		super();
	}

	@Field("id_cliente_empresa_restricao")
	public java.lang.Integer getIdClienteEmpresaRestricao() {
		return this.idClienteEmpresaRestricao;
	}

	public void setIdClienteEmpresaRestricao(java.lang.Integer idClienteEmpresaRestricao) {
		this.idClienteEmpresaRestricao = idClienteEmpresaRestricao;
	}

	@Field("id_cliente_empresa")
	public java.lang.Integer getIdClienteEmpresa() {
		return this.idClienteEmpresa;
	}

	public void setIdClienteEmpresa(java.lang.Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	/**
	 * Status is the only property here given MatchMode.EXACT; the other mapped properties use the
	 * annotation's default mode.
	 */
	@Field(value="status", matchMode = MatchMode.EXACT)
	public java.lang.String getStatus() {
		return this.status;
	}

	public void setStatus(java.lang.String status) {
		this.status = status;
	}

	@Field("motivo")
	public java.lang.String getMotivo() {
		return this.motivo;
	}

	public void setMotivo(java.lang.String motivo) {
		this.motivo = motivo;
	}

	/**
	 * Read through date(cer.data_criacao), so any time of day stored in the column is dropped and
	 * the value fits java.sql.Date.
	 */
	@Lookup(column="date(cer.data_criacao)", alias="dataCriacao")
	public java.sql.Date getDataCriacao() {
		return this.dataCriacao;
	}

	public void setDataCriacao(java.sql.Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

}
