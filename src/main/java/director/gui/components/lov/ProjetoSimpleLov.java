/*
 * Lookup field for Projeto records, keyed by idProjeto and described by titulo, with
 * FrameConsultaProjeto as the search screen. Its filters carry the session organization's id.
 */
package director.gui.components.lov;

import base.security.Session;

import director.gui.consultas.requisicao.FrameConsultaProjeto;
import director.persistencia.tables.basicos.Projeto;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o ProjetoSimpleLov
 * 
 */

public class ProjetoSimpleLov extends ObjectLov {

    public ProjetoSimpleLov() {
        this(null);
        init();
    }

    public ProjetoSimpleLov(Window window) {
        super(window);

        init();
    }

    private void init() {
        setClasse(Projeto.class);
        setFieldCodigo("idProjeto");
        setFieldDescricao("titulo");
        setTelaConsulta(FrameConsultaProjeto.class.getName());
        setText("int");
    }

    @Override
    public Object populaObjeto() {
        // Session.getOrganizacao() must return an organization here, because its id is written
        // into the filter object.
        Projeto proj = (Projeto) super.populaObjeto();
        proj.setId_org(Session.getOrganizacao().getId_org());
        return proj;
    }

    @Override
    public Projeto getObject() {
        return (Projeto) super.getObject();
    }

}
