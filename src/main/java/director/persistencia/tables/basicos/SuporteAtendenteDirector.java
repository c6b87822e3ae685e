package director.persistencia.tables.basicos;

import base.persistencia.tables.suporte.SuporteAtendente;

import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * Atendente de suporte do Director: o atendente do framework mais o código do agente correspondente no FreshDesk
 * (tb_fresh_desk_agent, ligado pelo código do atendente), usado pelas rotinas de cadastro/atualização de agentes.
 */
@Table(value = "tb_suporte_atendente", generator = "gen_tb_suporte_atendente", excludeFields = "")
@QueryDefault(
		alias = "sa",
		from = " tb_suporte_atendente sa "
			+ " left join tb_usuario us on (us.id_usuario = sa.id_usuario) "
			+ " left join tb_funcionario f_us on (f_us.id_funcionario = us.id_funcionario) "
			+ " left join tb_perfil pf_us on (pf_us.id_perfil = f_us.id_perfil) "
			+ " left join tb_fresh_desk_agent fda on (fda.id_funcionario = sa.id_suporte_atendente) ",
		where = " 1=1 "
)
@Events(events = { @Event(eventClass = FreshDeskAgentUpdateEvent.class, eventType = EventType.AFTER_UPDATE) })
public class SuporteAtendenteDirector extends SuporteAtendente {

	private static final long serialVersionUID = 1L;

	private Long _freshDeskId;

	@Lookup(columnAlias = "fda", column = "fresh_desk_id", alias = "_freshDeskId")
	public Long get_freshDeskId() {
		return _freshDeskId;
	}

	public void set_freshDeskId(Long _freshDeskId) {
		this._freshDeskId = _freshDeskId;
	}
}
