/*
 * Remote manager contract for point-registration releases, bound by the RMI annotation to
 * LiberacaoPontoManagerImpl.
 */
package director.manager.basicos;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.basicos.LiberacaoPontoManagerImpl;
import director.persistencia.tables.basicos.LiberacaoRegistroPonto;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(LiberacaoPontoManagerImpl.class)
public interface LiberacaoPontoManager extends ObjectManager {

	/**
	 * Takes an employee id and two separate java.sql.Date ranges, one for the release dates and
	 * one for the point dates.
	 */
	public ArrayList<LiberacaoRegistroPonto> findLiberacoesPonto(Integer idFuncionario, Date dataInicio, Date dataFim, Date dataInicioPonto, Date dataFimPonto, Usuario usuario) throws GenericException, RemoteException;

}
