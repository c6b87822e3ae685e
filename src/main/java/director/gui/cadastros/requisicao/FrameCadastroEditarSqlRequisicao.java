/*
 * A form window for editing the SQL text of one SqlRequisicao in an HTML editor, checking it and
 * saving it through the TelaController's manager. setObjeto keeps the record in the sql field, and
 * insertOrUpdate copies the form values into it with populaObjeto, saves it, keeps the returned
 * instance and goes back. validaCampos rejects empty text, and drop…table or drop…database text
 * when the user lacks the "sql.drops" permission, before running the parent's checks.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.security.PermissoesController;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.SqlRequisicao;

import java.awt.Window;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "pesquisa.sql")
public class FrameCadastroEditarSqlRequisicao extends FrameCadastroModelo2 {

    /**
     * The record being edited; after a save it is replaced by the instance the manager returns.
     */
    private SqlRequisicao sql;
        
    @Component("descricao")
    private HtmlEditor tfSql;

    public FrameCadastroEditarSqlRequisicao(Window window, boolean modal) {
        super(window, modal);
    }
    
    public FrameCadastroEditarSqlRequisicao(Window window, boolean modal, SqlRequisicao sql) {
        super(window, modal);
        setObjeto(sql);
    }
    
    /**
     * If the save fails, the error is printed and shown, but actionVoltar still runs, and false is
     * returned either way.
     */
    public boolean insertOrUpdate() {
        sql = (SqlRequisicao) populaObjeto(this.getObjeto());
        try {
            sql = (SqlRequisicao) TelaController.getInstance().getManager().insertOrUpdate(sql);
        } catch (GuiException e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
        this.actionVoltar(null);
        return false;
    }

    public void initComponents() {
        super.initTelaInfo("Cadastro de Sql (Alterações na Base)", "Informe os dados da sql...", "sql_40.png");
        tfSql.setPreferredSize(700, 450);
        panelCenter.add(tfSql, grid().pos(0, 0).expandAll());
        tfSql.requestFocus();
    }

    @Override
    protected boolean validaCampos() {
        // Checked on the text without HTML markup, so an editor holding only formatting counts as
        // empty.
        if (Validate.isNullOrEmpty(tfSql.getValueWithoutHTMLContent())) {
            MessagesDialog.informMessage(this, "Informe os dados da SQL. Caso deseje excluir, utilize a função apropriada.");
            return false;
        } else {
            // Looked up once and used by both drop checks.
            boolean hasPermissaoSqlSensiveis = PermissoesController.getInstance().validaPermissao(this, "sql.drops");
            
            /* Verifica se a sql contem drop table e se o usuario possui a permissao especial para faze-lo*/
            
            String regex = "(?i)drop([^;]*?)table";
            // Case-insensitive, and any characters but ';' may sit between drop and table, so
            // "DROP TEMPORARY TABLE" matches while "drop x; create table" does not.
            Pattern pattern = Pattern.compile(regex);
            
            Matcher matcher = pattern.matcher(tfSql.getValueWithoutHTMLContent());
            if (matcher.find() && !hasPermissaoSqlSensiveis) {
                MessagesDialog.informMessage(this, "Você não possui permissão para inserir expressões sensiveis tais como 'drop table e drop database'.");
                return false;
            }
            
            /* Verifica se a sql contem drop database e se o usuario possui a permissao especial para faze-lo*/
            
            regex = "(?i)drop([^;]*?)database";
            // Same rule for database, so "Drop Database x" matches even though only the word order
            // is checked.
            pattern = Pattern.compile(regex);
            
            matcher = pattern.matcher(tfSql.getValueWithoutHTMLContent());
            if (matcher.find() && !hasPermissaoSqlSensiveis) {
                MessagesDialog.informMessage(this, "Você não possui permissão para inserir expressões sensiveis tais como 'drop table e drop database'.");
                return false;
            }
            
            // Reached only when neither pattern matches or the user has the permission.
            return super.validaCampos();
        }
    }

    @Override
    public void setObjeto(Object objeto) {
        this.sql = (SqlRequisicao) objeto;
        refreshCampos();
    }

    @Override
    public Object newInstanceObject() {
        return new SqlRequisicao();
    }

    @Override
    public Object getObjeto() {
        return sql;
    }
}
