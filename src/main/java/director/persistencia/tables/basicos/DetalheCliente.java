/*
 * Holds one row of tb_detalhe_cliente as a bean extending Base. Its annotations give the
 * persistence layer the table, the sequence generator and a default query that left-joins v_mes on
 * the row's month number. The fields ano, mes, campo and valor are marked @Field. The twelve
 * monthly values, the total and the month label are marked @Lookup and are read from query
 * expressions instead of their own columns. getValorMes lets callers pick one of those thirteen
 * values by number instead of naming a getter.
 */
package director.persistencia.tables.basicos;

import java.math.BigDecimal;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Representa a tabela do banco de dados para a entidade DetalheCliente
 */
@Table(value = "tb_detalhe_cliente", generator = "gen_tb_detalhe_cliente", excludeFields = "")
@QueryDefault(
 alias = "dc",
 from = " tb_detalhe_cliente dc left join v_mes m on (m.nr = dc.mes) ",
 where = " 1=1 "
)
public class DetalheCliente extends Base {
	private String campo;
	private Integer ano;
	/**
	 * Month number of the row, matched to v_mes.nr in the default query. Because that join is
	 * left, rows whose mes has no match in v_mes are still returned.
	 */
	private Integer mes;
	private String descMes;
	private BigDecimal valorJan;
	private BigDecimal valorFev;
	private BigDecimal valorMar;
	private BigDecimal valorAbr;
	private BigDecimal valorMai;
	private BigDecimal valorJun;
	private BigDecimal valorJul;
	private BigDecimal valorAgo;
	private BigDecimal valorSet;
	private BigDecimal valorOut;
	private BigDecimal valorNov;
	private BigDecimal valorDez;
	/**
	 * Thirteenth slot, returned by getValorMes(13).
	 */
	private BigDecimal valorTotal;
	private BigDecimal valor;
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_jan")
	public BigDecimal getValorJan() {
		// Every monthly lookup, this one included, reads the same column valor of alias dc. They
		// differ only in the result alias they are selected under: valor_jan, valor_fev and so on
		// up to valor_total.
		return valorJan;
	}
	public void setValorJan(BigDecimal valorJan) {
		this.valorJan = valorJan;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_fev")
	public BigDecimal getValorFev() {
		return valorFev;
	}
	public void setValorFev(BigDecimal valorFev) {
		this.valorFev = valorFev;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_mar")
	public BigDecimal getValorMar() {
		return valorMar;
	}
	public void setValorMar(BigDecimal valorMar) {
		this.valorMar = valorMar;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_abr")
	public BigDecimal getValorAbr() {
		return valorAbr;
	}
	public void setValorAbr(BigDecimal valorAbr) {
		this.valorAbr = valorAbr;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_mai")
	public BigDecimal getValorMai() {
		return valorMai;
	}
	public void setValorMai(BigDecimal valorMai) {
		this.valorMai = valorMai;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_jun")
	public BigDecimal getValorJun() {
		return valorJun;
	}
	public void setValorJun(BigDecimal valorJun) {
		this.valorJun = valorJun;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_jul")
	public BigDecimal getValorJul() {
		return valorJul;
	}
	public void setValorJul(BigDecimal valorJul) {
		this.valorJul = valorJul;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_ago")
	public BigDecimal getValorAgo() {
		return valorAgo;
	}
	public void setValorAgo(BigDecimal valorAgo) {
		this.valorAgo = valorAgo;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_set")
	public BigDecimal getValorSet() {
		return valorSet;
	}
	public void setValorSet(BigDecimal valorSet) {
		this.valorSet = valorSet;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_out")
	public BigDecimal getValorOut() {
		return valorOut;
	}
	public void setValorOut(BigDecimal valorOut) {
		this.valorOut = valorOut;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_nov")
	public BigDecimal getValorNov() {
		return valorNov;
	}
	public void setValorNov(BigDecimal valorNov) {
		this.valorNov = valorNov;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_dez")
	public BigDecimal getValorDez() {
		return valorDez;
	}
	public void setValorDez(BigDecimal valorDez) {
		this.valorDez = valorDez;
	}
	/**
	 * Retorna o campo para gerar o totalizador
	 */
	@Lookup(column = "valor", columnAlias="dc", alias="valor_total")
	public BigDecimal getValorTotal() {
		return valorTotal;
	}
	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}
	/**
	 * The row's own amount, mapped as a plain field, unlike the thirteen lookup slots whose
	 * annotations name the same column.
	 */
	@Field
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	/**
	 * Maps a number to a slot through a chain of equality tests: 1 gives valorJan, 3 gives
	 * valorMar, 12 gives valorDez and 13 gives valorTotal. The result can still be null for a
	 * valid number when that slot was never set.
	 */
	public BigDecimal getValorMes(int mes){
		if(mes == 1){
			return this.valorJan;
		}
		else if(mes == 2){
			return this.valorFev;
		}
		else if(mes == 3){
			return this.valorMar;
		}
		else if(mes == 4){
			return this.valorAbr;
		}
		else if(mes == 5){
			return this.valorMai;
		}
		else if(mes == 6){
			return this.valorJun;
		}
		else if(mes == 7){
			return this.valorJul;
		}
		else if(mes == 8){
			return this.valorAgo;
		}
		else if(mes == 9){
			return this.valorSet;
		}
		else if(mes == 10){
			return this.valorOut;
		}
		else if(mes == 11){
			return this.valorNov;
		}
		else if(mes == 12){
			return this.valorDez;
		}
		else if(mes == 13){
			return this.valorTotal;
		}
		// Any number outside 1 to 13, such as 0 or 14, falls through to here. A null result
		// therefore looks the same whether the number was out of range or the slot was empty.
		return null;
	}
	@Field
	public Integer getAno() {
		return ano;
	}
	public void setAno(Integer ano) {
		this.ano = ano;
	}
	@Field
	public Integer getMes() {
		return mes;
	}
	public void setMes(Integer mes) {
		this.mes = mes;
	}
	/**
	 * Read together, columnAlias and column spell concat(dc.ano, '/', m.sigla): the year, a slash
	 * and the sigla from the joined v_mes row. The parentheses are split across the two
	 * attributes, so the two must be edited together.
	 */
	@Lookup(column = "ano, '/', m.sigla)", columnAlias="concat(dc", alias="descMes")
	public String getDescMes() {
		return descMes;
	}
	public void setDescMes(String descMes) {
		this.descMes = descMes;
	}
	@Field
	public String getCampo() {
		return campo;
	}
	public void setCampo(String campo) {
		this.campo = campo;
	}
}
