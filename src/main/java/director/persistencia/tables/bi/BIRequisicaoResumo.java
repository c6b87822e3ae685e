/*
 * Maps bi_requisicao_resumo, a flat summary of one requisition for a given year and month. Each
 * row carries the user, sector, title, hours, dates and a situation. The default query inner-joins
 * bi_periodo on both ano and mes, then joins v_mes on the month number. So only rows whose year
 * and month have a period row come back, and two period rows with the same year and month would
 * return each summary row twice. No getter is flagged as primary key.
 */
package director.persistencia.tables.bi;

import java.io.Serializable;
import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "bi_requisicao_resumo", generator = "gen_bi_requisicao_resumo", excludeFields = {""})
@QueryDefault(alias = "rr", from = " bi_requisicao_resumo rr "
		   + "inner join bi_periodo per on per.ano = rr.ano and per.mes = rr.mes "
		   + "inner join v_mes mes on mes.nr = per.mes ", 
		   where = " 1=1 ")
public class BIRequisicaoResumo extends Base implements Serializable {

	// Fields
	private Integer	idFuncionario;
	// The user id and name are stored on the summary row itself rather than looked up. They hold
	// whatever was written into the row.
	private Integer	idUsuario;
	private String	usuario;
	private Integer	idRequisicao;
	private String	titulo;
	private Integer	horasPrevistas;
	// The java.sql.Date fields carry a date with no time of day.
	private Date	dataFinalizacao;
	private Integer	diasRestantes;
	private Date	dataPrevistaConclusao;
	private Date	dataUltEncaminhamentoMes;
	// emAtraso and bugVersao are kept as Integer rather than Boolean. Whatever number the column
	// holds is passed through unchanged.
	private Integer	emAtraso;
	// ano and mes are the join keys to bi_periodo in the default query. A row whose pair has no
	// period row is not returned.
	private Integer	ano;
	private Integer	mes;
	private String	situacaoChamado;
	private Integer	bugVersao;
	private Integer	horasEfetivas;
	private Integer	horasCorrecao;
	// Sector id and name, stored on the row the same way as the user.
	private Integer idSetor;
	private String setor;
	private Date dataReferencia;
    
    @Field(value = "id_funcionario")
    public Integer getIdFuncionario() {
        return idFuncionario;
    }

    public void setIdFuncionario(Integer idFuncionario) {
        this.idFuncionario = idFuncionario;
    }


    @Field(value = "id_usuario")
    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }


    @Field(value = "usuario")
    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }


    // id_requisicao links the summary to tb_requisicao_tag in BITagResumo's query. If several
    // summary rows share one id_requisicao, BITagResumo adds each of them into its sums but counts
    // the requisition only once.
    @Field(value = "id_requisicao")
    public Integer getIdRequisicao() {
        return idRequisicao;
    }

    public void setIdRequisicao(Integer idRequisicao) {
        this.idRequisicao = idRequisicao;
    }


    @Field(value = "titulo")
    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }


    // Summed per tag by BITagResumo through sum(rr.horas_previstas). horas_efetivas and
    // horas_correcao are summed the same way.
    @Field(value = "horas_previstas")
    public Integer getHorasPrevistas() {
        return horasPrevistas;
    }

    public void setHorasPrevistas(Integer horasPrevistas) {
        this.horasPrevistas = horasPrevistas;
    }


    @Field(value = "data_finalizacao")
    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }


    // diasRestantes is a stored value; nothing here computes it from dataPrevistaConclusao.
    @Field(value = "dias_restantes")
    public Integer getDiasRestantes() {
        return diasRestantes;
    }

    public void setDiasRestantes(Integer diasRestantes) {
        this.diasRestantes = diasRestantes;
    }


    @Field(value = "data_prevista_conclusao")
    public Date getDataPrevistaConclusao() {
        return dataPrevistaConclusao;
    }

    public void setDataPrevistaConclusao(Date dataPrevistaConclusao) {
        this.dataPrevistaConclusao = dataPrevistaConclusao;
    }


    @Field(value = "data_ult_encaminhamento_mes")
    public Date getDataUltEncaminhamentoMes() {
        return dataUltEncaminhamentoMes;
    }

    public void setDataUltEncaminhamentoMes(Date dataUltEncaminhamentoMes) {
        this.dataUltEncaminhamentoMes = dataUltEncaminhamentoMes;
    }


    @Field(value = "em_atraso")
    public Integer getEmAtraso() {
        return emAtraso;
    }

    public void setEmAtraso(Integer emAtraso) {
        this.emAtraso = emAtraso;
    }


    @Field(value = "ano")
    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }


    // The month number is matched against both bi_periodo.mes and v_mes.nr.
    @Field(value = "mes")
    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }


    @Field(value = "situacao_chamado")
    public String getSituacaoChamado() {
        return situacaoChamado;
    }

    public void setSituacaoChamado(String situacaoChamado) {
        this.situacaoChamado = situacaoChamado;
    }


    @Field(value = "bug_versao")
    public Integer getBugVersao() {
        return bugVersao;
    }

    public void setBugVersao(Integer bugVersao) {
        this.bugVersao = bugVersao;
    }


    @Field(value = "horas_efetivas")
    public Integer getHorasEfetivas() {
        return horasEfetivas;
    }

    public void setHorasEfetivas(Integer horasEfetivas) {
        this.horasEfetivas = horasEfetivas;
    }


    @Field(value = "horas_correcao")
    public Integer getHorasCorrecao() {
        return horasCorrecao;
    }

    public void setHorasCorrecao(Integer horasCorrecao) {
        this.horasCorrecao = horasCorrecao;
    }

    @Field(value = "id_setor")
    public Integer getIdSetor() {
        return idSetor;
    }

    public void setIdSetor(Integer idSetor) {
        this.idSetor = idSetor;
    }

    @Field(value = "setor")
    public String getSetor() {
        return setor;
    }

    public void setSetor(String setor) {
        this.setor = setor;
    }

    // dataReferencia is a separate stored date. The period join uses ano and mes, not this value.
    @Field(value = "data_referencia")
    public Date getDataReferencia() {
        return dataReferencia;
    }

    public void setDataReferencia(Date dataReferencia) {
        this.dataReferencia = dataReferencia;
    }
}
