/*
 * A lazily created singleton holding the most recent request registered by the logged-in user. The
 * first getInstance call loads that request once. Later changes come only through the setter.
 */
package director.gui.cache;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.Requisicao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class DirectorCache {
	
	private static DirectorCache instance;
	
	private Requisicao ultimaRequisicaoCadastrada;
	
	/**
	 * Queries by idUsuarioCadastro, sorted by data_insercao descending and limited to one row. If
	 * nothing is found or a failure occurs, the cached value stays null.
	 */
	private DirectorCache(){
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			
			Requisicao ultimaRequisicao = new Requisicao();
			ultimaRequisicao.setIdUsuarioCadastro(Session.getUsuario().getIdUsuario());
			
			ArrayList al = (ArrayList) om.findByOthersFields(ultimaRequisicao, Session.getUsuario(), "", " r.data_insercao desc ", 1);
			
			if(al.size() > 0){
				ultimaRequisicaoCadastrada = (Requisicao) al.get(0);
			}
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Built on the first call. Afterwards the same instance, and its loaded value, is returned
	 * even if the session user changes.
	 */
	public static DirectorCache getInstance(){
		if (instance == null){
			instance = new DirectorCache();
		}
		
		return instance;
	}


	public Requisicao getUltimaRequisicaoCadastrada() {
		
		return ultimaRequisicaoCadastrada;
	}
	
	public void setUltimaRequisicaoCadastrada(Requisicao ultimaRequisicaoCadastrada) {
		this.ultimaRequisicaoCadastrada = ultimaRequisicaoCadastrada;
	}

}
