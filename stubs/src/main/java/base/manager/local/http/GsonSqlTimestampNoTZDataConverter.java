// Stand-in for the in-house framework's gson adapter for timestamps: written and read as yyyy-MM-dd'T'HH:mm:ss, without time zone.
package base.manager.local.http;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class GsonSqlTimestampNoTZDataConverter implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {

	private static final String FORMATO = "yyyy-MM-dd'T'HH:mm:ss";

	@Override
	public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(new SimpleDateFormat(FORMATO).format(src));
	}

	@Override
	public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		String texto = json.getAsString();
		if (texto == null || texto.isEmpty()) {
			return null;
		}
		try {
			return new Timestamp(new SimpleDateFormat(FORMATO).parse(texto.length() > 19 ? texto.substring(0, 19) : texto).getTime());
		} catch (ParseException e) {
			throw new JsonParseException(e);
		}
	}
}
