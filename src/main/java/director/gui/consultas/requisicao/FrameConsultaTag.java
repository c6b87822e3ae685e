/*
 * Tag lookup dialog that can leave out tags already attached to a given requisição and can be
 * narrowed to one product. The constructor that takes a Requisicao stores it, and getWhere then
 * adds a not-exists check against tb_requisicao_tag. initLayout creates the product lookup and
 * rebuilds the search panel, and getTfIdProduto exposes that lookup to callers. getWhere tolerates
 * the lookup not existing yet and skips each filter whose value is missing.
 */
package director.gui.consultas.requisicao;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.security.Session;

import director.gui.components.lov.ProdutoLov;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.tags.Tag;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.tags")
public class FrameConsultaTag extends FramePesquisaDialog {

    /**
     * Set only by the constructor that takes a Requisicao. It is assigned after super returns, so
     * anything that runs inside the superclass constructor sees it as null.
     */
    private Requisicao req;
    private ProdutoLov tfIdProduto;

    public FrameConsultaTag(Window owner, boolean modal, Requisicao r) {
        super(owner, modal);
        req = r;
    }

    public FrameConsultaTag(Window owner, boolean modal) {
        super(owner, modal);
    }

    public FrameConsultaTag(Window owner,
            boolean modal, IResultConsulta resultConsulta) {
        super(owner, modal, resultConsulta);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The search field width is set before the field is moved into the rebuilt panel.
        this.framePesquisa.getTfSearch().setPreferredSize(200);
        this.tfIdProduto = new ProdutoLov(this);
        this.tfIdProduto.setPreferredSize(180);
        Panel panel = framePesquisa.getPanelSearch();
        panel.removeAll();
        // Rebuilds the panel in row 0 as Busca label, search field, Produto label, product lookup
        // and search button, in columns 0 to 4.
        panel.add(new Label("Busca:"), label().pos(0, 0));
        panel.add(framePesquisa.getTfSearch(), grid().pos(0, 1));
        panel.add(new Label("Produto:"), label().pos(0, 2));
        panel.add(tfIdProduto, grid().pos(0, 3));
        panel.add(framePesquisa.getBtBuscar(), grid().pos(0, 4));
    }

    @Override
    protected String getTitulo() {
        return "Consulta de Tags";
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Código", "idTag", 60));
        columns.add(new CellConfig("Descrição", "descricao", 350));
        columns.add(new CellConfig("Produto", "_produto", 150));
        return columns;
    }

    @Override
    public boolean isConsultarDefault() {
        return false;
    }

    @Override
    public void updateRenderers() {
        super.updateRenderers();
    }

    protected String getQuery() {
        Tag sr = new Tag();
        // The template carries the user's org id when the select is generated, while getWhere
        // separately restricts tg.id_org using the session organisation.
        sr.setId_org(Session.getUsuario().getId_org());

        return sr.toSelect();
    }

    protected String getWhere() {
        String where = " and tg.id_org = '" + Session.getOrganizacao().getIdOrg() + "' ";
        // With a requisição that has an id, tags already linked to it in tb_requisicao_tag are
        // excluded, so the list offers only tags that can still be added.
        if (req != null && req.getIdRequisicao() != null) {
            where += " and not exists(select x.id_tag from tb_requisicao_tag x where x.id_requisicao = '" + req.getIdRequisicao() + "' and x.id_tag = tg.id_tag) ";
        }

        // tfIdProduto is null until initLayout runs. With no product chosen, or a product whose id
        // is null, tags of all products are listed.
        if (tfIdProduto != null) {
            Produto p = this.tfIdProduto.getObject();
            if (p != null && p.getIdProduto() != null) {
                where += " and tg.id_produto = '" + p.getIdProduto() + "' ";
            }
        }
        return where;
    }

    protected Integer getLimit() {
        return null;
    }

    @Override
    protected Class<Tag> getClasse() {
        return Tag.class;
    }

    @Override
    protected String getOrderByDefault() {
        return " order by descricao ";
    }

    @Override
    protected String[] getFieldsSearch() {
        return new String[]{"id_tag", "descricao"};
    }

    /**
     * Lets a caller read or preset the product filter after initLayout has created it; before that
     * it returns null.
     */
    public ProdutoLov getTfIdProduto() {
        return tfIdProduto;
    }
}
