/*
 * Maps one row of tb_cliente_servidor to a bean handled by the swa.persistency framework. Getters
 * marked @Field map columns of that table. Getters marked @Lookup map columns taken from the
 * tables joined in the @QueryDefault query: company, profile, last scheduled update and its build,
 * user and project, update product, data center, and the current update with its build. The same
 * object also supplies SSH connection data through SSHGuest and a job reference through
 * ISchedulable. Static helpers turn stored codes into display labels and GUI colors. Deletion is
 * checked against operation history, and event classes are attached to insert and update.
 */
package director.persistencia.tables.basicos;

import base.gui.GuiUtil;
import base.persistencia.tables.job.ISchedulable;
import base.ssh.SSHGuest;
import base.util.validate.Validate;

import java.awt.Color;
import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * tb_cliente_empresa and tb_perfil are inner joins, so the default query returns no server whose
 * company or profile row is missing. The other tables are left joins, so their lookup values come
 * back null when nothing matches. Alias ag follows id_ultima_agenda_atualizacao and at follows
 * id_atualizacao_atual. Their builds are b and bat. Delete validation fills ':idClienteServidor'
 * into a query on tb_controle_servidor_historico and refuses removal with the given message when
 * history exists. Two event classes are registered for after-insert and two for after-update.
 */
@Table(value = "tb_cliente_servidor"
	, generator = "gen_tb_cliente_servidor"
	, excludeFields = "")
@QueryDefault(alias = "ser"
	, from = "tb_cliente_servidor ser " +
			"\tjoin tb_cliente_empresa ce " +
			"\ton (ce.id_cliente_empresa = ser.id_cliente_empresa) " +
			"\tjoin tb_perfil p " +
			"\t\t\ton (ce.id_perfil = p.id_perfil) " +
			"\tleft join tb_cliente_servidor_agenda_atualizacao ag on (ag.id_cliente_servidor_agenda_atualizacao = ser.id_ultima_agenda_atualizacao) " +
			"\tleft join tb_build_projeto\tb\t " +
			"\t\t\t\t\ton (b.id_build_projeto = ag.id_build_projeto) " +
			"\tleft join tb_projeto agproj " +
			"\t\t\t\t\t\ton (agproj.id_projeto = b.id_projeto) " +
			"\tleft join tb_usuario us_ag " +
			"\t\t\t\t\t\t\ton (us_ag.id_usuario = ag.id_usuario_criacao) " +
			"\tleft join tb_produto prod_at " +
			"\t\t\t\t\t\ton (prod_at.id_produto = ce.id_produto_atualizacao) " +
			"\tleft join tb_data_center dc " +
			"\t\t\t\t\t\ton (dc.id_data_center = ser.id_data_center) " +
			"\tleft join tb_cliente_servidor_agenda_atualizacao at on (at.id_cliente_servidor_agenda_atualizacao = ser.id_atualizacao_atual) " +
			"\tleft join tb_build_projeto\tbat\t " +
			"\t\t\t\t\ton (bat.id_build_projeto = at.id_build_projeto) "
	, where = " 1=1 ")
@ValidateDelete(
		itens = {
				@ValidateItem(query = " tb_controle_servidor_historico where  id_cliente_servidor = ':idClienteServidor' "
						, message = "Este servidor possui histórico de operações e não pode ser removido.")
				}
)
@Events(events = { 
		@Event(eventClass = ClienteServidorEvent.class, eventType = EventType.AFTER_INSERT)
	, @Event(eventClass = ClienteServidorEvent.class, eventType = EventType.AFTER_UPDATE)
	, @Event(eventClass = FreshDeskClienteEmpresaServidorEvent.class, eventType = EventType.AFTER_INSERT)
	, @Event(eventClass = FreshDeskClienteEmpresaServidorUpdateEvent.class, eventType = EventType.AFTER_UPDATE)
})
public class ClienteServidor extends Base implements SSHGuest, ISchedulable {

	// Primary key of the row; @Table names gen_tb_cliente_servidor as the generator. The delete
	// check reads this value through its placeholder, and getJobIdReferencia returns it.
	private Integer idClienteServidor;
	private Integer idClienteEmpresa;
	private String status;
	private String bancoDeDados;
	private Integer gerenciadoSwa;
	// Codes for the ambiente field; getAmbienteServidor and getCorAmbienteServidor compare against
	// these two values only.
	public static final String PRODUCAO = "PRODUCAO";
	public static final String HOMOLOGACAO = "HOMOLOGACAO";
	private String ambiente;
	// NAO_INFORMADO is one of the codes matched by getDatacenterName; the OS codes that follow are
	// matched by getOsName, except AWS, which only getDatacenterName recognises.
	public static final String NAO_INFORMADO = "NAO_INFORMADO";
	public static final String CENTOS6 = "CENTOS6";
	public static final String CENTOS7 = "CENTOS7";
	public static final String UBUNTU = "UBUNTU";
	public static final String DEBIAN = "DEBIAN";
	public static final String AWS = "AWS";
	public static final String WINDOWS = "WINDOWS";
	private String os;
	private String url;
	private String urlApi;
	private String nome;
	private Integer porta;
	private String usuario;
	private String senha;
	private String versaoSistemaOperacional;
	public static final String RAM_4GB = "4GB";
	public static final String RAM_2GB = "2GB";
	public static final String RAM_1GB = "1GB";
	// Data-center codes translated to labels by getDatacenterName; the comparison is
	// case-sensitive, so each stored value must match exactly.
	public static final String DIGITALOCEAN = "DIGITALOCEAN";
	public static final String EVEO = "EVEO";
	public static final String ONDA = "ONDA";
	public static final String CLIENTE = "CLIENTE";
	public static final String BRASCLOUD = "BRASCLOUD";
	public static final String CONSTEL = "CONSTEL";
	public static final String GK2_CLOUD = "GK2_CLOUD";
	public static final String AZURE = "AZURE";
	public static final String VULTR = "VULTR";
	private Integer idDataCenter;
	// Underscore-prefixed fields hold values read through @Lookup from joined tables rather than
	// from columns of tb_cliente_servidor.
	private String _descricaoDataCenter;
	private String uptime;
	private Integer statusServico;
	private String javaVersion;
	private String tomcatVersion;
	private String mysqlVersion;
	private String memoria;
	private String hostname;
	private Integer diskUsage;
	private Integer idUltimaAgendaAtualizacao;
	private Integer idAtualizacaoAtual;
	private Timestamp dataUltimaNotificacaoStatus;
	private Integer quantidadeCpu;
	private Integer quantidadeMemoria;
	private Integer tamanhoDisco;
	private Double valorVm;
	private Integer senhaAtualizada;
	private String _nomePerfil;
	private String _cliente;
	private String _razaoSocial;
	private Integer _permiteReceberAtualizacoes;
	private Integer _servicoSuspenso;
	private String _motivoRestricao;
	private String _atualizacaoStatus;
	private String _atualizacaoSituacao;
	private Timestamp _atualizacaoDataProgramada;
	private Timestamp _atualizacaoDataInicio;
	private Timestamp _atualizacaoDataConclusao;
	private String _atualizacaoUsuarioClienteAgendamento;
	private String _atualizacaoUsuarioClienteCancelamento;
	private String _atualizacaoBuild;
	private String _atualizacaoArquivoZip;
	private Integer _idProjeto;
	private Integer _idBuildProjeto;
	private String _buildAgendada;
	private String _atualizacaoUsuarioCadastro;
	private String _buildAtual;
	private String _buildAtualStatus;
	private Integer _qtdAlunos;
	private Integer _idProdutoAtualizacao;
	private String _produtoAtualizacao;

	@Field(value = "id_cliente_servidor", isPrimaryKey = true)
	public Integer getIdClienteServidor() {
		return idClienteServidor;
	}
	public void setIdClienteServidor(Integer idClienteServidor) {
		this.idClienteServidor = idClienteServidor;
	}

	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	// Filters on this column use MatchMode.EXACT_V2 instead of the framework's default matching.
	@Field(value = "status", matchMode = MatchMode.EXACT_V2)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	@Field("banco_de_dados")
	public String getBancoDeDados() {
		return bancoDeDados;
	}
	public void setBancoDeDados(String bancoDeDados) {
		this.bancoDeDados = bancoDeDados;
	}
	
	// Reads p.nome, the same column that get_cliente reads, so both properties end up with the
	// profile name.
	@Lookup(column = "nome", alias = "_nomePerfil", columnAlias = "p")
	public String get_nomePerfil() {
		return _nomePerfil;
	}
	public void set_nomePerfil(String _nomePerfil) {
		this._nomePerfil = _nomePerfil;
	}
	
	// Company legal name, read from the ce join.
	@Lookup(column = "razao_social", alias = "_razaoSocial", columnAlias = "ce")
	public String get_razaoSocial() {
		return _razaoSocial;
	}
	public void set_razaoSocial(String _razaoSocial) {
		this._razaoSocial = _razaoSocial;
	}

	@Field("gerenciado_swa")
	public Integer getGerenciadoSwa() {
		return gerenciadoSwa;
	}
	public void setGerenciadoSwa(Integer gerenciadoSwa) {
		this.gerenciadoSwa = gerenciadoSwa;
	}

	@Field("os")
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}

	@Field("url")
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	@Field("porta")
	public Integer getPorta() {
		return porta;
	}
	public void setPorta(Integer porta) {
		this.porta = porta;
	}

	@Field("usuario")
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Field("senha")
	public String getSenha() {
		return senha;
	}
	public void setSenha(String senha) {
		this.senha = senha;
	}

	@Field("status_servico")
	public Integer getStatusServico() {
		return statusServico;
	}
	public void setStatusServico(Integer statusServico) {
		this.statusServico = statusServico;
	}

	@Field("java_version")
	public String getJavaVersion() {
		return javaVersion;
	}
	public void setJavaVersion(String javaVersion) {
		this.javaVersion = javaVersion;
	}

	@Field("nome")
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
		
	@Lookup(column = "nome", alias = "_cliente", columnAlias = "p")
	public String get_cliente() {
		return _cliente;
	}
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	// Company-level flags and the restriction reason below come from the ce row, so they are the
	// same for every server of that company.
	@Lookup(column = "permite_receber_atualizacoes", alias = "_permiteReceberAtualizacoes", columnAlias = "ce")
	public Integer get_permiteReceberAtualizacoes() {
		return _permiteReceberAtualizacoes;
	}
	public void set_permiteReceberAtualizacoes(Integer _permiteReceberAtualizacoes) {
		this._permiteReceberAtualizacoes = _permiteReceberAtualizacoes;
	}
	
	@Lookup(column = "motivo_restricao", alias = "_motivoRestricao", columnAlias = "ce")
	public String get_motivoRestricao() {
		return _motivoRestricao;
	}
	public void set_motivoRestricao(String _motivoRestricao) {
		this._motivoRestricao = _motivoRestricao;
	}
	
	@Lookup(column = "servico_suspenso", alias = "_servicoSuspenso", columnAlias = "ce")
	public Integer get_servicoSuspenso() {
		return _servicoSuspenso;
	}
	public void set_servicoSuspenso(Integer _servicoSuspenso) {
		this._servicoSuspenso = _servicoSuspenso;
	}
	
	@Field("id_data_center")
	public Integer getIdDataCenter() {
		return idDataCenter;
	}
	public void setIdDataCenter(Integer idDataCenter) {
		this.idDataCenter = idDataCenter;
	}
	
	// Null when id_data_center is null or points to no row, because dc is a left join.
	@Lookup(column = "descricao", alias = "_descricaoDataCenter", columnAlias = "dc")
	public String get_descricaoDataCenter() {
		return _descricaoDataCenter;
	}
	public void set_descricaoDataCenter(String _descricaoDataCenter) {
		this._descricaoDataCenter = _descricaoDataCenter;
	}
	
	// Converts an OS code to a display label with exact, case-sensitive comparisons. For example,
	// "CENTOS7" gives "Centos 7", while "centos7", AWS, null, empty or any other value gives "Não
	// informado".
	public static String getOsName(String sistema){
		if (Validate.isNullOrEmpty(sistema)) {
			return "Não informado";
		} else if (CENTOS6.equals(sistema)) {
			return "Centos 6";
		} else if (CENTOS7.equals(sistema)) {
			return "Centos 7";
		} else if (DEBIAN.equals(sistema)) {
			return "Debian";
		} else if (UBUNTU.equals(sistema)) {
			return "Ubuntu";
		} else if (WINDOWS.equals(sistema)) {
			return "Windows";
		} else {
			return "Não informado";
		}
	}
	
	// Converts a data-center code to a display label. For example, "DIGITALOCEAN" gives "Digital
	// Ocean". Null, empty, NAO_INFORMADO and any unrecognised code all give "Não informado", so
	// the result is never null.
	public static String getDatacenterName(String sistema){
		if (Validate.isNullOrEmpty(sistema)) {
			return "Não informado";
		}else if (DIGITALOCEAN.equals(sistema)) {
			return "Digital Ocean";
		}else if (ONDA.equals(sistema)) {
			return "Onda";
		}else if (EVEO.equals(sistema)) {
			return "Eveo";
		}else if (CLIENTE.equals(sistema)) {
			return "Cliente";
		}else if (NAO_INFORMADO.equals(sistema)) {
			return "Não informado";
		}else if (BRASCLOUD.equals(sistema)) {
			return "Brascloud";
		}else if (CONSTEL.equals(sistema)) {
			return "Constel";
		}else if (AWS.equals(sistema)) {
			return "AWS";
		}else if (GK2_CLOUD.equals(sistema)) {
			return "GK 2 Cloud";
		}else if (VULTR.equals(sistema)) {
			return "GK 2 Cloud";
		}else if (AZURE.equals(sistema)) {
			return "Azure";
		}else {
			return "Não informado";
		}
	}
	
	// Returns a label only for HOMOLOGACAO or PRODUCAO; any other input, including null or empty,
	// returns null, so callers must handle null.
	public static String getAmbienteServidor(String amb) {
		if (Validate.isNullOrEmpty(amb)) {
			return null;
		}else if (HOMOLOGACAO.equals(amb)) {
			return "Homologação";
		}else if (PRODUCAO.equals(amb)) {
			return "Produção";
		}else {
			return null;
		}
	}

	// Background color matching getAmbienteServidor: light orange for HOMOLOGACAO, light green for
	// PRODUCAO, and null otherwise, so callers keep their default color in that case.
	public static Color getCorAmbienteServidor(String amb) {
		if (Validate.isNullOrEmpty(amb)) {
			return null;
		}else if (HOMOLOGACAO.equals(amb)) {
			return GuiUtil.getLaranjaClaro();
		}else if (PRODUCAO.equals(amb)) {
			return GuiUtil.getVerdeClaro();
		}else {
			return null;
		}
	}
	
	// The SSH host is taken from the url column, not from the hostname field; hostname is a
	// separately stored value.
	@Override
	public String hostname() {
		return getUrl();
	}

	// SSH credentials come from the usuario and senha columns as stored on this row.
	@Override
	public String username() {
		return getUsuario();
	}

	@Override
	public String password() {
		return getSenha();
	}
	
	// Returns the boxed porta value, which is null when the column is empty; an SSH consumer then
	// receives null instead of a default port.
	@Override
	public Integer port() {
		return getPorta();
	}

	@Field("uptime")
	public String getUptime() {
		return uptime;
	}
	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	
	// Key of the latest update schedule. The default query joins it as ag, so every _atualizacao*
	// lookup below describes that schedule.
	@Field("id_ultima_agenda_atualizacao")
	public Integer getIdUltimaAgendaAtualizacao() {
		return idUltimaAgendaAtualizacao;
	}
	public void setIdUltimaAgendaAtualizacao(Integer idUltimaAgendaAtualizacao) {
		this.idUltimaAgendaAtualizacao = idUltimaAgendaAtualizacao;
	}

	// Status of the ag schedule, matched with EXACT_V2 when used as a filter.
	@Lookup(column = "status", alias = "_atualizacaoStatus", columnAlias = "ag", matchMode = MatchMode.EXACT_V2)
	public String get_atualizacaoStatus() {
		return _atualizacaoStatus;
	}
	public void set_atualizacaoStatus(String _atualizacaoStatus) {
		this._atualizacaoStatus = _atualizacaoStatus;
	}

	@Lookup(column = "data_programada", alias = "_atualizacaoDataProgramada", columnAlias = "ag")
	public Timestamp get_atualizacaoDataProgramada() {
		return _atualizacaoDataProgramada;
	}
	public void set_atualizacaoDataProgramada(Timestamp _atualizacaoDataProgramada) {
		this._atualizacaoDataProgramada = _atualizacaoDataProgramada;
	}

	@Lookup(column = "data_inicio", alias = "_atualizacaoDataInicio", columnAlias = "ag")
	public Timestamp get_atualizacaoDataInicio() {
		return _atualizacaoDataInicio;
	}
	public void set_atualizacaoDataInicio(Timestamp _atualizacaoDataInicio) {
		this._atualizacaoDataInicio = _atualizacaoDataInicio;
	}

	@Lookup(column = "data_conclusao", alias = "_atualizacaoDataConclusao", columnAlias = "ag")
	public Timestamp get_atualizacaoDataConclusao() {
		return _atualizacaoDataConclusao;
	}
	public void set_atualizacaoDataConclusao(Timestamp _atualizacaoDataConclusao) {
		this._atualizacaoDataConclusao = _atualizacaoDataConclusao;
	}

	// Reads b.descricao, the same column as get_buildAgendada, so the two properties hold the same
	// description of the scheduled build.
	@Lookup(column = "descricao", alias = "_build", columnAlias = "b")
	public String get_atualizacaoBuild() {
		return _atualizacaoBuild;
	}
	public void set_atualizacaoBuild(String _atualizacaoBuild) {
		this._atualizacaoBuild = _atualizacaoBuild;
	}

	// The project id is read from the schedule row ag, not from the agproj table.
	@Lookup(column = "id_projeto", alias = "_idProjeto", columnAlias = "ag")
	public Integer get_idProjeto() {
		return _idProjeto;
	}
	public void set_idProjeto(Integer _idProjeto) {
		this._idProjeto = _idProjeto;
	}	

	// When the join succeeds this equals ag.id_build_projeto, because b is joined on that key.
	@Lookup(column = "id_build_projeto", alias = "_idBuildProjeto", columnAlias = "b")
	public Integer get_idBuildProjeto() {
		return _idBuildProjeto;
	}
	public void set_idBuildProjeto(Integer _idBuildProjeto) {
		this._idBuildProjeto = _idBuildProjeto;
	}

	@Lookup(column = "descricao", alias = "_buildAgendada", columnAlias = "b")
	public String get_buildAgendada() {
		return _buildAgendada;
	}
	public void set_buildAgendada(String _buildAgendada) {
		this._buildAgendada = _buildAgendada;
	}
	
	// Time of the last status notification for this server, stored on the row itself.
	@Field("data_ultima_notificacao_status")
	public Timestamp getDataUltimaNotificacaoStatus() {
		return dataUltimaNotificacaoStatus;
	}
	public void setDataUltimaNotificacaoStatus(Timestamp dataUltimaNotificacaoStatus) {
		this.dataUltimaNotificacaoStatus = dataUltimaNotificacaoStatus;
	}

	@Field("mysql_version")
	public String getMysqlVersion() {
		return mysqlVersion;
	}
	public void setMysqlVersion(String mysqlVersion) {
		this.mysqlVersion = mysqlVersion;
	}

	@Field("memoria")
	public String getMemoria() {
		return memoria;
	}
	public void setMemoria(String memoria) {
		this.memoria = memoria;
	}

	@Field("hostname")
	public String getHostname() {
		return hostname;
	}
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	// Integer disk usage that getCorEspacoEmDisco converts to a color using 0 to 100 bands.
	@Field("disk_usage")
	public Integer getDiskUsage() {
		return diskUsage;
	}
	public void setDiskUsage(Integer diskUsage) {
		this.diskUsage = diskUsage;
	}

	// The bat lookups describe the build of the current update, the at row reached through
	// id_atualizacao_atual. The b lookups describe the build of the last scheduled update instead.
	@Lookup(column = "descricao", alias = "_buildAtual", columnAlias = "bat")
	public String get_buildAtual() {
		return _buildAtual;
	}
	public void set_buildAtual(String _buildAtual) {
		this._buildAtual = _buildAtual;
	}

	@Lookup(column = "status", alias = "_buildAtualStatus", columnAlias = "bat")
	public String get_buildAtualStatus() {
		return _buildAtualStatus;
	}
	public void set_buildAtualStatus(String _buildAtualStatus) {
		this._buildAtualStatus = _buildAtualStatus;
	}
	
	// Maps disk usage to a cell color. For example, 95 gives dark red, 75 gives light red, 60
	// gives orange and 50 gives GuiUtil's dark green. Values from 90 upward, including above 100,
	// all give dark red. Null or a negative value gives white.
	public static Color getCorEspacoEmDisco(Integer espaco) {
		if (espaco == null) {
			return Color.white;
		}
		
		int d = espaco;
		if (d >= 90) {
			return new Color(153, 19, 19); //vermelho escuro
		}else if ((d >= 70) && (d < 90)) {
			return new Color(238, 128, 128); //vermelho claro
		}else if ((d >= 51) && (d < 70)) {
			return new Color(235, 165, 101); //laranja claro
		}else if ((d >= 0) && (d <= 50)) {
			return GuiUtil.getVerdeEscuro(); //verde escuro
		}else{
			return Color.white;
		}
	}

	// Situation column of the ag schedule, kept apart from its status and also matched with
	// EXACT_V2.
	@Lookup(column = "situacao", alias = "_atualizacaoSituacao", columnAlias = "ag", matchMode = MatchMode.EXACT_V2)
	public String get_atualizacaoSituacao() {
		return _atualizacaoSituacao;
	}
	public void set_atualizacaoSituacao(String _atualizacaoSituacao) {
		this._atualizacaoSituacao = _atualizacaoSituacao;
	}

	// Build archive of the scheduled build b; null when no schedule or build row matches.
	@Lookup(column = "arquivo_build", alias = "_atualizacaoArquivoZip", columnAlias = "b")
	public String get_atualizacaoArquivoZip() {
		return _atualizacaoArquivoZip;
	}
	public void set_atualizacaoArquivoZip(String _atualizacaoArquivoZip) {
		this._atualizacaoArquivoZip = _atualizacaoArquivoZip;
	}

	// Name of the user who created the ag schedule, joined through id_usuario_criacao.
	@Lookup(column = "nome", alias = "_atualizacaoUsuarioCadastro", columnAlias = "us_ag")
	public String get_atualizacaoUsuarioCadastro() {
		return _atualizacaoUsuarioCadastro;
	}
	public void set_atualizacaoUsuarioCadastro(String _atualizacaoUsuarioCadastro) {
		this._atualizacaoUsuarioCadastro = _atualizacaoUsuarioCadastro;
	}

	@Field("versao_sistema_operacional")
	public String getVersaoSistemaOperacional() {
		return versaoSistemaOperacional;
	}
	public void setVersaoSistemaOperacional(String versaoSistemaOperacional) {
		this.versaoSistemaOperacional = versaoSistemaOperacional;
	}

	// Taken from the company row ce, so every server of the same company reports the same count.
	@Lookup(column = "qtd_alunos", alias = "_qtdAlunos", columnAlias = "ce")
	public Integer get_qtdAlunos() {
		return _qtdAlunos;
	}
	public void set_qtdAlunos(Integer _qtdAlunos) {
		this._qtdAlunos = _qtdAlunos;
	}

	@Field("quantidade_cpu")
	public Integer getQuantidadeCpu() {
		return quantidadeCpu;
	}
	public void setQuantidadeCpu(Integer quantidadeCpu) {
		this.quantidadeCpu = quantidadeCpu;
	}

	@Field("quantidade_memoria")
	public Integer getQuantidadeMemoria() {
		return quantidadeMemoria;
	}
	public void setQuantidadeMemoria(Integer quantidadeMemoria) {
		this.quantidadeMemoria = quantidadeMemoria;
	}

	@Field("tamanho_disco")
	public Integer getTamanhoDisco() {
		return tamanhoDisco;
	}
	public void setTamanhoDisco(Integer tamanhoDisco) {
		this.tamanhoDisco = tamanhoDisco;
	}

	@Field("valor_vm")
	public Double getValorVm() {
		return valorVm;
	}
	public void setValorVm(Double valorVm) {
		this.valorVm = valorVm;
	}

	// Names of the client-side users who booked and cancelled the ag schedule, stored as text on
	// that row.
	@Lookup(column = "usuario_cliente_agendamento", alias = "_atualizacaoUsuarioClienteAgendamento", columnAlias = "ag")
	public String get_atualizacaoUsuarioClienteAgendamento() {
		return _atualizacaoUsuarioClienteAgendamento;
	}
	public void set_atualizacaoUsuarioClienteAgendamento(String _atualizacaoUsuarioClienteAgendamento) {
		this._atualizacaoUsuarioClienteAgendamento = _atualizacaoUsuarioClienteAgendamento;
	}

	@Lookup(column = "usuario_cliente_cancelamento", alias = "_atualizacaoUsuarioClienteCancelamento", columnAlias = "ag")
	public String get_atualizacaoUsuarioClienteCancelamento() {
		return _atualizacaoUsuarioClienteCancelamento;
	}
	public void set_atualizacaoUsuarioClienteCancelamento(String _atualizacaoUsuarioClienteCancelamento) {
		this._atualizacaoUsuarioClienteCancelamento = _atualizacaoUsuarioClienteCancelamento;
	}
	
	// Same ce.id_produto_atualizacao key that joins prod_at, whose name is exposed by
	// get_produtoAtualizacao.
	@Lookup(column = "id_produto_atualizacao", alias = "_idProdutoAtualizacao", columnAlias = "ce")
	public Integer get_idProdutoAtualizacao() {
		return _idProdutoAtualizacao;
	}
	public void set_idProdutoAtualizacao(Integer _idProdutoAtualizacao) {
		this._idProdutoAtualizacao = _idProdutoAtualizacao;
	}
	
	@Field("url_api")
	public String getUrlApi() {
		return urlApi;
	}
	public void setUrlApi(String urlApi) {
		this.urlApi = urlApi;
	}
	

	@Field("tomcat_version")
	public String getTomcatVersion() {
		return tomcatVersion;
	}
	public void setTomcatVersion(String tomcatVersion) {
		this.tomcatVersion = tomcatVersion;
	}

	@Field("ambiente")
	public String getAmbiente() {
		return ambiente;
	}
	public void setAmbiente(String ambiente) {
		this.ambiente = ambiente;
	}
	
	// This getter has no @Field annotation, unlike the column-backed getters around it.
	public Integer getSenhaAtualizada() {
		return senhaAtualizada;
	}
	public void setSenhaAtualizada(Integer senhaAtualizada) {
		this.senhaAtualizada = senhaAtualizada;
	}
	
	// The primary key serves as the job reference, paired with the fixed type "CLIENTE_SERVIDOR".
	// It is null until the row has an id.
	@Override
	public Integer getJobIdReferencia() {
		return getIdClienteServidor();
	}
	
	@Override
	public String getJobTipoReferencia() {
		return "CLIENTE_SERVIDOR";
	}
	
	// Name of the company's update product; null when the company has no id_produto_atualizacao.
	@Lookup(column = "nome", alias = "_produtoAtualizacao", columnAlias = "prod_at")
	public String get_produtoAtualizacao() {
		return _produtoAtualizacao;
	}
	
	public void set_produtoAtualizacao(String _produtoAtualizacao) {
		this._produtoAtualizacao = _produtoAtualizacao;
	}

	// Backed by the arquivoConfiguracao field declared further down; the column is
	// arquivo_configuracao.
	@Field("arquivo_configuracao")
	public String getArquivoConfiguracao() {
		return arquivoConfiguracao;
	}
	public void setArquivoConfiguracao(String arquivoConfiguracao) {
		this.arquivoConfiguracao = arquivoConfiguracao;
	}
	
	// Text codes for service states, kept separate from the integer statusServico.
	public static final String STOPPING = "STOPPING";
    public static final String STOP = "STOP";
    public static final String STARTING = "STARTING"; 
    public static final String RUNNING = "RUNNING"; 
    public static final String RESTARTING = "RESTARTING"; 
    
    // Text description of the service status, stored in its own column apart from the Integer
    // status_servico.
    @Field("status_servico_desc")
	public String getStatusServicoDesc() {
		return statusServicoDesc;
	}
	public void setStatusServicoDesc(String statusServicoDesc) {
		this.statusServicoDesc = statusServicoDesc;
	}

	private String arquivoConfiguracao;
	private String statusServicoDesc;

	// Key of the update in progress. The default query joins it as at, which feeds the bat build
	// lookups.
	@Field("id_atualizacao_atual")
	public Integer getIdAtualizacaoAtual() {
		return idAtualizacaoAtual;
	}
	
	public void setIdAtualizacaoAtual(Integer idAtualizacaoAtual) {
		this.idAtualizacaoAtual = idAtualizacaoAtual;
	}
}
