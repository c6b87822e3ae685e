/*
 * Maps tb_build_cliente, which links a project build to a client product and carries an atualizado
 * flag with who updated it and when. The default query walks from the row to its client company,
 * project and product. It also left-joins the client product's current most recent build so that
 * _bloqueado can be computed. After every insert or update, BuildClienteEvent recalculates that
 * most recent build for the row's client product.
 */
package director.persistencia.tables.basicos;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * The generator name gen_build_cliente differs from the gen_tb_ pattern used by the other tables
 * here.
 */
@Table(value = "tb_build_cliente", generator="gen_build_cliente", excludeFields="")

@QueryDefault(
  alias = "bc",
  from = " tb_build_cliente bc "

		  	+ "inner join tb_cliente_produto cp on cp.id_cliente_produto = bc.id_cliente_produto "
		  	+ "inner join tb_cliente_empresa ce on ce.id_cliente_empresa = cp.id_cliente_empresa "
		  	+ "inner join tb_build_projeto bp on bp.id_build_projeto = bc.id_build_projeto "
		  	+ "inner join tb_projeto p on p.id_projeto = bp.id_projeto "
		  	+ "inner join tb_produto prod on prod.id_produto = p.id_produto "
		  	+ "left join tb_build_cliente b_rec on b_rec.id_build_cliente = cp.id_build_recente "
		  	+ "left join tb_build_projeto bproj_rec on bproj_rec.id_build_projeto = b_rec.id_build_projeto ",

  where = " 1=1 ")
@Events(events = {
		@Event(eventClass = BuildClienteEvent.class, eventType = EventType.AFTER_INSERT),
		@Event(eventClass = BuildClienteEvent.class, eventType = EventType.AFTER_UPDATE)
})

@Deprecated
public class BuildCliente extends Base {

	private Integer idBuildCliente;	
	private Integer idBuildProjeto;
	private Integer idClienteProduto;
	// Only rows with this set to 1 can become a client product's id_build_recente in
	// BuildClienteEvent.
	private Integer atualizado;
	// Written by the caller; neither this class nor its event fills it.
	private Timestamp dataAtualizacao;
	private Integer idUsuarioAtualizacao;
	
	// Read-only values from the joined project, company and product, so callers can filter without
	// extra queries.
	private Integer _idProjeto;
	private Integer _bloqueado;
	private Integer _idClienteEmpresa;
	private Integer _idProduto;

	
	/**
	 * @return the idBuildCliente 
	 */
 	@Field(value = "id_build_cliente", isPrimaryKey = true)
	public Integer getIdBuildCliente() { 
		return idBuildCliente;
	}

	/**
	 * @param idBuildCliente the idBuildCliente to set
	 */
	public void setIdBuildCliente(Integer idBuildCliente) {
		this.idBuildCliente = idBuildCliente;
	}
        
 	@Field("id_build_projeto")
	public Integer getIdBuildProjeto() {
		return idBuildProjeto;
	}

	public void setIdBuildProjeto(Integer idBuildProjeto) {
		this.idBuildProjeto = idBuildProjeto;
	}
        
        @Field("atualizado")
	public Integer getAtualizado() {
		return atualizado;
	}

	public void setAtualizado(Integer atualizado) {
		this.atualizado = atualizado;
	}

 	@Field("id_usuario_atualizacao")
	public Integer getIdUsuarioAtualizacao() {
		return idUsuarioAtualizacao;
	}

	/**
	 * @param idUsuarioAtualizacao the idUsuarioAtualizacao to set
	 */
	public void setIdUsuarioAtualizacao(Integer idUsuarioAtualizacao) {
		this.idUsuarioAtualizacao = idUsuarioAtualizacao;
	}
        
        @Field("data_atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * @param dataAtualizacao the dataAtualizacao to set
	 */
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

   @Field("id_cliente_produto")
	public Integer getIdClienteProduto() {
		return idClienteProduto;
	}

	public void setIdClienteProduto(Integer idClienteProduto) {
		this.idClienteProduto = idClienteProduto;
	}
	
	@Lookup(columnAlias="p", column="id_projeto", alias = "_idProjeto")
	public Integer get_idProjeto() {
		return _idProjeto;
	}

	public void set_idProjeto(Integer _idProjeto) {
		this._idProjeto = _idProjeto;
	}
	
	// 1 when the client product already has a more recent build than this one
	@Lookup(columnAlias="if(b_rec",column="id_build_cliente is not null && bproj_rec.data_geracao_build > bp.data_geracao_build, 1, 0) ", alias = "_bloqueado")
	public Integer get_bloqueado() {
		// If the recent build's project was generated later than this row's project, the value is
		// 1. For example, with this build generated on day 10 and the recent one on day 12 the
		// result is 1, and with no recent build the null id gives 0.
		return _bloqueado;
	}

	public void set_bloqueado(Integer _bloqueado) {
		this._bloqueado = _bloqueado;
	}
	
	@Lookup(columnAlias="ce", column="id_cliente_empresa", alias = "_idClienteEmpresa")
	public Integer get_idClienteEmpresa() {
		return _idClienteEmpresa;
	}

	public void set_idClienteEmpresa(Integer _idClienteEmpresa) {
		this._idClienteEmpresa = _idClienteEmpresa;
	}

	@Lookup(columnAlias="prod", column="id_produto", alias = "_idProduto")
	public Integer get_idProduto() {
		return _idProduto;
	}

	public void set_idProduto(Integer _idProduto) {
		this._idProduto = _idProduto;
	}
}
