// Stand-in for the in-house framework's ORM: one database connection on which entities are inserted, updated and deleted (with their checks and events) and SQL is run.
package swa.persistency;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.engine.Delete;
import swa.persistency.engine.Mapeamento;
import swa.persistency.engine.Mapeamento.Coluna;
import swa.persistency.engine.SQLUtil;
import swa.persistency.engine.Update;
import swa.persistency.engine.ValidateDBSingleton;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;
import swa.persistency.exceptions.GenericException;
import swa.persistency.log.LogController;
import swa.persistency.manager.FacadeFactory;

/**
 * Auto-commit until startTransaction(); commitTransaction()/rollbackTransaction() end the transaction;
 * closeConnection() releases the connection. insert/update/delete run, in order: the entity's
 * @ValidateInsert/@ValidateUpdate/@ValidateDelete checks, its BEFORE_* events, the SQL, its AFTER_* events.
 */
public class Transaction {

	private final Connection conexao;

	public Transaction(Connection conexao) {
		this.conexao = conexao;
	}

	public Connection getConnection() {
		return conexao;
	}

	public void startTransaction() throws SQLException {
		conexao.setAutoCommit(false);
	}

	public void commitTransaction() throws SQLException {
		if (!conexao.getAutoCommit()) {
			conexao.commit();
			conexao.setAutoCommit(true);
		}
	}

	public void rollbackTransaction() throws SQLException {
		if (!conexao.isClosed() && !conexao.getAutoCommit()) {
			conexao.rollback();
			conexao.setAutoCommit(true);
		}
	}

	public void closeConnection() throws SQLException {
		if (!conexao.isClosed()) {
			if (!conexao.getAutoCommit()) {
				conexao.rollback();
			}
			conexao.close();
		}
	}

	/** Runs an SQL statement that returns no rows. */
	public void execute(String sql) throws SQLException {
		try (Statement st = conexao.createStatement()) {
			st.execute(sql);
		} catch (SQLException e) {
			throw erro(e, sql);
		}
	}

	/** Runs a query; the result set's statement closes with it. */
	public ResultSet executeQuery(String sql) throws SQLException {
		Statement st = conexao.createStatement();
		try {
			st.closeOnCompletion();
			return st.executeQuery(sql);
		} catch (SQLException e) {
			st.close();
			throw erro(e, sql);
		}
	}

	/** Logs the SQL that failed (the exception keeps the database's message). */
	private static SQLException erro(SQLException e, String sql) {
		LogController.getInstance().print("[db] " + e.getMessage() + " -- SQL: " + sql);
		return e;
	}

	/** Inserts the entity (filling its audit columns from the user) and sets its generated primary key. */
	public void insert(Object bean, IUsuario usuario) throws SQLException, GenericException {
		usuario = usuario(bean, usuario);
		Mapeamento m = Mapeamento.de(bean.getClass());
		if (bean instanceof Base) {
			Base base = (Base) bean;
			if (usuario != null) {
				base.setDadosBasicos(usuario, true);
			} else {
				Timestamp agora = new Timestamp(System.currentTimeMillis());
				if (base.getData_criacao() == null) {
					base.setData_criacao(agora);
				}
				if (base.getData_alteracao() == null) {
					base.setData_alteracao(agora);
				}
			}
		}
		ValidateDBSingleton.getInstance().validarInsert(bean, this);
		Coluna chave = m.getChave();
		if (chave != null && chave.valor(bean) == null && !chave.autoIncremento && Number.class.isAssignableFrom(chave.setter == null ? Object.class : chave.setter.getParameterTypes()[0])) {
			chave.definir(bean, getGen(bean));
		}
		executarEventos(bean, EventType.BEFORE_INSERT, usuario);
		StringBuilder colunas = new StringBuilder();
		StringBuilder valores = new StringBuilder();
		for (Coluna c : m.campos) {
			Object valor = c.valor(bean);
			if (valor == null) {
				continue;
			}
			colunas.append(colunas.length() == 0 ? "" : ", ").append('`').append(c.coluna).append('`');
			valores.append(valores.length() == 0 ? "" : ", ").append(SQLUtil.toSql(valor));
		}
		String sql = "insert into " + m.tabela + " (" + colunas + ") values (" + valores + ")";
		LogController.getInstance().logOperacao(m.tabela, bean.getClass(), sql);
		try (Statement st = conexao.createStatement()) {
			try {
				st.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
			} catch (SQLException e) {
				throw erro(e, sql);
			}
			if (chave != null && chave.valor(bean) == null) {
				try (ResultSet rs = st.getGeneratedKeys()) {
					if (rs.next()) {
						chave.definir(bean, rs.getObject(1));
					}
				}
			}
		}
		executarEventos(bean, EventType.AFTER_INSERT, usuario);
	}

	/** Updates the entity's row by its primary key. */
	public void update(Object bean, IUsuario usuario) throws SQLException, GenericException {
		usuario = usuario(bean, usuario);
		if (bean instanceof Base) {
			if (usuario != null) {
				((Base) bean).setDadosBasicos(usuario, false);
			} else {
				((Base) bean).setData_alteracao(new Timestamp(System.currentTimeMillis()));
			}
		}
		ValidateDBSingleton.getInstance().validarUpdate(bean, this);
		executarEventos(bean, EventType.BEFORE_UPDATE, usuario);
		String sql = Update.getUpdate((Base) bean);
		LogController.getInstance().logOperacao(Mapeamento.de(bean.getClass()).tabela, bean.getClass(), sql);
		execute(sql);
		executarEventos(bean, EventType.AFTER_UPDATE, usuario);
	}

	/** Deletes the entity's row by its primary key. */
	public void delete(Object bean, IUsuario usuario) throws SQLException, GenericException {
		usuario = usuario(bean, usuario);
		ValidateDBSingleton.getInstance().validarDelete(bean, this);
		executarEventos(bean, EventType.BEFORE_DELETE, usuario);
		String sql = Delete.getDelete((Base) bean);
		LogController.getInstance().logOperacao(Mapeamento.de(bean.getClass()).tabela, bean.getClass(), sql);
		execute(sql);
	}

	/**
	 * The next value of the entity's generator (@Table.generator, a MariaDB sequence created on first use), kept above
	 * the largest key already in the table. Sequences are outside transactions: a value is never handed out twice.
	 */
	public Integer getGen(Object bean) throws SQLException {
		Mapeamento m = Mapeamento.de(bean.getClass());
		Coluna chave = m.getChave();
		String maximo = chave == null ? null : "select coalesce(max(`" + chave.coluna + "`), 0) from " + m.tabela;
		long valor;
		try {
			valor = consultarLong("select nextval(" + m.gerador + ")");
		} catch (SQLException e) {
			long inicio = maximo == null ? 1 : consultarLong(maximo) + 1;
			try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement()) {
				st.execute("create sequence if not exists " + m.gerador + " start with " + inicio + " nocache");
			}
			valor = consultarLong("select nextval(" + m.gerador + ")");
		}
		if (maximo != null) {
			long max = consultarLong(maximo);
			if (valor <= max) {
				consultarLong("select setval(" + m.gerador + ", " + max + ")");
				valor = consultarLong("select nextval(" + m.gerador + ")");
			}
		}
		return (int) valor;
	}

	private long consultarLong(String sql) throws SQLException {
		try (Statement st = conexao.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getLong(1);
		}
	}

	/** The user named by the call, else the one set on the entity with setUsuario. */
	private static IUsuario usuario(Object bean, IUsuario usuario) {
		return usuario == null && bean instanceof Base ? ((Base) bean).usuarioDaOperacao() : usuario;
	}

	private void executarEventos(Object bean, EventType tipo, IUsuario usuario) throws GenericException {
		Events events = bean.getClass().getAnnotation(Events.class);
		if (events == null) {
			return;
		}
		for (Event event : events.events()) {
			if (event.eventType() != tipo) {
				continue;
			}
			DAOEvent dao;
			try {
				dao = (DAOEvent) event.eventClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new GenericException("Erro ao criar o evento " + event.eventClass().getName(), e);
			}
			dao.execute(bean, tipo, usuario, this, FacadeFactory.getInstance());
		}
	}
}
