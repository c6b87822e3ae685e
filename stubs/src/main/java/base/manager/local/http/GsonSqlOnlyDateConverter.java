// Stand-in for the in-house framework's gson adapter for dates: written and read as yyyy-MM-dd (a java.sql.Date when read).
package base.manager.local.http;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class GsonSqlOnlyDateConverter implements JsonSerializer<Date>, JsonDeserializer<Date> {

	private static final String FORMATO = "yyyy-MM-dd";

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(new SimpleDateFormat(FORMATO).format(src));
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		String texto = json.getAsString();
		if (texto == null || texto.isEmpty()) {
			return null;
		}
		try {
			return new java.sql.Date(new SimpleDateFormat(FORMATO).parse(texto.length() > 10 ? texto.substring(0, 10) : texto).getTime());
		} catch (ParseException e) {
			throw new JsonParseException(e);
		}
	}
}
