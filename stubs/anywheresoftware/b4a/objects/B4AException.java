// Stand-in for the B4A runtime's Exception object: a wrapped Java exception.
// Its text is the exception's toString, e.g. "java.lang.RuntimeException: msg".
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		return getObject().getMessage();
	}
}
