// Stand-in for the Mono for Android runtime's peer interface: no Mono runtime runs here.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference(Object reference);

	void monodroidClearReferences();
}
