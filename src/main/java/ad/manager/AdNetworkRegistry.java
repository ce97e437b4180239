/*
 * Keeps a process-wide set of enabled network names that AdControllerFactory checks before it
 * hands out a network manager; names are only ever added.
 */
package ad.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * The ad networks that the game has enabled, by name.
 */
public class AdNetworkRegistry {

	private static Set<String> enabled = new HashSet<String>();

	public static void enable(String name) {
		enabled.add(name);
	}

	public static boolean isEnabled(String name) {
		return enabled.contains(name);
	}
}
