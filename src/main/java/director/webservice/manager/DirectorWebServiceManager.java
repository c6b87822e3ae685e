/*
 * Declares the SOAP contract for one operation that records a client company's monthly counts of
 * students, users, staff and teachers plus its reported version, given a user and password.
 */
package director.webservice.manager;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService(targetNamespace = "DirectorWebService")
public interface DirectorWebServiceManager {
	/**
	 * The parameter names become the SOAP element names.
	 */
	@WebMethod
	public String insertInfoCliente(@WebParam(name = "idClienteEmpresa") Integer idClienteEmpresa,
			@WebParam(name = "qtdAlunos") Integer qtdAlunos, @WebParam(name = "qtdUsuarios") Integer qtdUsuarios,
			@WebParam(name = "qtdFuncionarios") Integer qtdFuncionarios,
			@WebParam(name = "qtdProfessores") Integer qtdProfessores, @WebParam(name = "ano") Integer ano,
			@WebParam(name = "mes") Integer mes, @WebParam(name = "versao") String versao,
			@WebParam(name = "usuario") String usuario, @WebParam(name = "senha") String senha) throws Exception;
}
