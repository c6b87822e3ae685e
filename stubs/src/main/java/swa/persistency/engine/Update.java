// Stand-in for the in-house framework's ORM: builds the UPDATE of an entity's row by its primary key.
package swa.persistency.engine;

import swa.persistency.beans.Base;
import swa.persistency.engine.Mapeamento.Coluna;

public class Update {

	/** update [table] set [every updatable @Field but the key and the creation columns] where [key]. */
	public static String getUpdate(Base bean) {
		Mapeamento m = Mapeamento.de(bean.getClass());
		StringBuilder sql = new StringBuilder("update ").append(m.tabela).append(" set ");
		boolean primeira = true;
		for (Coluna c : m.campos) {
			if (c.chave || !c.atualizavel || c.coluna.equalsIgnoreCase("id_usuario_criacao") || c.coluna.equalsIgnoreCase("data_criacao")) {
				continue;
			}
			sql.append(primeira ? "" : ", ").append('`').append(c.coluna).append("` = ").append(SQLUtil.toSql(c.valor(bean)));
			primeira = false;
		}
		return sql.append(" where ").append(Delete.whereChave(bean, m)).toString();
	}
}
