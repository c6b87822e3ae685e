// Stand-in for the in-house framework jdaap: one table column (title, bean property read by reflection, width, editable, SQL expression).
package jdaap.gui.components.table;

/**
 * Column of a {@link TableBase}: nome = header title; atributo = property of the row bean ("_nome",
 * "idCliente"...; "$nr" = row number); largura = preferred width; editavel = the cell can be edited (a
 * property the bean lacks, e.g. "selected", is then kept by the table for each row); campoSql = SQL
 * expression of the column (the searches order by it).
 */
public class CellConfig {

	private final String nome;
	private final String atributo;
	private final Integer largura;
	private boolean editavel;
	private String campoSql;

	public CellConfig(String nome, String atributo, Integer largura) {
		this.nome = nome;
		this.atributo = atributo;
		this.largura = largura;
	}

	public CellConfig(String nome, String atributo, int largura, boolean editavel) {
		this(nome, atributo, largura);
		this.editavel = editavel;
	}

	public CellConfig(String nome, String atributo, int largura, String campoSql) {
		this(nome, atributo, largura);
		this.campoSql = campoSql;
	}

	public String getNome() {
		return nome;
	}

	public String getAtributo() {
		return atributo;
	}

	public Integer getLargura() {
		return largura;
	}

	public boolean isEditavel() {
		return editavel;
	}

	public String getCampoSql() {
		return campoSql;
	}
}
