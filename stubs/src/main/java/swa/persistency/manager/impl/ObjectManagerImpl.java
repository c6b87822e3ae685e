// Stand-in for the in-house framework's ORM: the generic manager over MariaDB (JDBC); director managers extend it.
package swa.persistency.manager.impl;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.engine.Select;
import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.log.LogController;
import swa.persistency.manager.ObjectManager;

/**
 * Calls without a Transaction open their own connection; writes run in their own transaction (committed, or rolled
 * back when a check, an event or the SQL fails). Calls with a Transaction use it and leave it open.
 */
public class ObjectManagerImpl implements ObjectManager {

	/** Work done on a transaction. */
	private interface Trabalho<R> {
		R executar(Transaction trx) throws SQLException, GenericException;
	}

	public ObjectManagerImpl() throws RemoteException {
	}

	private static IUsuario usuario(Object usuario) {
		return usuario instanceof IUsuario ? (IUsuario) usuario : null;
	}

	/** Runs the work in a new transaction: committed when it ends, rolled back when it fails. */
	private <R> R emTransacao(Trabalho<R> trabalho) throws GenericException {
		Transaction trx = novaTransacao();
		try {
			trx.startTransaction();
			R r = trabalho.executar(trx);
			trx.commitTransaction();
			return r;
		} catch (GenericException e) {
			desfazer(trx);
			throw e;
		} catch (SQLException | RuntimeException e) {
			desfazer(trx);
			throw new GenericException(e.getMessage(), e);
		} finally {
			fechar(trx);
		}
	}

	/** Runs the work on the given transaction, or on a new connection (closed afterwards) when it is null. */
	private <R> R naConexao(Transaction trx, Trabalho<R> trabalho) throws GenericException {
		Transaction t = trx != null ? trx : novaTransacao();
		try {
			return trabalho.executar(t);
		} catch (SQLException | RuntimeException e) {
			throw new GenericException(e.getMessage(), e);
		} finally {
			if (trx == null) {
				fechar(t);
			}
		}
	}

	private static Transaction novaTransacao() throws GenericException {
		try {
			return DataModulo.newTransaction();
		} catch (IllegalStateException e) {
			throw new GenericException(e.getMessage(), e);
		}
	}

	private static void desfazer(Transaction trx) {
		try {
			trx.rollbackTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private static void fechar(Transaction trx) {
		try {
			trx.closeConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ArrayList consultar(Transaction trx, String sql, Class<?> classe) throws SQLException, GenericException {
		ArrayList lista = new ArrayList();
		ResultSet rs = trx.executeQuery(sql);
		try {
			Util.criarDyna(lista, rs, classe);
		} catch (ReflectiveOperationException e) {
			throw new GenericException("Erro ao criar " + classe.getName() + ": " + e.getMessage(), e);
		}
		return lista;
	}

	/** Writes a message to the log. */
	protected void logger(String mensagem) {
		LogController.getInstance().print(mensagem);
	}

	@Override
	public <T> T insert(T bean, Object usuario) throws RemoteException, GenericException {
		return emTransacao(trx -> {
			if (bean instanceof java.util.Collection) {
				for (Object b : (java.util.Collection<?>) bean) {
					trx.insert(b, usuario(usuario));
				}
			} else {
				trx.insert(bean, usuario(usuario));
			}
			return bean;
		});
	}

	@Override
	public <T> T update(T bean, Object usuario) throws RemoteException, GenericException {
		return emTransacao(trx -> {
			trx.update(bean, usuario(usuario));
			return bean;
		});
	}

	@Override
	public void updateAll(ArrayList<?> beans, Object usuario) throws RemoteException, GenericException {
		emTransacao(trx -> {
			for (Object bean : beans) {
				trx.update(bean, usuario(usuario));
			}
			return null;
		});
	}

	@Override
	public void delete(Object bean, Object usuario) throws RemoteException, GenericException {
		emTransacao(trx -> {
			trx.delete(bean, usuario(usuario));
			return null;
		});
	}

	@Override
	public void deleteAll(ArrayList<?> beans, Object usuario) throws RemoteException, GenericException {
		emTransacao(trx -> {
			for (Object bean : beans) {
				trx.delete(bean, usuario(usuario));
			}
			return null;
		});
	}

	@Override
	public <T> T findByPrimaryKey(T bean, Base usuario) throws RemoteException, GenericException {
		return findByPrimaryKey(bean, null, usuario, null);
	}

	@Override
	public <T> T findByPrimaryKey(T bean, Transaction trx, Base usuario) throws RemoteException, GenericException {
		return findByPrimaryKey(bean, trx, usuario, null);
	}

	@Override
	public <T> T findByPrimaryKey(T bean, Base usuario, String where) throws RemoteException, GenericException {
		return findByPrimaryKey(bean, null, usuario, where);
	}

	@Override
	public <T> T findByPrimaryKey(T bean, Transaction trx, Base usuario, String where) throws RemoteException, GenericException {
		if (bean == null) {
			return null;
		}
		// with nothing set the entity's first row is read: the one-row settings (BI, PowerBI, support) are read this way
		return primeiro(trx, Select.montar(bean, where, null, null, 1, true), bean);
	}

	@Override
	public <T> T findByOnlyPrimaryKey(T bean, Base usuario) throws RemoteException, GenericException {
		return findByOnlyPrimaryKey(bean, null, usuario);
	}

	@Override
	public <T> T findByOnlyPrimaryKey(T bean, Transaction trx, Base usuario) throws RemoteException, GenericException {
		String sql = bean == null ? null : Select.montarPorChave(bean);
		return sql == null ? null : primeiro(trx, sql, bean);
	}

	@Override
	public <T> T findByCache(T bean, Base usuario) throws RemoteException, GenericException {
		return bean == null ? null : primeiro(null, Select.montar(bean, null, null, null, 1, true), bean);
	}

	@SuppressWarnings("unchecked")
	private <T> T primeiro(Transaction trx, String sql, T bean) throws GenericException {
		List<?> lista = naConexao(trx, t -> consultar(t, sql, bean.getClass()));
		return lista.isEmpty() ? null : (T) lista.get(0);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public ArrayList findByOthersFields(Object bean, Base usuario) throws RemoteException, GenericException {
		return findByOthersFields(bean, null, usuario, null, null, (Integer) null);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public ArrayList findByOthersFields(Object bean, Transaction trx, Base usuario) throws RemoteException, GenericException {
		return findByOthersFields(bean, trx, usuario, null, null, (Integer) null);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public ArrayList findByOthersFields(Object bean, Base usuario, String where, String orderBy, Integer limit) throws RemoteException, GenericException {
		return findByOthersFields(bean, null, usuario, where, orderBy, limit);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public ArrayList findByOthersFields(Object bean, Base usuario, String where, String orderBy, String groupBy, Integer limit) throws RemoteException, GenericException {
		String sql = Select.montar(bean, where, orderBy, groupBy, limit, false);
		return naConexao(null, t -> consultar(t, sql, bean.getClass()));
	}

	@Override
	@SuppressWarnings("rawtypes")
	public ArrayList findByOthersFields(Object bean, Transaction trx, Base usuario, String where, String orderBy, Integer limit) throws RemoteException, GenericException {
		String sql = Select.montar(bean, where, orderBy, null, limit, false);
		return naConexao(trx, t -> consultar(t, sql, bean.getClass()));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> ArrayList<T> searchByQuery(String sql, Class<T> classe, Base usuario) throws RemoteException, GenericException {
		return naConexao(null, t -> consultar(t, sql, classe));
	}

	@Override
	public Integer countNumberRowsQuery(String sql, Base usuario) throws RemoteException, GenericException {
		return countNumberRowsQuery(sql, usuario, null);
	}

	@Override
	public Integer countNumberRowsQuery(String sql, Base usuario, Transaction trx) throws RemoteException, GenericException {
		String contagem = "select count(*) from (" + sql.trim().replaceAll(";+$", "") + ") contagem";
		return naConexao(trx, t -> {
			try (ResultSet rs = t.executeQuery(contagem)) {
				rs.next();
				return rs.getInt(1);
			}
		});
	}

	@Override
	public void executeQuery(String sql, Base usuario) throws RemoteException, GenericException {
		emTransacao(trx -> {
			trx.execute(sql);
			return null;
		});
	}

	@Override
	public Integer getGen(Object bean) throws RemoteException, GenericException {
		return naConexao(null, t -> t.getGen(bean));
	}

	@Override
	public Integer getGen(Object bean, Transaction trx) throws RemoteException, GenericException {
		return naConexao(trx, t -> t.getGen(bean));
	}
}
