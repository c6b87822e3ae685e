/*
 * Lookup field for BuildProjeto records, keyed by idBuildProjeto and described by descricao, with
 * FrameConsultaBuildProjeto as the search screen. Its search filter is scoped to the organization
 * of the current session.
 */
package director.gui.components.lov;

import base.security.Session;

import director.gui.consultas.requisicao.FrameConsultaBuildProjeto;
import director.persistencia.tables.basicos.BuildProjeto;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o BuildProjetoLov
 */

public class BuildProjetoLov extends ObjectLov {

    public BuildProjetoLov() {
        this(null);
        init();
    }

    public BuildProjetoLov(Window window) {
        super(window);
        init();
    }

    /**
     * Both constructors end up here, so the lookup has the same configuration whichever one is
     * used.
     */
    private void init() {
        setClasse(BuildProjeto.class);
        setFieldCodigo("idBuildProjeto");
        setFieldDescricao("descricao");
        setTelaConsulta(FrameConsultaBuildProjeto.class.getName());
        setText("int");
    }

    @Override
    public BuildProjeto populaObjeto() {
        // Adds the session organization's id to the filter object built by the superclass.
        // Session.getOrganizacao() must return an organization at this point.
        BuildProjeto proj = (BuildProjeto) super.populaObjeto();
        proj.setId_org(Session.getOrganizacao().getId_org());
        return proj;
    }

    @Override
    public BuildProjeto getObject() {
        return (BuildProjeto) super.getObject();
    }

}
