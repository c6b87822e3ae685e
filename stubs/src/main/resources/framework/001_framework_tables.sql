-- Stand-in for the in-house framework's database: the framework tables that the director code joins and names
-- (users, organisations, profiles, employees, sectors, queue, notifications, support, NPS, ...), with every column that
-- the director code and the framework stand-in entities (stubs/src/main/java/base/persistencia/**) name on them.

CREATE TABLE IF NOT EXISTS tb_agencia_conta (
	id_agencia_conta int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_ata_reuniao (
	id_ata_reuniao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	titulo varchar(255) DEFAULT NULL,
	data_reuniao datetime DEFAULT NULL,
	tempo_previsto int DEFAULT NULL,
	duracao int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_requisicao int DEFAULT NULL,
	id_usuario_cadastro int DEFAULT NULL,
	id_ata_reuniao_grupo int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_ata_reuniao_acao (
	id_ata_reuniao_acao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_ata_reuniao int DEFAULT NULL,
	id_ata_reuniao_participante int DEFAULT NULL,
	acao varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_ata_reuniao_grupo (
	id_ata_reuniao_grupo int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_ata_reuniao_participante (
	id_ata_reuniao_participante int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_ata_reuniao int DEFAULT NULL,
	id_usuario_participante int DEFAULT NULL,
	presente int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atendimento_avaliacao (
	id_atendimento_avaliacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_usuario int DEFAULT NULL,
	referencia varchar(255) DEFAULT NULL,
	id_referencia int DEFAULT NULL,
	nota int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atendimento_chat (
	id_atendimento_chat int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_usuario int DEFAULT NULL,
	id_suporte_atendente int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_modulo_produto int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	data_hora_inicio datetime DEFAULT NULL,
	data_hora_fim datetime DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atendimento_chat_apontamento (
	id_atendimento_chat_apontamento int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_atendimento_chat int DEFAULT NULL,
	id_suporte_atendente int DEFAULT NULL,
	data date DEFAULT NULL,
	data_hora_inicio datetime DEFAULT NULL,
	data_hora_fim datetime DEFAULT NULL,
	contabilizado int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atendimento_chat_mensagem_padrao (
	id_atendimento_chat_mensagem_padrao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	ordem int DEFAULT NULL,
	titulo varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_atendimento_telefone (
	id_atendimento_telefone int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_requisicao int DEFAULT NULL,
	titulo varchar(255) DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_cliente_funcionario int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_usuario_desenvolvedor int DEFAULT NULL,
	data_hora_inicio datetime DEFAULT NULL,
	data_hora_fim datetime DEFAULT NULL,
	horas int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_chat_autenticacao_token_suporte_atendente (
	id_chat_autenticacao_token_suporte_atendente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_atendente int DEFAULT NULL,
	access_token text DEFAULT NULL,
	data_expiracao datetime DEFAULT NULL,
	ativo int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_chat_autenticacao_token_suporte_usuario (
	id_chat_autenticacao_token_suporte_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_usuario int DEFAULT NULL,
	id_contrato_suporte int DEFAULT NULL,
	access_token text DEFAULT NULL,
	data_expiracao datetime DEFAULT NULL,
	ativo int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_cidade (
	id_cidade int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_estado int DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_config_frontend (
	id_configuracao_front_end int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_configuracao_gratuidades (
	id_configuracao_gratuidades int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	habilitar_movimento_contabil int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_consolidacao_ano (
	ano int NOT NULL PRIMARY KEY,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_consolidacao_financeira (
	id_consolidacao_financeira int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	situacao varchar(255) DEFAULT NULL,
	data_inicio date DEFAULT NULL,
	data_fim date DEFAULT NULL,
	data_processamento datetime DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_departamento (
	id_departamento int NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_documento_parametro (
	id_documento_parametro int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_estado (
	id_estado int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	sigla varchar(255) DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_fila_processamento (
	id_fila_processamento int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	rotina varchar(255) DEFAULT NULL,
	tipo_referencia varchar(255) DEFAULT NULL,
	id_referencia int DEFAULT NULL,
	prioridade int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	tentativas int DEFAULT NULL,
	mensagem text DEFAULT NULL,
	data_agendamento datetime DEFAULT NULL,
	data_processamento datetime DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_funcao (
	id_funcao int NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_funcionario (
	id_funcionario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_perfil int DEFAULT NULL,
	id_funcao int DEFAULT NULL,
	id_departamento int DEFAULT NULL,
	id_setor int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	conhecimento_basico text DEFAULT NULL,
	conhecimento_pratico text DEFAULT NULL,
	habilidades text DEFAULT NULL,
	formacao text DEFAULT NULL,
	curso_formacao text DEFAULT NULL,
	obs_formacao text DEFAULT NULL,
	cursos text DEFAULT NULL,
	salario double DEFAULT NULL,
	inss double DEFAULT NULL,
	custo_hora double DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	base_calculo_horas_mes int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_grupo_usuario (
	id_grupo_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_grupo_usuario_lista_org (
	id_grupo_usuario int DEFAULT NULL,
	id_org int DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_item_conciliacao (
	id_item_conciliacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_log_perfil (
	id_log_perfil int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_migration_log (
	id_migration_log int(10) NOT NULL AUTO_INCREMENT PRIMARY KEY,
	file_name varchar(100) NOT NULL,
	data_registro date NOT NULL,
	hora_registro time NOT NULL,
	UNIQUE KEY unique_migration_log (file_name)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_modelo_pesquisa (
	id_modelo_pesquisa int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_movimentacao_transacao (
	id_movimentacao_transacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_transacao int DEFAULT NULL,
	valor_original decimal(15,4) DEFAULT NULL,
	valor_liquido decimal(15,4) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_movimento_estoque (
	id_movimento_estoque int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_funcionario int DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nota_fiscal (
	id_nota_fiscal int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	numero varchar(255) DEFAULT NULL,
	nome_tomador varchar(255) DEFAULT NULL,
	valor decimal(15,2) DEFAULT NULL,
	nfse_status varchar(255) DEFAULT NULL,
	status_processamento varchar(255) DEFAULT NULL,
	handle varchar(255) DEFAULT NULL,
	motivo_cancelamento text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nota_fiscal_log (
	id_nota_fiscal_log int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_nota_fiscal int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	status_anterior varchar(255) DEFAULT NULL,
	status_novo varchar(255) DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	data_log datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_notificacao_sistema (
	id_notificacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	frame varchar(255) DEFAULT NULL,
	parameters text DEFAULT NULL,
	referencia varchar(255) DEFAULT NULL,
	id_referencia int DEFAULT NULL,
	is_para_todos int DEFAULT NULL,
	mostrar_no_quadro_avisos int DEFAULT NULL,
	data_validade date DEFAULT NULL,
	data_notificacao datetime DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_notificacao_usuario (
	id_notificacao_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_notificacao int DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	visualizou int DEFAULT NULL,
	clicou int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nps_avaliacao (
	id_nps_avaliacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_nps_grupo_avaliacao int DEFAULT NULL,
	descricao_nps_avaliacao text DEFAULT NULL,
	data_inicio date DEFAULT NULL,
	data_fim date DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nps_categoria (
	id_nps_categoria int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	descricao_nps_categoria text DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nps_cliente_empresa_participante (
	id_nps_cliente_empresa_participante int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_nps_avaliacao int DEFAULT NULL,
	id_cliente_empresa int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nps_grupo_avaliacao (
	id_nps_grupo_avaliacao int NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_nps_participante (
	id_nps_participante int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_nps_avaliacao int DEFAULT NULL,
	id_nps_avaliacao_perfil int DEFAULT NULL,
	id_nps_categoria int DEFAULT NULL,
	nota int DEFAULT NULL,
	resposta_nps_avaliacao text DEFAULT NULL,
	optou_nao_avaliar varchar(255) DEFAULT NULL,
	id_usuario_jacad int DEFAULT NULL,
	login varchar(255) DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	setor varchar(255) DEFAULT NULL,
	email varchar(255) DEFAULT NULL,
	celular varchar(255) DEFAULT NULL,
	fone varchar(255) DEFAULT NULL,
	id_cliente_empresa int DEFAULT NULL,
	grupo_usuario varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_org (
	id_org int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_cliente int DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_perfil (
	id_perfil int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	email varchar(255) DEFAULT NULL,
	id_cliente int DEFAULT NULL,
	tipo_pessoa varchar(255) DEFAULT NULL,
	cpf varchar(255) DEFAULT NULL,
	sexo varchar(255) DEFAULT NULL,
	data_nascimento date DEFAULT NULL,
	fone varchar(255) DEFAULT NULL,
	celular varchar(255) DEFAULT NULL,
	fone_comercial varchar(255) DEFAULT NULL,
	fax varchar(255) DEFAULT NULL,
	logradouro varchar(255) DEFAULT NULL,
	numero varchar(255) DEFAULT NULL,
	bairro varchar(255) DEFAULT NULL,
	cargo varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	descricao text DEFAULT NULL,
	tipo_chave_pix varchar(255) DEFAULT NULL,
	chave_pix varchar(255) DEFAULT NULL,
	nome_banco varchar(255) DEFAULT NULL,
	numero_banco varchar(255) DEFAULT NULL,
	agencia varchar(255) DEFAULT NULL,
	conta varchar(255) DEFAULT NULL,
	favorecido varchar(255) DEFAULT NULL,
	cnpj varchar(255) DEFAULT NULL,
	cep varchar(255) DEFAULT NULL,
	complemento varchar(255) DEFAULT NULL,
	representante_legal varchar(255) DEFAULT NULL,
	inscricao_estadual varchar(255) DEFAULT NULL,
	nome_impressao varchar(255) DEFAULT NULL,
	id_cidade int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_powerbi_configuracao (
	id_powerbi_configuracao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	client_id varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_powerbi_token (
	id_powerbi_token int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	access_token text DEFAULT NULL,
	token_auth_expiration datetime DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_registro_atividade_usuario (
	data_registro datetime DEFAULT NULL,
	id_cliente_empresa int DEFAULT NULL,
	tipo_recurso varchar(255) DEFAULT NULL,
	id_usuario int DEFAULT NULL,
	latencia int DEFAULT NULL,
	recurso varchar(255) DEFAULT NULL,
	caminho varchar(255) DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_registro_ponto_dia (
	id_registro_ponto_dia int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	data_ponto date DEFAULT NULL,
	id_funcionario int DEFAULT NULL,
	total_horas_dia int DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_reports_usuario (
	id_reports_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_rest_controle_acesso (
	id_rest_controle_acesso int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	endereco_origem varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_rest_log (
	id_rest_log int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_setor (
	id_setor int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descricao text DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_solicitacao_compra (
	id_solicitacao_compra int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_funcionario int DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_solicitacao_material (
	id_solicitacao_material int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_funcionario int DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_storage_configuracao (
	id_storage_configuracao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	bucket varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_storage_file (
	id_storage_file int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tipo_referencia varchar(255) DEFAULT NULL,
	id_referencia int DEFAULT NULL,
	nome_arquivo varchar(255) DEFAULT NULL,
	chave varchar(255) DEFAULT NULL,
	tamanho bigint DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	motivo_inconsistencia text DEFAULT NULL,
	data_upload datetime DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_atendente (
	id_suporte_atendente int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_usuario int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	atendente_chave int DEFAULT NULL,
	id_produto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_atendente_competencia (
	id_suporte_atendente_competencia int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_suporte_atendente int DEFAULT NULL,
	id_modulo_produto int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_configuracao (
	id_suporte_configuracao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_produto int DEFAULT NULL,
	id_prioridade int DEFAULT NULL,
	id_usuario_responsavel_padrao int DEFAULT NULL,
	id_status_requisicao int DEFAULT NULL,
	id_tipo_requisicao int DEFAULT NULL,
	id_usuario_encaminhamento_padrao int DEFAULT NULL,
	tamanho_max_por_chamado_mb int DEFAULT NULL,
	id_status_requisicao_correcao int DEFAULT NULL,
	id_status_requisicao_conclusao int DEFAULT NULL,
	id_status_requisicao_at_tel_inicial int DEFAULT NULL,
	id_status_requisicao_at_tel_conclusao int DEFAULT NULL,
	id_tipo_requisicao_at_tel int DEFAULT NULL,
	id_tipo_requisicao_at_via_chat int DEFAULT NULL,
	id_status_requisicao_at_via_chat_inicial int DEFAULT NULL,
	id_status_requisicao_at_via_chat_conclusao int DEFAULT NULL,
	mensagem_inicio_chat text DEFAULT NULL,
	mensagem_temporaria_fila_espera text DEFAULT NULL,
	ativar_mensagem_temporaria_fila_espera int DEFAULT NULL,
	melhoria_mensagem_trabalhos_atuais text DEFAULT NULL,
	melhoria_mensagem_recusa text DEFAULT NULL,
	melhoria_mensagem_agradecimento text DEFAULT NULL,
	melhoria_mensagem_explicativa_escolha text DEFAULT NULL,
	id_status_requisicao_melhoria int DEFAULT NULL,
	id_tipo_requisicao_melhoria int DEFAULT NULL,
	id_usuario_padrao_melhoria int DEFAULT NULL,
	menu_melhorias int DEFAULT NULL,
	ativar_mensagem_abertura_ticket int DEFAULT NULL,
	mensagem_abertura_ticket text DEFAULT NULL,
	mensagem_aviso_conclusao_ticket text DEFAULT NULL,
	mensagem_pos_conclusao_ticket text DEFAULT NULL,
	id_status_requisicao_para_avaliacao_cliente int DEFAULT NULL,
	id_status_requisicao_ticket_pos_abertura_chamado_dev int DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_solicitacao_usuario (
	id_suporte_solicitacao_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	sistema_usuario varchar(255) DEFAULT NULL,
	id_cliente_empresa int DEFAULT NULL,
	id_usuario_integracao int DEFAULT NULL,
	nome_usuario varchar(255) DEFAULT NULL,
	grupo_usuario varchar(255) DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	unidade_fisica varchar(255) DEFAULT NULL,
	status_usuario varchar(255) DEFAULT NULL,
	login_usuario varchar(255) DEFAULT NULL,
	status_solicitacao varchar(255) DEFAULT NULL,
	nome varchar(255) DEFAULT NULL,
	email varchar(255) DEFAULT NULL,
	cpf varchar(255) DEFAULT NULL,
	sexo varchar(255) DEFAULT NULL,
	data_nascimento datetime DEFAULT NULL,
	fone varchar(255) DEFAULT NULL,
	celular varchar(255) DEFAULT NULL,
	fone_comercial varchar(255) DEFAULT NULL,
	fax varchar(255) DEFAULT NULL,
	logradouro varchar(255) DEFAULT NULL,
	numero varchar(255) DEFAULT NULL,
	bairro varchar(255) DEFAULT NULL,
	cargo varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_suporte_usuario (
	id_suporte_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	id_cliente_empresa int DEFAULT NULL,
	id_cliente_funcionario int DEFAULT NULL,
	id_usuario_integracao int DEFAULT NULL,
	login varchar(255) DEFAULT NULL,
	senha varchar(255) DEFAULT NULL,
	tipo varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_transacao (
	id_transacao int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	data_movimentacao date DEFAULT NULL,
	valor_original decimal(15,4) DEFAULT NULL,
	valor_liquido decimal(15,4) DEFAULT NULL,
	id_org int DEFAULT NULL,
	id_usuario_criacao int DEFAULT NULL,
	data_criacao datetime DEFAULT NULL,
	id_usuario_alteracao int DEFAULT NULL,
	data_alteracao datetime DEFAULT NULL
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tb_usuario (
	id_usuario int NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nome varchar(255) DEFAULT NULL,
	login varchar(255) DEFAULT NULL,
	senha varchar(255) DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	id_funcionario int DEFAULT NULL,
	id_grupo_usuario int DEFAULT NULL,
	id_perfil int DEFAULT NULL,
	descricao text DEFAULT NULL,
	dark_theme tinyint(1) DEFAULT NULL,
	id_org int DEFAULT NULL
) ENGINE=InnoDB;

-- months (nr 1..12, sigla, descricao), joined by the BI and chart queries as v_mes ('Março' as UTF-8 hex: scripts may
-- be read with the platform charset)
CREATE OR REPLACE VIEW v_mes AS
	SELECT 1 nr, 'JAN' sigla, 'Janeiro' descricao UNION ALL SELECT 2, 'FEV', 'Fevereiro' UNION ALL SELECT 3, 'MAR', convert(X'4D6172C3A76F' using utf8mb4)
	UNION ALL SELECT 4, 'ABR', 'Abril' UNION ALL SELECT 5, 'MAI', 'Maio' UNION ALL SELECT 6, 'JUN', 'Junho'
	UNION ALL SELECT 7, 'JUL', 'Julho' UNION ALL SELECT 8, 'AGO', 'Agosto' UNION ALL SELECT 9, 'SET', 'Setembro'
	UNION ALL SELECT 10, 'OUT', 'Outubro' UNION ALL SELECT 11, 'NOV', 'Novembro' UNION ALL SELECT 12, 'DEZ', 'Dezembro';

-- formatting functions that the director entities' @Lookups call on tb_perfil's phone and CEP columns
-- mask_fone: (99) 99999-9999 / (99) 9999-9999 / 99999-9999 / 9999-9999 from the digits; other values as they are
CREATE FUNCTION IF NOT EXISTS mask_fone(fone varchar(255)) RETURNS varchar(255) DETERMINISTIC NO SQL
	RETURN CASE length(regexp_replace(fone, '[^0-9]', ''))
		WHEN 11 THEN concat('(', substr(regexp_replace(fone, '[^0-9]', ''), 1, 2), ') ', substr(regexp_replace(fone, '[^0-9]', ''), 3, 5), '-', substr(regexp_replace(fone, '[^0-9]', ''), 8))
		WHEN 10 THEN concat('(', substr(regexp_replace(fone, '[^0-9]', ''), 1, 2), ') ', substr(regexp_replace(fone, '[^0-9]', ''), 3, 4), '-', substr(regexp_replace(fone, '[^0-9]', ''), 7))
		WHEN 9 THEN concat(substr(regexp_replace(fone, '[^0-9]', ''), 1, 5), '-', substr(regexp_replace(fone, '[^0-9]', ''), 6))
		WHEN 8 THEN concat(substr(regexp_replace(fone, '[^0-9]', ''), 1, 4), '-', substr(regexp_replace(fone, '[^0-9]', ''), 5))
		ELSE fone END;

-- mask_cep: 99999-999 from the digits; other values as they are
CREATE FUNCTION IF NOT EXISTS mask_cep(cep varchar(255)) RETURNS varchar(255) DETERMINISTIC NO SQL
	RETURN CASE length(regexp_replace(cep, '[^0-9]', ''))
		WHEN 8 THEN concat(substr(regexp_replace(cep, '[^0-9]', ''), 1, 5), '-', substr(regexp_replace(cep, '[^0-9]', ''), 6))
		ELSE cep END;
