/*
 * Lookup field for DataCenter records, keyed by idDataCenter and described by descricao, with
 * FrameConsultaDataCenter as the search screen. Its filter object is the superclass's, with no
 * organization added.
 */
package director.gui.components.lov;

import director.gui.consultas.basicos.FrameConsultaDataCenter;
import director.persistencia.tables.basicos.DataCenter;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o DataCenterLov
 * 
 */

public class DataCenterLov extends ObjectLov {
    private String status = null;

    public DataCenterLov() {
        this(null);
        init();
    }

    public DataCenterLov(Window window) {
        super(window);

        init();
    }

    /**
     * Both constructors run this, so the class, code and description fields and the search screen
     * match whichever constructor is used.
     */
    private void init() {
        setClasse(DataCenter.class);
        setFieldCodigo("idDataCenter");
        setFieldDescricao("descricao");
        setTelaConsulta(FrameConsultaDataCenter.class.getName());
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
        // Returns the superclass's filter object with only the cast applied.
        DataCenter dataCenter = (DataCenter) super.populaObjeto();

        return dataCenter;
    }

    @Override
    public DataCenter getObject() {
        return (DataCenter) super.getObject();
    }

}
