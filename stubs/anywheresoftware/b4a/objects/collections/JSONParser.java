// Stand-in for the B4A runtime's JSONParser and JSONGenerator, over org.json.
// Parsed objects and arrays become java.util.Map (LinkedHashMap) and java.util.List (ArrayList), nested ones too.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import anywheresoftware.b4a.ObjectWrapper;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject(toMap(new JSONObject(text)));
		return m;
	}

	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject(toList(new JSONArray(text)));
		return l;
	}

	private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			m.put(k, fromJson(o.get(k)));
		}
		return m;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++)
			l.add(fromJson(a.get(i)));
		return l;
	}

	private static Object fromJson(Object o) throws JSONException {
		if (o instanceof JSONObject)
			return toMap((JSONObject) o);
		if (o instanceof JSONArray)
			return toList((JSONArray) o);
		return o;
	}

	public static class JSONGenerator {
		private Object json;

		public void Initialize(Map map) throws JSONException {
			json = toJson(map.getObject());
		}

		public void Initialize2(List list) throws JSONException {
			json = toJson(list.getObject());
		}

		public String ToString() {
			return json.toString();
		}

		public String ToPrettyString(int indent) throws JSONException {
			return json instanceof JSONObject ? ((JSONObject) json).toString(indent) : ((JSONArray) json).toString(indent);
		}

		private static Object toJson(Object o) throws JSONException {
			if (o instanceof ObjectWrapper)
				o = ((ObjectWrapper<?>) o).getObjectOrNull();
			if (o == null)
				return JSONObject.NULL;
			if (o instanceof java.util.Map) {
				JSONObject j = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
					j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
				return j;
			}
			if (o instanceof java.util.Collection || o instanceof Object[]) {
				JSONArray a = new JSONArray();
				for (Object item : o instanceof Object[] ? java.util.Arrays.asList((Object[]) o) : (java.util.Collection<?>) o)
					a.put(toJson(item));
				return a;
			}
			if (o instanceof Number || o instanceof Boolean || o instanceof String || o == JSONObject.NULL)
				return o;
			return String.valueOf(o);
		}
	}
}
