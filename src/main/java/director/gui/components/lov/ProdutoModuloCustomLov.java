/*
 * Works the same as ProdutoModuloLov, except for the display text, which puts the product before
 * the module description.
 */
package director.gui.components.lov;

import director.persistencia.tables.basicos.ModuloProduto;

import java.awt.Window;

/**
 * Componente que representa o ProdutoModuloLov
 * 
 */

public class ProdutoModuloCustomLov extends ProdutoModuloLov {

    public ProdutoModuloCustomLov() {

    }

    public ProdutoModuloCustomLov(Window window) {
        super(window);
    }

    /**
     * For example, product "ERP" and module "Fiscal" give "ERP - Fiscal". Anything that is not a
     * ModuloProduto gives " - ".
     */
    public String descObjeto(Object objeto) {
        if (objeto instanceof ModuloProduto) {
            ModuloProduto mp = (ModuloProduto) objeto;
            return mp.get_produto() + " - " + mp.getDescricao();
        }

        return " - ";
    }

}
