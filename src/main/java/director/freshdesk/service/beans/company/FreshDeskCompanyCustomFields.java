/*
 * Holds the custom_fields block of a company request, with the integration id and the production
 * and homologation server values.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskCompanyCustomFields implements Serializable {

	/**
	 * FreshDeskCompanyRequest.create fills this with the ClienteEmpresa id and fills both servers
	 * after trimming them. Because these names mirror the custom field keys, renaming one changes
	 * the field it maps to.
	 */
	private Integer id_integracao;
	private String servidor_producao;
	private String servidor_homologacao;

	public Integer getId_integracao() {
		return id_integracao;
	}

	public void setId_integracao(Integer id_integracao) {
		this.id_integracao = id_integracao;
	}

	public String getServidor_producao() {
		return servidor_producao;
	}

	public void setServidor_producao(String servidor_producao) {
		this.servidor_producao = servidor_producao;
	}

	public String getServidor_homologacao() {
		return servidor_homologacao;
	}

	public void setServidor_homologacao(String servidor_homologacao) {
		this.servidor_homologacao = servidor_homologacao;
	}

	@Override
	public String toString() {
		return "FreshDeskCompanyCustomFields [id_integracao=" + id_integracao + ", servidor_producao=" + servidor_producao
				+ ", servidor_homologacao=" + servidor_homologacao + "]";
	}
}
