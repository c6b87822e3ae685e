// Stand-in for the in-house framework's support settings lookup: the support configuration (tb_suporte_configuracao) of a product in the session's organisation.
package base.gui.cadastros.suporte;

import base.gui.cadastros.AbstractFrameCadastro;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.security.Session;

public class SuporteConfiguracaoDirectorSession {

	/** The product's support configuration, read from the database (null when the product has none or on error). */
	public static SuporteConfiguracao getDirectorConfiguracao(Object idProduto) {
		if (idProduto == null) {
			return null;
		}
		SuporteConfiguracao filtro = new SuporteConfiguracao();
		filtro.setIdProduto(idProduto instanceof Integer ? (Integer) idProduto : Integer.valueOf(idProduto.toString()));
		if (Session.getOrganizacao() != null) {
			filtro.setId_org(Session.getOrganizacao().getId_org());
		}
		try {
			return AbstractFrameCadastro.with().findByPrimaryKey(filtro, Session.getUsuario());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
