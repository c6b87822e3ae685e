/*
 * Declares a remote interface, bound by @RMI to RoteadorChamadoManagerImpl, that takes Requisicao
 * records and a list of SuporteAtendente candidates on behalf of a Usuario and hands back
 * Requisicao results.
 */
package director.manager.suporte;

import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.SuporteAtendente;

import director.manager.impl.suporte.RoteadorChamadoManagerImpl;
import director.persistencia.tables.basicos.Requisicao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(RoteadorChamadoManagerImpl.class)
public interface RoteadorChamadoManager extends ObjectManager {

    public Requisicao rotearChamado(Requisicao requisicao, ArrayList<SuporteAtendente> atendentes, Usuario usuario)
            throws RemoteException, GenericException;

    /**
     * List form of rotearChamado that takes the same attendant list and returns an ArrayList of
     * Requisicao.
     */
    public ArrayList<Requisicao> rotearChamados(ArrayList<Requisicao> requisicoes, ArrayList<SuporteAtendente> atendentes, Usuario usuario)
            throws RemoteException, GenericException;

}
