/*
 * Lookup field for ModuloProduto records, keyed by idModuloProduto and described by descricao.
 * Both the search and the filter use one product: the produto field first, then the selection of a
 * linked ProdutoLov if produto is null. No search screen name is registered; pesquisar opens
 * FrameConsultaProdutoModulo itself.
 */
package director.gui.components.lov;

import director.gui.consultas.basicos.FrameConsultaProdutoModulo;
import director.persistencia.tables.basicos.ModuloProduto;
import director.persistencia.tables.basicos.Produto;

import java.awt.Window;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o ProdutoModuloLov
 * 
 */

public class ProdutoModuloLov extends ObjectLov {
    /**
     * Fallback source of the product when produto is null. Its current selection is read again on
     * every search and every filter build.
     */
    private ProdutoLov lovProduto;
    /**
     * A fixed product; when it is set, it takes precedence over lovProduto.
     */
    private Produto produto;
    private String status = null;

    public ProdutoModuloLov() {
        this(null);
    }

    public ProdutoModuloLov(Window window) {
        super(window);

        setClasse(ModuloProduto.class);
        setFieldCodigo("idModuloProduto");
        setFieldDescricao("descricao");

        setText("int");
    }

    /**
     * Opens the module search with this lov as its result target, gives it the resolved product
     * (possibly null), runs the search and then shows the frame through FrameConfig.
     */
    public void pesquisar() {
        FrameConsultaProdutoModulo fc = new FrameConsultaProdutoModulo(window, true, this);
        // Resolves the product the same way populaObjeto does; keep the two in step so the search
        // screen and the filter agree.
        Produto prod = produto;
        if (prod == null && lovProduto != null && lovProduto.getObject() != null)
            prod = lovProduto.getObject();
        fc.setProduto(prod);
        fc.getFramePesquisa().pesquisar();
        new FrameConfig(fc);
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
        ModuloProduto mod = (ModuloProduto) super.populaObjeto();

        Produto prod = produto;
        if (prod == null && lovProduto != null && lovProduto.getObject() != null)
            prod = lovProduto.getObject();
        // With no product from either source, the product id is left as the superclass built it.
        if (prod != null)
            mod.setIdProduto(prod.getIdProduto());

        return mod;
    }

    @Override
    public ModuloProduto getObject() {
        return (ModuloProduto) super.getObject();
    }

    public ProdutoLov getLovProduto() {
        return lovProduto;
    }

    public void setLovProduto(ProdutoLov lovProduto) {
        this.lovProduto = lovProduto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

}
