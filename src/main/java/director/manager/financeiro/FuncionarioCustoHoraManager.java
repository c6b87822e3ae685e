/*
 * Declares the remote contract for updating an employee's hourly cost over a period; the @RMI
 * annotation names FuncionarioCustoHoraManagerImpl as the class that serves it.
 */
package director.manager.financeiro;

import base.persistencia.tables.basicos.Funcionario;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.financeiro.FuncionarioCustoHoraManagerImpl;
import director.persistencia.tables.financeiro.FuncionarioCustoHora;

import java.rmi.RemoteException;
import java.sql.Date;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(FuncionarioCustoHoraManagerImpl.class)
public interface FuncionarioCustoHoraManager extends ObjectManager
{
  /**
   * The period comes as two java.sql.Date bounds, and callers must handle both GenericException
   * and RemoteException.
   */
  void atualizaCustoHoraPeriodo(Funcionario funcionario, FuncionarioCustoHora funcionarioCustoHora, Date dataInicial, Date dataFinal, Usuario usuario) throws GenericException,RemoteException;
}
