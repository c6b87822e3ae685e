-- Director columns on the framework tables that director @Table classes extend or search
-- (director.persistencia.tables.basicos.Funcionario, nps.NpsParticipanteDirector, suporte.SuportePerfilPesquisa).

ALTER TABLE tb_funcionario
	ADD COLUMN IF NOT EXISTS conhecimento_basico text DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS conhecimento_pratico text DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS habilidades text DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS formacao text DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS curso_formacao text DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS obs_formacao text DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS cursos text DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS salario double DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS inss double DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS custo_hora double DEFAULT NULL;

ALTER TABLE tb_nps_participante
	ADD COLUMN IF NOT EXISTS id_usuario_jacad int DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS login varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS nome varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS setor varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS email varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS celular varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS fone varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS id_cliente_empresa int DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS grupo_usuario varchar(255) DEFAULT NULL;

ALTER TABLE tb_perfil
	ADD COLUMN IF NOT EXISTS nome varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS email varchar(255) DEFAULT NULL,
	ADD COLUMN IF NOT EXISTS cpf varchar(255) DEFAULT NULL;
