// Stand-in for the Mono for Android runtime's peer activation: no Mono runtime runs here, so
// activating a managed peer records nothing. The handlers live in the Java classes themselves.
package mono.android;

public final class TypeManager {
	private TypeManager() {
	}

	public static void Activate(String managedType, String signature, Object instance, Object[] arguments) {
	}
}
