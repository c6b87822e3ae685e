package director.gui.components.lov;

import base.security.Session;

import director.persistencia.tables.basicos.Projeto;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o ProjetoLov
 * 
 */

public class ProjetoLov extends ObjectLov {
    private String status = null;
    private Integer idProduto = null;

    private ProdutoLov lovProduto;
    private boolean produtoObrigatorio = false;

    public ProjetoLov() {
        this(null);
    }

    public ProjetoLov(Window window) {
        super(window);

        setClasse(Projeto.class);
        setFieldCodigo("idProjeto");
        setFieldDescricao("titulo");
        setText("int");

        getButton().setVisible(false);
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public Object populaObjeto() {
        Projeto proj = (Projeto) super.populaObjeto();

        // produto do lov usado somente nesta consulta, sem fixar o campo
        Integer produtoId = idProduto;
        if (produtoId == null && lovProduto != null && lovProduto.getObject() != null)
            produtoId = lovProduto.getObject().getIdProduto();

        if (produtoObrigatorio && produtoId == null)
            return null;
        proj.setIdProduto(produtoId);
        proj.setStatus(status);
        proj.setId_org(Session.getOrganizacao().getId_org());
        return proj;
    }

    @Override
    public Projeto getObject() {
        return (Projeto) super.getObject();
    }

    /**
     * @return the idProduto
     */
    public Integer getIdProduto() {
        return idProduto;
    }

    /**
     * @param idProduto
     *            the idProduto to set
     */
    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    /**
     * @return the lovProduto
     */
    public ProdutoLov getLovProduto() {
        return lovProduto;
    }

    /**
     * @param lovProduto
     *            the lovProduto to set
     */
    public void setLovProduto(ProdutoLov lovProduto) {
        this.lovProduto = lovProduto;
    }

    /**
     * @return the produtoObrigatorio
     */
    public boolean isProdutoObrigatorio() {
        return produtoObrigatorio;
    }

    /**
     * @param produtoObrigatorio
     *            the produtoObrigatorio to set
     */
    public void setProdutoObrigatorio(boolean produtoObrigatorio) {
        this.produtoObrigatorio = produtoObrigatorio;
    }

}
