package director.manager.servidor;

import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.servidor.ClienteServidorManagerImpl;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.release.ReleaseConfiguracao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Manager para manipulação de ClienteServidor.
 */
@RMI(ClienteServidorManagerImpl.class)
public interface ClienteServidorManager extends ObjectManager {

    /**
     * Row 2 is the first filesystem after the header and $5 is its Use% column. Which disk that is
     * depends on df's listing order.
     */
    public static final String SSH_SERVER_ROOT_DISK_USAGE = "df -h | awk 'NR==2{print $5}'";
    /**
     * Row 7 is the sixth filesystem listed, so the result depends on the host's mount order.
     */
    public static final String SSH_SERVER_ROOT_DISK_ADT_USAGE = "df -h | awk 'NR==7{print $5}'";
    public static final String SSH_SERVER_HOSTNAME = "hostname";
    /**
     * Captures the text between "up " and the next ", ", e.g. "10:01 up 3 days, 2:04, 1 user"
     * gives "3 days". The doubled backslashes are Java escapes, so the shell receives \( \) and
     * \1.
     */
    public static final String SSH_SERVER_UPTIME = "uptime | sed 's/.*up \\([^,]*\\), .*/\\1/'";
    public static final String SSH_SERVER_REBOOT = "sudo reboot";
    /**
     * Counts the java processes by command name instead of returning a PID. --no-headers keeps the
     * header out of the wc count, so "0" means none are running.
     */
    public static final String SSH_JACAD_PID = "sudo ps -C java --no-headers | wc -l";
    /**
     * java -version writes to stderr, so 2>&1 is needed for the pipe to see it. Takes the quoted
     * text of the first line, e.g. openjdk version "11.0.2" gives 11.0.2.
     */
    public static final String SSH_JVM_VERSION = "java -version 2>&1 | head -n 1 | awk -F '\"' '{print $2}' ";
    public static final String SSH_TOMCAT_VERSION = "/bin/bash /usr/java/tomcat/bin/version.sh | awk 'NR==8 {print $3}'";
    /**
     * Field 5 is then cut at the comma, e.g. "mysql Ver 14.14 Distrib 5.7.30, for Linux" gives
     * 5.7.30. The output depends on the exact layout of mysql --version.
     */
    public static final String SSH_MYSQL_VERSION = "mysql --version|awk '{ print $5 }'|awk -F\\, '{ print $1 }' ";
    /**
     * In free -m, row 2 is the "Mem:" line. $2 is the total in MiB and $3 is the used amount.
     */
    public static final String SSH_TOTAL_RAM = "free -m | awk 'NR==2 {print $2}' ";
    public static final String SSH_USED_RAM = "free -m | awk 'NR==2 {print $3}' ";
    /**
     * SIGKILL ends every java process with no shutdown. If pidof finds nothing, kill gets no PID
     * and fails.
     */
    public static final String SSH_KILL_JAVA_PROCESSES = "sudo kill -9 $(pidof java) ";
    public static final String SSH_RHEL_VERSION = "cat /etc/centos-release ";
    public static final String SSH_DEBIAN_VERSION = "cat /etc/debian_version ";
    /**
     * Row 2 is the Description line, e.g. "Description: Ubuntu 20.04.6 LTS" gives "Ubuntu 20.04.6
     * LTS".
     */
    public static final String SSH_UBUNTU_VERSION = "lsb_release -id | awk 'NR==2 {print $2,$3,$4}' ";
    /**
     * The sudo commands run unattended only if the remote user may sudo without a password.
     */
    public static final String SSH_JACAD_RESTART = "sudo service jacad31 restart";
    public static final String SSH_JACAD_STOP = "sudo service jacad31 stop";
    public static final String SSH_JACAD_START = "sudo service jacad31 start";
    public static final String SSH_JACAD_UPDATE = "sudo director-updater";

    /**
     * Atualiza o JACAD do cliente-servidor.
     *
     * @param listCliente
     * @param releaseConfiguracao
     * @param projeto
     * @param buildDestino
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void atualizarJacad(ArrayList<ClienteServidor> listCliente, ReleaseConfiguracao releaseConfiguracao, Projeto projeto, BuildProjeto buildDestino, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Reinicia o servidor
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void reiniciarServidor(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Instala o script do updater do JACAD no cliente-servidor
     *
     * @param listCliente
     * @param rel
     * @param arq
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void instalarScriptAtualizacaoJacad(ArrayList<ClienteServidor> listCliente, ReleaseConfiguracao rel, RMIFile arq, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Instala o script do firewall no cliente-servidor
     *
     * @param listCliente
     * @param rel
     * @param arq
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void instalarScriptFirewall(ArrayList<ClienteServidor> listCliente, ReleaseConfiguracao rel, RMIFile arq, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Inicia o servico do JACAD no cliente-servidor
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void iniciarServico(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Seta a senha do root mysql para root
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void alterarSenhaRootJACAD(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Atualiza as views de report do DB JACAD no MySQL
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void updateReportJACAD(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Para o servico do JACAD
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void pararServico(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Mata o servico do JACAD
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void matarServico(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Reinicia o servico do JACAD
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void reiniciarServico(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Verica o status do servico do JACAD
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void verificarStatus(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Buscar dados de cobrança do jacad cliente para ser utilizado no chamado
     * de fim_cobranca
     *
     * @param clienteServidor
     * @param idClienteServidor
     * @param idProjeto
     * @param usuario
     * @return dados de uso
     * @throws GenericException
     * @throws RemoteException
     */
    public RMIFile gerarRelatorioCobranca(ClienteServidor clienteServidor, Integer idClienteServidor, Integer idProjeto, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Verifica as caracteristicas do servidor (RAM, DISK, version)
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void infoServidor(ArrayList<ClienteServidor> listCliente, Usuario usuario)
            throws GenericException, RemoteException;

    /**
     * Atualiza o certificado SSL do cliente-servidor
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void atualizarCertificadoSsl(ArrayList<ClienteServidor> listCliente, Usuario usuario) throws GenericException, RemoteException;

    /**
     * Esconde a versão do Tomcat do cliente-servidor
     *
     * @param listCliente
     * @param usuario
     * @throws GenericException
     * @throws RemoteException
     */
    public void hideVersaoTomcat(ArrayList<ClienteServidor> listCliente, Usuario usuario) throws GenericException, RemoteException;

}
