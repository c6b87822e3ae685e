/*
 * Contact payload for cadastrarClienteFuncionario. create copies a ClienteFuncionario's name,
 * e-mail, phones and job title, stores its id in the custom fields, and links the contact to a
 * FreshDesk company. It finds that company by searching with the ClienteFuncionario's company id
 * through FreshDeskManager and the given configuration.
 */
package director.freshdesk.service.beans.company;

import director.freshdesk.service.FreshDeskException;
import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import java.io.Serializable;
import java.rmi.RemoteException;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskContactRequest implements Serializable {

	private String name;
	private String email;
	private String phone;
	private String mobile;
	private String job_title;
	/**
	 * This stays null unless the company search finds a match, so a contact can be sent with no
	 * company.
	 */
	private Long company_id;
	private FreshDeskContactCustomFields custom_fields;

	/**
	 * Declares RemoteException and GenericException for obtaining the manager, and
	 * FreshDeskException for the company search.
	 */
	public static FreshDeskContactRequest create(ClienteFuncionario cf, FreshDeskConfiguracao config) throws RemoteException, GenericException, FreshDeskException {
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);
		FreshDeskContactRequest contato = new FreshDeskContactRequest();
		FreshDeskContactCustomFields campos = new FreshDeskContactCustomFields();

		// The ClienteFuncionario id goes into the custom fields, while name and contact data are
		// copied into the top-level fields.
		campos.setId_integrao(cf.getIdClienteFuncionario());

		contato.setName(cf.get_nome());
		contato.setEmail(cf.get_email());
		contato.setPhone(cf.get_fone());
		contato.setMobile(cf.get_celular());
		contato.setJob_title(cf.get_cargo());
		contato.setCustom_fields(campos);

		// empresa do contato no FreshDesk, procurada pelo id de integracao
		FreshDeskCompanyRes empresa = manager.findByIdEmpresa(cf.getIdClienteEmpresa(), config);
		// Handles a null wrapper, a null list and an empty list the same way: company_id is left
		// unset. When several companies match, the first one in the list is used.
		if (empresa != null && empresa.getResults() != null && !empresa.getResults().isEmpty()) {
			contato.setCompany_id(empresa.getResults().get(0).getId());
		}
		return contato;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public Long getCompany_id() {
		return company_id;
	}

	public void setCompany_id(Long company_id) {
		this.company_id = company_id;
	}

	public FreshDeskContactCustomFields getCustom_fields() {
		return custom_fields;
	}

	public void setCustom_fields(FreshDeskContactCustomFields custom_fields) {
		this.custom_fields = custom_fields;
	}

	@Override
	public String toString() {
		return "FreshDeskContactRequest [name=" + name + ", email=" + email + ", phone=" + phone + ", mobile=" + mobile
				+ ", job_title=" + job_title + ", company_id=" + company_id + ", custom_fields=" + custom_fields + "]";
	}
}
