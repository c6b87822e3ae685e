/*
 * Builds the permission catalogue for this module as a map from dotted string keys to
 * ItemPermissao entries, kept in the repository field inherited from SecurityRepositoryBase. The
 * single method fills that map on the first call that finds it empty. It runs the parent's own
 * getRepository, copies in the maps produced by a fresh SecurityRepositoryFinanceiro and a fresh
 * SecurityRepositoryBase, then registers its own items through the inherited addItem. Each item
 * has a key, a descriptive text, a numeric flag and a group name. Later calls find the map
 * non-empty and return it unchanged, so the list is built once per instance.
 */
package director.gui.security;

import base.gui.security.SecurityRepositoryBase;
import base.persistencia.tables.permissoes.ItemPermissao;

import financeiro.gui.security.SecurityRepositoryFinanceiro;

import java.util.Map;

/**
 * Declares no fields or helpers of its own. The map, the emptiness test's target and addItem all
 * come from SecurityRepositoryBase, so how an item is stored is decided there and not in this
 * class.
 */
public class SecurityRepositoryDirector extends SecurityRepositoryBase {

    /**
     * Returns the very map the inherited field refers to, not a copy, so every caller of this
     * instance shares it and a change one caller makes is seen by the next. Because the early
     * return tests size()>0, a map that a caller empties would be filled again on the next call.
     */
    @Override
    public Map<String, ItemPermissao> getRepository() {
        // Only fills the repository once, while it is still empty
        if (repository==null || repository.size()>0) return repository;

        // Runs the parent's getRepository on this same instance before any merging. Its return
        // value is ignored, so whatever it contributes has to land in the inherited field that the
        // following lines extend. Keeping this call first means any key it produces can still be
        // replaced by the two merges below.
        super.getRepository();

        // Copies every mapping from a separately built financial repository into this map.
        // Map.putAll replaces the value of a key that is already present, so on a key the parent
        // step also produced, the financial entry wins. Only references are copied, so both maps
        // point at the same ItemPermissao objects.
        repository.putAll(new SecurityRepositoryFinanceiro().getRepository());

        // Merges a second, fresh SecurityRepositoryBase map after the financial one. On any key
        // that both define, the base entry replaces the financial entry, so swapping these two
        // merges would reverse which entry survives.
        repository.putAll(new SecurityRepositoryBase().getRepository());

        // Registers one item with its group written as a literal instead of a group local. It is
        // the only call in this method made before the first group local is declared.
        addItem("cadastro.aluno.alterar.senha", "Perfil - Senha - Alterar", 1, "Perfil");

        // Each section below declares one final local holding a group name and passes it as the
        // last argument to the calls that follow, until the next section's local appears. Since
        // final blocks reassignment, a section cannot switch its group partway through. Moving a
        // call to another section changes only that argument. This section, held in grupo, is by
        // far the longest in the method.
        final String grupo ="Requisição";
        // The consulta keys for these four tables are not registered beside them; they appear much
        // later in this section, starting with consulta.prioridade. When one of these tables is
        // added or renamed, both places have to be kept in step.
        addItem("cadastro.prioridade", "Cadastro de Prioridade", 1, grupo);
        addItem("cadastro.status.requisicao", "Cadastro de Status Requisicao", 1, grupo);
        addItem("cadastro.tipo.requisicao", "Cadastro de Tipo Requisição", 1, grupo);
        addItem("cadastro.forma.atendimento", "Cadastro de Forma de Atendimento", 1, grupo);
        addItem("cadastro.requisicao", "Cadastro de Requisição", 1, grupo);
        addItem("pesquisa.requisicao", "Pesquisa de Requisição", 1, grupo);
        addItem("pesquisa.sugestao.melhoria", "Pesquisa de Sugestões de Melhoria", 1, grupo);
        addItem("pesquisa.encaminhamentos", "Pesquisa de Encaminhamentos", 1, grupo);
        // The three keys after pesquisa.sql cover editing and deleting other users' SQL entries
        // and inserting DROP TABLE statements. In this map they are separate entries, independent
        // of the pesquisa.sql entry.
        addItem("pesquisa.sql", "Pesquisa de SQL", 1, grupo);
        addItem("editar.sql.outro.usuario", "Editar SQL de outros Usuários", 1, grupo);
        addItem("excluir.sql.outro.usuario", "Excluir SQL de outros Usuários", 1, grupo);
        addItem("sql.drops", "Inserir SQLs DROP TABLE", 1, grupo);
        addItem("cadastro.atualizacao", "Cadastro de Atualização", 1, grupo);
        addItem("pesquisa.atualizacoes", "Pesquisa de Atualizações", 1, grupo);
        addItem("cadastro.atendimento", "Registro de Atendimento", 1, grupo);
        addItem("pesquisa.atendimentos", "Pesquisa de Atendimentos", 1, grupo);
        addItem("cadastro.ponto", "Registro de Ponto", 1, grupo);
        addItem("controle.liberacao.ponto", "Controle de liberação para registro de ponto", 1, grupo);
        addItem("controle.ponto", "Controle de Registros de Ponto Geral", 1, grupo);
        addItem("controle.ponto.usuario", "Controle de registros de ponto do usuário", 1, grupo);
        addItem("cadastro.funcionario", "Cadastro de Funcionário", 1, grupo);
        addItem("consulta.funcionario", "Consulta de Funcionário", 1, grupo);
        addItem("cadastrar.financeiro.funcionario", "Aba Cadastrar Informações Financeiras - Tela de cadastro de funcionário", 1, grupo);
        addItem("cadastro.projeto", "Cadastro de Projeto", 1, grupo);
        addItem("consulta.projeto", "Consulta de Projeto", 1, grupo);
        addItem("template.projeto.cadastro", "Cadastro de Template Projeto", 1, grupo);
        addItem("build.projeto.cadastro", "Projetos - Cadastro de Builds de Projeto", 1, grupo);
        addItem("build.projeto.editar", "Projetos - Edição de Builds de Projeto", 1, grupo);
        addItem("build.projeto.remover", "Projetos - Exclusão de Builds de Projeto", 1, grupo);
        addItem("cadastro.pacote.atualizacao", "Cadastro de Pacote de Atualização", 1, grupo);
        addItem("consulta.pacote.atualizacao", "Consulta de Pacote de Atualização", 1, grupo);
        addItem("cadastro.cliente.empresa", "Cadastro de Cliente Empresa", 1, grupo);
        addItem("consulta.cliente.empresa", "Consulta de Cliente Empresa", 1, grupo);
        // The restriction actions and the tab-visibility item share the cliente.empresa.restricao
        // prefix, while the product and module actions further down use
        // cadastro.cliente.empresa.produto. Keys for what the texts describe as the same screen
        // therefore do not share one prefix, and a search by prefix will miss some of them.
        addItem("cliente.empresa.restricao.cadastrar", "Cadastro de Cliente Empresa - Restrições - Cadastrar", 1, grupo);
        addItem("cliente.empresa.restricao.editar", "Cadastro de Cliente Empresa - Restrições  - Editar", 1, grupo);
        addItem("cliente.empresa.restricao.remover", "Cadastro de Cliente Empresa - Restrições  - Remover", 1, grupo);
        addItem("cliente.empresa.restricao.mostrar.aba", "Cadastro de Cliente Empresa - Restrições  - Mostrar aba", 1, grupo);
        addItem("consultor.tela.controle", "Consultores - Tela de pesquisa", 1, grupo);
        addItem("consultor.tela.controle.adicionar.consultor", "Consultores - Tela de pesquisa - Botão para adicionar consultores", 1, grupo);
        addItem("consultor.tela.controle.remover.consultor", "Consultores - Tela de pesquisa - Botão para remover consultores do cliente", 1, grupo);
        // Finer-grained actions here extend a base key with more segments, such as
        // controle.suporte.acesso.remoto followed by add.usuario, remover.usuario and so on. The
        // prova.online.controle.button keys below follow the same pattern. Each longer key is its
        // own map entry with its own text, not a nested child of the shorter one.
        addItem("controle.suporte.acesso.remoto", "Suporte Acesso Remoto - Tela de controle", 1, grupo);
        addItem("controle.suporte.acesso.remoto.add.usuario", "Suporte Acesso Remoto - Adicionar novos usuários", 1, grupo);
        addItem("controle.suporte.acesso.remoto.remover.usuario", "Suporte Acesso Remoto - Remover usuários", 1, grupo);
        addItem("controle.suporte.acesso.remoto.habilitar.acesso", "Suporte Acesso Remoto - Habilitar acesso dos usuários", 1, grupo);
        addItem("controle.suporte.acesso.remoto.desabilitar.acesso", "Suporte Acesso Remoto - Desabilitar acesso dos usuários", 1, grupo);
        addItem("controle.suporte.acesso.remoto.remover.horarios", "Suporte Acesso Remoto - Remover delimitação de horários de acesso", 1, grupo);
        addItem("controle.suporte.acesso.remoto.definir.horarios", "Suporte Acesso Remoto - Definir delimitação de horários de acesso", 1, grupo);
        addItem("controle.suporte.acesso.remoto.liberacao.por.cliente", "Suporte Acesso Remoto - Controlar liberação por cliente", 1, grupo);
        addItem("controle.suporte.acesso.pesquisa.historico.acesso", "Suporte Acesso Remoto - Pesquisa de histórico de acessos", 1, grupo);
        addItem("cadastro.cliente.empresa.produto.adicionar", "Cadastro de Cliente Empresa - Adicionar Produto", 1, grupo);
        addItem("cadastro.cliente.empresa.produto.remover", "Cadastro de Cliente Empresa - Remover Produto", 1, grupo);
        addItem("cadastro.cliente.empresa.produto.modulo.adicionar", "Cadastro de Cliente Empresa - Adicionar Módulo", 1, grupo);
        addItem("cadastro.cliente.empresa.produto.modulo.remover", "Cadastro de Cliente Empresa - Remover Módulo", 1, grupo);
        addItem("cliente.empresa.dados.financeiros", "Cliente Empresa - Dados financeiros", 1, grupo);
        addItem("cliente.empresa.servidor.cadastro", "Cliente Empresa - Cadastrar Servidores", 1, grupo);
        addItem("cliente.empresa.servidor.editar", "Cliente Empresa - Editar Servidores", 1, grupo);
        addItem("cliente.empresa.servidor.remover", "Cliente Empresa - Remover Servidores", 1, grupo);
        addItem("cadastro.tags", "Cadastro de Tags", 1, grupo);
        addItem("consulta.tags", "Consulta de Tags", 1, grupo);
        addItem("requisicao.adicionar.tags", "Requisições - Adicionar tags", 1, grupo);
        addItem("requisicao.remover.tags", "Requisições - Remover tags", 1, grupo);
        addItem("requisicao.alterar.tipo", "Requisições - Alterar tipo do chamado", 1, grupo);
        addItem("cadastro.produto", "Cadastro de Produto", 1, grupo);
        addItem("consulta.produto", "Consulta de Produto", 1, grupo);
        addItem("cadastro.perfil", "Cadastro de Perfil Profissional", 1, grupo);
        addItem("consulta.perfil", "Consulta de Perfil Profissional", 1, grupo);
        addItem("cadastro.wbs.view", "Cadastro de WBS - VIEW", 1, grupo);
        addItem("controle.rastreabilidade", "Controle de Rastreabilidade", 1, grupo);
        addItem("consulta.prioridade", "Consulta de Prioridade", 1, grupo);
        addItem("consulta.status.requisicao", "Consulta Status Requisição", 1, grupo);
        addItem("consulta.tipo.requisicao", "Consulta Tipo de Requisição", 1, grupo);
        addItem("consulta.forma.atendimento", "Consulta Forma de Atendimento", 1, grupo);
        addItem("cadastro.cliente.funcionario", "Cadastro de Cliente Funcionario", 1, grupo);
        addItem("cadastro.requisito", "Cadastro de Requisito", 1, grupo);
        addItem("cadastro.codigo.fonte", "Cadastro de Código Fonte", 1, grupo);
        addItem("lista.cliente.empresa", "Lista de Clientes", 1, grupo);
        addItem("lista.cliente.empresa.alterar.org", "Lista de Clientes - Opções - Alterar organização do cliente", 1, grupo);
        addItem("lista.cliente.empresa.alterar.produto.suporte", "Lista de Clientes - Opções - Alterar o produto para suporte", 1, grupo);
        addItem("lista.cliente.empresa.alterar.produto.atualizacao", "Lista de Clientes - Opções - Alterar o produto para atualização", 1, grupo);
        addItem("lista.cliente.empresa.gerar.relatorio.cobranca", "Lista de Clientes - Opções - Gerar relatório de demonstrativo de cobrança", 1, grupo);
        addItem("demonstrativo.cliente.empresa", "Demonstrativo de Clientes", 1, grupo);
        addItem("lista.cliente.mobile", "Lista de Clientes Mobile", 1, grupo);
        addItem("prova.online.controle", "Prova Online - Controle de clientes", 1, grupo);
        addItem("prova.online.controle.button.add.cliente", "Prova Online - Controle de clientes / Adicionar novo cliente", 1, grupo);
        addItem("prova.online.controle.button.credenciar.cliente", "Prova Online - Controle de clientes / Credenciar cliente", 1, grupo);
        addItem("prova.online.controle.button.alterar.status", "Prova Online - Controle de clientes / Alterar status cliente", 1, grupo);
        addItem("prova.online.controle.button.alterar.ip", "Prova Online - Controle de clientes / Alterar IP servidor cliente", 1, grupo);
        addItem("prova.online.controle.button.integrar.jacad", "Prova Online - Controle de clientes / Integrar com JACAD", 1, grupo);
        addItem("cadastro.calendario.projetos", "Calendário de Projetos", 1, grupo);
        addItem("produto.concorrente.cadastro", "Cadastro de Produto Concorrente", 1, grupo);
        addItem("produto.concorrente.pesquisa", "Pesquisa de Produto Concorrente", 1, grupo);
        addItem("cadastro.ata.reuniao", "Cadastro de Ata de Reunião", 1, grupo);
        addItem("cadastro.ata.reuniao.acesso", "Acesso de Ata de Reunião", 1, grupo);
        addItem("cadastro.ata.reuniao.grupo", "Cadastro de Grupos", 1, grupo);
        addItem("premio.mpe.pesquisa", "Pesquisa de Premio MPE", 1, grupo);
        addItem("cadastro.premio.mpe", "Cadastro Premio MPE", 1, grupo);
        addItem("cadastro.configuracao.ata.reuniao", "Configuração Ata Reunião Requisição Horas", 1, grupo);
        addItem("pesquisa.ata.reuniao.director", "Pesquisa de Ata de Reunião", 1, grupo);
        addItem("pesquisa.ata.reuniao.acoes.pendentes", "Pesquisa ação pendente", 1, grupo);
        addItem("cadastro.ata.reuniao.parecer", "Cadastro do parecer da Ata de Reunião", 1, grupo);
        addItem("cadastro.nps.avaliacao.participante", "Cadastro participante para Avaliação", 1, grupo);
        addItem("cadastro.avaliacao.nps", "Cadastro Avaliação NPS", 1, grupo);
        addItem("cadastro.avaliacao.nps.categoria", "Cadastro Categoria Avalição NPS", 1, grupo);
        addItem("cadastro.nps.grupo.avaliacao", "Cadastro Grupo Avaliação NPS", 1, grupo);
        addItem("pesquisa.avaliacao.nps", "Pesquisa Avaliação NPS", 1, grupo);
        addItem("consulta.nps.avaliacao", "Consulta Avaliação NPS", 1, grupo);
        addItem("cadastro.avaliacao.nps.participante.resposta", "Cadastro Avaliação NPS Participante Resposta ", 1, grupo);
        addItem("requisicao.remover.anexo", "Requisição - Inativar anexos", 1, grupo);
        addItem("requisicao.anexo.ver.anexos.excluidos", "Requisição - Ver anexos excluídos", 1, grupo);
        // These texts resemble those of cadastro.perfil and consulta.perfil registered earlier,
        // but the keys differ. Both pairs therefore exist as separate entries, and code that
        // checks one key does not see the other.
        addItem("cadastro.perfil.profissional", "Perfil Profissional - Cadastro", 1, grupo);
        addItem("consulta.perfil.profissional", "Perfil Profissional - Consulta", 1, grupo);
        addItem("pesquisa.projetos", "Projetos - Consulta", 1, grupo);
        addItem("apontamento.horas.usuario", "Apontamento de Horas - Usuário", 1, grupo);
        addItem("apontamento.horas.alterar.usuario", "Apontamento de Horas - Visualizar Horas Outros Usuários", 1, grupo);
        addItem("pesquisa.agenda.contato", "Agenda de Contatos", 1, grupo);
        addItem("pesquisa.build.atualizacao", "Pesquisa de Builds/Atualizações", 1, grupo);
        addItem("pesquisa.build.atualizacao.nova.release", "Registro de Builds/Atualizações - Nova Release", 1, grupo);
        addItem("pesquisa.build.atualizacao.publicar.release", "Registro de Builds/Atualizações - Publicar Release", 1, grupo);
        addItem("pesquisa.build.atualizacao.configuracoes", "Registro de Builds/Atualizações - Configurações", 1, grupo);
        addItem("pesquisa.mapa.funcionalidades", "Mapa de Funcionalidades - Controle", 1, grupo);
        addItem("cadastro.funcionalidade.produto", "Mapa de Funcionalidades - Cadastro", 1, grupo);
        addItem("controle.apontamento.horas", "Apontamento Horas - Controle", 1, grupo);
        addItem("controle.apontamento.horas.visualizar.custos", "Apontamento Horas - Controle - Visualizar Custos", 1, grupo);
        // The items whose text starts with Gestão dos Servidores form two runs, split by the two
        // minha.vm items. Both runs, and the items between them, still belong to grupo because
        // each call passes the same group argument.
        addItem("gestao.servidores.atualizacao", "Gestão dos Servidores - Controle de Atualização dos Servidores", 1, grupo);
        addItem("gestao.servidores.pesquisa", "Gestão dos Servidores - Controle dos Servidores", 1, grupo);
        addItem("gestao.servidores.historico.operacoes.cliente", "Gestão dos Servidores - Histórico de operações realizadas do servidor do cliente", 1, grupo);
        addItem("gestao.servidores.operacao.start", "Gestão dos Servidores - Iniciar serviço do SWA.JACAD", 1, grupo);
        addItem("gestao.servidores.operacao.stop", "Gestão dos Servidores - Stop serviço do SWA.JACAD", 1, grupo);
        addItem("gestao.servidores.operacao.restart", "Gestão dos Servidores - Reiniciar serviço do SWA.JACAD", 1, grupo);
        addItem("gestao.servidores.operacao.kill.java", "Gestão dos Servidores - Matar serviço do SWA.JACAD (killall)", 1, grupo);
        addItem("gestao.servidores.operacao.verificar.status", "Gestão dos Servidores - Verificar status do serviço do SWA.JACAD", 1, grupo);
        addItem("gestao.servidores.alterar.banco.dados", "Gestão dos Servidores - Alterar o banco de dados", 1, grupo);
        addItem("gestao.servidores.operacao.aplicar.atualizacao", "Gestão dos Servidores - Aplicar Atualização do SWA.JACAD", 1, grupo);
        addItem("gestao.servidores.operacao.nao.validar.horario.restricao", "Gestão dos Servidores - Não validar o horário de restrição de atualização do cliente", 1, grupo);
        addItem("gestao.servidores.operacao.script.atualizacao", "Gestão dos Servidores - Instalar/Atualizar o Script de atualização do SWA.JACAD", 1, grupo);
        addItem("gestao.servidores.operacao.script.firewall", "Gestão dos Servidores - Instalar/Atualizar o Script do firewall", 1, grupo);
        addItem("gestao.servidores.pesquisa.notificacoes.monitoramento", "Gestão dos Servidores - Pesquisa de notificações do monitoramento", 1, grupo);
        addItem("consulta.minha.vm", "Minhas VM´s - Consultar VM", 1, grupo);
        addItem("minha.vm.alterar.banco.dados", "Minhas VM´s - Alterar o banco de dados", 1, grupo);
        addItem("gestao.servidores.agendar.nova.agenda", "Gestão dos Servidores - Agenda - Agendar uma atualização", 1, grupo);
        addItem("gestao.servidores.agendar.cancelar.agenda", "Gestão dos Servidores - Agenda - Cancelar uma agenda de atualização", 1, grupo);
        addItem("gestao.servidores.configuracoes.necessarias", "Gestão dos Servidores - Configurações necessárias", 1, grupo);
        addItem("gestao.servidores.task.notificacao.client", "Gestão dos Servidores - Task para verificação do status do serviço", 1, grupo);
        addItem("swa.pay.conta.tarifacao.cadastro", "SWA.PAY - Contas de Tarifação - Cadastro", 1, grupo);
        addItem("swa.pay.conta.tarifacao.consulta", "SWA.PAY - Contas de Tarifação - Consulta", 1, grupo);


        // The local names do not follow the order of the sections: grupo21 comes before grupo1
        // through grupo8. Only the string each local holds reaches addItem, so the local's name
        // has no effect on the result.
        final String grupo21 ="Gráficos";
        addItem("grafico.status.requisicao.projeto", "Gráfico de status requisição por projeto", 1, grupo21);
        addItem("grafico.resumo.requisicoes.mensal", "Gráfico de resumo de requisições mensal", 1, grupo21);
        addItem("grafico.requisicoes.cliente.por.mes", "Gráfico de solicitações de requisições de clientes por mês", 1, grupo21);
        addItem("grafico.requisicoes.pendentes.por.cliente", "Gráfico de requisições pendentes por cliente", 1, grupo21);
        addItem("grafico.requisicoes.pendentes.por.projeto", "Gráfico de requisições pendentes por projeto", 1, grupo21);
        addItem("grafico.requisicoes.por.tipo.requisicao.cliente.projeto", "Gráfico de requisições por tipo requisição (Cliente, Projeto)", 1, grupo21);
        addItem("grafico.requisicoes.pendentes.por.status", "Gráfico de requisições pendentes por tipo", 1, grupo21);
        addItem("grafico.requisicoes.pendentes.por.tipo", "Gráfico de requisições pendentes por Status", 1, grupo21);
        addItem("grafico.nps.resultado.pizza", "NPS - Gráfico de resultado - Pizza", 1, grupo21);
        addItem("grafico.nps.resumo.barras", "NPS - Gráfico de resumo - Barra", 1, grupo21);
        addItem("grafico.nps.grafico.indice.geral", "NPS - Gráfico de Evolução - Linha", 1, grupo21);

        final String grupo1 ="Bovespa";
        addItem("acompanhamento.cotacoes", "Acompanhamento de Cotações", 1, grupo1);
        addItem("cadastro.carteira", "Cadastro de Carteira", 1, grupo1);
        addItem("consulta.carteira", "Consulta Carteira", 1, grupo1);
        addItem("calcula.imposto.renda", "IR - Calcula Imposto de Renda", 1, grupo1);
        addItem("consulta.compras", "Consulta Compras", 1, grupo1);
        addItem("consulta.vendas", "Consulta Vendas", 1, grupo1);
        addItem("consulta.saldos.carteira", "Consulta Saldos Carteira", 1, grupo1);

        addItem("","", 1, grupo1);
        addItem("","", 1, grupo1);
        addItem("","", 1, grupo1);

        // Keys in this section use both the reports. and the relatorio. prefix. A lookup or filter
        // built on one prefix will not find all items of grupo2.
        final String grupo2 ="Relatórios";
        addItem("reports.requisicoes", "Relatório de Requisições", 1, grupo2);
        addItem("reports.requisicoes.geral", "Relatório de Requisições Geral", 1, grupo2);
        addItem("reports.demonstrativo.financeiro", "Demonstrativo Financeiro", 1, grupo2);
        addItem("relatorio.demonstrativo.cliente", "Demonstrativo Clientes", 1, grupo2);
        addItem("relatorio.dre.plano.conta.centro.custo", "DRE Plano de Conta/Centro de Custo", 1, grupo2);

        // A section may hold a single item, as here. Passing a local or a literal, as on the
        // earlier Perfil call, gives addItem the same argument.
        final String grupo3 ="Preferências - Director";
        addItem("configuracao.email", "Configurações de E-mail", 1, grupo3);

        // These three items are added here, after both putAll merges, rather than taken from the
        // SecurityRepositoryFinanceiro map copied above. Their group text is whatever grupo4
        // holds, regardless of what groups the merged entries carry.
        final String grupo4 ="Financeiro";
        addItem("envio.boleto.email", "Enviar Boletos por e-mail", 1, grupo4);
        addItem("cadastro.custo.hora.funcionario", "Funcionário - Cadastro Custo/Hora", 1, grupo4);
        addItem("cliente.empresa.controlar.restricao.cliente.empresa", "Controlar a liberação ou restrição do serviço, suporte e atualizações", 1, grupo4);

        final String grupo5 ="BI/Dashboard";
        addItem("bi.processamento.dados", "BI - Processamento de Dados", 1, grupo5);
        addItem("bi.criar.periodos", "BI - Criar Períodos", 1, grupo5);
        addItem("bi.relatorio.desenvolvimento", "BI - Relatórios - Dashboard Desenvolvimento", 1, grupo5);
        addItem("bi.painel.planejamento.estrategico", "BI - Painel - Planejamento Estratégico", 1, grupo5);
        // The same bi.configuracao key is passed again later under grupoPainelGestor with a
        // different text. Which text and group remain for that key depends on how addItem handles
        // a key it has already received.
        addItem("bi.configuracao", "BI - Configuração", 1, grupo5);

        // grupo6 is the only section whose calls pass 0 as the third argument. Every other call in
        // this method, including the one made before grupo, passes 1. All 25 keys here begin with
        // api.integracao.habilitar., so a new item in this section should follow both that prefix
        // and the 0 so it matches its neighbours.
        final String grupo6 ="API de Integração";
        addItem("api.integracao.habilitar.consulta.chamados.suporte", "Método - Habilitar Consulta de Chamados do Suporte", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.tarifas.swa.pay.asaas", "Método - Habilitar Consulta de tarifas do SWA PAY - ASAAS", 0, grupo6);
        addItem("api.integracao.habilitar.suporte.requisicao.consulta.tipos", "Método - Habilitar Consulta de Tipos de Chamado", 0, grupo6);
        addItem("api.integracao.habilitar.suporte.produto.consulta.modulos", "Método - Habilitar Consulta de Módulos de Produto", 0, grupo6);
        addItem("api.integracao.habilitar.suporte.requisicao.cadastro.novo", "Método - Habilitar Cadastro de Chamado", 0, grupo6);
        addItem("api.integracao.habilitar.suporte.usuario.suporte.cadastro.solicitar.usuario", "Método - Habilitar Solicitação de Usuário", 0, grupo6);
        addItem("api.integracao.habilitar.suporte.usuario.suporte.consulta.status", "Método - Habilitar Consulta de Status de Usuário Suporte", 0, grupo6);
        addItem("api.integracao.habilitar.suporte.configuracoes.consulta", "Método - Habilitar Consulta das Configurações Básicas do Suporte", 0, grupo6);
        addItem("api.integracao.habilitar.envio.dados.clientes.jacad", "Método - Enviar dados de funcionários, profs. e alunos (SWA.JACAD)", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.metodo.recebimento", "Método - Habilitar Consulta de Métodos de Recebimento/Cedentes", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.centro.custo", "Método - Habilitar Consulta de Centros de Custos", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.plano.conta", "Método - Habilitar Consulta de Planos de Contas", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.recebimento", "Método - Habilitar Consulta de Recebimentos", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.tipo.recebimento", "Método - Habilitar Consulta de Tipos de Recebimento/Pagamento", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.agencia.conta", "Método - Habilitar Consulta de Contas Bancárias", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.plano.pagamento", "Método - Habilitar Consulta de Planos de Pagamento", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.transacoes", "Método - Habilitar Consulta de Transações do Cliente", 0, grupo6);
        addItem("api.integracao.habilitar.cadastro.conta.receber", "Método - Cadastro de Conta a Receber", 0, grupo6);
        addItem("api.integracao.habilitar.cancelar.conta.receber", "Método - Cancelar Conta a Receber", 0, grupo6);
        addItem("api.integracao.habilitar.cadastro.registrar.boleto", "Método - Registrar Boletos Bancários", 0, grupo6);
        addItem("api.integracao.habilitar.cadastro.registrar.pagamento", "Método - Registrar Pagamento", 0, grupo6);
        addItem("api.integracao.habilitar.impressao.boleto.bancario", "Método - Imprimir Boleto Bancário em PDF", 0, grupo6);
        addItem("api.integracao.habilitar.impressao.nfse", "Método - Imprimir NFS-e", 0, grupo6);
        addItem("api.integracao.habilitar.suporte.registro.atividade", "Método - Habilitar Registro de Atividades dos Usuários", 0, grupo6);
        addItem("api.integracao.habilitar.consulta.restricoes.cliente", "Método - Habilitar Consulta de restrições de acesso do cliente", 0, grupo6);


        // This key extends the cadastro.ata.reuniao prefix already used by several items in grupo.
        // Sharing a prefix does not place items in the same group, because the group comes only
        // from the last argument of each call.
        final String grupo7 ="Ata de Reunião";
        addItem("cadastro.ata.reuniao.pesquisa", "Ata de Reunião - Controle de Atas de Reunião", 1, grupo7);

        final String grupoVideos="Vídeos";
        addItem("cadastro.videos", "Vídeos de Funcionalidades - Cadastrar", 1, grupoVideos);
        addItem("pesquisa.videos", "Vídeos de Funcionalidades - Visualizar ", 1, grupoVideos);

        // This item's text begins with Método like the grupo6 entries, yet it passes 1 rather than
        // 0. The flag is chosen per call, not per section or per text, so copying a line between
        // sections keeps the flag it had.
        final String grupo8 ="Avaliação Nps";
        addItem("nps.buscar.avaliacoes.e.resposatas", "Método - Sincronização de avaliações e respostas", 1, grupo8);


        final String grupoScrum = "Scrum";
        addItem("sprint.pesquisa", "Scrum - Controle de Sprints", 1, grupoScrum);
        addItem("backlog.produto.pesquisa", "Scrum - Backlog do Produto", 1, grupoScrum);
        addItem("kanban.controle", "Scrum - Quadro Kanban", 1, grupoScrum);
        addItem("cadastro.quadro.kanban", "Scrum - Quadro Kanban - Cadastro de Quadros", 1, grupoScrum);

        // This section mixes the grafico., bi. and cadastro. prefixes. It is the group argument,
        // not the key, that ties these ten items together.
        final String grupoPainelGestor = "Painel do Gestor";
        addItem("grafico.desenvolvimento.retrabalho", "Painel do Gestor - Desenvolvimento - Retrabalho", 1, grupoPainelGestor);
        addItem("grafico.desenvolvimento.entrega.prazo", "Painel do Gestor - Desenvolvimento - Entregas no Prazo", 1, grupoPainelGestor);
        addItem("grafico.desenvolvimento.apontamento.horas", "Painel do Gestor - Desenvolvimento - Apontamento de Horas", 1, grupoPainelGestor);
        addItem("grafico.desenvolvimento.previsao.horas", "Painel do Gestor - Desenvolvimento - Previsão de Horas", 1, grupoPainelGestor);
        addItem("bi.rotinas", "Painel do Gestor - Configurações - Rotinas de Processamento", 1, grupoPainelGestor);
        // Second registration of bi.configuracao, first passed in the grupo5 section with another
        // text. Both calls stay in the method, so an edit to one of them does not change the
        // other.
        addItem("bi.configuracao", "Painel do Gestor - Configurações", 1, grupoPainelGestor);
        addItem("cadastro.feedback.desenvolvimento", "Painel do Gestor - Feedback Desenvolvimento", 1, grupoPainelGestor);
        addItem("cadastro.feedback.desenvolvimento.alterar.usuario", "Painel do Gestor - Feedback Desenvolvimento - Alterar Usuário", 1, grupoPainelGestor);
        addItem("grafico.implantacao.entrega.prazo", "Painel do Gestor - Implantação - Entregas no Prazo", 1, grupoPainelGestor);
        addItem("grafico.implantacao.previsao.horas", "Painel do Gestor - Implantação - Previsão de Horas", 1, grupoPainelGestor);

        // Two items in this last section, at its start and near its end, carry the identical text
        // Cadastro de Status do FreshDesk under different keys. Text alone cannot tell them apart,
        // so any lookup has to use the key.
        final String grupoFreshDesk = "Fresh Desk";
        addItem("configuracao.integracao.freshdesk", "Configurar Chaves de Acesso", 1, grupoFreshDesk);
        addItem("cadastrar.chave.acesso.freshdesk", "Cadastra ou atualiza a chave de acesso para integração com Fresh Desk", 1, grupoFreshDesk);
        addItem("consultar.chave.acesso.freshdesk", "Consulta as informações de integração com Fresh Desk", 1, grupoFreshDesk);
        addItem("cadastrar.status.freshdesk", "Cadastro de Status do FreshDesk", 1, grupoFreshDesk);
        addItem("tipo.freshdesk", "Cadastro de Tipo do FreshDesk", 1, grupoFreshDesk);
        // This text is identical to that of cadastro.tipo.requisicao in grupo. The two entries
        // differ only by key and group.
        addItem("tipo.freshdesk.requisicao","Cadastro de Tipo Requisição",1, grupoFreshDesk);
        addItem("agente.freshdesk", "Cadastro de Agente FreshDesk", 1, grupoFreshDesk);
        addItem("agent.freshdesk.consulta.agentes", "Consulta de Agente FreshDesk", 1, grupoFreshDesk);
        addItem("consulta.status.fresk.desk", "Consulta de Status FreshDesk", 1, grupoFreshDesk);
        addItem("freshdesk.consulta.tipo", "Consulta de Tipo FreshDesk", 1, grupoFreshDesk);
        addItem("pesquisa.logs", "Consulta de Logs do FreshDesk", 1, grupoFreshDesk);
        addItem("configuracao.status.freshdesk", "Cadastro de Status do FreshDesk", 1, grupoFreshDesk);
        addItem("status.freshdesk", "Consulta de Status do FreshDesk", 1, grupoFreshDesk);
        addItem("cadastro.tipo.requisicao.responsavel", "Cadastro de Responsavel do Produto", 1, grupoFreshDesk);
        addItem("produto.freshdesk", "Consulta de produto do FreshDesk", 1, grupoFreshDesk);
        addItem("consulta.produto.fresh.desk", "Cadastro de produto do FreshDesk", 1, grupoFreshDesk);
        // Hands back the same map that the early-return path gives on later calls, so the first
        // call and every later one give callers one shared instance.
        return repository;
    }

}
