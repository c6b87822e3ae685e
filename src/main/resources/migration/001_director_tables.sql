-- Director's own tables: one per @Table entity under director/** (columns from the @Field getters' Java types, the
-- Base columns unless the @Table's excludeFields lists them), plus the director tables that only the code's own SQL
-- names (bi_encaminhamento, bi_registro_ponto_mes, bi_resumo_usuario, tb_atualizacao, ...) and the columns that the
-- @QueryDefault joins, @Lookups and the code's SQL name on them. Run by the server's migration (mybatis ScriptRunner).

CREATE TABLE IF NOT EXISTS bi_configuracao (
	id_configuracao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	url_servidor text DEFAULT NULL,
	id_cliente int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS bi_encaminhamento (
	id_requisicao int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	usuario varchar(255) DEFAULT NULL,
	id_setor int DEFAULT NULL,
	setor varchar(255) DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_status_requisicao int DEFAULT NULL,
	status_requisicao varchar(255) DEFAULT NULL,
	data_encaminhamento date DEFAULT NULL,
	ano int DEFAULT NULL,
	mes int DEFAULT NULL,
	horas int DEFAULT NULL,
	bug int DEFAULT NULL,
	correcao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS bi_periodo (
	id_periodo int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	mes int DEFAULT NULL,
	ano int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL,
	UNIQUE KEY (ano, mes)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS bi_registro_ponto_mes (
	ano int DEFAULT NULL,
	mes int DEFAULT NULL,
	horas int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	id_funcionario int DEFAULT NULL,
	usuario varchar(255) DEFAULT NULL,
	data_referencia date DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS bi_requisicao_resumo (
	id_funcionario int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	usuario varchar(255) DEFAULT NULL,
	id_requisicao int DEFAULT NULL,
	titulo varchar(255) DEFAULT NULL,
	horas_previstas int DEFAULT NULL,
	data_finalizacao date DEFAULT NULL,
	dias_restantes int DEFAULT NULL,
	data_prevista_conclusao date DEFAULT NULL,
	data_ult_encaminhamento_mes date DEFAULT NULL,
	em_atraso int DEFAULT NULL,
	ano int DEFAULT NULL,
	mes int DEFAULT NULL,
	situacao_chamado varchar(255) DEFAULT NULL,
	bug_versao int DEFAULT NULL,
	horas_efetivas int DEFAULT NULL,
	horas_correcao int DEFAULT NULL,
	id_setor int DEFAULT NULL,
	setor varchar(255) DEFAULT NULL,
	data_referencia date DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_tipo_requisicao int DEFAULT NULL,
	ano_cadastro int DEFAULT NULL,
	mes_cadastro int DEFAULT NULL,
	tempo_conclusao int DEFAULT NULL,
	ano_conclusao int DEFAULT NULL,
	mes_conclusao int DEFAULT NULL,
	data_conclusao date DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS bi_resumo_usuario (
	ano int DEFAULT NULL,
	mes int DEFAULT NULL,
	id_funcionario int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	usuario varchar(255) DEFAULT NULL,
	qtd_total int DEFAULT NULL,
	qtd_no_prazo int DEFAULT NULL,
	perc_no_prazo int DEFAULT NULL,
	qtd_atraso int DEFAULT NULL,
	perc_atraso int DEFAULT NULL,
	qtd_bug int DEFAULT NULL,
	perc_bug int DEFAULT NULL,
	horas_ponto int DEFAULT NULL,
	horas_efetivas int DEFAULT NULL,
	perc_horas int DEFAULT NULL,
	horas_correcao int DEFAULT NULL,
	perc_correcao int DEFAULT NULL,
	data_referencia date DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS es_metrica (
	id_metrica int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	sql_query text DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	es_index_name varchar(255) DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS es_metrica_produto (
	id_metrica_produto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_produto int DEFAULT NULL,
	id_metrica int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_agenda_contato (
	id_agenda_contato int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	data_contato date DEFAULT NULL,
	realizado int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_arquivo_requisicao (
	id_arquivo_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	visivel_cliente int DEFAULT NULL,
	id_requisicao int DEFAULT NULL,
	descricao text DEFAULT NULL,
	arquivo varchar(255) DEFAULT NULL,
	file_name varchar(255) DEFAULT NULL,
	data datetime DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	data_cancelamento datetime DEFAULT NULL,
	id_usuario_cancelamento int DEFAULT NULL,
	is_captura_tela int DEFAULT NULL,
	tamanho_arquivo int DEFAULT NULL,
	id_cliente_funcionario int DEFAULT NULL,
	id_anexo_fresh_desk bigint DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_ata_reuniao_configuracao (
	id_ata_reuniao_configuracao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_produto int DEFAULT NULL,
	id_cliente int DEFAULT NULL,
	id_prioridade int DEFAULT NULL,
	id_tipo_reuniao int DEFAULT NULL,
	id_status_encaminhamento int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atendimento (
	id_atendimento int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_funcionario int DEFAULT NULL,
	id_forma_atendimento int DEFAULT NULL,
	descricao text DEFAULT NULL,
	contabiliza_horas int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	data_atendimento date DEFAULT NULL,
	horas int DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atualizacao (
	id_atualizacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	titulo varchar(255) DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atualizacao_cliente (
	id_atualizacao_cliente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente int DEFAULT NULL,
	atualizado int DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	id_atualizacao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atualizacao_requisicao (
	id_atualizacao_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_projeto int DEFAULT NULL,
	id_requisicao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_automatizacao_tarefa (
	id_log int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_integracao int DEFAULT NULL,
	id_integracao_freshdesk bigint DEFAULT NULL,
	json text DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_conversation bigint DEFAULT NULL,
	alteracao varchar(255) DEFAULT NULL,
	msg_erro text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_build_cliente (
	id_build_cliente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_build_projeto int DEFAULT NULL,
	atualizado int DEFAULT NULL,
	id_usuario_atualizacao int DEFAULT NULL,
	data_atualizacao datetime DEFAULT NULL,
	id_cliente_produto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_build_projeto (
	id_build_projeto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	data_geracao_build date DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	arquivo_build varchar(255) DEFAULT NULL,
	permitir_regredir_atualizacao int DEFAULT NULL,
	changelog text DEFAULT NULL,
	disponivel_cliente int DEFAULT NULL,
	identificacao varchar(255) DEFAULT NULL,
	nao_encaminhar_chamados int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_build_projeto_requisicao (
	id_build_projeto_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_build_projeto int DEFAULT NULL,
	id_requisicao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_carteira (
	id_carteira int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_agencia_conta int DEFAULT NULL,
	saldo double DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_case (
	id_case int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_modulo int DEFAULT NULL,
	descricao text DEFAULT NULL,
	numero varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_case_impacto (
	id_case_impacto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_case int DEFAULT NULL,
	id_case_impactado int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_empresa (
	id_cliente_empresa int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	razao_social varchar(255) DEFAULT NULL,
	id_produto int DEFAULT NULL,
	nome varchar(255) AS (razao_social) STORED,
	site varchar(255) DEFAULT NULL,
	id_perfil int DEFAULT NULL,
	nivel_satisfacao int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	permite_receber_atualizacoes int DEFAULT NULL,
	qtd_alunos int DEFAULT NULL,
	qtd_usuarios int DEFAULT NULL,
	qtd_funcionarios int DEFAULT NULL,
	qtd_professores int DEFAULT NULL,
	dados_acesso_servidor text DEFAULT NULL,
	data_inicio_projeto date DEFAULT NULL,
	data_termino_projeto date DEFAULT NULL,
	data_virada date DEFAULT NULL,
	id_produto_concorrente int DEFAULT NULL,
	qtde_organizacao_contratado int DEFAULT NULL,
	qtde_suporte_contratado int DEFAULT NULL,
	qtde_aluno_contratado int DEFAULT NULL,
	qtde_disco_contratado double DEFAULT NULL,
	servico_suspenso int DEFAULT NULL,
	horario_atendimento_fim time DEFAULT NULL,
	horario_atendimento_inicio time DEFAULT NULL,
	motivo_restricao text DEFAULT NULL,
	permite_receber_suporte int DEFAULT NULL,
	data_ultima_atualizacao_dados datetime DEFAULT NULL,
	id_usuario_responsavel int DEFAULT NULL,
	qtde_matriculas int DEFAULT NULL,
	qtde_boletos int DEFAULT NULL,
	moodle_login varchar(255) DEFAULT NULL,
	moodle_senha varchar(255) DEFAULT NULL,
	qtde_pgto_braspag int DEFAULT NULL,
	qtde_nfse int DEFAULT NULL,
	qtde_boleto_pjbank int DEFAULT NULL,
	qtde_boleto_asaas int DEFAULT NULL,
	id_produto_atualizacao int DEFAULT NULL,
	qtde_recebimentos int DEFAULT NULL,
	total_recebimentos double DEFAULT NULL,
	permite_add_chamado_sprint int DEFAULT NULL,
	total_despesas double DEFAULT NULL,
	qtd_cancelamentos int DEFAULT NULL,
	total_recebimentos_boleto double DEFAULT NULL,
	qtd_polos int DEFAULT NULL,
	qtd_acordos int DEFAULT NULL,
	total_receitas double DEFAULT NULL,
	total_pagamentos double DEFAULT NULL,
	total_acordos double DEFAULT NULL,
	valor_mensalidade double DEFAULT NULL,
	situacao_amarela int DEFAULT NULL,
	situacao_vermelha int DEFAULT NULL,
	total_espaco_storage decimal(15,2) DEFAULT NULL,
	qtd_pix_shipay int DEFAULT NULL,
	qtd_pix_asaas int DEFAULT NULL,
	total_recebimentos_pix_shipay double DEFAULT NULL,
	total_recebimentos_pix_asaas double DEFAULT NULL,
	qtd_alunos_geral int DEFAULT NULL,
	qtd_recebimentos_cartao_credito int DEFAULT NULL,
	total_recebimentos_cartao_credito double DEFAULT NULL,
	qtd_recebimentos_cartao_credito_asaas int DEFAULT NULL,
	total_recebimentos_cartao_credito_asaas double DEFAULT NULL,
	qtde_contrato_assinado int DEFAULT NULL,
	filtrar_modulo_contratado int DEFAULT NULL,
	total_recebimentos_boleto_tradicional double DEFAULT NULL,
	total_recebimentos_boleto_gateway double DEFAULT NULL,
	total_recebimentos_boleto_pjbank double DEFAULT NULL,
	total_recebimentos_boleto_asaas double DEFAULT NULL,
	qtd_boleto_tradicional int DEFAULT NULL,
	qtd_boleto_gateway int DEFAULT NULL,
	qtde_recebimentos_cartao_credito_pjbank int DEFAULT NULL,
	total_recebimentos_cartao_credito_pjbank double DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_empresa_consultor (
	id_cliente_empresa_consultor int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_empresa_info (
	id_cliente_empresa_info int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	ano int DEFAULT NULL,
	mes int DEFAULT NULL,
	qtd_alunos int DEFAULT NULL,
	qtd_usuarios int DEFAULT NULL,
	qtd_funcionarios int DEFAULT NULL,
	qtd_professores int DEFAULT NULL,
	qtde_matriculas int DEFAULT NULL,
	qtde_boletos int DEFAULT NULL,
	qtde_pgto_braspag int DEFAULT NULL,
	qtde_nfse int DEFAULT NULL,
	qtde_boleto_pjbank int DEFAULT NULL,
	qtde_boleto_asaas int DEFAULT NULL,
	qtde_recebimentos int DEFAULT NULL,
	total_recebimentos double DEFAULT NULL,
	total_despesas double DEFAULT NULL,
	qtd_cancelamentos int DEFAULT NULL,
	total_recebimentos_boleto double DEFAULT NULL,
	qtd_polos int DEFAULT NULL,
	qtd_acordos int DEFAULT NULL,
	total_receitas double DEFAULT NULL,
	total_pagamentos double DEFAULT NULL,
	total_acordos double DEFAULT NULL,
	total_espaco_storage decimal(15,2) DEFAULT NULL,
	qtd_diplomas_registrados int DEFAULT NULL,
	qtd_assinaturas_diploma int DEFAULT NULL,
	qtd_pix_shipay int DEFAULT NULL,
	qtd_pix_asaas int DEFAULT NULL,
	total_recebimentos_pix_shipay double DEFAULT NULL,
	total_recebimentos_pix_asaas double DEFAULT NULL,
	qtd_alunos_geral int DEFAULT NULL,
	qtd_recebimentos_cartao_credito int DEFAULT NULL,
	total_recebimentos_cartao_credito double DEFAULT NULL,
	qtd_recebimentos_cartao_credito_asaas int DEFAULT NULL,
	total_recebimentos_cartao_credito_asaas double DEFAULT NULL,
	qtde_contrato_assinado int DEFAULT NULL,
	total_recebimentos_boleto_tradicional double DEFAULT NULL,
	total_recebimentos_boleto_gateway double DEFAULT NULL,
	total_recebimentos_boleto_pjbank double DEFAULT NULL,
	total_recebimentos_boleto_asaas double DEFAULT NULL,
	qtd_boleto_tradicional int DEFAULT NULL,
	qtd_boleto_gateway int DEFAULT NULL,
	qtde_recebimentos_cartao_credito_pjbank int DEFAULT NULL,
	total_recebimentos_cartao_credito_pjbank double DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_empresa_restricao (
	id_cliente_empresa_restricao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	motivo text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_empresa_restricao_horario_atualizacao (
	id_cliente_empresa_restricao_horario_atualizacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	inicio time DEFAULT NULL,
	termino time DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_funcionario (
	id_cliente_funcionario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	id_perfil int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_mobile (
	id_cliente_mobile int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	url_api text DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	token text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_produto (
	id_cliente_produto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_build_recente int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_produto_modulo (
	id_cliente_produto_modulo int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	id_modulo_produto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_servidor (
	id_cliente_servidor int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	banco_de_dados varchar(255) DEFAULT NULL,
	gerenciado_swa int DEFAULT NULL,
	os varchar(255) DEFAULT NULL,
	url varchar(255) DEFAULT NULL,
	porta int DEFAULT NULL,
	usuario varchar(255) DEFAULT NULL,
	senha varchar(255) DEFAULT NULL,
	status_servico int DEFAULT NULL,
	java_version varchar(255) DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	id_data_center int DEFAULT NULL,
	uptime varchar(255) DEFAULT NULL,
	id_ultima_agenda_atualizacao int DEFAULT NULL,
	data_ultima_notificacao_status datetime DEFAULT NULL,
	mysql_version varchar(255) DEFAULT NULL,
	memoria varchar(255) DEFAULT NULL,
	hostname varchar(255) DEFAULT NULL,
	disk_usage int DEFAULT NULL,
	versao_sistema_operacional varchar(255) DEFAULT NULL,
	quantidade_cpu int DEFAULT NULL,
	quantidade_memoria int DEFAULT NULL,
	tamanho_disco int DEFAULT NULL,
	valor_vm double DEFAULT NULL,
	url_api text DEFAULT NULL,
	tomcat_version varchar(255) DEFAULT NULL,
	ambiente varchar(255) DEFAULT NULL,
	arquivo_configuracao varchar(255) DEFAULT NULL,
	status_servico_desc varchar(255) DEFAULT NULL,
	id_atualizacao_atual int DEFAULT NULL,
	descricao_data_center text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_servidor_agenda_atualizacao (
	id_cliente_servidor_agenda_atualizacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	status varchar(255) DEFAULT NULL,
	data_programada datetime DEFAULT NULL,
	data_inicio datetime DEFAULT NULL,
	data_conclusao datetime DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	situacao varchar(255) DEFAULT NULL,
	usuario_cliente_agendamento varchar(255) DEFAULT NULL,
	usuario_cliente_cancelamento varchar(255) DEFAULT NULL,
	id_cliente_servidor int DEFAULT NULL,
	id_build_projeto int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cliente_servidor_atualizacao (
	id_cliente_servidor_atualizacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_servidor int DEFAULT NULL,
	id_build_projeto int DEFAULT NULL,
	data_atualizacao datetime DEFAULT NULL,
	id_usuario_atualizacao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_codigo_fonte (
	id_codigo_fonte int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	id_case int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_configuracao_org (
	id_configuracao_org int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	validar_retencoes int DEFAULT NULL,
	validar_emprestimos int DEFAULT NULL,
	validar_dependencias int DEFAULT NULL,
	validar_financeiro int DEFAULT NULL,
	validar_documentos int DEFAULT NULL,
	anular_datas_frequencia int DEFAULT NULL,
	tipo_arredondamento_nota int DEFAULT NULL,
	validar_visual_retencao_nota_aluno int DEFAULT NULL,
	utilizar_conf_nota_sub_periodo int DEFAULT NULL,
	dias_apos int DEFAULT NULL,
	dias_antes int DEFAULT NULL,
	adicionar_comissao int DEFAULT NULL,
	valor_comissao double DEFAULT NULL,
	tipo_valor_comissao varchar(255) DEFAULT NULL,
	tipo_calculo_comissao varchar(255) DEFAULT NULL,
	arquivo_historico text DEFAULT NULL,
	arquivo_recibo varchar(255) DEFAULT NULL,
	titulo_atraso_mensalidade varchar(255) DEFAULT NULL,
	mensagem_atraso_mensalidade text DEFAULT NULL,
	id_grau_graduacao_extensao int DEFAULT NULL,
	id_tipo_processo_seletivo_extensao int DEFAULT NULL,
	report_carta_cobranca varchar(255) DEFAULT NULL,
	min_intervalo_sala_turma int DEFAULT NULL,
	percentual_juros double DEFAULT NULL,
	valor_acrescimo double DEFAULT NULL,
	percentual_multa double DEFAULT NULL,
	motivo_acrescimo text DEFAULT NULL,
	id_metodo_recebimento int DEFAULT NULL,
	add_valor_desconto_boleto int DEFAULT NULL,
	add_valor_acrescimo_boleto int DEFAULT NULL,
	add_valor_convenio_boleto int DEFAULT NULL,
	confirma_valor_contrato int DEFAULT NULL,
	arquivo_contrato varchar(255) DEFAULT NULL,
	arquivo_contrato_2 varchar(255) DEFAULT NULL,
	report_notas_disciplina varchar(255) DEFAULT NULL,
	email varchar(255) DEFAULT NULL,
	autenticacao_usuario varchar(255) DEFAULT NULL,
	autenticacao_senha varchar(255) DEFAULT NULL,
	servidor_email varchar(255) DEFAULT NULL,
	formato_ra varchar(255) DEFAULT NULL,
	email_financeiro varchar(255) DEFAULT NULL,
	email_administracao varchar(255) DEFAULT NULL,
	html_email_aniversariantes text DEFAULT NULL,
	html_carta_convite text DEFAULT NULL,
	msg_aniversariantes text DEFAULT NULL,
	valida_cpf_aluno int DEFAULT NULL,
	valida_rg_aluno int DEFAULT NULL,
	valida_nacionalidade_aluno int DEFAULT NULL,
	valida_email_aluno int DEFAULT NULL,
	valida_naturalidade_aluno int DEFAULT NULL,
	valida_data_nascimento_aluno int DEFAULT NULL,
	valida_logradouro_aluno int DEFAULT NULL,
	valida_cidade_aluno int DEFAULT NULL,
	valida_bairro_aluno int DEFAULT NULL,
	valida_localidade_aluno int DEFAULT NULL,
	valida_cep_aluno int DEFAULT NULL,
	valida_ddd_aluno int DEFAULT NULL,
	valida_fone_aluno int DEFAULT NULL,
	valida_celular_aluno int DEFAULT NULL,
	titulo_aviso_aniversariantes varchar(255) DEFAULT NULL,
	id_setor_pagamento int DEFAULT NULL,
	id_setor_proxima_parcela int DEFAULT NULL,
	id_status_inicial_solicitacao int DEFAULT NULL,
	nao_gerar_novas_parcelas_existentes int DEFAULT NULL,
	somar_valores_parcelas_mesmo_mes int DEFAULT NULL,
	id_tipo_recebimento_boleto int DEFAULT NULL,
	report_conteudo_ministrado text DEFAULT NULL,
	report_notas_disciplina_professor varchar(255) DEFAULT NULL,
	report_diario_frequencia varchar(255) DEFAULT NULL,
	numero_maximo_dependencias int DEFAULT NULL,
	numero_maximo_disciplinas_matriculadas int DEFAULT NULL,
	gerar_primeira_parcela int DEFAULT NULL,
	utilizar_convenios_aluno_primeira_parcela int DEFAULT NULL,
	utilizar_pagadores_aluno_primeira_parcela int DEFAULT NULL,
	apresentar_contrato_finalizar int DEFAULT NULL,
	apresentar_boleto_finalizar int DEFAULT NULL,
	arquivo_manual_aluno varchar(255) DEFAULT NULL,
	arquivo_normativas_aluno varchar(255) DEFAULT NULL,
	data_inicio_calendario date DEFAULT NULL,
	data_fim_calendario date DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_controle_servidor_historico (
	id_controle_servidor_historico int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_servidor int DEFAULT NULL,
	id_usuario_operacao int DEFAULT NULL,
	descricao text DEFAULT NULL,
	data_operacao datetime DEFAULT NULL,
	comando text DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cotacao (
	id_cotacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	data date DEFAULT NULL,
	valor double DEFAULT NULL,
	abertura double DEFAULT NULL,
	fechamento double DEFAULT NULL,
	maximo double DEFAULT NULL,
	minimo double DEFAULT NULL,
	numero_negocios double DEFAULT NULL,
	volume double DEFAULT NULL,
	id_empresa int DEFAULT NULL,
	id_empresa_bolsa int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_data_center (
	id_data_center int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	identificador varchar(255) DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_detalhe_cliente (
	valor decimal(15,2) DEFAULT NULL,
	ano int DEFAULT NULL,
	mes int DEFAULT NULL,
	campo varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_empresa_bolsa (
	id_empresa_bolsa int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	sigla varchar(255) DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_encaminhamento (
	id_encaminhamento int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	id_status_anterior int DEFAULT NULL,
	id_status_novo int DEFAULT NULL,
	id_usuario_anterior int DEFAULT NULL,
	id_usuario_novo int DEFAULT NULL,
	id_usuario_encaminhamento int DEFAULT NULL,
	observacao text DEFAULT NULL,
	data_encaminhamento datetime DEFAULT NULL,
	horas int DEFAULT NULL,
	minutos int DEFAULT NULL,
	visivel_cliente int DEFAULT NULL,
	id_cliente_funcionario int DEFAULT NULL,
	valor_custo decimal(15,2) DEFAULT NULL,
	data_encaminhamento_idx date AS (date(data_encaminhamento)) STORED,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_forma_atendimento (
	id_forma_atendimento int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_agent (
	id_fresh_agent int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_fresh_desk bigint DEFAULT NULL,
	type varchar(255) DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_agent (
	id_fresh_desk_agent int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fresh_desk_id bigint DEFAULT NULL,
	id_funcionario int DEFAULT NULL,
	fresh_desk_agent varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	fresh_desk_org_agent_id bigint DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_agente (
	id_agente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_atendente int DEFAULT NULL,
	id_fresh_agent int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_arquivo_requisicao (
	id_fresh_desk_arquivo_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_arquivo_requisicao int DEFAULT NULL,
	fresh_desk_org_company_id bigint DEFAULT NULL,
	fresh_desk_id bigint DEFAULT NULL,
	fresh_desk_name varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_cliente_empresa (
	id_fresh_desk_cliente_empresa int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	fresh_desk_org_company_id bigint DEFAULT NULL,
	fresh_desk_id bigint DEFAULT NULL,
	fresh_desk_name varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_cliente_funcionario (
	id_fresh_desk_cliente_funcionario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_funcionario int DEFAULT NULL,
	fresh_desk_org_contact_id bigint DEFAULT NULL,
	fresh_desk_id bigint DEFAULT NULL,
	fresh_desk_name varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_configuracao (
	id_fresh_desk_configuracao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	url varchar(255) DEFAULT NULL,
	api_key varchar(255) DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_encaminhamento (
	id_fresh_desk_encaminhamento int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_encaminhamento int DEFAULT NULL,
	fresh_desk_id int DEFAULT NULL,
	fresh_desk_body text DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_mensagem (
	id_fresh_desk_mensagem int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fresh_desk_id bigint DEFAULT NULL,
	id_mensagem int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_requisicao (
	id_fresh_desk_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fresh_desk_name varchar(255) DEFAULT NULL,
	id_requisicao int DEFAULT NULL,
	fresh_desk_id int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_status (
	id_status int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_fresh_status int DEFAULT NULL,
	id_status_requisicao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_desk_tipo (
	id_tipo int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_fresh_tipo int DEFAULT NULL,
	id_tipo_requisicao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_status (
	id_fresh_status int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	id_fresh_desk int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fresh_tipo (
	id_fresh_tipo int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	id_fresh_desk int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_funcionalidade_produto (
	id_funcionalidade_produto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_modulo_produto int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	descricao text DEFAULT NULL,
	link_documentacao varchar(255) DEFAULT NULL,
	codigo varchar(255) DEFAULT NULL,
	core int DEFAULT NULL,
	nome_classe_tela varchar(255) DEFAULT NULL,
	indice varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_funcionario_custo_hora (
	id_funcionario_custo_hora int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_funcionario int DEFAULT NULL,
	data_inicio date DEFAULT NULL,
	data_fim date DEFAULT NULL,
	valor_custo_hora double DEFAULT NULL,
	id_setor int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_funcionario_funcao (
	id_funcionario_funcao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_funcionario int DEFAULT NULL,
	id_perfil_profissional int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_liberacao_registro_ponto (
	id_liberacao_registro_ponto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario int DEFAULT NULL,
	liberacao_inicio datetime DEFAULT NULL,
	liberacao_termino datetime DEFAULT NULL,
	validade_inicio datetime DEFAULT NULL,
	validade_termino datetime DEFAULT NULL,
	id_usuario_liberacao int DEFAULT NULL,
	is_liberar_outros_usuarios int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_mensagem (
	id_mensagem int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	mensagem text DEFAULT NULL,
	data datetime DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	visivel_cliente int DEFAULT NULL,
	id_cliente_funcionario int DEFAULT NULL,
	id_mensagem_fresh_desk bigint DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_mensagem_excecao (
	id_mensagem_excecao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	excecao text DEFAULT NULL,
	mensagem text DEFAULT NULL,
	numero int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_modulo (
	id_modulo int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	cor varchar(255) DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	numero varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_modulo_produto (
	id_modulo_produto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_produto int DEFAULT NULL,
	ordem int DEFAULT NULL,
	cor varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nota_explicativa (
	id_nota_explicativa int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_projeto int DEFAULT NULL,
	identificacao varchar(255) DEFAULT NULL,
	data_nota date DEFAULT NULL,
	descricao text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_pacote (
	id_pacote int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_papel (
	id_papel int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	valor double DEFAULT NULL,
	abertura double DEFAULT NULL,
	maxima double DEFAULT NULL,
	minima double DEFAULT NULL,
	fechamento double DEFAULT NULL,
	volume double DEFAULT NULL,
	preco_compra double DEFAULT NULL,
	quantidade int DEFAULT NULL,
	total_compra double DEFAULT NULL,
	percentual double DEFAULT NULL,
	percentual_saldo double DEFAULT NULL,
	id_carteira int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_pay_conta_tarifacao (
	id_pay_conta_tarifacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	api_key varchar(255) DEFAULT NULL,
	valor_boleto double DEFAULT NULL,
	valor_cartao_credito double DEFAULT NULL,
	valor_pix double DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_perfil_profissional (
	id_perfil_profissional int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	conhecimento_basico text DEFAULT NULL,
	conhecimento_pratico text DEFAULT NULL,
	habilidades text DEFAULT NULL,
	formacao text DEFAULT NULL,
	experiencia text DEFAULT NULL,
	cursos text DEFAULT NULL,
	responsabilidades text DEFAULT NULL,
	ambiente_tecnico text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_planning_poker (
	id_planning_poker int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	valor int DEFAULT NULL,
	horas int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_ponto (
	id_ponto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario int DEFAULT NULL,
	entrada datetime DEFAULT NULL,
	saida datetime DEFAULT NULL,
	data_entrada datetime DEFAULT NULL,
	data_saida datetime DEFAULT NULL,
	motivo_entrada text DEFAULT NULL,
	motivo_saida text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_prazo_de_entrega (
	id_prazo_de_entrega int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	dias int DEFAULT NULL,
	id_tipo_requisicao int DEFAULT NULL,
	id_prioridade int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_premio_mpe (
	id_mpe int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	ano int DEFAULT NULL,
	lideranca double DEFAULT NULL,
	estrategias_planos double DEFAULT NULL,
	clientes double DEFAULT NULL,
	informacoes_conhecimentos double DEFAULT NULL,
	pessoas double DEFAULT NULL,
	processos double DEFAULT NULL,
	resultados double DEFAULT NULL,
	pontuacao_geral double DEFAULT NULL,
	pontuacao_meta double DEFAULT NULL,
	sociedade double DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_prioridade (
	id_prioridade int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	cor varchar(255) DEFAULT NULL,
	ordem int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_product_fresh (
	id_product_fresh int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_fresh_desk bigint DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_produto (
	id_produto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	repositorio_documentacao varchar(255) DEFAULT NULL,
	habilitar_votacao_ira int DEFAULT NULL,
	url_notificacao_slack text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_produto_concorrente (
	id_produto_concorrente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome_produto varchar(255) DEFAULT NULL,
	id_produto int DEFAULT NULL,
	nome_empresa varchar(255) DEFAULT NULL,
	nivel_dificuldade_migracao varchar(255) DEFAULT NULL,
	base_dados varchar(255) DEFAULT NULL,
	pontos_fracos text DEFAULT NULL,
	pontos_fortes text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_projeto (
	id_projeto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	titulo varchar(255) DEFAULT NULL,
	id_produto int DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	data_atualizacao date DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	data_inicio date DEFAULT NULL,
	data_termino date DEFAULT NULL,
	mostrar_calendario_projetos int DEFAULT NULL,
	horas_projeto int DEFAULT NULL,
	cor varchar(255) DEFAULT NULL,
	id_usuario_responsavel int DEFAULT NULL,
	id_setor int DEFAULT NULL,
	filtrar_usuarios_vincular_projeto int DEFAULT NULL,
	permite_atualizar_release int DEFAULT NULL,
	dependencias text DEFAULT NULL,
	nome_reduzido varchar(255) DEFAULT NULL,
	id_build_projeto_requerido int DEFAULT NULL,
	data_prevista_termino date DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_projeto_etapa (
	id_projeto_etapa int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	data_entrega date DEFAULT NULL,
	concluido int DEFAULT NULL,
	cor varchar(255) DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_projeto_etapa_requisicao (
	id_projeto_etapa_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_projeto_etapa int DEFAULT NULL,
	id_atualizacao_requisicao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_projeto_usuario (
	id_projeto_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_projeto int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_provaonline_cliente (
	id_provaonline_cliente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	token text DEFAULT NULL,
	ip_servidor varchar(255) DEFAULT NULL,
	ambiente varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	dns_servidor varchar(255) DEFAULT NULL,
	integrado int DEFAULT NULL,
	data_integracao datetime DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_quadro_kanban (
	id_quadro_kanban int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_quadro_kanban_projeto (
	id_quadro_kanban_projeto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_quadro_kanban int DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_release_configuracao (
	id_organizacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	release_server_url varchar(255) DEFAULT NULL,
	release_server_porta int DEFAULT NULL,
	release_server_usuario varchar(255) DEFAULT NULL,
	release_server_senha varchar(255) DEFAULT NULL,
	release_ftp_url varchar(255) DEFAULT NULL,
	release_ftp_senha varchar(255) DEFAULT NULL,
	release_ftp_usuario varchar(255) DEFAULT NULL,
	release_server_base_path varchar(255) DEFAULT NULL,
	ssh_padrao_usuario varchar(255) DEFAULT NULL,
	ssh_padrao_senha varchar(255) DEFAULT NULL,
	ssh_padrao_porta int DEFAULT NULL,
	atualizacao_ftp_url varchar(255) DEFAULT NULL,
	atualizacao_ftp_usuario varchar(255) DEFAULT NULL,
	atualizacao_ftp_senha varchar(255) DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	server_name varchar(255) DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_release_usuario_servidor (
	id_release_usuario_servidor int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_requisicao (
	id_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	data_ultimo_encaminhamento datetime DEFAULT NULL,
	titulo varchar(255) DEFAULT NULL,
	id_status_requisicao int DEFAULT NULL,
	id_usuario_cadastro int DEFAULT NULL,
	tipo_chamado varchar(255) DEFAULT NULL,
	pago varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	data_insercao datetime DEFAULT NULL,
	data_prevista_conclusao date DEFAULT NULL,
	horas_previstas int DEFAULT NULL,
	id_cliente_funcionario int DEFAULT NULL,
	id_usuario_desenvolvedor int DEFAULT NULL,
	id_prioridade int DEFAULT NULL,
	id_tipo_requisicao int DEFAULT NULL,
	atores text DEFAULT NULL,
	pre_condicoes text DEFAULT NULL,
	pos_condicoes text DEFAULT NULL,
	fluxo text DEFAULT NULL,
	id_produto int DEFAULT NULL,
	data_retorno_contato date DEFAULT NULL,
	visivel_cliente int DEFAULT NULL,
	id_produto_modulo int DEFAULT NULL,
	backlog int DEFAULT NULL,
	importancia int DEFAULT NULL,
	relevancia int DEFAULT NULL,
	abrangencia int DEFAULT NULL,
	multiplicador int DEFAULT NULL,
	score int DEFAULT NULL,
	id_sprint int DEFAULT NULL,
	id_atendimento_chat int DEFAULT NULL,
	id_usuario_tester int DEFAULT NULL,
	id_integracao_freshdesk int DEFAULT NULL,
	linkfreshdesk varchar(255) DEFAULT NULL,
	id_case int DEFAULT NULL,
	id_projeto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_requisicao_assinante (
	id_requisicao_assinante int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_requisicao_associacao (
	id_requisicao_associacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	id_requisicao_associada int DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_requisicao_tag (
	id_requisicao_tag int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	id_tag int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_requisito (
	id_requisito int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	descricao_detalhada text DEFAULT NULL,
	id_atualizacao int DEFAULT NULL,
	id_case int DEFAULT NULL,
	id_cliente_funcionario int DEFAULT NULL,
	data_cadastro date DEFAULT NULL,
	id_usuario_cadastro int DEFAULT NULL,
	numero varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_resumo (
	id_resumo int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	valor double DEFAULT NULL,
	quantidade int DEFAULT NULL,
	id_papel int DEFAULT NULL,
	total double DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_saldo_carteira (
	id_saldo_carteira int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_carteira int DEFAULT NULL,
	data date DEFAULT NULL,
	valor_anterior double DEFAULT NULL,
	total_investido double DEFAULT NULL,
	total_em_conta double DEFAULT NULL,
	resumo double DEFAULT NULL,
	percentual double DEFAULT NULL,
	saldo double DEFAULT NULL,
	total_vendas double DEFAULT NULL,
	total_encargos double DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_servidor_notificacao (
	id_servidor_notificacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	hostname varchar(255) DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	ip varchar(255) DEFAULT NULL,
	id_cliente_servidor int DEFAULT NULL,
	tipo_referencia varchar(255) DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_sprint (
	id_sprint int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	data_inicio date DEFAULT NULL,
	data_termino date DEFAULT NULL,
	nr_participantes int DEFAULT NULL,
	horas_participante_dia int DEFAULT NULL,
	nr_dias_uteis int DEFAULT NULL,
	horas_sprint int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_produto int DEFAULT NULL,
	bloquear_adicao_chamado int DEFAULT NULL,
	id_quadro_kanban int DEFAULT NULL,
	bloquear_reabertura_chamado int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_sprint_data (
	id_sprint_data int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_sprint int DEFAULT NULL,
	dia_util date DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_sql_requisicao (
	id_sql_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	descricao text DEFAULT NULL,
	data datetime DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_status_requisicao (
	id_status_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	cor varchar(255) DEFAULT NULL,
	id_status_requisicao_encaminhamento_pos_release int DEFAULT NULL,
	id_status_requisicao_encaminhamento_pos_atualizacao int DEFAULT NULL,
	permite_encaminhar int DEFAULT NULL,
	id_status_ticket_apos_atualizacao_chamado int DEFAULT NULL,
	contabiliza_horas int DEFAULT NULL,
	disponivel_para_build int DEFAULT NULL,
	notificar_cliente int DEFAULT NULL,
	fase_kanban varchar(255) DEFAULT NULL,
	permite_interacao_usuario_central_suporte int DEFAULT NULL,
	concluir_ticket_automaticamente int DEFAULT NULL,
	dias_para_concluir_ticket_automaticamente int DEFAULT NULL,
	sinalizar_para_agendar_atualizacao int DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	definir_status_inicial int DEFAULT NULL,
	agendamento_contato int DEFAULT NULL,
	correcao int DEFAULT NULL,
	bug_versao int DEFAULT NULL,
	prazo_em_dias_notificacao int DEFAULT NULL,
	id_status_requisicao_encaminhamento_pos_interacao_cliente int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	fresh_encaminhamento int DEFAULT NULL,
	id_status_chamado_dev_apos_ticket_avaliacao_cliente int DEFAULT NULL,
	id_status_requisicao_enc_pos_abertura_desenvolvimento int DEFAULT NULL,
	utilizavel_apenas_requisicao_tipo_chamado int DEFAULT NULL,
	registrar_atualizacao_cliente int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_status_requisicao_setor (
	id_status_requisicao_setor int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_status_requisicao int DEFAULT NULL,
	id_setor int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_status_servico_aviso (
	id_suporte_status_servico_aviso int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	titulo varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	data_inicial datetime DEFAULT NULL,
	data_final datetime DEFAULT NULL,
	manter_apos_fim_vigencia int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_status_servico_aviso_cliente (
	id_suporte_status_servico_aviso_cliente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_status_servico_aviso int DEFAULT NULL,
	id_cliente_empresa int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_status_servico_aviso_usuario (
	id_suporte_status_servico_aviso_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_status_servico_aviso int DEFAULT NULL,
	id_suporte_usuario int DEFAULT NULL,
	lido int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_tag (
	id_tag int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_template_projeto (
	id_template_projeto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_setor int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_template_projeto_requisicao (
	id_template_projeto_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_template_projeto int DEFAULT NULL,
	id_template_requisicao int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_template_requisicao (
	id_template_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	titulo varchar(255) DEFAULT NULL,
	tipo_chamado varchar(255) DEFAULT NULL,
	visivel_cliente int DEFAULT NULL,
	pago varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	id_prioridade int DEFAULT NULL,
	id_tipo_requisicao int DEFAULT NULL,
	id_status_requisicao int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_produto_modulo int DEFAULT NULL,
	horas_previstas int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_tipo_requisicao (
	id_tipo_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	bug int DEFAULT NULL,
	visivel_api_rest int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_tipo_requisicao_responsavel (
	id_tipo_requisicao_responsavel int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario_responsavel int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_tipo_requisicao int DEFAULT NULL,
	id_product_fresh int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_usuario_notificacao_director (
	id_usuario_notificacao_director int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_organizacao int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	cliente_atualizacao_agendada int DEFAULT NULL,
	cliente_atualizacao_realizada int DEFAULT NULL,
	requisicao_assinatura_encaminhamento int DEFAULT NULL,
	requisicao_assinatura_mensagem int DEFAULT NULL,
	requisicao_assinatura_anexo int DEFAULT NULL,
	novo_encaminhamento_recebido int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_usuario_suporte_acesso_remoto (
	id_usuario_suporte_acesso_remoto int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario int DEFAULT NULL,
	horario_acesso_inicio time DEFAULT NULL,
	horario_acesso_termino time DEFAULT NULL,
	acesso_habilitado int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_usuario_suporte_acesso_remoto_cliente (
	id_usuario_suporte_acesso_remoto_cliente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario_suporte_acesso_remoto int DEFAULT NULL,
	id_cliente_empresa int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_usuario_suporte_acesso_remoto_historico (
	id_usuario_suporte_acesso_remoto_historico int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario int DEFAULT NULL,
	id_cliente_empresa int DEFAULT NULL,
	id_cliente_servidor int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_venda (
	id_venda int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	valor double DEFAULT NULL,
	quantidade int DEFAULT NULL,
	id_papel int DEFAULT NULL,
	data date DEFAULT NULL,
	valor_compra double DEFAULT NULL,
	encargos double DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_video (
	id_video int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	codigo varchar(255) DEFAULT NULL,
	url varchar(255) DEFAULT NULL,
	titulo varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	id_funcionalidade_produto int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_votacao_ira_requisicao (
	id_votacao_ira_requisicao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_votacao_ira_usuario int DEFAULT NULL,
	importancia int DEFAULT NULL,
	relevancia int DEFAULT NULL,
	abrangencia int DEFAULT NULL,
	score int DEFAULT NULL,
	avaliado int DEFAULT NULL,
	id_requisicao int DEFAULT NULL,
	id_planning_poker int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_votacao_ira_usuario (
	id_votacao_ira_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario int DEFAULT NULL,
	ira int DEFAULT NULL,
	pp int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;
