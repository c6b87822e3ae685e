// Stand-in for the in-house framework's scheduler of tasks: schedules each task for real with Quartz (in memory).
package base.server.tarefa.agendada;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.matchers.GroupMatcher;

public class TarefaAgendadaController {

	private static final String GRUPO = "tarefas";
	private static TarefaAgendadaController instance;

	private final Map<JobKey, TarefaAgendada> tarefas = new ConcurrentHashMap<>();
	private Scheduler scheduler;

	public static synchronized TarefaAgendadaController getInstance() {
		if (instance == null) {
			instance = new TarefaAgendadaController();
		}
		return instance;
	}

	/** The Quartz scheduler, started on first use; it runs the registered task objects themselves. */
	public synchronized Scheduler getScheduler() throws SchedulerException {
		if (scheduler == null) {
			Properties p = new Properties();
			p.setProperty("org.quartz.scheduler.instanceName", "TarefasAgendadas");
			p.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
			p.setProperty("org.quartz.threadPool.threadCount", System.getProperty("tarefa.agendada.threads", "4"));
			p.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
			scheduler = new StdSchedulerFactory(p).getScheduler();
			scheduler.setJobFactory((bundle, s) -> tarefas.get(bundle.getJobDetail().getKey()));
			scheduler.start();
		}
		return scheduler;
	}

	/** Schedules the task at its time of day every day ("EVERY_DAY") or every period from its first time; now too if it starts immediately. */
	public void addTarefaAgendada(TarefaAgendada tarefa) throws SchedulerException {
		Date horario = tarefa.getHorario() == null ? new Date() : tarefa.getHorario();
		TriggerBuilder<Trigger> tb = TriggerBuilder.newTrigger().withIdentity(tarefa.getClass().getName(), GRUPO);
		Trigger trigger;
		if ("EVERY_DAY".equals(tarefa.getPeriodicidade())) {
			Calendar c = Calendar.getInstance();
			c.setTime(horario);
			trigger = tb.withSchedule(CronScheduleBuilder.dailyAtHourAndMinute(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))).build();
		} else {
			long periodo = tarefa.getPeriodo() == null ? TarefaAgendada.PERIODO_DIA : tarefa.getPeriodo();
			trigger = tb.startAt(horario).withSchedule(SimpleScheduleBuilder.simpleSchedule()
					.withIntervalInMilliseconds(periodo).repeatForever().withMisfireHandlingInstructionNextWithRemainingCount()).build();
		}
		agendar(tarefa, trigger);
	}

	/** Schedules the task by its cron expression. */
	public void addTarefaAgendadaCron(TarefaAgendada tarefa) throws SchedulerException {
		Trigger trigger = TriggerBuilder.newTrigger().withIdentity(tarefa.getClass().getName(), GRUPO)
				.withSchedule(CronScheduleBuilder.cronSchedule(tarefa.getCron())).build();
		agendar(tarefa, trigger);
	}

	private void agendar(TarefaAgendada tarefa, Trigger trigger) throws SchedulerException {
		JobKey key = new JobKey(tarefa.getClass().getName(), GRUPO);
		JobDetail job = JobBuilder.newJob(tarefa.getClass()).withIdentity(key).build();
		Set<Trigger> triggers = new HashSet<>();
		triggers.add(trigger);
		if (tarefa.isStartsImmediately()) {
			triggers.add(TriggerBuilder.newTrigger().withIdentity(key.getName() + ".inicio", GRUPO).startNow().build());
		}
		tarefas.put(key, tarefa);
		getScheduler().scheduleJob(job, triggers, true);
	}

	/** Prints every scheduled task with its next run. */
	public void printCurrentScheduledTasks() throws SchedulerException {
		Scheduler s = getScheduler();
		System.out.println("### Tarefas agendadas: " + s.getJobKeys(GroupMatcher.jobGroupEquals(GRUPO)).size());
		for (JobKey key : s.getJobKeys(GroupMatcher.jobGroupEquals(GRUPO))) {
			List<? extends Trigger> triggers = s.getTriggersOfJob(key);
			Date proxima = null;
			for (Trigger t : triggers) {
				if (t.getNextFireTime() != null && (proxima == null || t.getNextFireTime().before(proxima))) {
					proxima = t.getNextFireTime();
				}
			}
			System.out.println("Tarefa: " + key.getName() + " - próxima execução: " + proxima);
		}
	}
}
