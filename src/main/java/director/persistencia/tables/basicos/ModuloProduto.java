/*
 * Maps a module of a product to tb_modulo_produto. The default query joins it to tb_produto so
 * reads fill the product's nome as _produto. Colour is held twice, as cor and corHex, and each
 * setter converts into the other through ColorUtil, so whichever setter runs last decides both.
 * corHex and idIntegracaoFreshDesk carry no @Field annotation.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import jdaap.gui.util.ColorUtil;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The join is inner, so a module whose id_produto has no tb_produto row is left out of default
 * reads.
 */
@Table(value="tb_modulo_produto",generator="gen_tb_modulo_produto",excludeFields="")
@QueryDefault(
		alias="m",
		from="tb_modulo_produto m inner join tb_produto p on p.id_produto = m.id_produto ",
		where=" 1=1 "
	)
public class ModuloProduto extends Base implements Serializable {
	
		private Integer idModuloProduto;
		private Integer idProduto;
		private String descricao;
		private String cor;
		private Integer ordem;
		
		private String corHex;
		
		private Integer idIntegracaoFreshDesk;
		
		private String _produto;
		
		@Field(value="id_modulo_produto", isPrimaryKey=true)
		public Integer getIdModuloProduto() {
			return idModuloProduto;
		}
		public void setIdModuloProduto(Integer idModuloProduto) {
			this.idModuloProduto = idModuloProduto;
		}
		@Field(value="id_produto", isPrimaryKey=false)
		public Integer getIdProduto() {
			return idProduto;
		}
		public void setIdProduto(Integer idProduto) {
			this.idProduto = idProduto;
		}
		
		@Field(value="descricao", isPrimaryKey=false)
		public String getDescricao() {
			return descricao;
		}
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		@Field(value="ordem", isPrimaryKey=false)
		public Integer getOrdem() {
			return ordem;
		}
		public void setOrdem(Integer ordem) {
			this.ordem = ordem;
		}
		
		@Field(value="cor", isPrimaryKey=false)
		public String getCor() {
			return cor;
		}
		public void setCor(String cor) {
			this.cor = cor;
			// A null or empty cor skips the conversion and leaves corHex at its previous value.
			if(cor != null && !cor.isEmpty()){
				corHex = ColorUtil.rgbToHex(cor);	
			}
		}
		
		public String getCorHex() {
			return corHex;
		}
		public void setCorHex(String corHex) {
			this.corHex = corHex;
			// The same rule in reverse: a null or empty corHex keeps the previous cor.
			if(corHex != null && !corHex.isEmpty()){
				cor = ColorUtil.hexToRgb(corHex);
			}
		}
		
			@Lookup(columnAlias="p",column="nome", alias="_produto")
		public String get_produto() {
			return _produto;
		}
		public void set_produto(String _produto) {
			this._produto = _produto;
		}
		public Integer getIdIntegracaoFreshDesk() {
			return idIntegracaoFreshDesk;
		}
		public void setIdIntegracaoFreshDesk(Integer idIntegracaoFreshDesk) {
			this.idIntegracaoFreshDesk = idIntegracaoFreshDesk;
		}
}
