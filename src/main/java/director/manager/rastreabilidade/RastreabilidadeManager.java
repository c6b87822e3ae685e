/*
 * Declares a single remote lookup for traceability records, implemented by
 * RastreabilidadeManagerImpl as named in the RMI annotation.
 */
package director.manager.rastreabilidade;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.rastreabilidade.RastreabilidadeManagerImpl;
import director.persistencia.tables.basicos.Rastreabilidade;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (RastreabilidadeManagerImpl.class)
public interface RastreabilidadeManager extends ObjectManager {
	
	// Filters using the fields of the given example record plus an external system name and an
	// external number.
	ArrayList<Rastreabilidade>  findRastreabilidade(Rastreabilidade rastreabilidade, String sysExterno, String noExterno, Usuario usuario) throws GenericException, RemoteException;
	
}
