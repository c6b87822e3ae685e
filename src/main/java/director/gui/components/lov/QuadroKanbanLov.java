/*
 * Lookup field for QuadroKanban boards, keyed by idQuadroKanban and described by nome, with an
 * edit button that opens FrameCadastroQuadroKanban. When a Produto is set, both the filter object
 * and the search screen are restricted to it. pesquisar builds FrameConsultaQuadroKanban itself
 * and writes the chosen board back through setObject.
 */
package director.gui.components.lov;

import director.gui.cadastros.scrum.FrameCadastroQuadroKanban;
import director.gui.cadastros.scrum.FrameConsultaQuadroKanban;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.scrum.QuadroKanban;

import java.awt.Window;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.lov.ObjectLov;
import jdaap.gui.consulta.IResultConsulta;

/**
 * Lov para quadro Kanban.
 */
public class QuadroKanbanLov extends ObjectLov {

    /**
     * Optional product restriction; while it is null, neither the filter nor the search screen
     * gets a product.
     */
    private Produto produto;

    /**
     * This no-argument constructor also calls init, so the configuration holds without a window.
     */
    public QuadroKanbanLov() {
        init();
    }

    public QuadroKanbanLov(Window window) {
        super(window);
        init();
    }

    private void init() {
        setClasse(QuadroKanban.class);
        setFieldCodigo("idQuadroKanban");
        setFieldDescricao("nome");
        setTelaConsulta(FrameConsultaQuadroKanban.class.getName());
        setText("int");
        addEditButton(FrameCadastroQuadroKanban.class, "Cadastro de Quadro Kanban");
    }

    @Override
    public QuadroKanban getObject() {
        return (QuadroKanban) super.getObject();
    }

    @Override
    public Object populaObjeto() {
        QuadroKanban quadro = (QuadroKanban) super.populaObjeto();
        if (produto != null) {
            quadro.setIdProduto(produto.getIdProduto());
        }
        return quadro;
    }

    /**
     * Override para adicionar filtros extras
     */
    public void pesquisar() {
        // The callback stores the chosen board on this lov through the outer instance.
        FrameConsultaQuadroKanban fc = new FrameConsultaQuadroKanban(window, true, new IResultConsulta<QuadroKanban>() {
            @Override
            public void resultConsulta(QuadroKanban obj) {
                QuadroKanbanLov.this.setObject(obj);
            }
        });
        if (produto != null) {
            fc.setProduto(produto);
        }
        // The search is requested before FrameConfig shows the frame.
        fc.pesquisar();
        new FrameConfig(fc);
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }
}
