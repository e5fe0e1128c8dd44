// Stand-in for the Mono for Android runtime's type registration: no Mono runtime runs here, so
// registering a peer type records nothing.
package mono.android;

public final class Runtime {
	private Runtime() {
	}

	public static void register(String managedType, Class<?> javaType, String methods) {
	}
}
