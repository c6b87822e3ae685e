/*
 * Starts the server side. It fills shared singletons with the version, update path, class-scan
 * packages and log filters, and runs the base server startup. It then adds database migration,
 * scheduled tasks, an optional chat WebSocket server, a files folder, employee delete checks,
 * job-queue handlers and cancellation of overdue scheduled updates. The singletons are the only
 * state these steps share, so order matters: everything before base.ServerMain.main is
 * configuration already set when that call runs. Task setup, overdue cancellation and folder
 * creation catch their own errors, while migration, validation setup, job registration and the
 * chat server start can end main.
 */
package director;

import base.ChatServerEndpoint;
import director.migration.DirectorDatabaseMigration;
import base.persistencia.tables.config.ConfiguracaoFrontEnd;
import base.persistencia.tables.docs.DocumentoParametro;
import base.persistencia.tables.job.FilaProcessamento;
import base.persistencia.tables.log.LogPerfil;
import base.persistencia.tables.migration.MigrationLog;
import base.persistencia.tables.modelo.pesquisa.ModeloPesquisa;
import base.persistencia.tables.reports.ReportsUsuario;
import base.persistencia.tables.rest.RestLog;
import base.server.Application;
import base.server.ServerUtilities;
import base.server.tarefa.agendada.TarefaAgendadaController;
import base.server.tarefa.agendada.TarefaBIProcessamentoRotinas;
import base.server.tarefa.agendada.TarefaLeituraRegistroPonto;
import base.server.tarefa.agendada.engine.FilaProcessamentoController;
import base.server.tarefa.agendada.engine.JobDelegatorController;
import base.server.tarefa.agendada.job.JobAWSSesConfirmacao;
import base.server.tarefa.agendada.job.JobDeleteStorageFile;
import base.server.tarefa.agendada.job.JobEncryptContaEmail;
import base.server.tarefa.agendada.job.JobNotificacaoMensagem;
import base.server.tarefa.agendada.job.JobNotificacaoReport;
import base.server.tarefa.agendada.job.JobNotificacaoStorageDownload;
import base.server.tarefa.agendada.storage.TarefaAgendadaStorageRoutines;

import director.persistencia.tables.basicos.Funcionario;
import director.persistencia.tables.basicos.servidor.ClienteServidorAgendaAtualizacao;
import director.server.jobs.DirectorJobRoutines;
import director.server.jobs.JobFreshDesk;
import director.tarefa.agendada.TarefaAgendadaConcluirTickets;
import director.tarefa.agendada.TarefaAgendadaFuncionarioCustoHora;
import director.tarefa.agendada.TarefaAgendadaVotacaoIRA;

import financeiro.boleto.BoletoGatewayServiceFactory;
import financeiro.jobs.JobCancelaAcordoFinanceiro;
import financeiro.jobs.JobCriarDividaValorResidual;
import financeiro.jobs.JobEnvioLoteNfsePlugNotas;
import financeiro.jobs.JobEnvioNfsePlugNotas;
import financeiro.jobs.JobMovimentoContabil;
import financeiro.jobs.JobNfseAutomatizacao;
import financeiro.jobs.JobNfseCancelarNotasPlugNotas;
import financeiro.jobs.JobNfseEnviarStorage;
import financeiro.jobs.JobNfseEnvioEmail;
import financeiro.jobs.JobNfseProcessamentoRetornoPlugNotas;
import financeiro.jobs.JobNfseResolveNotaPlugNotas;
import financeiro.jobs.pay.JobPayAsaasEsquemaNotificacaoCliente;
import financeiro.jobs.pay.JobPayCancelarBoleto;
import financeiro.jobs.pay.JobPayPixGatewayConsultaPagamentos;
import financeiro.jobs.pay.JobPayRegistrarBoleto;
import financeiro.nfse.NotaFiscalServiceFactory;
import financeiro.pix.PixGatewayServiceFactory;
import financeiro.pix.TarefaAgendadaPixGatewayGerarContaPagarTarifa;
import financeiro.tarefa.agendada.movimento.contabil.ThreadProcessarConferenciaMovimentoContabil;
import financeiro.tarefa.agendada.swa.pay.TarefaAgendadaBoletoGatewayConfirmacaoDeRegistro;
import financeiro.tarefa.agendada.swa.pay.TarefaAgendadaBoletoGatewayGerarContaPagarTarifas;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;

import jdaap.gui.util.ScannerClass;

import org.glassfish.tyrus.server.Server;

import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.engine.ValidateDBSingleton;
import swa.persistency.log.LogController;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

public class ServerMain {

	/**
	 * Passed to Application as the update path at the start of main. It is public and not final,
	 * so a change made before main runs is the value Application receives.
	 */
	public static String DIRECTOR_UPDATE_PATH = "director";

	/**
	 * Version, title, scanner filters and log filters are set before base.ServerMain.main, so base
	 * startup runs with them already in place. The later steps run only if base startup returns
	 * normally.
	 */
	public static void main(String[] args) {
		
		Application.getInstance().setVersion(AppVersion.DIRECTOR_VERSION);
		Application.getInstance().setUpdatePath(DIRECTOR_UPDATE_PATH);
		// The login label text embeds the version, giving Director. Versão 3.1.55_007.
		base.Application.getInstance().setLabelInfoEmpresaLogin("Director. Versão " + AppVersion.DIRECTOR_VERSION);
		
		Application.getInstance().setVersion(AppVersion.DIRECTOR_VERSION);
		Application.getInstance().setBuild("");

		// The title is built from the version set on Application just above.
		base.Application.setSystemTitle("Director - " + Application.getInstance().getVersion());
		// These package names enter the class scanner's filter list before base startup runs.
		ScannerClass.getInstance().filters.add("jdaap.gui.actions");
		ScannerClass.getInstance().filters.add("financeiro.gui.actions");
		ScannerClass.getInstance().filters.add("base.gui.actions");
		ScannerClass.getInstance().filters.add("director.gui.actions");

		// The filter list takes plain strings: table names plus one fully qualified class name,
		// that of ReportsUsuario.
		LogController.getInstance().getFilters().add("tb_reports_usuario");
		LogController.getInstance().getFilters().add(ReportsUsuario.class.getName());
		LogController.getInstance().getFilters().add("tb_notificacao_sistema");
		LogController.getInstance().getFilters().add("tb_notificacao_usuario");
		LogController.getInstance().getFilters().add("tb_controle_servidor_historico");
		LogController.getInstance().getFilters().add("tb_rest_controle_acesso");
		LogController.getInstance().getFilters().add("tb_movimento_conferencia");
		LogController.getInstance().getFilters().add("tb_fila_processamento");
		LogController.getInstance().getFilters().add("tb_config_frontend");
		
		// These entity classes are excluded from database logging, registered before base startup.
		LogController.getInstance().addBlackListDatabaseLog(RestLog.class);
		LogController.getInstance().addBlackListDatabaseLog(ModeloPesquisa.class);
		LogController.getInstance().addBlackListDatabaseLog(LogPerfil.class);
		LogController.getInstance().addBlackListDatabaseLog(DocumentoParametro.class);
		LogController.getInstance().addBlackListDatabaseLog(MigrationLog.class);
		LogController.getInstance().addBlackListDatabaseLog(FilaProcessamento.class);
		LogController.getInstance().addBlackListDatabaseLog(ConfiguracaoFrontEnd.class);
		
		// Base server startup; every step below runs only after it returns.
		base.ServerMain.main(args);
		
		// Migration runs before scheduled tasks are registered. Nothing catches an unchecked
		// exception from it, so such a failure leaves main with no tasks, chat server or job queue
		// set up.
		executeMigration();
		
		initializeTasks();

		// A second set of blacklist entries, added after migration and task setup. LogPerfil and
		// RestLog were already added before base startup, and ClienteServidorAgendaAtualizacao is
		// new here.
		LogController.getInstance().addBlackListDatabaseLog(LogPerfil.class);
		LogController.getInstance().addBlackListDatabaseLog(ClienteServidorAgendaAtualizacao.class);
		LogController.getInstance().addBlackListDatabaseLog(RestLog.class);

		// Define o servidor do WebSocket do chat
		String urlChat = System.getProperty("chat.server.url");
		// Both values come from system properties, for example -Dchat.server.port=8025 on the JVM
		// command line.
		String portChat = System.getProperty("chat.server.port");

		// The chat server starts only when both are set; if either is missing, the rest of startup
		// goes on without it.
		if(urlChat != null && portChat != null) {
			// A non-numeric port makes Integer.parseInt throw and ends main here. The server
			// publishes the chat endpoint class under context path /director on the given host and
			// port.
			Server server = new Server(urlChat, Integer.parseInt(portChat), "/director", new Class[] {ChatServerEndpoint.class});

			try {
				server.start();
			} catch (Exception e) {
				// A start failure is rethrown unchecked, so the folder, validation, job queue and
				// cleanup steps below do not run.
				throw new RuntimeException(e);
			}
		}
		
		// inicializarFilaProcessamento and adicionarCustomDbValidation have no catch of their own,
		// so a failure in either skips the calls after it, including the base storage update.
		criarEstruturaPastasDirector();
		adicionarCustomDbValidation();
		inicializarFilaProcessamento();
		cancelarAtualizacoesAgendadasVencidas();
		base.ServerMain.updateStorage();
	}
	

	/**
	 * Cancels overdue scheduled updates. csa is passed to findByOthersFields with status PENDENTE
	 * and situacao AGUARDANDO set, together with an extra where condition. Each returned row is
	 * marked CANCELADO and CONCLUIDO. Any exception is printed and startup continues.
	 */
	private static void cancelarAtualizacoesAgendadasVencidas() {
		try {
			ClienteServidorAgendaAtualizacao csa = new ClienteServidorAgendaAtualizacao();
			csa.setStatus("PENDENTE");
			csa.setSituacao("AGUARDANDO");
			
			ObjectManager om = ObjectManagerServerCache.getInstance().newInstance(ObjectManager.class);

			// The condition compares data_programada with the database's current_timestamp, so the
			// database clock, not the JVM's, decides what is overdue; a row programmed for one
			// minute ago matches.
			String where = " 1=1 and ag.data_programada <= current_timestamp ";

			
			ArrayList<ClienteServidorAgendaAtualizacao> atualizacoes = om.findByOthersFields(csa, null, where, null, null);
			
			System.out.println("itens para cancelar: " + atualizacoes.size());
			
			for(ClienteServidorAgendaAtualizacao aux: atualizacoes) {
				aux.setStatus("CANCELADO");
				aux.setSituacao("CONCLUIDO");
				// Each row is updated on its own. An exception stops the loop, and the rows after
				// it keep their old status until the next startup runs this again.
				om.update(aux, null);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers scheduled tasks and starts the NotaFiscal, BoletoGateway and PixGateway service
	 * threads. One try covers all of it, so an exception skips every registration and start after
	 * the failing call; the exception is printed and the server keeps starting.
	 */
	private static void initializeTasks() {
		try {
			NotaFiscalServiceFactory.getInstance().startMultithreadByEmpresa();
			
			TarefaAgendadaController.getInstance().addTarefaAgendada(new TarefaAgendadaFuncionarioCustoHora());
			TarefaAgendadaController.getInstance().addTarefaAgendada(new TarefaLeituraRegistroPonto());
			TarefaAgendadaController.getInstance().addTarefaAgendada(new TarefaBIProcessamentoRotinas());
			TarefaAgendadaController.getInstance().addTarefaAgendada(new TarefaAgendadaVotacaoIRA());
			TarefaAgendadaController.getInstance().addTarefaAgendada(new TarefaAgendadaConcluirTickets());
			TarefaAgendadaController.getInstance().addTarefaAgendada(new TarefaAgendadaStorageRoutines());

			TarefaAgendadaController.getInstance().addTarefaAgendada(new TarefaAgendadaBoletoGatewayConfirmacaoDeRegistro());
			// These two go through the cron variant of registration, as does the accounting task
			// below; the other tasks use addTarefaAgendada.
			TarefaAgendadaController.getInstance().addTarefaAgendadaCron(new TarefaAgendadaBoletoGatewayGerarContaPagarTarifas());
			TarefaAgendadaController.getInstance().addTarefaAgendadaCron(new TarefaAgendadaPixGatewayGerarContaPagarTarifa());
			
			// Only the exact value 1 disables the accounting task: unset, 0 or true all leave it
			// registered.
			String tarefaDisabled = System.getProperty("tarefa.agendada.movimento.contabil.disabled");
			if(!"1".equals(tarefaDisabled)) {
				TarefaAgendadaController.getInstance().addTarefaAgendadaCron(new ThreadProcessarConferenciaMovimentoContabil());
			}
			
			// The gateway threads start only after every task above is registered.
			BoletoGatewayServiceFactory.getInstance().startThread();
			PixGatewayServiceFactory.getInstance().startThread();
			
			// The schedule is printed only when every step above succeeded.
			TarefaAgendadaController.getInstance().printCurrentScheduledTasks();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps job keys to handler objects in JobDelegatorController, configures the queue routines
	 * from DirectorJobRoutines, then hands a listener start to ServerUtilities.invokeLater.
	 * Registration has no try, so an exception here leaves main, while the listener start prints
	 * its own failures. Unlike the other helpers, this method is public.
	 */
	public static void inicializarFilaProcessamento() {
		JobDelegatorController.getInstance().addDelegator("CANCELAR_ACORDO_FINANCEIRO", new JobCancelaAcordoFinanceiro());
		JobDelegatorController.getInstance().addDelegator("ES_NOTIFICACAO_REPORT_ERROR", new JobNotificacaoReport());
		JobDelegatorController.getInstance().addDelegator("ES_NOTIFICACAO_DOWNLOAD_STORAGE", new JobNotificacaoStorageDownload());
		JobDelegatorController.getInstance().addDelegator("CRIAR_DIVIDA_VALOR_RESIDUAL", new JobCriarDividaValorResidual());
		JobDelegatorController.getInstance().addDelegator("PAY_CANCELAR_BOLETO", new JobPayCancelarBoleto());
		JobDelegatorController.getInstance().addDelegator("PAY_REGISTRAR_BOLETO", new JobPayRegistrarBoleto());
		JobDelegatorController.getInstance().addDelegator("PAY_ASAAS_CLIENTE_NOTIFICACAO", new JobPayAsaasEsquemaNotificacaoCliente());
		JobDelegatorController.getInstance().addDelegator("PAY_PIX_GATEWAY_VERIFICA_PAGAMENTO", new JobPayPixGatewayConsultaPagamentos());
		JobDelegatorController.getInstance().addDelegator("STORAGE_DELETE_FILE", new JobDeleteStorageFile());
		JobDelegatorController.getInstance().addDelegator("ENCRYPT_CONTA_EMAIL", new JobEncryptContaEmail());
		JobDelegatorController.getInstance().addDelegator("PROCESSAMENTO_CONTABIL", new JobMovimentoContabil());
		JobDelegatorController.getInstance().addDelegator("AWS_SES_CALLBACK_JSON", new JobAWSSesConfirmacao());
		JobDelegatorController.getInstance().addDelegator("NOTIFICACAO_MENSAGEM_EMAIL", new JobNotificacaoMensagem());
		
		//Financeiro NFSE
		JobDelegatorController.getInstance().addDelegator("NFSE_AUTOMATIZACAO", new JobNfseAutomatizacao());
		JobDelegatorController.getInstance().addDelegator("NFSE_ENVIO_EMAIL", new JobNfseEnvioEmail());
		JobDelegatorController.getInstance().addDelegator("NFSE_ENVIO_STORAGE", new JobNfseEnviarStorage());
		
		JobDelegatorController.getInstance().addDelegator("PLUG_NOTAS_NFSE_PROCESSAMENTO", new JobNfseProcessamentoRetornoPlugNotas());
		JobDelegatorController.getInstance().addDelegator("PLUG_NOTAS_ENVIO_NFSE_LOTE", new JobEnvioLoteNfsePlugNotas());
		JobDelegatorController.getInstance().addDelegator("PLUG_NOTAS_ENVIO_NFSE", new JobEnvioNfsePlugNotas());
		JobDelegatorController.getInstance().addDelegator("PLUG_NOTAS_RESOLVE_NOTA", new JobNfseResolveNotaPlugNotas());
		JobDelegatorController.getInstance().addDelegator("PLUG_NOTAS_CANCELAR_NOTA", new JobNfseCancelarNotasPlugNotas());

		//FreshDesk
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_REQUISICAO, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_ENCAMINHAMENTO, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_MENSAGEM, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_CADASTRO_ARQUIVO_REQUISICAO, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_AGENTE_CADASTRO, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_CLIENTE_CADASTRO, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_SERVIDOR_CLIENTE, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_CLIENTE_ATUALIZA_CADASTRO, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_CLIENTE_FUNCIONARIO, new JobFreshDesk());
		JobDelegatorController.getInstance().addDelegator(DirectorJobRoutines.FRESH_DESK_ATUALIZA_CLIENTE_FUNCIONARIO, new JobFreshDesk());

		
		
		// Runs after every delegator above has been added.
		FilaProcessamentoController.getInstance().configureRoutines( DirectorJobRoutines.getAllJobs(DirectorJobRoutines.class));
		
		// The listener start is handed over only after delegators and routines are in place. Its
		// exceptions are printed inside the runnable and do not reach main.
		ServerUtilities.invokeLater(new Runnable() {
			
			public void run() {
				try {
					FilaProcessamentoController.getInstance().startByListener();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
		

	private static void executeMigration() {
		DirectorDatabaseMigration dbMigration = new DirectorDatabaseMigration("migration");
		dbMigration.processMigration();
	}
	
	/**
	 * Adds five delete checks for Funcionario, keyed by its class name. Each query returns only a
	 * table and a condition with :pk as the parameter, and message gives the text attached to that
	 * check. If :pk is bound to an employee key of 42, the first check looks at
	 * tb_funcionario_custo_hora rows with id_funcionario = 42.
	 */
	private static void adicionarCustomDbValidation() {
		System.out.println("DirectorStartup.adicionarCustomDbValidation()");
		ValidateDBSingleton.getInstance().addDeleteValidation(Funcionario.class.getName(), new ValidateItem() {
			
			// ValidateItem is an annotation type implemented here by hand, so annotationType must
			// be overridden; each of the five implementations returns null.
			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}
			
			@Override
			public String query() {
				return " tb_funcionario_custo_hora WHERE id_funcionario = :pk ";
			}
			
			@Override
			public String message() {
				return "Este funcionário está associado a custo de horas";
			}
		});
		ValidateDBSingleton.getInstance().addDeleteValidation(Funcionario.class.getName(), new ValidateItem() {
			
			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}
			
			@Override
			public String query() {
				return " tb_funcionario_funcao WHERE id_funcionario = :pk ";
			}
			
			@Override
			public String message() {
				return "Este funcionário está associado a funcionário x função";
			}
		});
		ValidateDBSingleton.getInstance().addDeleteValidation(Funcionario.class.getName(), new ValidateItem() {
			
			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}
			
			@Override
			public String query() {
				return " tb_solicitacao_compra WHERE id_funcionario = :pk ";
			}
			
			@Override
			public String message() {
				return "Este funcionário está associado a solicitações de compras";
			}
		});
		ValidateDBSingleton.getInstance().addDeleteValidation(Funcionario.class.getName(), new ValidateItem() {
			
			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}
			
			@Override
			public String query() {
				return " tb_solicitacao_material WHERE id_funcionario = :pk ";
			}
			
			@Override
			public String message() {
				return "Este funcionário está associado a solicitações de materiais";
			}
		});
		ValidateDBSingleton.getInstance().addDeleteValidation(Funcionario.class.getName(), new ValidateItem() {
			
			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}
			
			@Override
			public String query() {
				return " tb_movimento_estoque WHERE id_funcionario = :pk ";
			}
			
			@Override
			public String message() {
				return "Este funcionário está associado a movimentos de estoque";
			}
		});
	}


	/**
	 * Creates the logo-clientes-mobile folder under the files directory. mkdirs also creates
	 * missing parents, its result is ignored, and any exception is swallowed, so startup goes on
	 * even if the folder is absent. If getDiretorioArquivos returns null, string concatenation
	 * gives a path starting with null.
	 */
	private static void criarEstruturaPastasDirector() {
		String folder = Application.getInstance().getDiretorioArquivos() + File.separator + "logo-clientes-mobile";
		
		try {
			File f = new File(folder);
	
			if (!f.exists()){
				f.mkdirs();
			}
		} catch (Exception e) {
		}
	}
	

}
