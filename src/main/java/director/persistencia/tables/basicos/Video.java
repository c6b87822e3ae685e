/*
 * Maps one row of tb_video to a bean whose annotated getters tell the persistence layer which
 * column each value uses. The default query joins tb_funcionalidade_produto, so the
 * underscore-prefixed lookup getters can be filled from that table. Setting the URL also derives a
 * YouTube video id, which is kept in a field whose getter has no @Field annotation.
 */
package director.persistencia.tables.basicos;

import base.util.validate.Validate;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_video", generator = "gen_tb_video", excludeFields = "id_org")
@QueryDefault(from = " tb_video vid  inner join tb_funcionalidade_produto f on f.id_funcionalidade_produto = vid.id_funcionalidade_produto ", alias = "vid", where = " 1 = 1 ")
public class Video extends Base {

	private Integer idVideo;
	private String codigo;
	private String url;
	private String titulo;
	private String descricao;
	private Integer idFuncionalidadeProduto;
	private String _funcionalidadeProdutoNomeClasseTela;
	private String _funcionalidadeProdutoNomeClasseTelaMd5;
	private String idVideoYoutube;

	@Field(value = "id_video", isPrimaryKey = true)
	public Integer getIdVideo() {
		return idVideo;
	}

	public void setIdVideo(Integer idVideo) {
		this.idVideo = idVideo;
	}

	@Field("codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Field("url")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		// The id is derived before the URL is stored. A null or empty URL leaves any earlier
		// idVideoYoutube in place rather than clearing it.
		setIdVideoYoutube(url);
		this.url = url;
	}

	@Field("titulo")
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("id_funcionalidade_produto")
	public Integer getIdFuncionalidadeProduto() {
		return idFuncionalidadeProduto;
	}

	public void setIdFuncionalidadeProduto(Integer idFuncionalidadeProduto) {
		this.idFuncionalidadeProduto = idFuncionalidadeProduto;
	}

	@Lookup(columnAlias = "f", column = "nome_classe_tela", alias = "_funcionalidadeProdutoNomeClasseTela")
	public String get_funcionalidadeProdutoNomeClasseTela() {
		return _funcionalidadeProdutoNomeClasseTela;
	}

	public void set_funcionalidadeProdutoNomeClasseTela(String _funcionalidadeProdutoNomeClasseTela) {
		this._funcionalidadeProdutoNomeClasseTela = _funcionalidadeProdutoNomeClasseTela;
	}

	public String getIdVideoYoutube() {
		return idVideoYoutube;
	}

	// Takes the text after the first '=' of the URL, up to the next '&', as the video id
	public void setIdVideoYoutube(String url) {
		if(!Validate.isNullOrEmpty(url)) {
			// For "watch?v=abc&t=5" this keeps "abc&t=5" and the next step cuts it to "abc". With
			// no '=' at all, indexOf gives -1, so the start becomes 0 and the whole URL is kept.
			url = url.substring(url.indexOf("=") + 1, url.length());
			if(url.contains("&")) {
				url = url.substring(0, url.indexOf("&"));
			}
			this.idVideoYoutube = url;
		}
	}

	/**
	 * The parentheses are split across columnAlias and column. If the two are joined
	 * alias-dot-column, as for the plain lookup above, they read md5(f.nome_classe_tela), which
	 * yields a hash of the screen class name instead of the name itself.
	 */
	@Lookup(columnAlias = "md5(f", column = "nome_classe_tela)", alias = "_funcionalidadeProdutoNomeClasseTelaMd5")
	public String get_funcionalidadeProdutoNomeClasseTelaMd5() {
		return _funcionalidadeProdutoNomeClasseTelaMd5;
	}

	public void set_funcionalidadeProdutoNomeClasseTelaMd5(String _funcionalidadeProdutoNomeClasseTelaMd5) {
		this._funcionalidadeProdutoNomeClasseTelaMd5 = _funcionalidadeProdutoNomeClasseTelaMd5;
	}
}
