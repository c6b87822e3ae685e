package director.persistencia.tables.bovespa;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

@Table ( value = "tb_cotacao", generator = "gen_tb_cotacao", excludeFields = "id_org" )
@Events( events = { @Event( eventClass = CotacaoEvent.class, eventType = EventType.BEFORE_INSERT ) })
@QueryDefault( alias = "c", from = "tb_cotacao c, tb_empresa_bolsa eb ", where = " c.id_empresa_bolsa = eb.id_empresa_bolsa " )
public class Cotacao extends Base {
	private Integer	idCotacao;
	private Date	data;
	private Integer	idEmpresaBolsa;
	private Double	valor;
	private Double	abertura;
	private Double	fechamento;
	private Double	maximo;
	private Double	minimo;
	private Double	numeroNegocios;
	private Double	volume;
	private Double  percentual;
	private String  _empresa;
	private String _sigla;

	/**
	 * @return the idCotacao
	 */
	@Field( value = "id_cotacao", isPrimaryKey = true )
	public Integer getIdCotacao( ) {
		return idCotacao;
	}

	/**
	 * @param idCotacao
	 *            the idCotacao to set
	 */
	public void setIdCotacao( Integer idCotacao ) {
		this.idCotacao = idCotacao;
	}

	/**
	 * @return the data
	 */
	@Field
	public Date getData( ) {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData( Date data ) {
		this.data = data;
	}

	
	@Field
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	// Carries no @Field annotation, unlike the other price getters, so it is not mapped to a
	// column here.
	public Double getPercentual() {
		return percentual;
	}

	public void setPercentual(Double percentual) {
		this.percentual = percentual;
	}

	/**
	 * @return the abertura
	 */
	@Field
	public Double getAbertura( ) {
		return abertura;
	}

	/**
	 * @param abertura
	 *            the abertura to set
	 */
	public void setAbertura( Double abertura ) {
		this.abertura = abertura;
	}

	/**
	 * @return the fechamento
	 */
	@Field
	public Double getFechamento( ) {
		return fechamento;
	}

	/**
	 * @param fechamento
	 *            the fechamento to set
	 */
	public void setFechamento( Double fechamento ) {
		this.fechamento = fechamento;
	}

	/**
	 * @return the maximo
	 */
	@Field
	public Double getMaximo( ) {
		return maximo;
	}

	/**
	 * @param maximo
	 *            the maximo to set
	 */
	public void setMaximo( Double maximo ) {
		this.maximo = maximo;
	}

	/**
	 * @return the minimo
	 */
	@Field
	public Double getMinimo( ) {
		return minimo;
	}

	/**
	 * @param minimo
	 *            the minimo to set
	 */
	public void setMinimo( Double minimo ) {
		this.minimo = minimo;
	}

	/**
	 * @return the numeroNegocios
	 */
	@Field( "numero_negocios" )
	public Double getNumeroNegocios( ) {
		return numeroNegocios;
	}

	/**
	 * @param numeroNegocios
	 *            the numeroNegocios to set
	 */
	public void setNumeroNegocios( Double numeroNegocios ) {
		this.numeroNegocios = numeroNegocios;
	}

	/**
	 * @return the volume
	 */
	@Field
	public Double getVolume( ) {
		return volume;
	}

	/**
	 * @param volume
	 *            the volume to set
	 */
	public void setVolume( Double volume ) {
		this.volume = volume;
	}

	/**
	 * @return the idEmpresaBolsa
	 */
	@Field( "id_empresa_bolsa" )
	public Integer getIdEmpresaBolsa( ) {
		return idEmpresaBolsa;
	}

	/**
	 * @param idEmpresaBolsa
	 *            the idEmpresaBolsa to set
	 */
	public void setIdEmpresaBolsa( Integer idEmpresaBolsa ) {
		this.idEmpresaBolsa = idEmpresaBolsa;
	}
	
	
	// Read from eb.sigla. CotacaoEvent refuses an insert without it and uses it to find or create
	// the EmpresaBolsa.
	@Lookup(column="sigla", columnAlias = "eb", alias = "_sigla")
	public String get_sigla() {
		return _sigla;
	}

	public void set_sigla(String _sigla) {
		this._sigla = _sigla;
	}

	// Read from eb.nome. It only becomes the company name when CotacaoEvent has to create a new
	// EmpresaBolsa.
	@Lookup(column="nome", columnAlias = "eb", alias = "_empresa")
	public String get_empresa() {
		return _empresa;
	}

	public void set_empresa(String _empresa) {
		this._empresa = _empresa;
	}
	

}
