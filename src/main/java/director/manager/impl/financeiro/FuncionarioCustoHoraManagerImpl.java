/*
 * Recomputes valor_custo on tb_encaminhamento rows in one SQL UPDATE. Each row's horas is priced
 * with the tb_funcionario_custo_hora rate of the employee linked to the user in id_usuario_novo,
 * using the rate row whose data_inicio to data_fim range holds the row's date. The optional
 * employee, rate-row and date arguments only narrow which rows are rewritten, and the finished
 * statement goes to the inherited executeQuery with the calling user.
 */
package director.manager.impl.financeiro;

import base.persistencia.tables.basicos.Funcionario;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.financeiro.FuncionarioCustoHoraManager;
import director.persistencia.tables.financeiro.FuncionarioCustoHora;

import java.rmi.RemoteException;
import java.sql.Date;

import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class FuncionarioCustoHoraManagerImpl extends ObjectManagerImpl implements FuncionarioCustoHoraManager
{
	public FuncionarioCustoHoraManagerImpl() throws java.rmi.RemoteException {}

	@Override
	public void atualizaCustoHoraPeriodo( Funcionario funcionario, FuncionarioCustoHora custoHora
			                            , Date dataInicioEnc, Date dataFimEnc, Usuario usuario ) throws GenericException, RemoteException 
	{
		// Cost is the hourly rate divided by 60, times horas, rounded to 2 places: a rate of 90
		// and horas of 30 give 1.5 * 30 = 45.00. Only rows with horas above zero whose status has
		// contabiliza_horas = 1 are touched.
		String query = "update \n " +
					   " 		tb_encaminhamento enc \n " +
					   " 		inner join tb_status_requisicao sr on sr.id_status_requisicao = enc.id_status_novo \n " +
					   " 		inner join tb_usuario u on u.id_usuario = enc.id_usuario_novo \n " +
					   " 		inner join tb_funcionario_custo_hora fch on fch.id_funcionario = u.id_funcionario \n " +
					   "	set \n " +
					   " 		enc.valor_custo = round(((fch.valor_custo_hora/60)*enc.horas), 2) \n " +
					   "	where \n " +
					   " 		enc.horas is not null \n " +
					   " 		and enc.horas > 0 \n " +
					   " 		and sr.contabiliza_horas = 1" +
					   "		and date(enc.data_encaminhamento) >= fch.data_inicio \n " +
					   " 		and date(enc.data_encaminhamento) <= fch.data_fim \n ";

		// Each null argument skips its filter, so passing all nulls recalculates every matching
		// row of every employee.
		if ( funcionario != null && funcionario.getIdFuncionario() != null )
		{
			query += " and u.id_funcionario = " + funcionario.getIdFuncionario(); 
		}

		if ( custoHora != null )
		{
			query += " and fch.id_funcionario_custo_hora = " + custoHora.getIdFuncionarioCustoHora(); 
		}
		
		if ( dataInicioEnc != null )
		{
			query += " and date(enc.data_encaminhamento) >= '" + Util.dateFormat.format( dataInicioEnc ) + "' ";
		}

		if ( dataFimEnc != null )
		{
			query += " and date(enc.data_encaminhamento) <= '" + Util.dateFormat.format( dataFimEnc ) + "' ";
		}


		this.executeQuery( query, usuario );

	}

}
