/*
 * Lazily created singleton that keeps a list of threads and starts them in list order.
 * startMultithreadByOrg first loads the organizations configured for this server's name and then
 * calls start, which does nothing while the list is empty.
 */
package director.tarefa.agendada;

import base.manager.config.ApplicationBaseManager;
import base.persistencia.tables.permissoes.Org;
import base.server.Application;
import base.util.IThread;
import base.util.validate.Validate;

import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class ClienteServidorServiceFactory {

	private static ClienteServidorServiceFactory instance;

	private ArrayList<IThread> threads = new ArrayList<IThread>(0);

	private ClienteServidorServiceFactory() {
	}

	public static ClienteServidorServiceFactory getInstance() {
		if (instance == null) {
			instance = new ClienteServidorServiceFactory();
		}
		return instance;
	}

	public boolean hasRunningThreads() {
		return Validate.isNotEmpty(threads);
	}

	/**
	 * Inicia as threads
	 * 
	 * @throws GenericException
	 */
	private void start() throws GenericException {

		// An empty thread list returns early, so no start call is made.
		if (Validate.isEmpty(threads))
			return;

		for (IThread t : threads) {
			t.start();
		}
	}

	/**
	 * Inicia a execução de multiplas threads por org
	 */
	public void startMultithreadByOrg() {

		try {

			ApplicationBaseManager manager = (ApplicationBaseManager) ObjectManagerServerCache.getInstance()
					.getInstance(ApplicationBaseManager.class);

			// The subquery keeps only organizations that have a tb_release_configuracao row whose
			// server_name equals this server's name, as returned by Application.
			String where = " tb_org.id_org in ("
					+ "\tselect "
					+ "\t\tx.id_organizacao "
					+ "\tfrom "
					+ "\t\ttb_release_configuracao x"
					+ "\twhere"
					+ "\t\tx.id_organizacao = tb_org.id_org "
					+ "\t\tand x.server_name = '" + Application.getInstance().getServerName() + "' ) ";

			// The organizations come back ordered by tb_org.descricao.
			ArrayList<Org> orgs = manager.findByOthersFields(new Org(), null, where, "tb_org.descricao", null);

			for (Org org : orgs) {
			}

			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
