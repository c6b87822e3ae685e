// Stand-in for the in-house framework's daily BI routines task. It keeps a BI period (bi_periodo, made by the director's
// BIDirectorManagerImpl.criarPeriodos) for every month from the first requisition, forwarding or time-clock day up to this
// month and, for the open periods, rebuilds from the operational rows the tables the charts read: bi_encaminhamento (one
// row per forwarding, in the period of its date), bi_requisicao_resumo (one row per requisition, in the period of its
// creation) and bi_registro_ponto_mes (the director's BIDirectorManagerImpl.processarRegistroPonto).
package base.server.tarefa.agendada;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import director.manager.bi.BIDirectorManagerImpl;
import swa.persistency.DBConnection;
import swa.persistency.exceptions.GenericException;

@DisallowConcurrentExecution
public class TarefaBIProcessamentoRotinas extends TarefaAgendada {

	private static final String PERIODO_ABERTO = " inner join bi_periodo per on per.ano = %s.ano and per.mes = %s.mes where per.status = 'ABERTO' ";

	/** The requisition's forwardings, each with the status it went to (hours are minutes, as the forwardings keep them). */
	private static final String DA_REQUISICAO = " from tb_encaminhamento e inner join tb_status_requisicao se on "
			+ "se.id_status_requisicao = e.id_status_novo where e.id_requisicao = r.id_requisicao and ";

	private static final String ENCAMINHAMENTOS = "insert into bi_encaminhamento(id_requisicao, id_usuario, usuario, id_setor, setor, "
			+ "id_produto, id_status_requisicao, status_requisicao, data_encaminhamento, ano, mes, horas, bug, correcao, id_org, data_criacao) "
			+ "select e.id_requisicao, e.id_usuario_novo, u.nome, f.id_setor, s.descricao, r.id_produto, e.id_status_novo, sr.descricao, "
			+ "e.data_encaminhamento, per.ano, per.mes, e.horas, coalesce(tr.bug, 0), coalesce(sr.correcao, 0), e.id_org, now() "
			+ "from tb_encaminhamento e "
			+ "inner join bi_periodo per on per.ano = year(e.data_encaminhamento) and per.mes = month(e.data_encaminhamento) "
			+ "inner join tb_requisicao r on r.id_requisicao = e.id_requisicao "
			+ "left join tb_tipo_requisicao tr on tr.id_tipo_requisicao = r.id_tipo_requisicao "
			+ "left join tb_status_requisicao sr on sr.id_status_requisicao = e.id_status_novo "
			+ "left join tb_usuario u on u.id_usuario = e.id_usuario_novo "
			+ "left join tb_funcionario f on f.id_funcionario = u.id_funcionario "
			+ "left join tb_setor s on s.id_setor = f.id_setor "
			+ "where per.status = 'ABERTO'";

	/** Finished requisitions (status that no longer forwards) are concluded on their last forwarding. */
	private static final String RESUMOS = "insert into bi_requisicao_resumo(id_funcionario, id_usuario, usuario, id_requisicao, titulo, "
			+ "horas_previstas, data_finalizacao, dias_restantes, data_prevista_conclusao, data_ult_encaminhamento_mes, em_atraso, ano, mes, "
			+ "situacao_chamado, bug_versao, horas_efetivas, horas_correcao, id_setor, setor, data_referencia, id_produto, id_tipo_requisicao, "
			+ "ano_cadastro, mes_cadastro, tempo_conclusao, ano_conclusao, mes_conclusao, data_conclusao, id_org, data_criacao) "
			+ "select u.id_funcionario, r.id_usuario_desenvolvedor, u.nome, r.id_requisicao, r.titulo, r.horas_previstas, r.conclusao, "
			+ "datediff(r.data_prevista_conclusao, coalesce(r.conclusao, current_date)), r.data_prevista_conclusao, "
			+ "date(r.data_ultimo_encaminhamento), if(r.conclusao > r.data_prevista_conclusao, 1, 0), per.ano, per.mes, "
			+ "if(r.conclusao is null, 'ABERTO', 'FINALIZADO'), if(tr.bug = 1, (select count(*)" + DA_REQUISICAO + "se.bug_versao = 1), 0), "
			+ "(select sum(e.horas)" + DA_REQUISICAO + "se.contabiliza_horas = 1), "
			+ "coalesce((select sum(e.horas)" + DA_REQUISICAO + "se.contabiliza_horas = 1 and se.correcao = 1), 0), f.id_setor, s.descricao, "
			+ "date(concat(per.ano, '-', per.mes, '-01')), r.id_produto, r.id_tipo_requisicao, per.ano, per.mes, "
			+ "datediff(coalesce(r.conclusao, current_date), date(r.data_insercao)), year(r.conclusao), month(r.conclusao), r.conclusao, "
			+ "r.id_org, now() "
			+ "from (select r.*, if(sr.permite_encaminhar = 0, date(r.data_ultimo_encaminhamento), null) conclusao from tb_requisicao r "
			+ "left join tb_status_requisicao sr on sr.id_status_requisicao = r.id_status_requisicao) r "
			+ "inner join bi_periodo per on per.ano = year(r.data_insercao) and per.mes = month(r.data_insercao) "
			+ "left join tb_tipo_requisicao tr on tr.id_tipo_requisicao = r.id_tipo_requisicao "
			+ "left join tb_usuario u on u.id_usuario = r.id_usuario_desenvolvedor "
			+ "left join tb_funcionario f on f.id_funcionario = u.id_funcionario "
			+ "left join tb_setor s on s.id_setor = f.id_setor "
			+ "where per.status = 'ABERTO'";

	@Override
	public Date getHorario() {
		return DateBuilder.dateOf(3, 0, 0);
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) throws GenericException {
		try {
			BIDirectorManagerImpl bi = new BIDirectorManagerImpl();
			bi.criarPeriodos(primeiroDia(), new java.sql.Date(System.currentTimeMillis()), null, null, null);
			bi.executeQuery("delete enc from bi_encaminhamento enc" + String.format(PERIODO_ABERTO, "enc", "enc"), null);
			bi.executeQuery(ENCAMINHAMENTOS, null);
			bi.executeQuery("delete rr from bi_requisicao_resumo rr" + String.format(PERIODO_ABERTO, "rr", "rr"), null);
			bi.executeQuery(RESUMOS, null);
			bi.processarRegistroPonto(null);
		} catch (RemoteException e) {
			throw new GenericException(e);
		}
		System.out.println("TarefaBIProcessamentoRotinas (stand-in): tabelas de BI processadas " + new Date());
	}

	/** The first day with a requisition, a forwarding or a time-clock day (today when there is none). */
	private static java.sql.Date primeiroDia() throws GenericException {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select date(least(coalesce((select min(data_insercao) from tb_requisicao), now()), "
						+ "coalesce((select min(data_encaminhamento) from tb_encaminhamento), now()), "
						+ "coalesce((select min(data_ponto) from tb_registro_ponto_dia), now())))")) {
			rs.next();
			return rs.getDate(1);
		} catch (Exception e) {
			throw new GenericException(e);
		}
	}
}
