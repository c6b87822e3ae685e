// Stand-in for the finance module's entity MovimentacaoTransacao (tb_movimentacao_transacao; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.persistencia.tables.dre;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_movimentacao_transacao")
@QueryDefault(alias = "mt", from = " tb_movimentacao_transacao mt ")
public class MovimentacaoTransacao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idMovimentacaoTransacao;
	private Integer idTransacao;

	@Field(value = "id_movimentacao_transacao", isPrimaryKey = true)
	public Integer getIdMovimentacaoTransacao() {
		return idMovimentacaoTransacao;
	}

	public void setIdMovimentacaoTransacao(Integer idMovimentacaoTransacao) {
		this.idMovimentacaoTransacao = idMovimentacaoTransacao;
	}

	@Field("id_transacao")
	public Integer getIdTransacao() {
		return idTransacao;
	}

	public void setIdTransacao(Integer idTransacao) {
		this.idTransacao = idTransacao;
	}
}
