/*
 * Lookup field for ProdutoConcorrente records, keyed by idProdutoConcorrente and described by
 * nomeProduto, with FrameConsultaProdutoConcorrente as the search screen. getParameters turns the
 * current selection into a parameter map.
 */
package director.gui.components.lov;

import director.gui.consultas.basicos.FrameConsultaProdutoConcorrente;
import director.persistencia.tables.basicos.ProdutoConcorrente;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o ProdutoConcorrenteLov
 * 
 */

public class ProdutoConcorrenteLov extends ObjectLov {

    public ProdutoConcorrenteLov() {
        this(null);
    }

    public ProdutoConcorrenteLov(Window window) {
        super(window);

        setClasse(ProdutoConcorrente.class);
        setFieldCodigo("idProdutoConcorrente");
        setFieldDescricao("nomeProduto");

        setTelaConsulta(FrameConsultaProdutoConcorrente.class.getName());

        setText("int");
    }

    @Override
    public ProdutoConcorrente getObject() {
        return (ProdutoConcorrente) super.getObject();
    }

    /**
     * Builds a new map on each call. It is empty when nothing is selected; otherwise it holds one
     * entry, ID_PRODUTO_CONCORRENTE, with the id as text. For example, a selected id of 7 gives
     * ID_PRODUTO_CONCORRENTE mapped to "7".
     */
    public Map<String, Object> getParameters() {
        Map<String, Object> par = new HashMap<String, Object>(0);
        ProdutoConcorrente concorrente = this.getObject();
        if (concorrente != null) {
            par.put("ID_PRODUTO_CONCORRENTE", concorrente.getIdProdutoConcorrente().toString());
        }
        return par;
    }

}
