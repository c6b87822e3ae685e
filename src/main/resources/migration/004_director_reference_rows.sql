-- Reference rows the director code needs to run. The code refers to no status, type or priority by a fixed id; it
-- looks statuses up by their flags. A new requisition takes the status flagged definir_status_inicial = 1 of the
-- organisation (FrameCadastroRequisicao, RequisicaoManagerImpl, SuporteDirectorManagerImpl: without one it stops
-- with "Nenhum status inicial ..."); open/closed is permite_encaminhar (charts, BI, late-requisition task), the kanban
-- column is fase_kanban (AGUARDANDO/DESENVOLVENDO/TESTANDO/CONCLUIDO), the kind is tipo (StatusRequisicao constants).
-- So: an initial open status, and a concluded and a cancelled one to close requisitions, for organisation 1.
-- Text outside ASCII is written as UTF-8 hex ('Concluído'): the migration reads the script with the platform charset.
INSERT IGNORE INTO tb_status_requisicao (id_status_requisicao, descricao, tipo, status, cor, permite_encaminhar,
		definir_status_inicial, contabiliza_horas, fase_kanban, id_org, data_criacao)
	VALUES (1, 'Aberto', 'NAO_INFORMADO', 'ATIVO', '255,255,255', 1, 1, 1, 'AGUARDANDO', 1, now());

INSERT IGNORE INTO tb_status_requisicao (id_status_requisicao, descricao, tipo, status, cor, permite_encaminhar,
		definir_status_inicial, contabiliza_horas, fase_kanban, id_org, data_criacao)
	VALUES (2, convert(X'436F6E636C75C3AD646F' using utf8mb4), 'CONCLUIDO', 'ATIVO', '204,255,204', 0, 0, 1, 'CONCLUIDO', 1, now());

INSERT IGNORE INTO tb_status_requisicao (id_status_requisicao, descricao, tipo, status, cor, permite_encaminhar,
		definir_status_inicial, contabiliza_horas, fase_kanban, id_org, data_criacao)
	VALUES (3, 'Cancelado', 'CANCELADO', 'ATIVO', '220,220,220', 0, 0, 0, 'CONCLUIDO', 1, now());

-- The priorities the code names (FreshDeskTicketReq.create maps BAIXA, MEDIA, ALTA, CRÍTICA to FreshDesk's 1-4); a
-- requisition needs one. Lists ordered by priority (pr.ordem asc) show the most urgent first.
INSERT IGNORE INTO tb_prioridade (id_prioridade, descricao, cor, ordem, id_org, data_criacao) VALUES
	(1, convert(X'4352C38D54494341' using utf8mb4), '255,153,153', 1, 1, now()),
	(2, 'ALTA', '255,204,153', 2, 1, now()),
	(3, 'MEDIA', '255,255,204', 3, 1, now()),
	(4, 'BAIXA', '204,255,204', 4, 1, now());

-- The user a customer's note or attachment on a FreshDesk ticket is recorded under (FreshDeskManagerImpl looks it up by
-- the name suporteswa), with its person and employee as the framework seed's admin (the requisition's timeline joins
-- them). No password is set, as for admin.
INSERT INTO tb_perfil (nome, descricao, tipo_pessoa, status, id_org, id_cliente)
	SELECT 'suporteswa', 'suporteswa', 'FISICA', 'ATIVO', 1, 1 FROM dual WHERE NOT EXISTS (SELECT 1 FROM tb_usuario WHERE nome = 'suporteswa');
INSERT INTO tb_funcionario (id_perfil, nome, status, id_org)
	SELECT max(id_perfil), 'suporteswa', 'ATIVO', 1 FROM tb_perfil WHERE nome = 'suporteswa'
	HAVING NOT EXISTS (SELECT 1 FROM tb_usuario WHERE nome = 'suporteswa');
INSERT INTO tb_usuario (nome, login, status, id_funcionario, id_perfil, descricao, id_org)
	SELECT 'suporteswa', 'suporteswa', 'A', max(id_funcionario), max(id_perfil), 'suporteswa', 1 FROM tb_funcionario WHERE nome = 'suporteswa'
	HAVING NOT EXISTS (SELECT 1 FROM tb_usuario WHERE nome = 'suporteswa');
