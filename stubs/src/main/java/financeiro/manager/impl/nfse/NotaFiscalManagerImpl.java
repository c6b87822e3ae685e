// Stand-in for the finance module's manager NotaFiscalManager (the module is not rebuilt): the invoice's log in tb_nota_fiscal_log.
package financeiro.manager.impl.nfse;

import java.rmi.RemoteException;

import base.persistencia.tables.permissoes.Usuario;
import financeiro.persistencia.tables.nsfe.NotaFiscal;
import financeiro.manager.nfse.NotaFiscalManager;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class NotaFiscalManagerImpl extends ObjectManagerImpl implements NotaFiscalManager {

	public NotaFiscalManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public void registrarLog(NotaFiscal notaFiscal, String status, String descricao, Object detalhe, String statusAnterior, String statusNovo,
			Usuario usuario, Object trx) throws RemoteException, GenericException {
		executeQuery("insert into tb_nota_fiscal_log (id_nota_fiscal, status, descricao, status_anterior, status_novo, id_usuario, data_log) values ("
				+ notaFiscal.getIdNotaFiscal() + ", " + texto(status) + ", " + texto(descricao) + ", " + texto(statusAnterior) + ", "
				+ texto(statusNovo) + ", " + usuario.getIdUsuario() + ", now())", usuario);
	}

	private static String texto(String s) {
		return s == null ? "null" : "'" + s.replace("\\", "\\\\").replace("'", "''") + "'";
	}
}
