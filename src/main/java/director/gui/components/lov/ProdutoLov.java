/*
 * Lookup field for Produto records, keyed by idProduto and described by nome, with
 * FrameConsultaProduto as the search screen. Its filters carry the session organization and the
 * status given through setStatus.
 */
package director.gui.components.lov;

import base.security.Session;

import director.gui.consultas.basicos.FrameConsultaProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o ProdutoLov
 * 
 */

public class ProdutoLov extends ObjectLov {
    /**
     * Copied into each filter by populaObjeto; while it is null, the filter's status is set to
     * null.
     */
    private String status = null;

    public ProdutoLov() {
        this(null);
        init();
    }

    public ProdutoLov(Window window) {
        super(window);

        init();
    }

    private void init() {
        setClasse(Produto.class);
        setFieldCodigo("idProduto");
        setFieldDescricao("nome");
        setTelaConsulta(FrameConsultaProduto.class.getName());
        setText("int");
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
        // Sets the organization id and the status on the object that the superclass built, then
        // returns it as the search filter.
        Produto produto = (Produto) super.populaObjeto();
        produto.setId_org(Session.getOrganizacao().getId_org());
        produto.setStatus(status);
        return produto;
    }

    @Override
    public Produto getObject() {
        return (Produto) super.getObject();
    }

}
