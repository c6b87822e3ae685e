/*
 * Records an SQL change script for the request passed to the constructor. The user types the SQL
 * into an HTML editor. validaCampos requires a request and non-empty text, and rejects drop table
 * or drop database unless the user holds the "sql.drops" permission. insertOrUpdate builds the
 * entity through populaObjeto, saves it through the TelaController manager and then calls
 * actionVoltar.
 */
package director.gui.cadastros.requisicao;

import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.security.PermissoesController;
import base.security.Session;

import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.SqlRequisicao;

import java.awt.Window;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

public class FrameCadastroSqlRequisicao extends FrameCadastroModelo2 {
	/**
	 * populaObjeto dereferences this without a check, so it must be non-null whenever an object is
	 * populated.
	 */
	private Requisicao requisicao;
	
	@Component("descricao")
	private HtmlEditor tfSql;
	
	public FrameCadastroSqlRequisicao(Window w, boolean modal, Requisicao requisicao) {
		super(w, modal);
		this.requisicao = requisicao;
	}

	public void initComponents() {
		initTelaInfo("Cadastro de Sql (Alterações na Base)", "Informe os dados da sql...", "sql_40.png");
		tfSql.setPreferredSize(700, 450);
		panelCenter.add(tfSql, grid().pos(0,0).expandAll());
		tfSql.requestFocus();
	}
	
	public boolean insertOrUpdate() {
		SqlRequisicao sql = (SqlRequisicao) populaObjeto(newInstanceObject());
		try {
			TelaController.getInstance().getManager().insertOrUpdate(sql);
		} catch (GuiException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
		// This runs whether or not the save threw, and the method returns false in both cases.
		actionVoltar(null);
		return false;
	}
	
	@Override
	protected boolean validaCampos() {
		if (requisicao == null) {
			MessagesDialog
					.informMessage(this, "Requisição deve ser informada");
			return false;
		}
		
		if(tfSql.getValue().isEmpty()) {
			MessagesDialog.informMessage(this, "Informe a SQL");
			return false;
		}

		// Valida o drop da SQL
		/*
		 * Verifica se na SQL inserida possue um 'Drop', se possuir, verifica a permissao 
		 * 'Drop Table' ou 'Drop Database', se possuir permissao não acontece nada.
		 * Caso contrario será exibida uma mensagem ao Usuário 
		 */
		boolean hasPermissaoSqlSensiveis = PermissoesController.getInstance().validaPermissao(this, "sql.drops");
		// Case-insensitive, with a lazy run of non-semicolons between the words: "DROP TEMPORARY
		// TABLE t" matches, but "drop view v; create table t" does not, because the semicolon ends
		// the run.
		String regex = "(?i)drop([^;]*?)table";
		Pattern pattern = Pattern.compile(regex);
		// The match runs on the text with HTML removed, so editor markup between the words cannot
		// hide or split a drop.
		Matcher matcher = pattern.matcher(tfSql.getValueWithoutHTMLContent());
		// The permission was read once above and is shared by both drop checks.
		if(matcher.find() && !hasPermissaoSqlSensiveis){
			MessagesDialog.informMessage(this, "Você não possui permissão para inserir expressões sensiveis tais como 'drop table e drop database'.");
			return false;
		}
		
		regex = "(?i)drop([^;]*?)database";
		pattern = Pattern.compile(regex);
		matcher = pattern.matcher(tfSql.getValueWithoutHTMLContent());
		if(matcher.find() && !hasPermissaoSqlSensiveis){
			MessagesDialog.informMessage(this, "Você não possui permissão para inserir expressões sensiveis tais como 'drop table e drop database'.");
			return false;
		}
		
		return true;
	}
	
	@Override
	public Object populaObjeto(Object obj) {
		SqlRequisicao sql = (SqlRequisicao)super.populaObjeto(obj);
		// The timestamp and user are taken at populate time, not when the form opened.
		sql.setData(DateUtil.getTimestamp());	
		sql.setIdUsuario(Session.getUsuario().getIdUsuario());
		sql.setIdRequisicao(requisicao.getIdRequisicao());
		return sql;
	}
	
	@Override
	public Object newInstanceObject() {
		return new SqlRequisicao();
	}
		
	@Override
	public SqlRequisicao getObjeto() {
		return (SqlRequisicao)super.getObjeto();
	}
}
