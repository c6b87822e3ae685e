// Stand-in for the in-house framework's job queue engine: takes the waiting rows of the queue table and hands each to the delegator of its routine.
package base.server.tarefa.agendada.engine;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import base.persistencia.tables.job.FilaProcessamento;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class FilaProcessamentoController {

	private static FilaProcessamentoController instance;

	private final Set<String> rotinas = new LinkedHashSet<>();
	private ScheduledExecutorService listener;

	public static synchronized FilaProcessamentoController getInstance() {
		if (instance == null) {
			instance = new FilaProcessamentoController();
		}
		return instance;
	}

	/** The routine names the queue knows. */
	public void configureRoutines(List<String> rotinas) {
		this.rotinas.addAll(rotinas);
		System.out.println("### Fila de processamento: " + this.rotinas.size() + " rotinas configuradas");
	}

	public Set<String> getRotinas() {
		return rotinas;
	}

	/** Starts the listener that polls the queue (setting fila.processamento.intervalo, ms, default 5000). */
	public synchronized void startByListener() {
		if (listener != null) {
			return;
		}
		for (String rotina : rotinas) {
			if (JobDelegatorController.getInstance().getDelegator(rotina) == null) {
				System.out.println("Fila de processamento: rotina sem delegator (os itens ficam aguardando): " + rotina);
			}
		}
		long intervalo = Long.parseLong(System.getProperty("fila.processamento.intervalo", "5000"));
		listener = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "fila-processamento");
			t.setDaemon(true);
			return t;
		});
		listener.scheduleWithFixedDelay(() -> {
			try {
				processarPendentes();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, 0, intervalo, TimeUnit.MILLISECONDS);
		System.out.println("### Fila de processamento: listener iniciado");
	}

	/** Hands every waiting row whose routine has a delegator to it, most urgent first; returns how many were taken. */
	public synchronized int processarPendentes() throws Exception {
		Set<String> comDelegator = JobDelegatorController.getInstance().getRotinas();
		if (comDelegator.isEmpty()) {
			return 0;
		}
		StringBuilder in = new StringBuilder();
		for (String r : comDelegator) {
			in.append(in.length() == 0 ? "'" : ",'").append(r.replace("'", "''")).append("'");
		}
		ObjectManager om = new ObjectManagerImpl();
		FilaProcessamento filtro = new FilaProcessamento();
		filtro.setStatus(FilaProcessamento.AGUARDANDO);
		ArrayList<FilaProcessamento> itens = om.findByOthersFields(filtro, null, " rotina in (" + in + ") ",
				" prioridade desc, id_fila_processamento ", 50);
		for (FilaProcessamento item : itens) {
			item.setStatus(FilaProcessamento.PROCESSANDO);
			item.setTentativas(item.getTentativas() == null ? 1 : item.getTentativas() + 1);
			om.update(item, null);
			try {
				JobDelegatorController.getInstance().getDelegator(item.getRotina()).processar(item);
				item.setStatus(FilaProcessamento.CONCLUIDO);
				item.setMensagem(null);
			} catch (Exception e) {
				e.printStackTrace();
				String msg = String.valueOf(e.getMessage() == null ? e : e.getMessage());
				item.setStatus(FilaProcessamento.ERRO);
				item.setMensagem(msg.length() > 4000 ? msg.substring(0, 4000) : msg);
			}
			item.setDataProcessamento(new Timestamp(System.currentTimeMillis()));
			om.update(item, null);
		}
		return itens.size();
	}
}
