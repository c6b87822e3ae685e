/*
 * Maps a numbered module of a project to tb_modulo and guards it with validation queries. Delete
 * is refused while any tb_case row points at the module. Insert or update is refused when another
 * module in the same project already has the same numero. ModuloEvent runs before insert and
 * update. Two read-only values come from SQL in the default query: indice, from the database
 * function index_case applied to numero, and percentualConclusao, a percentage of the module's
 * cases.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateInsert;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.annotation.validate.ValidateUpdate;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * The update check excludes the module's own id, so saving a module with its current number
 * passes. :numero is wrapped in quotes because numero is a string, while the ids are not.
 */
@Table(value="tb_modulo",generator="gen_tb_modulo",excludeFields="")
@ValidateDelete(itens={
	@ValidateItem(
		query=" tb_case where id_modulo = :pk ",
		message="Este modulo não pode ser excluído pois possui cases associados a ele."
	)
})
@ValidateUpdate(itens={
	@ValidateItem(
		query=" tb_modulo where numero = ':numero' and id_modulo <> :idModulo and id_projeto = :idProjeto ",
		message="Já existe um modulo com este numero"
	)
})
@ValidateInsert(itens={
	@ValidateItem(
		query=" tb_modulo where numero = ':numero' and id_projeto = :idProjeto ",
		message="Já existe um modulo com este numero"
	)
})
@Events(events={
	@Event(eventClass=ModuloEvent.class,eventType=EventType.BEFORE_INSERT),
	@Event(eventClass=ModuloEvent.class,eventType=EventType.BEFORE_UPDATE),
})
@QueryDefault(
	alias="m",
	from=" tb_modulo m ",
	where=" 1=1 "
)
public class Modulo extends Base implements Serializable {

	private Integer idModulo;
	private Integer idProjeto;
	private String descricao;
	private String cor;
	private String numero;
	private String indice;
	private Double percentualConclusao;

	@Field(value="id_modulo",isPrimaryKey=true)
	public Integer getIdModulo() {
		return idModulo;
	}
	public void setIdModulo(Integer idModulo) {
		this.idModulo = idModulo;
	}
	@Field
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	@Field
	public String getCor() {
		return cor;
	}
	public void setCor(String cor) {
		this.cor = cor;
	}
	@Field(value="id_projeto", isPrimaryKey=false)
	public Integer getIdProjeto() {
		return idProjeto;
	}
	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}
	@Field
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}

	// Split across columnAlias and column so that together they read index_case(m.numero).
	@Lookup(columnAlias="index_case(m",column="numero) ", alias="indice")
	public String getIndice() {
		return indice;
	}

	public void setIndice(String indice) {
		this.indice = indice;
	}
	// Joins into round(A*100/B,2). A counts this module's joined case, request and status rows
	// whose status has permite_encaminhar = 0, and B counts all the module's cases. With A = 3 and
	// B = 4 the result is 75.00. A counts rows, so a case with several such requests adds one per
	// request. A module with no cases gives a zero divisor.
	@Lookup(columnAlias="round((select count(c2",column="id_case) from tb_case c2, tb_requisicao r2, tb_status_requisicao sr2 where c2.id_modulo = m.id_modulo and c2.id_case = r2.id_case and sr2.id_status_requisicao = r2.id_status_requisicao and sr2.permite_encaminhar = 0 order by r2.data_insercao desc limit 1)*100/(select count(c.id_case) from tb_case c where c.id_modulo = m.id_modulo),2) ", alias="percentualConclusao")
	public Double getPercentualConclusao() {
		return percentualConclusao;
	}

	public void setPercentualConclusao(Double percentualConclusao) {
		this.percentualConclusao = percentualConclusao;
	}

}
