/*
 * Lookup field for ClienteFuncionario records, keyed by idClienteFuncionario, with
 * FrameConsultaClienteFuncionario as the search screen. Its search filter carries the session
 * organization and a client-company status that the caller can set.
 */
package director.gui.components.lov;

import base.security.Session;

import director.gui.consultas.basicos.FrameConsultaClienteFuncionario;
import director.persistencia.tables.basicos.ClienteFuncionario;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o ClienteFuncionarioLov
 * 
 */

public class ClienteFuncionarioLov extends ObjectLov {
    /**
     * Copied into every search filter by populaObjeto; it stays null unless
     * setStatusClienteEmpresa was called.
     */
    private String statusClienteEmpresa;

    /**
     * Does no configuration of its own. The class, the code field and the search screen are set
     * only by the Window constructor.
     */
    public ClienteFuncionarioLov() {

    }

    public ClienteFuncionarioLov(Window window) {
        super(window);

        setClasse(ClienteFuncionario.class);
        setFieldCodigo("idClienteFuncionario");
        // The description string names both _nome and _cliente, so the display combines the
        // employee and the client.
        setFieldDescricao("_nome# - #_cliente");
        setTelaConsulta(FrameConsultaClienteFuncionario.class.getName());
        setText("int");
    }

    public String getStatusClienteEmpresa() {
        return statusClienteEmpresa;
    }

    public void setStatusClienteEmpresa(String statusClienteEmpresa) {
        this.statusClienteEmpresa = statusClienteEmpresa;
    }

    @Override
    public Object populaObjeto() {
        // The filter gets the session organization's id and the status field, which may be null.
        ClienteFuncionario cf = (ClienteFuncionario) super.populaObjeto();
        cf.setId_org(Session.getOrganizacao().getId_org());
        cf.set_statusClienteEmpresa(statusClienteEmpresa);
        return cf;
    }

}
