// Stand-in for the in-house framework's ORM: builds the DELETE of an entity's row by its primary key.
package swa.persistency.engine;

import java.util.List;

import swa.persistency.beans.Base;
import swa.persistency.engine.Mapeamento.Coluna;

public class Delete {

	public static String getDelete(Base bean) {
		Mapeamento m = Mapeamento.de(bean.getClass());
		return "delete from " + m.tabela + " where " + whereChave(bean, m);
	}

	/** key = value for each primary key column (every non-null @Field when the entity declares no key). */
	static String whereChave(Object bean, Mapeamento m) {
		List<Coluna> chaves = m.getChaves();
		boolean semChave = chaves.isEmpty();
		StringBuilder where = new StringBuilder();
		for (Coluna c : semChave ? m.campos : chaves) {
			Object valor = c.valor(bean);
			if (valor == null) {
				if (semChave) {
					continue;
				}
				throw new IllegalArgumentException("Chave primária " + c.propriedade + " de " + bean.getClass().getSimpleName() + " não informada.");
			}
			where.append(where.length() == 0 ? "" : " and ").append('`').append(c.coluna).append("` = ").append(SQLUtil.toSql(valor));
		}
		if (where.length() == 0) {
			throw new IllegalArgumentException("Nenhuma chave informada para " + bean.getClass().getSimpleName() + ".");
		}
		return where.toString();
	}
}
