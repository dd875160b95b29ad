// Stand-in for the B4A runtime: a wrapper around an Android or Java object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
	T getObjectOrNull();
	void setObject(T object);
	boolean IsInitialized();
}
