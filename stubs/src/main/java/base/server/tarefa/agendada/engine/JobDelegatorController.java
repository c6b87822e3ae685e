// Stand-in for the in-house framework's job queue: the delegator registered for each routine name.
package base.server.tarefa.agendada.engine;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JobDelegatorController {

	private static JobDelegatorController instance;

	private final Map<String, JobDelegator> delegators = new ConcurrentHashMap<>();

	public static synchronized JobDelegatorController getInstance() {
		if (instance == null) {
			instance = new JobDelegatorController();
		}
		return instance;
	}

	public void addDelegator(String rotina, JobDelegator delegator) {
		delegators.put(rotina, delegator);
	}

	public JobDelegator getDelegator(String rotina) {
		return delegators.get(rotina);
	}

	public Set<String> getRotinas() {
		return delegators.keySet();
	}
}
