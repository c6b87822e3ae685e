/*
 * Holds an application's REST configuration as plain properties. These are the credentials apiKey
 * and appId, the id of a boleto e-mail template, two brand colors and a card image. Several
 * Integer switches cover features such as library use, the income-tax menu, Pix and credit card.
 * It extends RestEntity and has no persistence annotations, and its methods are only getters and
 * setters with no logic.
 */
package director.persistencia.tables.basicos;

import swa.persistency.beans.RestEntity;

/**
 * Classe de configuracao REST do aplicativo
 *
 */
public class ConfiguracaoAplicativoRest extends RestEntity{

	/**
	 * Explicit serialVersionUID, the value Java serialization compares to decide whether stored
	 * and loaded forms of this class match.
	 */
	private static final long serialVersionUID = -2905488045944334053L;

	private String apiKey;
	private String appId;
	/**
	 * Only a numeric id is kept here; nothing in this class checks that the template exists.
	 */
	private Integer idTempletoEmailBoleto;
	/**
	 * These flags are Integer rather than boolean, so each may also be null when unset, and no
	 * range of values is enforced.
	 */
	private Integer permitirLoginAlunoCursoIngressoConcluido;
	/**
	 * Colors are free text; no format is checked here.
	 */
	private String corPrimaria;
	private String corSecundaria;
	private Integer utilizaBiblioteca;
	private Integer habilitarMenuImpostoRenda;
	private Integer habilitarPix;
	private Integer habilitarCartaoCredito;
	private String imagemCardAluno;
	
	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public Integer getIdTempletoEmailBoleto() {
		return idTempletoEmailBoleto;
	}
	public void setIdTempletoEmailBoleto(Integer idTempletoEmailBoleto) {
		this.idTempletoEmailBoleto = idTempletoEmailBoleto;
	}
	public Integer getPermitirLoginAlunoCursoIngressoConcluido() {
		return permitirLoginAlunoCursoIngressoConcluido;
	}
	public void setPermitirLoginAlunoCursoIngressoConcluido(Integer permitirLoginAlunoCursoIngressoConcluido) {
		this.permitirLoginAlunoCursoIngressoConcluido = permitirLoginAlunoCursoIngressoConcluido;
	}
	public String getCorPrimaria() {
		return corPrimaria;
	}
	public void setCorPrimaria(String corPrimaria) {
		this.corPrimaria = corPrimaria;
	}
	public String getCorSecundaria() {
		return corSecundaria;
	}
	public void setCorSecundaria(String corSecundaria) {
		this.corSecundaria = corSecundaria;
	}
	public Integer getUtilizaBiblioteca() {
		return utilizaBiblioteca;
	}
	public void setUtilizaBiblioteca(Integer utilizaBiblioteca) {
		this.utilizaBiblioteca = utilizaBiblioteca;
	}
	public Integer getHabilitarMenuImpostoRenda() {
		return habilitarMenuImpostoRenda;
	}
	public void setHabilitarMenuImpostoRenda(Integer habilitarMenuImpostoRenda) {
		this.habilitarMenuImpostoRenda = habilitarMenuImpostoRenda;
	}
	
	public Integer getHabilitarPix() {
		return habilitarPix;
	}
	public void setHabilitarPix(Integer habilitarPix) {
		this.habilitarPix = habilitarPix;
	}
	public Integer getHabilitarCartaoCredito() {
		return habilitarCartaoCredito;
	}
	public void setHabilitarCartaoCredito(Integer habilitarCartaoCredito) {
		this.habilitarCartaoCredito = habilitarCartaoCredito;
	}
	public String getImagemCardAluno() {
		return imagemCardAluno;
	}
	/**
	 * The parameter is named pImagemCardAluno, unlike the other setters, but it assigns the field
	 * in the same way.
	 */
	public void setImagemCardAluno(String pImagemCardAluno) {
		this.imagemCardAluno = pImagemCardAluno;
	}
	
}
