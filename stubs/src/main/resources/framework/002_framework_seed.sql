-- Stand-in for the in-house framework's seed data: the one organisation and the one user that the sign-in stand-in
-- uses (id_usuario 1, login admin). The director code joins a user to its employee and person record
-- (tb_usuario.id_funcionario -> tb_funcionario.id_perfil -> tb_perfil.nome) and tests a user's status as 'A'
-- (FrameConsultaUsuarioVotacaoIRA: u.status = 'A') and an employee's as 'ATIVO' (ListFuncionarios); the search of
-- organisations offers only those listed for the user's group (FramePesquisaClientes: tb_grupo_usuario_lista_org).
-- The organisation's people (tb_perfil) belong to its client id_cliente 1, which the client searches filter on.
-- No password is set: the sign-in stand-in picks the user by a setting.
INSERT IGNORE INTO tb_org (id_org, descricao, id_cliente) VALUES (1, 'Director', 1);

INSERT IGNORE INTO tb_perfil (id_perfil, nome, descricao, tipo_pessoa, status, id_org, id_cliente)
	VALUES (1, 'Administrador', 'Administrador', 'FISICA', 'ATIVO', 1, 1);

INSERT IGNORE INTO tb_funcionario (id_funcionario, id_perfil, nome, status, id_org)
	VALUES (1, 1, 'Administrador', 'ATIVO', 1);

INSERT IGNORE INTO tb_grupo_usuario (id_grupo_usuario, nome, id_org) VALUES (1, 'Administradores', 1);

INSERT INTO tb_grupo_usuario_lista_org (id_grupo_usuario, id_org)
	SELECT 1, 1 FROM dual WHERE NOT EXISTS (SELECT 1 FROM tb_grupo_usuario_lista_org WHERE id_grupo_usuario = 1 AND id_org = 1);

INSERT IGNORE INTO tb_usuario (id_usuario, nome, login, status, id_funcionario, id_grupo_usuario, id_perfil, descricao, id_org)
	VALUES (1, 'Administrador', 'admin', 'A', 1, 1, 1, 'Administrador', 1);

-- The Brazilian states and their capitals, so that a profile's city (tb_perfil.id_cidade) can be chosen.
INSERT IGNORE INTO tb_estado (id_estado, descricao, sigla) VALUES
	(1, 'Acre', 'AC'), (2, 'Alagoas', 'AL'), (3, 'Amapá', 'AP'), (4, 'Amazonas', 'AM'), (5, 'Bahia', 'BA'), (6, 'Ceará', 'CE'),
	(7, 'Distrito Federal', 'DF'), (8, 'Espírito Santo', 'ES'), (9, 'Goiás', 'GO'), (10, 'Maranhão', 'MA'), (11, 'Mato Grosso', 'MT'),
	(12, 'Mato Grosso do Sul', 'MS'), (13, 'Minas Gerais', 'MG'), (14, 'Pará', 'PA'), (15, 'Paraíba', 'PB'), (16, 'Paraná', 'PR'),
	(17, 'Pernambuco', 'PE'), (18, 'Piauí', 'PI'), (19, 'Rio de Janeiro', 'RJ'), (20, 'Rio Grande do Norte', 'RN'),
	(21, 'Rio Grande do Sul', 'RS'), (22, 'Rondônia', 'RO'), (23, 'Roraima', 'RR'), (24, 'Santa Catarina', 'SC'), (25, 'São Paulo', 'SP'),
	(26, 'Sergipe', 'SE'), (27, 'Tocantins', 'TO');

INSERT IGNORE INTO tb_cidade (id_cidade, descricao, id_estado) VALUES
	(1, 'Rio Branco', 1), (2, 'Maceió', 2), (3, 'Macapá', 3), (4, 'Manaus', 4), (5, 'Salvador', 5), (6, 'Fortaleza', 6), (7, 'Brasília', 7),
	(8, 'Vitória', 8), (9, 'Goiânia', 9), (10, 'São Luís', 10), (11, 'Cuiabá', 11), (12, 'Campo Grande', 12), (13, 'Belo Horizonte', 13),
	(14, 'Belém', 14), (15, 'João Pessoa', 15), (16, 'Curitiba', 16), (17, 'Recife', 17), (18, 'Teresina', 18), (19, 'Rio de Janeiro', 19),
	(20, 'Natal', 20), (21, 'Porto Alegre', 21), (22, 'Porto Velho', 22), (23, 'Boa Vista', 23), (24, 'Florianópolis', 24),
	(25, 'São Paulo', 25), (26, 'Aracaju', 26), (27, 'Palmas', 27);

-- The storage the framework is configured with: the storage stand-in keeps the files in a folder of this machine
-- (setting storage.dir), so the bucket only names it. Copying a requisition's attachments needs this row.
INSERT IGNORE INTO tb_storage_configuracao (id_storage_configuracao, bucket, id_org) VALUES (1, 'director-storage', 1);
