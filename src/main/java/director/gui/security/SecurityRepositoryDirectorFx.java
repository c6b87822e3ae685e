/*
 * Builds the permission catalog for the Director desktop application as a map from permission key
 * to ItemPermissao, filled on a call that finds the map empty. getRepository first runs the
 * inherited fill on this object. It then copies in the maps of the Chamados, Financeiro and base
 * repositories, and finally registers this module's own keys group by group through addItem.
 * Entries merged by putAll replace any earlier entry with the same key, so the order of the merge
 * steps decides which ItemPermissao survives a duplicate.
 */
package director.gui.security;

import base.gui.security.SecurityRepositoryBase;
import base.persistencia.tables.permissoes.ItemPermissao;

import financeiro.gui.security.SecurityRepositoryFinanceiro;

import java.util.Map;

/**
 * Reuses the inherited repository map field and the addItem helper, and overrides only
 * getRepository.
 */
public class SecurityRepositoryDirectorFx extends SecurityRepositoryBase {

	@Override
	public Map<String, ItemPermissao> getRepository() {
		// The map comes back untouched when it is null or already has entries, so the merge and
		// addItem calls below run only against an existing empty map. A later call after the fill
		// returns the same map without adding anything again.
		if (repository == null || repository.size() > 0) {
			return repository;
		}
		
		// The inherited getRepository runs first on this same object, so its entries are already
		// in the map before the other repositories are merged over them.
		super.getRepository();
		
		// Each merged repository is a new instance with its own map. putAll copies them in the
		// order Chamados, Financeiro, then base, and on a duplicate key the later source's
		// ItemPermissao replaces the earlier one.
		repository.putAll(new SecurityRepositoryDirectorChamados().getRepository());
		repository.putAll(new SecurityRepositoryFinanceiro().getRepository());
		// This is a separate SecurityRepositoryBase instance, apart from the super call above, and
		// its whole map is copied in last among the merged sources.
		repository.putAll((new SecurityRepositoryBase()).getRepository());
		
		// grupo is the group label passed as the fourth argument to addItem. It is reassigned
		// before each block, so every item takes the label set most recently above it.
		String grupo = "Gráficos";
		
		// Each call passes the key, a readable description, the number 1 and the current group.
		addItem("grafico.status.requisicao.projeto", "Gráfico de status requisição por projeto", 1, grupo);
		addItem("grafico.resumo.requisicoes.mensal", "Gráfico de resumo de requisições mensal", 1, grupo);
		addItem("grafico.requisicoes.cliente.por.mes", "Gráfico de solicitações de requisições de clientes por mês", 1, grupo);
		addItem("grafico.requisicoes.pendentes.por.cliente", "Gráfico de requisições pendentes por cliente", 1, grupo);
		addItem("grafico.requisicoes.pendentes.por.projeto", "Gráfico de requisições pendentes por projeto", 1, grupo);
		addItem("grafico.requisicoes.por.tipo.requisicao.cliente.projeto", "Gráfico de requisições por tipo requisição (Cliente, Projeto)", 1, grupo);
		addItem("grafico.requisicoes.pendentes.por.status", "Gráfico de requisições pendentes por tipo", 1, grupo);
		addItem("grafico.requisicoes.pendentes.por.tipo", "Gráfico de requisições pendentes por Status", 1, grupo);
		addItem("grafico.nps.resultado.pizza", "NPS - Gráfico de resultado - Pizza", 1, grupo);
		addItem("grafico.nps.resumo.barras", "NPS - Gráfico de resumo - Barra", 1, grupo);
		addItem("grafico.nps.grafico.indice.geral", "NPS - Gráfico de Evolução - Linha", 1, grupo);

		grupo = "Bovespa";
		addItem("acompanhamento.cotacoes", "Acompanhamento de Cotações", 1, grupo);
		addItem("cadastro.carteira", "Cadastro de Carteira", 1, grupo);
		addItem("consulta.carteira", "Consulta Carteira", 1, grupo);
		addItem("calcula.imposto.renda", "IR - Calcula Imposto de Renda", 1, grupo);
		addItem("consulta.compras", "Consulta Compras", 1, grupo);
		addItem("consulta.vendas", "Consulta Vendas", 1, grupo);
		addItem("consulta.saldos.carteira", "Consulta Saldos Carteira", 1, grupo);
		addItem("", "", 1, grupo);
		addItem("", "", 1, grupo);
		addItem("", "", 1, grupo);

		grupo = "Relatórios";
		addItem("reports.requisicoes", "Relatório de Requisições", 1, grupo);
		addItem("reports.requisicoes.geral", "Relatório de Requisições Geral", 1, grupo);
		addItem("reports.demonstrativo.financeiro", "Demonstrativo Financeiro", 1, grupo);
		addItem("relatorio.demonstrativo.cliente", "Demonstrativo Clientes", 1, grupo);
		addItem("relatorio.dre.plano.conta.centro.custo", "DRE Plano de Conta/Centro de Custo", 1, grupo);

		grupo = "Preferências - Director";
		addItem("configuracao.email", "Configurações de E-mail", 1, grupo);

		grupo = "Financeiro";
		addItem("envio.boleto.email", "Enviar Boletos por e-mail", 1, grupo);
		addItem("cadastro.custo.hora.funcionario", "Funcionário - Cadastro Custo/Hora", 1, grupo);
		addItem("cliente.empresa.controlar.restricao.cliente.empresa",
		        "Controlar a liberação ou restrição do serviço, suporte e atualizações", 1, grupo);

		grupo = "BI/Dashboard";
		addItem("bi.processamento.dados", "BI - Processamento de Dados", 1, grupo);
		addItem("bi.criar.periodos", "BI - Criar Períodos", 1, grupo);
		addItem("bi.relatorio.desenvolvimento", "BI - Relatórios - Dashboard Desenvolvimento", 1, grupo);
		addItem("bi.painel.planejamento.estrategico", "BI - Painel - Planejamento Estratégico", 1, grupo);
		addItem("bi.configuracao", "BI - Configuração", 1, grupo);

		grupo = "API de Integração";
		// Every item in this group passes 0 as the third argument, while every other group in this
		// method passes 1.
		addItem("api.integracao.habilitar.consulta.chamados.suporte", "Método - Habilitar Consulta de Chamados do Suporte", 0, grupo);
		addItem("api.integracao.habilitar.suporte.requisicao.consulta.tipos", "Método - Habilitar Consulta de Tipos de Chamado", 0, grupo);
		addItem("api.integracao.habilitar.suporte.produto.consulta.modulos", "Método - Habilitar Consulta de Módulos de Produto", 0, grupo);
		addItem("api.integracao.habilitar.suporte.requisicao.cadastro.novo", "Método - Habilitar Cadastro de Chamado", 0, grupo);
		addItem("api.integracao.habilitar.suporte.usuario.suporte.cadastro.solicitar.usuario", "Método - Habilitar Solicitação de Usuário", 0, grupo);
		addItem("api.integracao.habilitar.suporte.usuario.suporte.consulta.status", "Método - Habilitar Consulta de Status de Usuário Suporte", 0, grupo);
		addItem("api.integracao.habilitar.suporte.configuracoes.consulta", "Método - Habilitar Consulta das Configurações Básicas do Suporte", 0, grupo);
		addItem("api.integracao.habilitar.envio.dados.clientes.jacad",
		        "Método - Enviar dados de funcionários, profs. e alunos (SWA.JACAD)",
		        0, grupo);

		// These keys still fall under API de Integração, because grupo is not reassigned after the
		// JACAD item.
		addItem("api.integracao.habilitar.consulta.metodo.recebimento", "Método - Habilitar Consulta de Métodos de Recebimento/Cedentes", 0, grupo);
		addItem("api.integracao.habilitar.consulta.centro.custo", "Método - Habilitar Consulta de Centros de Custos", 0, grupo);
		addItem("api.integracao.habilitar.consulta.plano.conta", "Método - Habilitar Consulta de Planos de Contas", 0, grupo);
		addItem("api.integracao.habilitar.consulta.recebimento", "Método - Habilitar Consulta de Recebimentos", 0, grupo);
		addItem("api.integracao.habilitar.consulta.tipo.recebimento", "Método - Habilitar Consulta de Tipos de Recebimento/Pagamento", 0, grupo);
		addItem("api.integracao.habilitar.consulta.agencia.conta", "Método - Habilitar Consulta de Contas Bancárias", 0, grupo);
		addItem("api.integracao.habilitar.consulta.plano.pagamento", "Método - Habilitar Consulta de Planos de Pagamento", 0, grupo);
		addItem("api.integracao.habilitar.consulta.transacoes", "Método - Habilitar Consulta de Transações do Cliente", 0, grupo);
		addItem("api.integracao.habilitar.cadastro.conta.receber", "Método - Cadastro de Conta a Receber", 0, grupo);
		addItem("api.integracao.habilitar.cancelar.conta.receber", "Método - Cancelar Conta a Receber", 0, grupo);
		addItem("api.integracao.habilitar.cadastro.registrar.boleto", "Método - Registrar Boletos Bancários", 0, grupo);
		addItem("api.integracao.habilitar.cadastro.registrar.pagamento", "Método - Registrar Pagamento", 0, grupo);
		addItem("api.integracao.habilitar.impressao.boleto.bancario", "Método - Imprimir Boleto Bancário em PDF", 0, grupo);
		addItem("api.integracao.habilitar.impressao.nfse", "Método - Imprimir NFS-e", 0, grupo);

		grupo = "Ata de Reunião";
		addItem("cadastro.ata.reuniao.pesquisa", "Ata de Reunião - Controle de Atas de Reunião", 1, grupo);

		grupo = "Vídeos";
		addItem("cadastro.videos", "Vídeos de Funcionalidades - Cadastrar", 1, grupo);
		addItem("pesquisa.videos", "Vídeos de Funcionalidades - Visualizar ", 1, grupo);

		grupo = "Avaliação Nps";
		addItem("nps.buscar.avaliacoes.e.resposatas", "Método - Sincronização de avaliações e respostas", 1, grupo);

		grupo = "Scrum";
		addItem("sprint.pesquisa", "Scrum - Controle de Sprints", 1, grupo);
		addItem("backlog.produto.pesquisa", "Scrum - Backlog do Produto", 1, grupo);
		addItem("kanban.controle", "Scrum - Quadro Kanban", 1, grupo);

		// This block also holds keys with bi. and cadastro. prefixes, so a key's prefix does not
		// decide its group; only the current grupo does.
		grupo = "Painel do Gestor";
		addItem("grafico.desenvolvimento.retrabalho", "Painel do Gestor - Desenvolvimento - Retrabalho", 1, grupo);
		addItem("grafico.desenvolvimento.entrega.prazo", "Painel do Gestor - Desenvolvimento - Entregas no Prazo", 1, grupo);
		addItem("grafico.desenvolvimento.apontamento.horas", "Painel do Gestor - Desenvolvimento - Apontamento de Horas", 1, grupo);
		addItem("grafico.desenvolvimento.mapa.calor", "Painel do Gestor - Desenvolvimento - Análise Usabilidade", 1, grupo);
		addItem("grafico.desenvolvimento.previsao.horas", "Painel do Gestor - Desenvolvimento - Previsão de Horas", 1, grupo);
		addItem("bi.rotinas", "Painel do Gestor - Configurações - Rotinas de Processamento", 1, grupo);
		addItem("bi.configuracao", "Painel do Gestor - Configurações", 1, grupo);
		addItem("cadastro.feedback.desenvolvimento", "Painel do Gestor - Feedback Desenvolvimento", 1, grupo);
		addItem("cadastro.feedback.desenvolvimento.alterar.usuario", "Painel do Gestor - Feedback Desenvolvimento - Alterar Usuário", 1, grupo);
		
		// The implantação keys stay in Painel do Gestor because grupo is unchanged since the block
		// began.
		addItem("grafico.implantacao.entrega.prazo", "Painel do Gestor - Implantação - Entregas no Prazo", 1, grupo);
		addItem("grafico.implantacao.previsao.horas", "Painel do Gestor - Implantação - Previsão de Horas", 1, grupo);

		// Returns the same map object the repository field holds, now filled with the merged and
		// added entries.
		return repository;
	}

}
