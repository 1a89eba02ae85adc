// Stand-in for Fabric API's key-mapping registration.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	private KeyMappingHelper() {
	}

	/** The stand-in KeyMapping joins the game's key list when it is made, so this only hands it back. */
	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		return mapping;
	}
}
