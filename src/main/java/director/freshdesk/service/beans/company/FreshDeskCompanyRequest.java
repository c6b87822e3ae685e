/*
 * Company payload for cadastrarCliente and atualizarCliente. create maps a ClienteEmpresa and two
 * server strings into the name, description and custom_fields block.
 */
package director.freshdesk.service.beans.company;

import director.persistencia.tables.basicos.ClienteEmpresa;

import java.io.Serializable;

public class FreshDeskCompanyRequest implements Serializable {

	private String name;
	private String description;
	private FreshDeskCompanyCustomFields custom_fields;

	/**
	 * The homologation server comes before the production one in the parameter list, so swapping
	 * the arguments swaps the two custom fields.
	 */
	public static FreshDeskCompanyRequest create(ClienteEmpresa emp, String servidorHomologacao, String servidorProducao) {
		FreshDeskCompanyRequest company = new FreshDeskCompanyRequest();
		FreshDeskCompanyCustomFields cf = new FreshDeskCompanyCustomFields();

		cf.setId_integracao(emp.getIdClienteEmpresa());
		// A null server stays null; any other value is trimmed, so " srv " becomes "srv".
		cf.setServidor_producao(servidorProducao == null ? null : servidorProducao.trim());
		cf.setServidor_homologacao(servidorHomologacao == null ? null : servidorHomologacao.trim());

		// The name comes from _nome and the description from the razão social.
		company.setName(emp.get_nome());
		company.setDescription(emp.getRazaoSocial());
		company.setCustom_fields(cf);
		return company;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FreshDeskCompanyCustomFields getCustom_fields() {
		return custom_fields;
	}

	public void setCustom_fields(FreshDeskCompanyCustomFields custom_fields) {
		this.custom_fields = custom_fields;
	}

	@Override
	public String toString() {
		return "FreshDeskCompanyRequest [name=" + name + ", description=" + description + ", custom_fields=" + custom_fields + "]";
	}
}
