-- Stand-in for the in-house framework's seed data: the one organisation and the one user that the sign-in stand-in
-- uses (id_usuario 1, login admin). The director code joins a user to its employee and person record
-- (tb_usuario.id_funcionario -> tb_funcionario.id_perfil -> tb_perfil.nome) and tests a user's status as 'A'
-- (FrameConsultaUsuarioVotacaoIRA: u.status = 'A') and an employee's as 'ATIVO' (ListFuncionarios); the search of
-- organisations offers only those listed for the user's group (FramePesquisaClientes: tb_grupo_usuario_lista_org).
-- The organisation's people (tb_perfil) belong to its client id_cliente 1, which the client searches filter on.
-- No password is set: the sign-in stand-in picks the user by a setting.
INSERT IGNORE INTO tb_org (id_org, descricao, id_cliente) VALUES (1, 'Director', 1);

INSERT IGNORE INTO tb_perfil (id_perfil, nome, descricao, tipo_pessoa, status, id_org, id_cliente)
	VALUES (1, 'Administrador', 'Administrador', 'F', 'ATIVO', 1, 1);

INSERT IGNORE INTO tb_funcionario (id_funcionario, id_perfil, nome, status, id_org)
	VALUES (1, 1, 'Administrador', 'ATIVO', 1);

INSERT IGNORE INTO tb_grupo_usuario (id_grupo_usuario, nome, id_org) VALUES (1, 'Administradores', 1);

INSERT INTO tb_grupo_usuario_lista_org (id_grupo_usuario, id_org)
	SELECT 1, 1 FROM dual WHERE NOT EXISTS (SELECT 1 FROM tb_grupo_usuario_lista_org WHERE id_grupo_usuario = 1 AND id_org = 1);

INSERT IGNORE INTO tb_usuario (id_usuario, nome, login, status, id_funcionario, id_grupo_usuario, id_perfil, descricao, id_org)
	VALUES (1, 'Administrador', 'admin', 'A', 1, 1, 1, 'Administrador', 1);

-- The storage the framework is configured with: the storage stand-in keeps the files in a folder of this machine
-- (setting storage.dir), so the bucket only names it. Copying a requisition's attachments needs this row.
INSERT IGNORE INTO tb_storage_configuracao (id_storage_configuracao, bucket, id_org) VALUES (1, 'director-storage', 1);
