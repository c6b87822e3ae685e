/*
 * After a ClienteServidor is inserted or updated, records the server's resolved IP address as a
 * released RestControleAcesso entry. It updates the existing entry for that address or creates a
 * new one. Every other event type is ignored. Any exception in this work is printed and swallowed,
 * so none reaches the caller.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.rest.RestControleAcesso;

import java.net.InetAddress;
import java.net.URL;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ClienteServidorEvent implements DAOEvent {
	
	@Override
	public void execute(Object entity, EventType eventType, IUsuario user, Transaction trx,
			FacadeFactory facadeFactory) throws GenericException {
		
		ClienteServidor servidor = (ClienteServidor) entity;
		Usuario usuario = (Usuario) user;
		
		if (EventType.AFTER_INSERT.equals(eventType) || EventType.AFTER_UPDATE.equals(eventType)) {
			try {
				ObjectManager om = new ObjectManagerImpl();
				String url = servidor.getUrl();
				if (!url.startsWith("http"))
					url = "http://" + url;
				// The host name is resolved to an address, so the access entry is keyed by IP
				// address rather than by the name written in the URL.
				InetAddress address = InetAddress.getByName(new URL(url).getHost());
				
				RestControleAcesso acl = new RestControleAcesso();
				// Looks up an existing entry by origin address; a null result means none exists
				// yet.
				acl = (RestControleAcesso) om.findByPrimaryKey(acl, trx, usuario, " rca.endereco_origem='" + address.getHostAddress() + "' ");
				
				boolean isNovo = acl == null;
				if (acl == null) {
					acl = new RestControleAcesso();
					acl.setDadosBasicos(usuario, true);
					// A new entry takes its id from the generator before it is inserted.
					acl.setIdRestControleAcesso(om.getGen(acl, trx));
				} else {
					acl.setDadosBasicos(usuario, false);
				}
				
				acl.setEnderecoOrigem(address.getHostAddress());
				acl.setDescricao("Servidor - " + servidor.getNome());
				acl.setStatus(RestControleAcesso.LIBERADO);
				acl.setId_org(servidor.getId_org());
				
				// isNovo chooses between insert and update of the same object inside the caller's
				// transaction trx.
				if (isNovo)
					trx.insert(acl, usuario);
				else
					trx.update(acl, usuario);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
}
