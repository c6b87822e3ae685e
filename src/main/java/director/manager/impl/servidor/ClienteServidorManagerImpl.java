/*
 * Runs administration tasks on client servers over SSH and SFTP and records the results in the
 * database. Each public method checks the user and the server list, then loops over the servers
 * and calls a private method of the same name that works on one server. Most per-server methods
 * skip servers that are not flagged gerenciadoSwa = 1 or whose os is WINDOWS or NAO_INFORMADO.
 * They open an SSH session, run shell commands and write a ControleServidorHistorico row through
 * registraLogOperacao. Several operations end with verificarStatus, which counts java processes
 * and stores statusServico on the server row. Most batches discard per-server failures and carry
 * on, while verificarStatus, hideVersaoTomcat, infoServidor and atualizarCertificadoSsl stop at
 * the first failure and rethrow it with that server attached.
 */
package director.manager.impl.servidor;

import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;
import base.server.Application;
import base.ssh.SFTP;
import base.ssh.SSH;
import base.ssh.impl.SftpSession;
import base.ssh.impl.SshSession;
import base.util.validate.Validate;

import director.manager.servidor.ClienteServidorManager;
import director.persistencia.tables.basicos.BuildCliente;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteProduto;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.servidor.ClienteServidorAgendaAtualizacao;
import director.persistencia.tables.basicos.servidor.ControleServidorHistorico;
import director.persistencia.tables.release.ReleaseConfiguracao;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import kong.unirest.Unirest;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * All database reads and writes here use the inherited findByOnlyPrimaryKey, findByPrimaryKey,
 * findByOthersFields, insert and update, and each call passes the acting usuario.
 */
public class ClienteServidorManagerImpl extends ObjectManagerImpl implements ClienteServidorManager {

	public ClienteServidorManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Reboots each listed server. The entries only need their primary keys, because each one is
	 * reloaded from the database before use.
	 */
	@Override
	public void reiniciarServidor(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário do Director informado para esta operação.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			// The reload sits outside the try, so a lookup failure propagates and ends the whole
			// batch. Errors raised while working on the server itself are discarded, and the loop
			// goes on to the next entry.
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
			try {
				reiniciarServidor(servidor, usuario);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Servers not managed by SWA, and those marked WINDOWS or NAO_INFORMADO, return silently with
	 * no history row. The history row is written after sudo reboot is issued and holds the command
	 * text the SSH wrapper reports as last run. On failure the error message is logged instead and
	 * the exception is rewrapped, which the batch loop then discards.
	 */
	private void reiniciarServidor(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			provider.execute("sudo reboot");
			registraLogOperacao("Reiniciou o servidor do cliente", provider.getLastCommand(), servidor, usuario);
			provider.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("Tentou Reiniciou o servidor do cliente", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}

	/**
	 * Inserts one history row stamped with the current time that links the description and command
	 * text to the acting user and the server. Both usuario and servidor are dereferenced, so
	 * neither may be null. As elsewhere in this class, setDadosBasicos gets true before an insert
	 * and false before an update.
	 */
	private void registraLogOperacao(String descricao, String comando, ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		ControleServidorHistorico hist = new ControleServidorHistorico();
		hist.setDescricao(descricao);
		hist.setComando(comando);
		hist.setDataOperacao(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		hist.setDadosBasicos(usuario, true);
		hist.setIdUsuarioOperacao(usuario.getIdUsuario());
		hist.setIdClienteServidor(servidor.getIdClienteServidor());
		super.insert(hist, usuario);
	}
	
	/**
	 * Pushes the updater script to each server. configuracao must carry an idOrganizacao and
	 * arquivo must be non-null; both are checked once, before any server is contacted.
	 */
	@Override
	public void instalarScriptAtualizacaoJacad(ArrayList<ClienteServidor> servidores, ReleaseConfiguracao configuracao, RMIFile arquivo, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário do Director informado para esta operação.");
		}
		if(configuracao == null || configuracao.getIdOrganizacao() == null) {
			throw new GenericException("Nenhuma configuração das releases informada.");
		}
		if(arquivo == null) {
			throw new GenericException("Nenhum script informado para envio aos servidores.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			// The reloaded server is passed on, and the private method looks it up again, so each
			// entry is fetched twice.
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
			try {
				instalarScriptAtualizacaoJacad(servidor, configuracao, arquivo, usuario);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Repeats the user, server and file checks so the method stands on its own, then filters out
	 * unmanaged and non-Linux servers the same way reiniciarServidor does.
	 */
	private void instalarScriptAtualizacaoJacad(ClienteServidor servidor, ReleaseConfiguracao configuracao, RMIFile arquivo, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário do Director informado para esta operação.");
		}
		if(servidor == null || servidor.getIdClienteServidor() == null) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		if(arquivo == null) {
			throw new GenericException("Nenhum script informado para envio aos servidores.");
		}
		servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			byte[] content = arquivo.getContent();
			SFTP sftp = SftpSession.getInstance();
			sftp.openSession(servidor, true);
			// The upload goes to /tmp and is moved into place later with sudo. The SSH session is
			// derived from the open SFTP session through openSessionFrom, so no second openSession
			// is called.
			sftp.sendFile(content, "/tmp/", "director-updater.sh");
			SSH provider = SshSession.getInstance();
			provider.openSessionFrom(sftp);
			// The script goes into /usr/java/jacad31/bin and is exposed as /bin/director-updater,
			// the command that atualizarJacad runs.
			provider.execute("sudo /bin/mv -f /tmp/director-updater.sh /usr/java/jacad31/bin/");
			provider.execute("sudo chmod +x /usr/java/jacad31/bin/director-updater.sh");
			// The old link is removed first because ln -s fails when the link name already exists,
			// which would leave a reinstall pointing at the previous target.
			provider.execute("sudo /bin/rm -f /bin/director-updater");
			provider.execute("sudo ln -s /usr/java/jacad31/bin/director-updater.sh /bin/director-updater");
			registraLogOperacao("Instalação do script de atualização do SWA.JACAD", provider.getLastCommand(), servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("Tentou instalar o script de atualização do SWA.JACAD", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	/**
	 * Same validation and discard-and-continue loop as instalarScriptAtualizacaoJacad, applied to
	 * the firewall script.
	 */
	@Override
	public void instalarScriptFirewall(ArrayList<ClienteServidor> servidores, ReleaseConfiguracao configuracao, RMIFile arquivo, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário do Director informado para esta operação.");
		}
		if(configuracao == null || configuracao.getIdOrganizacao() == null) {
			throw new GenericException("Nenhuma configuração das releases informada.");
		}
		if(arquivo == null) {
			throw new GenericException("Nenhum script informado para envio aos servidores.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
			try {
				instalarScriptFirewall(servidor, configuracao, arquivo, usuario);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Installs the uploaded script as /etc/init.d/firewall and then runs it, so its rules are
	 * applied right away instead of waiting for the next boot.
	 */
	private void instalarScriptFirewall(ClienteServidor servidor, ReleaseConfiguracao configuracao, RMIFile arquivo, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário do Director informado para esta operação.");
		}
		if(servidor == null || servidor.getIdClienteServidor() == null) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		if(arquivo == null) {
			throw new GenericException("Nenhum script informado para envio aos servidores.");
		}
		servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			byte[] content = arquivo.getContent();
			SFTP sftp = SftpSession.getInstance();
			sftp.openSession(servidor, true);
			sftp.sendFile(content, "/tmp/", "firewall.sh");
			SSH provider = SshSession.getInstance();
			provider.openSessionFrom(sftp);
			provider.execute("sudo iptables -f INPUT ACCEPT");
			provider.execute("sudo /bin/rm -f /etc/init.d/firewall");
			provider.execute("sudo /bin/mv -f /tmp/firewall.sh /etc/init.d/firewall");
			provider.execute("sudo chmod +x /etc/init.d/firewall");
			// The script is run through /bin/sh with sudo. It is the last command, so it is the
			// one recorded in the history row.
			provider.execute("sudo /bin/sh /etc/init.d/firewall");
			registraLogOperacao("Instalação do script de firewall", provider.getLastCommand(), servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("Tentou instalar o script do firewall", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	

	/**
	 * Applies a build to each server. Null entries and entries without idClienteServidor are
	 * skipped before the reload. projeto must have an id, but configuracao and build are not
	 * checked here and are dereferenced for every server, so both must be non-null.
	 */
	@Override
	public void atualizarJacad(ArrayList<ClienteServidor> servidores, ReleaseConfiguracao configuracao, Projeto projeto, BuildProjeto build, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário do Director informado para esta operação.");
		}
		if(projeto == null || projeto.getIdProjeto() == null) {
			throw new GenericException("Nenhum projeto informado para iniciar o upload da release.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			if(servidor == null || servidor.getIdClienteServidor() == null) continue;
			// As in the other batches, a failed lookup ends the loop, while a failed update on the
			// server is discarded.
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
			try {
				atualizarJacad(configuracao, servidor, projeto, build, usuario);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Runs the updater on one server and records the result. If the server may not receive
	 * updates, or its service is suspended, a history row explains the refusal and no SSH
	 * connection is made. This method has no gerenciadoSwa or OS filter.
	 */
	private void atualizarJacad(ReleaseConfiguracao config, ClienteServidor servidor, Projeto projeto, BuildProjeto build, Usuario usuario) throws GenericException, RemoteException {
		if(servidor == null || servidor.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		if(servidor == null || servidor.getIdClienteServidor() == null) {
			throw new GenericException("Nenhum cliente informado para esta operação.");
		}
		if(!Validate.eq(servidor.get_permiteReceberAtualizacoes(), 1)) {
			registraLogOperacao("Tentou aplicar a atualização " + build.getDescricao() + " no cliente", "* Este cliente está marcado para não receber atualizações neste momento.", servidor, usuario);
			return;
		}
		if(Validate.eq(servidor.get_servicoSuspenso(), 1)) {
			registraLogOperacao("Tentou aplicar a atualização " + build.getDescricao() + " no cliente", "* Operação cancelada devido o cliente estar com o serviço suspenso atualmente.", servidor, usuario);
			return;
		}
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			String arquivo = build.getArquivoBuild();
			provider.execute("sudo director-updater " + arquivo + " ftp://" + config.getAtualizacaoFtpUrl() + " " + config.getAtualizacaoFtpUsuario() + " " + config.getAtualizacaoFtpSenha());
			
			// A senha do FTP nao deve ficar gravada no historico
			String comandoLog = provider.getLastCommand();
			String senhaFtp = config.getAtualizacaoFtpSenha();
			if(comandoLog != null && senhaFtp != null && !senhaFtp.isEmpty()) comandoLog = comandoLog.replace(senhaFtp, "****");
			registraLogOperacao("Aplicou a atualização " + build.getDescricao() + " no cliente", comandoLog, servidor, usuario);
			
			// Registrar o build aplicado ao produto do cliente
			ClienteProduto cp = new ClienteProduto();
			cp.setIdClienteEmpresa(servidor.getIdClienteEmpresa());
			cp.setIdProduto(projeto.getIdProduto());
			// The client-product row is identified by the server's client company plus the product
			// of the project being deployed.
			cp = (ClienteProduto) super.findByPrimaryKey(cp, usuario);
			
			BuildCliente bc = new BuildCliente();
			bc.setIdBuildProjeto(build.getIdBuildProjeto());
			bc.setIdClienteProduto(cp.getIdClienteProduto());
			bc.setAtualizado(1);
			// The lookup uses the build, the client product and atualizado = 1, and an insert
			// happens only when it returns nothing. Reapplying the same build therefore adds no
			// second row, and the timestamp and user are set only on a new row.
			ArrayList<BuildCliente> existente = super.findByOthersFields(bc, usuario);
			if(Validate.isEmpty(existente)) {
				bc.setDataAtualizacao(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				bc.setIdUsuarioAtualizacao(usuario.getIdUsuario());
				bc.setDadosBasicos(usuario, true);
				// The new row takes the organization id of the server.
				bc.setId_org(servidor.getId_org());
				bc = (BuildCliente) super .insert(bc, usuario);
			}
			
			// Se havia uma atualização agendada pendente, marcá-la como atualizada
			if(servidor.getIdUltimaAgendaAtualizacao() != null && "PENDENTE".equals(servidor.get_atualizacaoStatus())) {
				// Only the server's latest agenda entry is changed, and only while the server
				// reports PENDENTE. The entry is reloaded, stamped ATUALIZADO with the applied
				// build, and saved.
				ClienteServidorAgendaAtualizacao agenda = new ClienteServidorAgendaAtualizacao();
				agenda.setIdClienteServidorAgendaAtualizacao(servidor.getIdUltimaAgendaAtualizacao());
				agenda = (ClienteServidorAgendaAtualizacao) findByOnlyPrimaryKey(agenda, usuario);
				agenda.setStatus("ATUALIZADO");
				agenda.setDadosBasicos(usuario, false);
				agenda.setIdBuildProjeto(build.getIdBuildProjeto());
				super.update(agenda, usuario);
			}
			
			provider.closeSession();
			// verificarStatus opens its own session and rewrites statusServico. It runs inside
			// this try, so a failure there goes to the catch below, which logs an attempted update
			// after the updater, the BuildCliente row and the agenda change have already run.
			verificarStatus(servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure saves the server with statusServico 0 before the error is logged and
			// rethrown.
			servidor.setStatusServico(0);
			servidor.setDadosBasicos(usuario, false);
			super.update(servidor, usuario);
			registraLogOperacao("Tentou aplicar a atualização " + build.getDescricao() + " no cliente", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	/**
	 * Starts the service on each listed server. Null entries and entries without an id are skipped
	 * before the reload.
	 */
	@Override
	public void iniciarServico(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para esta operação.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			if(servidor == null || servidor.getIdClienteServidor() == null) continue;
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
			try {
				iniciarServico(servidor, usuario);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Replaces the report file on each listed server, using the same skip, reload and discard loop
	 * as iniciarServico.
	 */
	@Override
	public void updateReportJACAD(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para esta operação.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			if(servidor == null || servidor.getIdClienteServidor() == null) continue;
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
			try {
				updateReportJACAD(servidor, usuario);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Downloads the report into the SSH user's working directory and replaces the copy under
	 * /usr/java/jacad31/reports. It then logs OK and saves the server with senhaAtualizada = 1.
	 * Command output is only printed, so only an exception from the SSH wrapper leads to the error
	 * path.
	 */
	private void updateReportJACAD(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(servidor == null || servidor.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário informado.");
		}
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			String response = "";
			
			// Deleting the local copy first stops wget from saving the new download under a
			// suffixed name such as relDemonstrativoCobrancaSWA.jasper.1, which the later cp would
			// not pick up.
			response = provider.execute("sudo rm -f relDemonstrativoCobrancaSWA.jasper ");
			response = provider.execute("sudo wget https://repositorio.example/director/relDemonstrativoCobrancaSWA.jasper");
			System.out.println("Response: " + response);
			
			
			response = provider.execute("sudo /bin/rm -f /usr/java/jacad31/reports/relDemonstrativoCobrancaSWA.jasper");
			System.out.println("Response: " + response);
			
			response = provider.execute("sudo /bin/cp relDemonstrativoCobrancaSWA.jasper /usr/java/jacad31/reports/ ");
			System.out.println("Response: " + response);
			
			provider.closeSession();
			
			registraLogOperacao("Atualização de report (v 1.0)", "OK", servidor, usuario);
			
			servidor.setSenhaAtualizada(1);
			servidor.setDadosBasicos(usuario, false);
			this.update(servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("(erro) Atualização de report (v 1.0)", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}

	@Override
	public void alterarSenhaRootJACAD(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para esta operação.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			if(servidor == null || servidor.getIdClienteServidor() == null) continue;
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
		}
	}
	
	/**
	 * Downloads senha.sql and upt.sh into the working directory and runs upt.sh with bash under
	 * sudo. It lists the directory into a.log and removes both files. On success it logs OK and
	 * saves the server with senhaAtualizada = 1.
	 */
	private void alterarSenhaRootJACAD(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(servidor == null || servidor.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário informado.");
		}
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			String response = "";
			// Old copies are removed first so wget saves the new files under their own names
			// rather than suffixed ones.
			response = provider.execute("sudo rm -f senha.sql upt.sh ");
			
			response = provider.execute("sudo wget https://repositorio.example/director/senha.sql");
			System.out.println("Response: " + response);
			response = provider.execute("sudo wget https://repositorio.example/director/upt.sh");
			System.out.println("Response: " + response);
			
			response = provider.execute("sudo chmod +x upt.sh");
			System.out.println("Response: " + response);
			
			response = provider.execute("sudo /bin/bash upt.sh");
			System.out.println("Response: " + response);
			
			response = provider.execute("sudo ls -lh . > a.log");
			System.out.println("Response: " + response);
			
			response = provider.execute("sudo rm -f upt.sh senha.sql");
			System.out.println("Response: " + response);
			
			provider.closeSession();
			
			registraLogOperacao("Alteração da senha do root (v 1.0)", "OK", servidor, usuario);
			
			servidor.setSenhaAtualizada(1);
			servidor.setDadosBasicos(usuario, false);
			this.update(servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("(erro) Alteração da senha do root (v 1.0)", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	/**
	 * Logs a refusal and returns when get_servicoSuspenso is anything other than 0 according to
	 * Validate.eq; atualizarJacad, by contrast, blocks only when it equals 1. Ubuntu servers use
	 * the systemd unit jacad, and all other systems use the service jacad31.
	 */
	private void iniciarServico(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(servidor == null || servidor.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário informado.");
		}
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		if(!Validate.eq(servidor.get_servicoSuspenso(), 0)){
			registraLogOperacao("Tentou iniciar o serviço do SWA.JACAD","* Bloqueio da operação por serviço suspenso ao cliente", servidor, usuario);
			return;
		}
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			if("UBUNTU".equals( servidor.getOs() )) provider.execute("sudo systemctl start jacad ");
			else provider.execute("sudo service jacad31 start");
			
			registraLogOperacao("Iniciou o serviço do SWA.JACAD", provider.getLastCommand(), servidor, usuario);
			// Status is refreshed right after the start command, so statusServico reflects the
			// java process count at that moment.
			verificarStatus(servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("Tentou iniciar o serviço do SWA.JACAD", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	/**
	 * Stops the service on each server. Entries are used as passed, without a reload, so
	 * gerenciadoSwa, os and idClienteEmpresa must already be set on them.
	 */
	@Override
	public void pararServico(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para esta operação.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			try {
				pararServico(servidor, usuario);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Only gerenciadoSwa is checked. There is no OS filter and no suspension check, so the service
	 * can be stopped for suspended clients.
	 */
	private void pararServico(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(servidor == null || servidor.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário informado.");
		}
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			if("UBUNTU".equals(servidor.getOs())) provider.execute("sudo systemctl stop jacad ");
			else provider.execute("sudo service jacad31 stop");
			
			registraLogOperacao("Parou o serviço do SWA.JACAD", provider.getLastCommand(), servidor, usuario);
			verificarStatus(servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("Tentou parar o serviço do SWA.JACAD", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	/**
	 * Restarts the service on each server. As in pararServico the entries are not reloaded, and a
	 * null entry fails inside the private method, where its error is discarded with the rest.
	 */
	@Override
	public void reiniciarServico(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para esta operação.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			try {
				reiniciarServico(servidor, usuario);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Uses the same suspension guard as iniciarServico. On failure the service is saved as down
	 * (statusServico 0) before the error is logged, as in atualizarJacad.
	 */
	private void reiniciarServico(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		if(!Validate.eq(servidor.get_servicoSuspenso(), 0)){
			registraLogOperacao("Tentou reiniciar o serviço do SWA.JACAD","* Bloqueio da operação por serviço suspenso ao cliente", servidor, usuario);
			return;
		}
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			if("UBUNTU".equals( servidor.getOs() )) provider.execute("sudo systemctl restart jacad ");
			else provider.execute("sudo service jacad31 restart");
			
			registraLogOperacao("Reiniciou o serviço do SWA.JACAD", provider.getLastCommand(), servidor, usuario);
			provider.closeSession();
			verificarStatus(servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			servidor.setStatusServico(0);
			servidor.setDadosBasicos(usuario, false);
			super.update(servidor, usuario);
			registraLogOperacao("Tentou reiniciar o serviço do SWA.JACAD", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	@Override
	public void matarServico(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para esta operação.");
		}
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para esta operação.");
		}
		for(ClienteServidor servidor:servidores) {
			if(servidor == null || servidor.getIdClienteServidor() == null) continue;
			servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
			try {
				matarServico(servidor, usuario);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * kill -9 sends SIGKILL to every process that pidof reports for java, not only the service's
	 * own. Every java process on the host stops without running shutdown hooks, and
	 * verificarStatus then records the count that remains.
	 */
	private void matarServico(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(servidor == null || servidor.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário informado.");
		}
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			provider.execute("sudo kill -9 $(pidof java) ");
			
			registraLogOperacao("Matou o serviço do SWA.JACAD (killall java)", provider.getLastCommand(), servidor, usuario);
			provider.closeSession();
			verificarStatus(servidor, usuario);
		} catch (Exception e) {
			e.printStackTrace();
			registraLogOperacao("Tentou matar o serviço do SWA.JACAD (killall java)", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}

	/**
	 * Stores statusServico from the process count. For example, an output of 1 gives 0 and an
	 * output of 3 gives 1. On success the row is saved and a history row written. On any failure,
	 * including a count that Integer.parseInt rejects, the server is saved as down and the error
	 * is logged and rethrown.
	 */
	private void verificarStatus(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			// O serviço é considerado ativo com pelo menos dois processos java
			String response = provider.execute("sudo ps -C java --no-headers | wc -l");
			Integer pids = Integer.parseInt(response);
			if(pids==null || pids<2) servidor.setStatusServico(0);
			else servidor.setStatusServico(1);
			registraLogOperacao("Verificou o status do serviço do SWA.JACAD", provider.getLastCommand(), servidor, usuario);
			servidor.setDadosBasicos(usuario, false);
			super.update(servidor, usuario);
			provider.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
			servidor.setStatusServico(0);
			servidor.setDadosBasicos(usuario, false);
			super.update(servidor, usuario);
			registraLogOperacao("Tentou Verificar o status do serviço do SWA.JACAD", e.getMessage(), servidor, usuario);
			throw new GenericException(e);
		}
	}
	
	/**
	 * The first failing server ends the loop, and its exception is wrapped with that server
	 * attached through setObjetoAnexo so the caller can see which one failed. Servers are checked
	 * as passed, without a reload.
	 */
	@Override
	public void verificarStatus(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(Validate.isEmpty(servidores)) throw new GenericException("Nenhum servidor informado.");
		if(usuario == null || usuario.getIdUsuario() == null) throw new GenericException("Nenhum Usuário informado.");
		for(ClienteServidor servidor:servidores) {
			try {
				verificarStatus(servidor, usuario);
			} catch (Exception e) {
				GenericException ge = new GenericException(e);
				ge.setObjetoAnexo(servidor);
				throw ge;
			}
		}
	}
	
	/**
	 * Stops at the first failure like verificarStatus and attaches the failing server to the
	 * exception.
	 */
	@Override
	public void hideVersaoTomcat(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(Validate.isEmpty(servidores)) throw new GenericException("Nenhum servidor informado.");
		if(usuario == null || usuario.getIdUsuario() == null) throw new GenericException("Nenhum Usuário informado.");
		for(ClienteServidor servidor:servidores) {
			try {
				hideVersaoTomcat(servidor, usuario);
			} catch (Exception e) {
				GenericException ge = new GenericException(e);
				ge.setObjetoAnexo(servidor);
				throw ge;
			}
		}
	}

	/**
	 * Stops Tomcat and replaces lib/org/apache/catalina/util/ServerInfo.properties so Tomcat
	 * reports the fixed server.info text instead of its own version, then starts it again.
	 * Removing lib/org first clears any earlier override tree. This method writes no history row.
	 */
	private void hideVersaoTomcat(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			String response = null;
			response = provider.execute("/bin/bash /usr/java/tomcat/bin/shutdown.sh");
			System.out.println("response: " + response);
			// The pause gives Tomcat time to stop before its lib tree is changed.
			Thread.sleep(2 * 1000);
			response = provider.execute("sudo rm -Rf /usr/java/tomcat/lib/org/");
			System.out.println("response: " + response);
			response = provider.execute("sudo mkdir -p /usr/java/tomcat/lib/org/apache/catalina/util");
			System.out.println("response: " + response);
			response = provider.execute("sudo rm -f /usr/java/tomcat/lib/org/apache/catalina/util/ServerInfo.properties");
			System.out.println("response: " + response);
			response = provider.execute("sudo touch /usr/java/tomcat/lib/org/apache/catalina/util/ServerInfo.properties");
			System.out.println("response: " + response);
			
			// Substitui a identificação do servidor para ocultar a versão do Tomcat
			String serverInfoContent = "server.info=Exemplo Software";
			// tee runs under sudo to do the write because a plain shell redirect would run with
			// the SSH user's rights rather than root's.
			response = provider.execute("echo '" + serverInfoContent + "' | sudo tee /usr/java/tomcat/lib/org/apache/catalina/util/ServerInfo.properties");
			System.out.println("response: " + response);
			
			response = provider.execute("sudo /bin/bash /usr/java/tomcat/bin/startup.sh");
			System.out.println("response: " + response);
			Thread.sleep(2 * 1000);
			
			provider.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
	}
	
	/**
	 * Stops at the first failure like verificarStatus and attaches the failing server to the
	 * exception.
	 */
	@Override
	public void infoServidor(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(Validate.isEmpty(servidores)) throw new GenericException("Nenhum servidor informado.");
		if(usuario == null || usuario.getIdUsuario() == null) throw new GenericException("Nenhum Usuário informado.");
		for(ClienteServidor servidor:servidores) {
			try {
				infoServidor(servidor, usuario);
			} catch (Exception e) {
				GenericException ge = new GenericException(e);
				ge.setObjetoAnexo(servidor);
				throw ge;
			}
		}
	}
	
	/**
	 * Collects hardware and software facts from one server and saves them in a single update at
	 * the end. A step without its own try, such as the nproc parse, aborts the method before
	 * anything is saved.
	 */
	private void infoServidor(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			
			// Cores da CPU
			String response = provider.execute("nproc");
			// parseInt needs the response to hold only the digit count. Any other text makes the
			// whole collection fail.
			Integer nproc = Integer.parseInt(response);
			servidor.setQuantidadeCpu( nproc );
			
			// Versao do java
			response = provider.execute("java -version 2>&1 | head -n 1 | awk -F '\"' '{print $2}' ");
			servidor.setJavaVersion(response);
			
			// Versao do tomcat
			response = provider.execute("/bin/bash /usr/java/tomcat/bin/version.sh");
			// Keeps the text after 'Server number:' from the last matching line, or none when no
			// line matches. For example, 'Server number:  A.B' gives 'A.B'.
			String[] tomcatInfos = response.split("\\n");
			response = "none";
			for(String s:tomcatInfos) {
				System.out.println(s);
				if(s!=null && s.startsWith("Server number:")) response = s.replace("Server number:", "").trim();
			}
			
			servidor.setTomcatVersion(response);
			
			// Uptime
			response = provider.execute("uptime | sed 's/.*up \\([^,]*\\), .*/\\1/'");
			// The sed keeps the text between 'up ' and the next comma, so 'up 3 days,  2:10,'
			// gives '3 days'.
			servidor.setUptime(response);
			
			// Hostname
			response = provider.execute("hostname");
			servidor.setHostname(response);
			
			// Uso de disco
			response = provider.execute("df -h | awk 'NR==2{print $5}'");
			try {
				Integer i = Integer.valueOf(response.replace("%", ""));
				servidor.setDiskUsage(i);
			} catch (Exception e) {
				e.printStackTrace();
				servidor.setDiskUsage(null);
			}
			
			// Total Ram
			response = provider.execute("free -m | awk 'NR==2 {print $2}' ");
			// free -m reports megabytes, which are turned into whole gigabytes by integer division
			// by 1000 plus one. 3900 becomes 3 + 1 = 4, saved as 4GB; any value from 1 to 999
			// becomes 2; 0 becomes 1. If parsing fails, quantidadeMemoria is left unchanged and
			// memoria gets the raw output.
			try {
				Integer i = Integer.valueOf(response);
				if(i == null || i == 0) ;
				else if(i >= 1000) i = (i/1000);
				else i = 1;
				i = i+1;
				servidor.setQuantidadeMemoria(i);
				response = i + "GB";
			} catch (Exception e) {
				e.printStackTrace();
			}
			servidor.setMemoria(response);
			
			// Mysql
			response = provider.execute("mysql --version|awk '{ print $5 }'|awk -F\\, '{ print $1 }' ");
			// Takes the fifth whitespace field of mysql --version and cuts it at the first comma.
			servidor.setMysqlVersion(response);
			
			// OS
			if("UBUNTU".equals(servidor.getOs())) 
				response = provider.execute("lsb_release -id | awk 'NR==2 {print $2,$3,$4}' ");
			else if("DEBIAN".equals(servidor.getOs())) 
				response = provider.execute("cat /etc/debian_version ");
			else if(servidor.getOs()!=null && servidor.getOs().startsWith("CENTOS")) {
				// Drops the words CentOS, Linux and release and trims the result, so 'CentOS Linux
				// release N (Core)' becomes 'N (Core)'.
				response = provider.execute("cat /etc/centos-release ");
				if(response != null) response = response.replace("CentOS", "").replace("Linux", "").replace("release", "").trim();
			}
			servidor.setVersaoSistemaOperacional(response);
			
			servidor.setDadosBasicos(usuario, false);
			super.update(servidor, usuario);
			
			provider.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
	}

	/**
	 * Stops at the first failure like verificarStatus and attaches the failing server to the
	 * exception.
	 */
	@Override
	public void atualizarCertificadoSsl(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if(Validate.isEmpty(servidores)) throw new GenericException("Nenhum servidor informado.");
		if(usuario == null || usuario.getIdUsuario() == null) throw new GenericException("Nenhum Usuário informado.");
		for(ClienteServidor servidor:servidores) {
			try {
				atualizarCertificadoSsl(servidor, usuario);
			} catch (Exception e) {
				GenericException ge = new GenericException(e);
				ge.setObjetoAnexo(servidor);
				throw ge;
			}
		}
	}

	/**
	 * Downloads ssl.jks into the working directory and copies it to /usr/java/jacad31/bin and
	 * /usr/java. It then kills every java process and starts jacad31 so the new keystore is
	 * loaded. This method writes no history row.
	 */
	private void atualizarCertificadoSsl(ClienteServidor servidor, Usuario usuario) throws GenericException, RemoteException {
		if(!Validate.eq(servidor.getGerenciadoSwa(), 1)) return;
		if("WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) return;
		try {
			SSH provider = SshSession.getInstance();
			provider.openSession(servidor, true);
			// Removing the local file first stops wget from saving a suffixed copy that the cp
			// steps would not use.
			String response = provider.execute("sudo /bin/rm -f ssl.jks");
			System.out.println("Response: " + response);
			response = provider.execute("sudo wget https://repositorio.example/director/ssl.jks");
			System.out.println("Response: " + response);
			response = provider.execute("sudo /bin/rm -f /usr/java/jacad31/bin/ssl.jks");
			System.out.println("Response: " + response);
			response = provider.execute("sudo /bin/cp -f ssl.jks /usr/java/jacad31/bin/ssl.jks");
			System.out.println("Response: " + response);
			response = provider.execute("sudo /bin/cp -f ssl.jks /usr/java/");
			System.out.println("Response: " + response);
			response = provider.execute("sudo killall java");
			System.out.println("Response: " + response);
			response = provider.execute("sudo service jacad31 start");
			System.out.println("Response: " + response);
			provider.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
	}

	/**
	 * Asks the client server's own API to render the statement for ano and mes and returns it as
	 * an RMIFile. For mes 3, server S and year Y, the file is DemonstrativoCobranca_S_Y_3.pdf in
	 * the application tmp directory. ano and mes must be non-null because toString is called on
	 * them.
	 */
	@Override
	public RMIFile gerarRelatorioCobranca(ClienteServidor servidor, Integer ano, Integer mes, Usuario usuario) throws GenericException, RemoteException {
		// Gerar relatorio via API do servidor do cliente
		String tempFileName = Application.getInstance().getTmp() + File.separator + 
				"DemonstrativoCobranca_" + servidor.getNome() + "_" + ano + "_" + mes + ".pdf";

		// Sends the year and month as form fields in a POST to urlApi plus
		// /api/v3/swa/demonstrativo-cobranca. Unirest writes the response body to tempFileName and
		// replaces any earlier file with that name.
		File report = Unirest.post(servidor.getUrlApi() + "/api/v3/swa/demonstrativo-cobranca")
				.field("ano", ano.toString())
				.field("mes", mes.toString())
				.asFile(tempFileName, StandardCopyOption.REPLACE_EXISTING)
				.getBody();
		try {
			// Only building the RMIFile from the downloaded file is guarded; an IOException there
			// is wrapped in GenericException.
			return new RMIFile(report);
		} catch (IOException e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
	}
}
