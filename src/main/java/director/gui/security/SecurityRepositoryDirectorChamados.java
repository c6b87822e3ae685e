/*
 * Registers the permission entries of the requisition module in the map held by
 * SecurityRepositoryBase. getRepository acts only when that map exists and is still empty. In that
 * case it first runs the base getRepository, then adds each entry through addItem with a key, a
 * description, the value 1 and the group held in grupo, and returns the map. When the map is null
 * or already holds entries, it is returned as it is.
 */
package director.gui.security;

import base.gui.security.SecurityRepositoryBase;
import base.persistencia.tables.permissoes.ItemPermissao;

import java.util.Map;

/**
 * Declares no fields of its own; every entry goes into the inherited repository field.
 */
public class SecurityRepositoryDirectorChamados extends SecurityRepositoryBase {		
	
	/**
	 * The guard reads the map before anything is added. A map that already holds entries therefore
	 * makes the method return at once, without calling the base getRepository.
	 */
	@Override
	public Map<String, ItemPermissao> getRepository() {

		// only an existing, still empty repository gets filled
		if (repository == null || repository.size() > 0) {
			return repository;
		}
		// The base call runs after the guard and before the first addItem, and its return value is
		// not used; the method returns the field instead.
		super.getRepository();
		
		
		
			// All entries below share this one group name, so changing it here moves every key of
			// this method into another group.
			String grupo = "Requisição";

			// The core requisition settings come first: priority, status, request type, attendance
			// form, then the request screen itself. Their consulta.* counterparts are registered
			// further down.
			addItem("cadastro.prioridade", "Cadastro de Prioridade", 1,
					grupo);
			addItem("cadastro.status.requisicao",
					"Cadastro de Status Requisicao", 1, grupo);
			addItem("cadastro.tipo.requisicao",
	 				"Cadastro de Tipo Requisição", 1, grupo);
			addItem("cadastro.forma.atendimento",
	 				"Cadastro de Forma de Atendimento", 1, grupo);
			addItem("cadastro.requisicao", "Cadastro de Requisição",
					1, grupo);
			
			// Keys are dot-separated lower-case strings, and search screens use the pesquisa.
			// prefix. A new entry should follow that form and not reuse a key already listed here.
			addItem("pesquisa.requisicao", "Pesquisa de Requisição",
					1, grupo);

			addItem("pesquisa.sugestao.melhoria",
					"Pesquisa de Sugestões de Melhoria", 1, grupo);

			addItem("template.projeto.cadastro",
					"Cadastro de Template Projeto", 1, grupo);

			addItem("pesquisa.encaminhamentos",
					"Pesquisa de Encaminhamentos", 1, grupo);

			// Plain SQL search is separate from acting on other users' SQL. Editing and deleting
			// someone else's SQL each have their own key, and sql.drops covers inserting DROP
			// TABLE statements.
			addItem("pesquisa.sql", "Pesquisa de SQL", 1, grupo);
			
			addItem("editar.sql.outro.usuario", "Editar SQL de outros Usuários", 1, grupo);
			
			addItem("excluir.sql.outro.usuario", "Excluir SQL de outros Usuários", 1, grupo);
			
			addItem("sql.drops", "Inserir SQLs DROP TABLE", 1, grupo);
			
			addItem("cadastro.atualizacao", "Cadastro de Atualização",
					1, grupo);

			addItem("pesquisa.atualizacoes",
					"Pesquisa de Atualizações", 1, grupo);
			
			// Attendance records and time-clock entries come next. After cadastro.ponto, three
			// control keys separate release for registration, the general control and a user's own
			// records.
			addItem("cadastro.atendimento", "Registro de Atendimento",
					1, grupo);

			addItem("pesquisa.atendimentos",
					"Pesquisa de Atendimentos", 1, grupo);
			
			addItem("cadastro.ponto", "Registro de Ponto",
					1, grupo);
			
			addItem("controle.liberacao.ponto", "Controle de liberação para registro de ponto",
					1, grupo);
			
			addItem("controle.ponto", "Controle de Registros de Ponto Geral",
					1, grupo);		
			
			addItem("controle.ponto.usuario", "Controle de registros de ponto do usuário",
					1, grupo);
			
			// cadastrar.financeiro.funcionario covers only the financial tab of the employee
			// registration screen, as its description states, so it is listed apart from
			// cadastro.funcionario.
			addItem("cadastro.funcionario", "Cadastro de Funcionário",
					1, grupo);
			
			addItem("consulta.funcionario", "Consulta de Funcionário",
					1, grupo);

			addItem("cadastrar.financeiro.funcionario", "Aba Cadastrar Informações Financeiras - Tela de cadastro de funcionário",
					1, grupo);

			addItem("cadastro.projeto", "Cadastro de Projeto",
					1, grupo);
			
			addItem("consulta.projeto", "Consulta de Projeto",
					1, grupo);
			
			addItem("cadastro.pacote.atualizacao", "Cadastro de Pacote de Atualização",
					1, grupo);
			
			addItem("consulta.pacote.atualizacao", "Consulta de Pacote de Atualização",
					1, grupo);
			
			// Client companies have, besides register and query, separate keys for viewing server
			// access data, the billing statement, adding and removing products, and registering,
			// editing and removing servers.
			addItem("cadastro.cliente.empresa", "Cadastro de Cliente Empresa",
					1, grupo);
			
			addItem("consulta.cliente.empresa", "Consulta de Cliente Empresa",
					1, grupo);
			
			addItem("cadastro.cliente.empresa.dados.acesso.servidor", "Cadastro de Cliente Empresa - Visualizar dados de acesso ao servidor",
					1, grupo);
			
			addItem("cliente.empresa.demonstrativo.cobranca", "Cadastro de Cliente Empresa - Demonstrativo de cobrança",
					1, grupo);
			
			addItem("cadastro.cliente.empresa.produto.adicionar", "Cadastro de Cliente Empresa - Adicionar Produto",
					1, grupo);
			
			addItem("cadastro.cliente.empresa.produto.remover", "Cadastro de Cliente Empresa - Remover Produto",
					1, grupo);
			
			addItem("cliente.empresa.servidor.cadastro", "Cliente Empresa - Cadastrar Servidores",
					1, grupo);
			
			addItem("cliente.empresa.servidor.editar", "Cliente Empresa - Editar Servidores",
					1, grupo);
			
			addItem("cliente.empresa.servidor.remover", "Cliente Empresa - Remover Servidores",
					1, grupo);
			
			// Tags get register and query keys, plus two keys for adding and removing tags on
			// requests.
			addItem("cadastro.tags", "Cadastro de Tags",
					1, grupo);
			
			addItem("consulta.tags", "Consulta de Tags",
					1, grupo);
			
			addItem("requisicao.adicionar.tags", "Requisições - Adicionar tags",
					1, grupo);
			
			addItem("requisicao.remover.tags", "Requisições - Remover tags",
					1, grupo);
			
			addItem("cadastro.produto", "Cadastro de Produto",
					1, grupo);
			
			addItem("consulta.produto", "Consulta de Produto",
					1, grupo);
			
			// cadastro.perfil and consulta.perfil here, and cadastro.perfil.profissional and
			// consulta.perfil.profissional further down, are four distinct keys whose descriptions
			// all name the professional profile.
			addItem("cadastro.perfil", "Cadastro de Perfil Profissional",
					1, grupo);
			
			addItem("consulta.perfil", "Consulta de Perfil Profissional",
					1, grupo);
								
			addItem("cadastro.wbs.view", "Cadastro de WBS - VIEW", 
					1, grupo);
			
			addItem("controle.rastreabilidade", "Controle de Rastreabilidade", 
					1, grupo);
			
			// These are the query counterparts of the first four settings registered at the top of
			// the method.
			addItem("consulta.prioridade", "Consulta de Prioridade",
					1, grupo);
			
			addItem("consulta.status.requisicao", "Consulta Status Requisição",
					1, grupo);
			
			addItem("consulta.tipo.requisicao", "Consulta Tipo de Requisição",
					1, grupo);
			
			addItem("consulta.forma.atendimento", "Consulta Forma de Atendimento",
					1, grupo);
			
			addItem("cadastro.cliente.funcionario", "Cadastro de Cliente Funcionario",
					1, grupo);
			
			addItem("cadastro.requisito", "Cadastro de Requisito",
					1, grupo);
			
			addItem("cadastro.codigo.fonte", "Cadastro de Código Fonte",
					1, grupo);
			
			addItem("lista.cliente.empresa", "Lista de Clientes",
					1, grupo);
			
			addItem("lista.cliente.mobile", "Lista de Clientes Mobile",
					1, grupo);
			
			addItem("cadastro.calendario.projetos", "Calendário de Projetos",
					1, grupo);
			
			addItem("produto.concorrente.cadastro", "Cadastro de Produto Concorrente",
					1, grupo);
			
			addItem("produto.concorrente.pesquisa", "Pesquisa de Produto Concorrente",
					1, grupo);
			
			// Meeting minutes use several keys: registration, access, groups, configuration,
			// search, pending actions and the written opinion.
			addItem("cadastro.ata.reuniao", "Cadastro de Ata de Reunião",
					1, grupo);
			
			addItem("cadastro.ata.reuniao.acesso", "Acesso de Ata de Reunião",
					1, grupo);
			
			addItem("cadastro.ata.reuniao.grupo", "Cadastro de Grupos",
					1, grupo);
			
			addItem("premio.mpe.pesquisa", "Pesquisa de Premio MPE",
					1, grupo);
			
			addItem("cadastro.premio.mpe", "Cadastro Premio MPE",
					1, grupo);
			
			addItem("cadastro.configuracao.ata.reuniao", "Configuração Ata Reunião Requisição Horas",
					1, grupo);
			
			addItem("pesquisa.ata.reuniao.director", "Pesquisa de Ata de Reunião",
					1, grupo);
			
			addItem("pesquisa.ata.reuniao.acoes.pendentes", "Pesquisa ação pendente",
					1, grupo);
			
			addItem("cadastro.ata.reuniao.parecer", "Cadastro do parecer da Ata de Reunião",
					1, grupo);
			
			// The NPS evaluation entries separate participants, categories, groups, the evaluation
			// itself, its search and query, and participant answers.
			addItem("cadastro.nps.avaliacao.participante", "Cadastro participante para Avaliação",
					1, grupo);
			
			addItem("cadastro.avaliacao.nps", "Cadastro Avaliação NPS",
					1, grupo);
			
			addItem("cadastro.avaliacao.nps.categoria", "Cadastro Categoria Avalição NPS",
					1, grupo);
			
			addItem("cadastro.nps.grupo.avaliacao", "Cadastro Grupo Avaliação NPS",
					1, grupo);
			
			addItem("pesquisa.avaliacao.nps", "Pesquisa Avaliação NPS",
					1, grupo);
			
			addItem("consulta.nps.avaliacao", "Consulta Avaliação NPS",
					1, grupo);
			
			addItem("cadastro.avaliacao.nps.participante.resposta", "Cadastro Avaliação NPS Participante Resposta ",
					1, grupo);

			// Attachments on requests have one key for inactivating them and another for seeing
			// the ones already removed.
			addItem("requisicao.remover.anexo", "Requisição - Inativar anexos",
					1, grupo);
			
			addItem("requisicao.anexo.ver.anexos.excluidos", "Requisição - Ver anexos excluídos",
			1, grupo);

			addItem("cadastro.perfil.profissional", "Perfil Profissional - Cadastro",
					1, grupo);

			addItem("consulta.perfil.profissional", "Perfil Profissional - Consulta",
			1, grupo);

			addItem("pesquisa.projetos", "Projetos - Consulta",
					1, grupo);

			// Hour logging has a key for a user's own hours and another for viewing other users'
			// hours.
			addItem("apontamento.horas.usuario", "Apontamento de Horas - Usuário",
					1, grupo);

			addItem("apontamento.horas.alterar.usuario", "Apontamento de Horas - Visualizar Horas Outros Usuários",
					1, grupo);

			addItem("pesquisa.agenda.contato", "Agenda de Contatos",
					1, grupo);

			// Builds and updates have one search key plus three keys for a new release, publishing
			// a release and the configurations.
			addItem("pesquisa.build.atualizacao", "Pesquisa de Builds/Atualizações",
					1, grupo);
			
			addItem("pesquisa.build.atualizacao.nova.release", "Registro de Builds/Atualizações - Nova Release",
					1, grupo);

			addItem("pesquisa.build.atualizacao.publicar.release", "Registro de Builds/Atualizações - Publicar Release",
					1, grupo);
			
			addItem("pesquisa.build.atualizacao.configuracoes", "Registro de Builds/Atualizações - Configurações",
					1, grupo);

			addItem("pesquisa.mapa.funcionalidades", "Mapa de Funcionalidades - Controle",
					1, grupo);

			addItem("cadastro.funcionalidade.produto", "Mapa de Funcionalidades - Cadastro",
					1, grupo);

			// Viewing costs in the hour control has its own key, separate from the control screen
			// itself.
			addItem("controle.apontamento.horas", "Apontamento Horas - Controle",
					1, grupo);

			addItem("controle.apontamento.horas.visualizar.custos", "Apontamento Horas - Controle - Visualizar Custos",
					1, grupo);

			// Server management is the largest block. It starts with update control, server
			// control and the history of operations on a client's server.
			addItem("gestao.servidores.atualizacao", "Gestão dos Servidores - Controle de Atualização dos Servidores",
					1, grupo);

			addItem("gestao.servidores.pesquisa", "Gestão dos Servidores - Controle dos Servidores",
					1, grupo);

			addItem("gestao.servidores.historico.operacoes.cliente", "Gestão dos Servidores - Histórico de operações realizadas do servidor do cliente",
					1, grupo);

			// Each service action on a server has its own entry: start, stop, restart, kill,
			// status check and applying an update.
			addItem("gestao.servidores.operacao.start", "Gestão dos Servidores - Iniciar serviço do SWA.JACAD",
					1, grupo);

			addItem("gestao.servidores.operacao.stop", "Gestão dos Servidores - Stop serviço do SWA.JACAD",
					1, grupo);

			addItem("gestao.servidores.operacao.restart", "Gestão dos Servidores - Reiniciar serviço do SWA.JACAD",
					1, grupo);

			addItem("gestao.servidores.operacao.kill.java", "Gestão dos Servidores - Matar serviço do SWA.JACAD (killall)",
					1, grupo);

			addItem("gestao.servidores.operacao.verificar.status", "Gestão dos Servidores - Verificar status do serviço do SWA.JACAD",
					1, grupo);

			addItem("gestao.servidores.operacao.aplicar.atualizacao", "Gestão dos Servidores - Aplicar Atualização do SWA.JACAD",
					1, grupo);

			// The restricted-hours override has its own key, apart from the update action it
			// relates to.
			addItem("gestao.servidores.operacao.nao.validar.horario.restricao", "Gestão dos Servidores - Não validar o horário de restrição de atualização do cliente",
					1, grupo);

			// Installing scripts and switching the firewall on or off are listed as separate
			// entries.
			addItem("gestao.servidores.operacao.script.atualizacao", "Gestão dos Servidores - Instalar/Atualizar o Script de atualização do SWA.JACAD",
					1, grupo);

			addItem("gestao.servidores.operacao.script.firewall", "Gestão dos Servidores - Instalar/Atualizar o Script do firewall",
					1, grupo);

			addItem("gestao.servidores.operacao.firewall.ativar", "Gestão dos Servidores - Firewall - Ativar",
					1, grupo);

			addItem("gestao.servidores.operacao.firewall.desativar", "Gestão dos Servidores - Firewall - Desativar",
					1, grupo);

			// Scheduling an update and cancelling a scheduled one each have a key.
			addItem("gestao.servidores.agendar.nova.agenda", "Gestão dos Servidores - Agenda - Agendar uma atualização",
					1, grupo);

			addItem("gestao.servidores.agendar.cancelar.agenda", "Gestão dos Servidores - Agenda - Cancelar uma agenda de atualização",
					1, grupo);

			addItem("gestao.servidores.configuracoes.necessarias", "Gestão dos Servidores - Configurações necessárias",
					1, grupo);

			addItem("gestao.servidores.task.notificacao.client", "Gestão dos Servidores - Task para verificação do status do serviço",
					1, grupo);

		    // The module's own access-control entry is registered last, in the same group as all
		    // the rest.
		    addItem("cadastro.permissao.modulo.chamados", "Permissões - Módulo Chamados - Controle de Acessos",
			    	1, grupo);

		// The field itself is returned, so callers share the same map this method filled.
		return repository;
		
		
	}

}
