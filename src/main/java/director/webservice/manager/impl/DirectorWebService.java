/*
 * Records a client company's monthly counts and its reported version. insertInfoCliente resolves
 * the caller from the credentials, then inserts or updates the row keyed by client, year and
 * month, and then calls updateVersaoCliente. That method links the client to the build named by
 * the version only when the build exists, no link exists yet and the client has the build's
 * product. Each method creates its own ObjectManagerImpl.
 */
package director.webservice.manager.impl;

import base.persistencia.tables.permissoes.Usuario;
import base.webservice.manager.AbstractWebServiceManager;

import director.persistencia.tables.basicos.BuildCliente;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteEmpresaInfo;
import director.persistencia.tables.basicos.ClienteProduto;
import director.webservice.manager.DirectorWebServiceManager;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

@WebService(targetNamespace="DirectorWebService")
public class DirectorWebService extends AbstractWebServiceManager implements DirectorWebServiceManager {
	@Override
	@WebMethod
	public String insertInfoCliente(@WebParam(name="idClienteEmpresa") Integer idClienteEmpresa,
			@WebParam(name="qtdAlunos") Integer qtdAlunos,
			@WebParam(name="qtdUsuarios") Integer qtdUsuarios,
			@WebParam(name="qtdFuncionarios") Integer qtdFuncionarios,
			@WebParam(name="qtdProfessores") Integer qtdProfessores,
			@WebParam(name="ano") Integer ano, @WebParam(name="mes") Integer mes,
			@WebParam(name="versao") String versao,
			@WebParam(name="usuario") String usuario, @WebParam(name="senha") String senha) throws Exception {

		// The user returned here is passed to every later lookup, insert and update, including
		// those in updateVersaoCliente.
		Usuario user = validaUsuario(usuario, senha);

		ObjectManager om = new ObjectManagerImpl();

		ClienteEmpresaInfo info = new ClienteEmpresaInfo();
		info.setIdClienteEmpresa(idClienteEmpresa);
		info.setAno(ano);
		info.setMes(mes);

		info = (ClienteEmpresaInfo) om.findByPrimaryKey(info, user);

		// A null lookup result means no row for that month, so a fresh record is prepared with
		// setDadosBasicos(user, true).
		if (info == null) {
			info = new ClienteEmpresaInfo();
			info.setDadosBasicos(user, true);
		}

		// The key fields are set again because the lookup replaced info with a different object.
		info.setIdClienteEmpresa(idClienteEmpresa);
		info.setAno(ano);
		info.setMes(mes);
		info.setQtdAlunos(qtdAlunos);
		info.setQtdFuncionarios(qtdFuncionarios);
		info.setQtdProfessores(qtdProfessores);
		info.setQtdUsuarios(qtdUsuarios);


		info.setDadosBasicos(user, false);

		// A generated id is present only when the lookup found the row, so it chooses update over
		// insert.
		if (info.getIdClienteEmpresaInfo() != null)
			om.update(info, user);
		else
			om.insert(info, user);

		// Runs after the counts are saved; an unknown version just returns, so the reply is still
		// OK.
		updateVersaoCliente(idClienteEmpresa, versao, user);

		return "OK";
	}

	/**
	 * exclude=true keeps this public helper out of the published SOAP operations.
	 */
	@WebMethod(exclude=true)
	public void updateVersaoCliente(Integer idClienteEmpresa, String versao, Usuario user) throws Exception {
		ObjectManager om = new ObjectManagerImpl();

		BuildProjeto build = new BuildProjeto();
		build.setDescricao(versao);

		build = (BuildProjeto) om.findByPrimaryKey(build, user);

		// Each early return below writes nothing: unknown build, link already present, or client
		// without the build's product.
		if (build == null)
			return;

		BuildCliente bc = new BuildCliente();
		bc.set_idClienteEmpresa(idClienteEmpresa);
		bc.setIdBuildProjeto(build.getIdBuildProjeto());

		bc = (BuildCliente) om.findByPrimaryKey(bc, user);

		if (bc != null)
			return ;

		ClienteProduto cp = new ClienteProduto();
		cp.setIdClienteEmpresa(idClienteEmpresa);
		cp.setIdProduto(build.get_idProduto());

		cp = (ClienteProduto) om.findByPrimaryKey(cp, user);

		if (cp == null)
			return;


		// The new link is keyed by the client-product id, whereas the existence check above used
		// the client id.
		bc = new BuildCliente();
		bc.setIdClienteProduto(cp.getIdClienteProduto());
		bc.setIdBuildProjeto(build.getIdBuildProjeto());
		// Marked as updated by this user at the current timestamp, in the build's organization.
		bc.setAtualizado(1);
		bc.setIdUsuarioAtualizacao(user.getIdUsuario());
		bc.setDataAtualizacao(DateUtil.getTimestamp());
		bc.setId_org(build.getId_org());

		om.insert(bc, user);
	}

	public String getContextName() {
		return "director";
	}
}
